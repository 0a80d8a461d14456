/*
 * Handles the clicks of the withdraw password modify screen, reading and flagging fields through
 * the activity's binding. The eye icon's selected state drives the masking of the new password.
 * The code request needs only a non-empty account. Submission sends the new password, code and
 * confirmation only after every check passes. Errors set an error drawable and show a message, and
 * ModifyWithdrawPasswordTextWatcher clears them on edit. Both requests show loading on the
 * presenter's target and go through WithdrawCodeCallback, with 0 for the code and 1 for the
 * change.
 */
package app.setting.handlers;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.setting.ModifyWithdrawPasswordActivity;
import com.dorrazo.app.view.MyFontEditView;
import api.ApiClientHolder;
import app.profile.EditTextUtils;
import app.settings.WithdrawCodeCallback;
import app.settings.ModifyWithdrawPasswordPresenter;

import retrofit2.Call;

// action: 0 toggles password visibility, 1 sends the verification code, anything else submits the form
public final class ModifyWithdrawPasswordClickListener implements View.OnClickListener {
    public final int action;
    public final ModifyWithdrawPasswordActivity activity;
    public ModifyWithdrawPasswordClickListener(ModifyWithdrawPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                ((ImageView) (activity.binding.imgChange)).setSelected(!((ImageView) (activity.binding.imgChange)).isSelected());
                if (((ImageView) (activity.binding.imgChange)).isSelected()) {
                    ((MyFontEditView) (activity.binding.edtNewPwd)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ((MyFontEditView) (activity.binding.edtNewPwd)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                ((MyFontEditView) (activity.binding.edtNewPwd)).setSelection(((MyFontEditView) (activity.binding.edtNewPwd)).length());

            }
            case 1 -> {
                // Only emptiness is checked here; the Prefs.isEmail check runs on submit alone.
                if (EditTextUtils.isEmpty((MyFontEditView) (activity.binding.edtAccount))) {
                    ((MyFontEditView) (activity.binding.edtAccount)).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.txtAccountError.setVisibility(View.VISIBLE);
                } else {
                    ModifyWithdrawPasswordPresenter presenter = (ModifyWithdrawPasswordPresenter) activity.presenter;
                    String account = ((MyFontEditView) (activity.binding.edtAccount)).getText().toString().trim();
                    // The "reset_tw" value sent with the account tells the code request apart from
                    // the one sent by the setting screen.
                    Call<BaseBean<String>> call = ApiClientHolder.getApi().postSendCode(account, "reset_tw");
                    // The presenter's target must be a BaseActivity, or this cast fails before
                    // loading is shown.
                    BaseActivity baseActivity = (BaseActivity) presenter.target;
                    baseActivity.showLoading();
                    call.enqueue(new WithdrawCodeCallback(presenter, baseActivity, 0));
                }
            }
            // The checks run in order: account empty, account rejected by Prefs.isEmail, code empty, new
            // password empty, new password length, confirmation mismatch. Only the first failing
            // field is flagged, and nothing is sent.
            default -> {
                if (EditTextUtils.isEmpty((MyFontEditView) (activity.binding.edtAccount))) {
                    ((MyFontEditView) (activity.binding.edtAccount)).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.txtAccountError.setVisibility(View.VISIBLE);
                } else if (!Prefs.isEmail(((MyFontEditView) (activity.binding.edtAccount)).getText().toString().trim())) {
                    ((MyFontEditView) (activity.binding.edtAccount)).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.txtAccountError.setVisibility(View.VISIBLE);
                } else if (EditTextUtils.isEmpty((MyFontEditView) (activity.binding.edtCode))) {
                    (activity.binding.llCode).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.txtCodeError.setVisibility(View.VISIBLE);
                } else if (EditTextUtils.isEmpty((MyFontEditView) (activity.binding.edtNewPwd))) {
                    (activity.binding.llOldPwdItem).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.txtNewPwdError.setVisibility(View.VISIBLE);
                } else if (!(((MyFontEditView) (activity.binding.edtNewPwd)).getText().length() < 6) && !(((MyFontEditView) (activity.binding.edtNewPwd)).getText().length() > 17)) {
                    // The new password and the trimmed confirmation are compared with
                    // TextUtils.equals. A mismatch flags only the confirmation field.
                    if (!TextUtils.equals(EditTextUtils.getText((MyFontEditView) activity.binding.edtNewPwd), (((MyFontEditView) (activity.binding.edtConfirmNewPwd)).getText().toString().trim()))) {
                        ((MyFontEditView) (activity.binding.edtConfirmNewPwd)).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                        activity.binding.txtConfirmNewPwdError.setVisibility(View.VISIBLE);
                    } else {
                        ModifyWithdrawPasswordPresenter presenter = (ModifyWithdrawPasswordPresenter) activity.presenter;
                        String newPwd = EditTextUtils.getText((MyFontEditView) activity.binding.edtNewPwd);
                        String code = EditTextUtils.getText((MyFontEditView) activity.binding.edtCode);
                        String confirmPwd = (((MyFontEditView) (activity.binding.edtConfirmNewPwd)).getText().toString().trim());
                        // The account is validated but not sent; the request carries only the new
                        // password, the code and the confirmation.
                        Call<BaseBean<String>> call = ApiClientHolder.getApi()
                                .postModifyWithdrawPassword(newPwd, code, confirmPwd);
                        BaseActivity baseActivity = (BaseActivity) presenter.target;
                        baseActivity.showLoading();
                        // The 1 here, against the 0 used for the code request, lets
                        // WithdrawCodeCallback tell the two responses apart.
                        call.enqueue(new WithdrawCodeCallback(presenter, baseActivity, 1));
                    }
                } else {
                    (activity.binding.llOldPwdItem).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.txtNewPwdError.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
