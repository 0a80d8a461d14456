/*
 * Handles the clicks of the screen that first sets a withdraw password, with the same form and
 * checks as the modify screen. The eye icon's selected state drives the masking of the new
 * password. The code request, sent with "set_trade_pwd", needs only a non-empty account.
 * Submission runs every check in order and sends the account, new password, code and confirmation.
 * Errors set an error drawable and a message on the first failing field. Both requests show
 * loading on the presenter's target and go through ModifyWithdrawCallback, with 0 for the code and
 * 1 for the setting.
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
import com.dorrazo.app.setting.SettingWithdrawPasswordActivity;
import com.dorrazo.app.view.MyFontEditView;
import api.ApiClientHolder;
import app.profile.EditTextUtils;
import app.settings.SettingWithdrawPasswordPresenter;
import app.settings.ModifyWithdrawCallback;

import retrofit2.Call;

// action: 0 toggles password visibility, 1 sends the verification code, anything else submits the form
public final class SettingWithdrawPasswordClickListener implements View.OnClickListener {
    public final int action;
    public final SettingWithdrawPasswordActivity activity;
    public SettingWithdrawPasswordClickListener(SettingWithdrawPasswordActivity activity, int action) {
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
                // The code request checks only that the account is non-empty; format is checked on
                // submit.
                if (EditTextUtils.isEmpty((MyFontEditView) (activity.binding.edtAccount))) {
                    ((MyFontEditView) (activity.binding.edtAccount)).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.txtAccountError.setVisibility(View.VISIBLE);
                } else {
                    SettingWithdrawPasswordPresenter presenter = (SettingWithdrawPasswordPresenter) activity.presenter;
                    String account = ((MyFontEditView) (activity.binding.edtAccount)).getText().toString().trim();
                    Call<BaseBean<String>> call = ApiClientHolder.getApi()
                            .postSendCode(account, "set_trade_pwd");
                    // The presenter's target must be a BaseActivity, or the cast fails before
                    // loading is shown.
                    BaseActivity baseActivity = (BaseActivity) presenter.target;
                    baseActivity.showLoading();
                    call.enqueue(new ModifyWithdrawCallback(presenter, baseActivity, 0));
                }
            }
            default -> {
                // The fields are checked in order: account empty, account rejected by Prefs.isEmail, code
                // empty, new password empty, new password length, confirmation equal. Only the
                // first failure is shown, and the rest are not checked.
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
                // A mismatch between the new password and the trimmed confirmation flags only the
                // confirmation field.
                if (!TextUtils.equals(EditTextUtils.getText((MyFontEditView) activity.binding.edtNewPwd), (((MyFontEditView) (activity.binding.edtConfirmNewPwd)).getText().toString().trim()))) {
                    ((MyFontEditView) (activity.binding.edtConfirmNewPwd)).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.txtConfirmNewPwdError.setVisibility(View.VISIBLE);
                } else {
                    SettingWithdrawPasswordPresenter presenter = (SettingWithdrawPasswordPresenter) activity.presenter;
                    // Unlike the modify screen's request, this one also sends the account.
                    String account = EditTextUtils.getText((MyFontEditView) activity.binding.edtAccount);
                    String newPwd = EditTextUtils.getText((MyFontEditView) activity.binding.edtNewPwd);
                    String code = EditTextUtils.getText((MyFontEditView) activity.binding.edtCode);
                    String confirmPwd = (((MyFontEditView) (activity.binding.edtConfirmNewPwd)).getText().toString().trim());
                    Call<BaseBean<String>> call = ApiClientHolder.getApi()
                            .postSettingWithdrawPassword(account, newPwd, code, confirmPwd);
                    BaseActivity baseActivity = (BaseActivity) presenter.target;
                    baseActivity.showLoading();
                    // 1 marks the setting request, against 0 for the code request, for
                    // ModifyWithdrawCallback.
                    call.enqueue(new ModifyWithdrawCallback(presenter, baseActivity, 1));
                }
            } else {
                (activity.binding.llOldPwdItem).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                activity.binding.txtNewPwdError.setVisibility(View.VISIBLE);
            }
            }
        }
    }
}
