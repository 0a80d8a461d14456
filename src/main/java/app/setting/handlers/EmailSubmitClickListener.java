/*
 * Validates the modify-email form when one of its buttons is clicked and starts the matching
 * network request. Each instance is bound to one ModifyEmailActivity and a fixed kind, and onClick
 * reads that activity's binding views and presenter directly, so both must be set up before the
 * first click. An invalid field is flagged by swapping its background and showing its error label,
 * and the text watchers in this package undo that on the next edit. Requesting a code goes through
 * the presenter, while the final submit builds the call here and hands the response to
 * ResponseCallback together with the presenter.
 */
package app.setting.handlers;

import android.view.View;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.setting.ModifyEmailActivity;
import com.dorrazo.app.view.MyFontEditView;

import app.solvivio.ResponseCallback;
import api.ApiClientHolder;
import app.profile.EditTextUtils;
import app.settings.ModifyEmailPresenter;
import retrofit2.Call;

public final class EmailSubmitClickListener implements View.OnClickListener {

    /**
     * Read on every click rather than copied, so the listener always uses the activity's current
     * binding and presenter.
     */
    public final ModifyEmailActivity activity;
    /**
     * Fixed at construction; it picks the branch taken in onClick.
     */
    public final int kind;

    public EmailSubmitClickListener(ModifyEmailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0 requests a code for the old email, 1 for the new email; any other kind submits the change
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ModifyEmailActivity ctx = activity;
                if (EditTextUtils.isEmpty((MyFontEditView) ctx.binding.oldEmailInput)) {
                    ((MyFontEditView) ctx.binding.oldEmailInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ctx.binding.oldEmailError.setVisibility(View.VISIBLE);
                } else {
                    // Only emptiness is checked before a code is requested, not the address
                    // format. The trimmed text is sent with 1 as the first argument, while the
                    // new-email request below passes 2.
                    String email = ((MyFontEditView) ctx.binding.oldEmailInput).getText().toString().trim();
                    ((ModifyEmailPresenter) ctx.presenter).sendEmailCode(1, email);
                }
                break;
            }
            case 1: {
                ModifyEmailActivity ctx = activity;
                if (EditTextUtils.isEmpty((MyFontEditView) ctx.binding.newEmailInput)) {
                    ((MyFontEditView) ctx.binding.newEmailInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ctx.binding.newEmailError.setVisibility(View.VISIBLE);
                } else {
                    String email = ((MyFontEditView) ctx.binding.newEmailInput).getText().toString().trim();
                    ((ModifyEmailPresenter) ctx.presenter).sendEmailCode(2, email);
                }
                break;
            }
            default: {
                ModifyEmailActivity ctx = activity;
                // Checks run in order and stop at the first failure, so each click turns on at
                // most one error label. The order is: old email present, old email well formed,
                // old code present, and then the same three checks for the new email.
                if (EditTextUtils.isEmpty((MyFontEditView) ctx.binding.oldEmailInput)) {
                    ((MyFontEditView) ctx.binding.oldEmailInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ctx.binding.oldEmailError.setVisibility(View.VISIBLE);
                } else if (!Prefs.isEmail(((MyFontEditView) ctx.binding.oldEmailInput).getText().toString().trim())) {
                    ((MyFontEditView) ctx.binding.oldEmailInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ctx.binding.oldEmailError.setVisibility(View.VISIBLE);
                } else if (EditTextUtils.isEmpty((MyFontEditView) ctx.binding.oldEmailCodeInput)) {
                    ctx.binding.oldEmailCodeLayout.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ctx.binding.oldEmailCodeError.setVisibility(View.VISIBLE);
                } else if (EditTextUtils.isEmpty((MyFontEditView) ctx.binding.newEmailInput)) {
                    ((MyFontEditView) ctx.binding.newEmailInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ctx.binding.newEmailError.setVisibility(View.VISIBLE);
                } else if (!Prefs.isEmail(((MyFontEditView) ctx.binding.newEmailInput).getText().toString().trim())) {
                    ((MyFontEditView) ctx.binding.newEmailInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ctx.binding.newEmailError.setVisibility(View.VISIBLE);
                } else if (EditTextUtils.isEmpty((MyFontEditView) ctx.binding.newEmailCodeInput)) {
                    ctx.binding.newEmailCodeLayout.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ctx.binding.newEmailCodeError.setVisibility(View.VISIBLE);
                } else {
                    ModifyEmailPresenter p = (ModifyEmailPresenter) ctx.presenter;
                    String oldEmailCode = EditTextUtils.getText((MyFontEditView) ctx.binding.oldEmailCodeInput);
                    String newEmail = EditTextUtils.getText((MyFontEditView) ctx.binding.newEmailInput);
                    String newEmailCode = ((MyFontEditView) ctx.binding.newEmailCodeInput).getText().toString().trim();
                    // The old email itself is not sent. The request carries the old code, the new
                    // email and the new code.
                    Call<BaseBean<String>> call = ApiClientHolder.getApi().postModifyEmail(oldEmailCode, newEmail, newEmailCode);
                    BaseActivity baseActivity = (BaseActivity) p.activityRef;
                    // The loading indicator is shown before the call is queued, so it is already
                    // visible by the time ResponseCallback runs.
                    baseActivity.showLoading();
                    // 6 is passed as the callback's third argument here, while the password and
                    // nickname submits pass 7 and 8.
                    call.enqueue(new ResponseCallback(p, baseActivity, 6));
                }
                break;
            }
        }
    }
}
