/*
 * Drives the modify-login-password screen's buttons, chosen by kind: one toggles masking of the
 * new password, and the other validates the three password fields and sends them. Validation stops
 * at the first failing rule and flags that field with the error background and label, which
 * PasswordTextWatcher clears on the next edit. A form that passes is posted through the API
 * client, and the response is handed to ResponseCallback together with the presenter.
 */
package app.setting.handlers;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.setting.ModifyLoginPasswordActivity;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.solvivio.ResponseCallback;
import api.ApiClientHolder;
import app.profile.EditTextUtils;
import app.settings.ModifyLoginPasswordPresenter;
import retrofit2.Call;

public final class PasswordSubmitClickListener implements View.OnClickListener {

    public final ModifyLoginPasswordActivity activity;
    public final int kind;

    public PasswordSubmitClickListener(ModifyLoginPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0 toggles the new password's visibility; any other kind validates and submits the form
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ModifyLoginPasswordActivity ctx = activity;
                ImageView toggle = (ImageView) ctx.binding.passwordToggle;
                // The toggle's selected state is its only memory. Selected means the text is
                // masked with PasswordTransformationMethod, and unselected means it is shown as
                // plain text.
                toggle.setSelected(!toggle.isSelected());
                if (((ImageView) ctx.binding.passwordToggle).isSelected()) {
                    ((MyFontEditView) ctx.binding.newPasswordInput).setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ((MyFontEditView) ctx.binding.newPasswordInput).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                MyFontEditView edit = (MyFontEditView) ctx.binding.newPasswordInput;
                // Puts the caret after the last character, so typing continues at the end after
                // the switch.
                edit.setSelection(edit.length());
                break;
            }
            default: {
                ModifyLoginPasswordActivity ctx = activity;
                // Rules are checked in order and only the first failure is flagged. First, the old
                // password must be present, then the new password must be present. Next, the new
                // password must be 6 to 17 characters inclusive, counted on the untrimmed text (5
                // fails, 17 passes, 18 fails). Last, the confirmation must equal the new password,
                // and it is trimmed before comparing. The old-password and length failures set
                // their label text first. The empty-new-password failure only makes its label
                // visible, so that label keeps whatever text it last held.
                if (EditTextUtils.isEmpty((MyFontEditView) ctx.binding.oldPasswordInput)) {
                    ((MyFontEditView) ctx.binding.oldPasswordInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ((MyFontTextView) ctx.binding.oldPasswordError).setText(ctx.getResources().getString(R.string.act_login_pass_world_empty));
                    ((MyFontTextView) ctx.binding.oldPasswordError).setVisibility(View.VISIBLE);
                } else if (EditTextUtils.isEmpty((MyFontEditView) ctx.binding.newPasswordInput)) {
                    ((LinearLayout) ctx.binding.newPasswordLayout).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ((MyFontTextView) ctx.binding.newPasswordError).setVisibility(View.VISIBLE);
                } else if (((MyFontEditView) ctx.binding.newPasswordInput).getText().length() < 6 || ((MyFontEditView) ctx.binding.newPasswordInput).getText().length() > 17) {
                    ((LinearLayout) ctx.binding.newPasswordLayout).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ((MyFontTextView) ctx.binding.newPasswordError).setText(ctx.getResources().getString(R.string.act_reset_password_password_error));
                    ((MyFontTextView) ctx.binding.newPasswordError).setVisibility(View.VISIBLE);
                } else if (!TextUtils.equals(EditTextUtils.getText((MyFontEditView) ctx.binding.newPasswordInput), ((MyFontEditView) ctx.binding.confirmPasswordInput).getText().toString().trim())) {
                    ((MyFontEditView) ctx.binding.confirmPasswordInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    ((MyFontTextView) ctx.binding.confirmPasswordError).setVisibility(View.VISIBLE);
                } else {
                    ModifyLoginPasswordPresenter p = (ModifyLoginPasswordPresenter) ctx.presenter;
                    String oldPwd = EditTextUtils.getText((MyFontEditView) ctx.binding.oldPasswordInput);
                    String newPwd = EditTextUtils.getText((MyFontEditView) ctx.binding.newPasswordInput);
                    // All three values are sent, the confirmation included.
                    String confirm = ((MyFontEditView) ctx.binding.confirmPasswordInput).getText().toString().trim();
                    Call<BaseBean<String>> call = ApiClientHolder.getApi().postModifyLoginPassword(oldPwd, newPwd, confirm);
                    BaseActivity baseActivity = (BaseActivity) p.target;
                    // Loading is shown before the call is queued. 7 is this request's third
                    // callback argument.
                    baseActivity.showLoading();
                    call.enqueue(new ResponseCallback(p, baseActivity, 7));
                }
                break;
            }
        }
    }
}
