/*
 * Drives the reset-password screen from one listener class whose mode selects the branch. Both
 * network branches follow one pattern: they validate fields in a fixed order and stop at the first
 * failure with an error background and a visible error view. Otherwise they show loading on the
 * presenter's view and queue an asynchronous Retrofit call with a PasswordCallback.
 * ResetPasswordTextWatcher clears each error when its field is edited. Mode numbers are local to
 * this class: here 0 closes, while in LoginClickListener 0 toggles masking.
 */
package app.auth.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.login.ResetPasswordActivity;
import com.dorrazo.app.view.HintSizeEditText;
import com.dorrazo.app.view.MyFontEditView;

import app.profile.EditTextUtils;
import api.ApiClientHolder;
import presenters.PasswordCallback;
import loginpresenter.ResetPasswordPresenter;
import retrofit2.Call;

/**
 * Dispatches reset-password taps by mode. 0 closes, 1 calls Navigator.openSignUp, 2 toggles masking, 3 requests a
 * code, and any other mode submits the reset.
 */
public final class ResetPasswordClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction. Any value above 3 or below 0 submits the reset.
     */
    public final int mode;
    public final ResetPasswordActivity activity;

    public ResetPasswordClickListener(ResetPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ResetPasswordActivity activity = this.activity;
        switch (this.mode) {

            case 0: {
                activity.finish();
                break;
            }

            case 1: {
                activity.getClass();
                Navigator.openSignUp(activity);
                break;
            }

            case 2: {
                ImageView toggle = (ImageView) activity.binding.passwordToggle;
                toggle.setSelected(!toggle.isSelected());
                // Selected means masked and unselected means plain text, the same as on the login
                // and sign-up screens.
                if (((ImageView) activity.binding.passwordToggle).isSelected()) {
                    ((HintSizeEditText) activity.binding.passwordInput).setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ((HintSizeEditText) activity.binding.passwordInput).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                HintSizeEditText passwordInput = (HintSizeEditText) activity.binding.passwordInput;
                // Moves the cursor after the last character once the masking has changed.
                passwordInput.setSelection(passwordInput.length());
                break;
            }

            case 3: {
                // A code request needs only a non-empty account that passes Prefs.isEmail. The trimmed
                // account is sent with the purpose "forgot_pwd".
                if (EditTextUtils.isEmpty((MyFontEditView) activity.binding.accountInput)) {
                    ((MyFontEditView) activity.binding.accountInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.accountError.setVisibility(View.VISIBLE);
                } else if (!Prefs.isEmail(((MyFontEditView) activity.binding.accountInput).getText().toString().trim())) {
                    ((MyFontEditView) activity.binding.accountInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.accountError.setVisibility(View.VISIBLE);
                } else {
                    // The account is read and trimmed again here, not reused from the check above,
                    // so it matches what Prefs.isEmail accepted.
                    ResetPasswordPresenter presenter = (ResetPasswordPresenter) activity.presenter;
                    String account = ((MyFontEditView) activity.binding.accountInput).getText().toString().trim();
                    presenter.getClass();
                    Call<BaseBean<String>> call = ApiClientHolder.getApi().postSendCode(account, "forgot_pwd");
                    BaseActivity baseActivity = (BaseActivity) presenter.view;
                    baseActivity.showLoading();
                    // PasswordCallback receives 0 here and 1 for the reset submit, which is the
                    // only argument that differs between the two requests.
                    call.enqueue(new PasswordCallback(presenter, baseActivity, 0));
                }
                break;
            }

            default: {
                // Seven checks run in order: account present, account is an email, code present,
                // password not blank, password length, confirmation present, and confirmation
                // equal to the password. Only the first failure is shown per tap.
                if (EditTextUtils.isEmpty((MyFontEditView) activity.binding.accountInput)) {
                    ((MyFontEditView) activity.binding.accountInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.accountError.setVisibility(View.VISIBLE);
                } else if (!Prefs.isEmail(((MyFontEditView) activity.binding.accountInput).getText().toString().trim())) {
                    ((MyFontEditView) activity.binding.accountInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.accountError.setVisibility(View.VISIBLE);
                } else if (EditTextUtils.isEmpty((MyFontEditView) activity.binding.codeInput)) {
                    // The code error is drawn on codeLayout, not on the input, which matches what
                    // ResetPasswordTextWatcher mode 1 restores.
                    activity.binding.codeLayout.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.codeError.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(((HintSizeEditText) activity.binding.passwordInput).getText().toString().trim())) {
                    // Blankness is judged after trimming, so a password of only spaces gets this
                    // error. The length check below reuses the same message.
                    activity.binding.passwordLayout.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.passwordError.setText(activity.getResources().getString(R.string.act_reset_password_password_error));
                    activity.binding.passwordError.setVisibility(View.VISIBLE);
                } else if (((HintSizeEditText) activity.binding.passwordInput).getText().toString().trim().length() < 6 || ((HintSizeEditText) activity.binding.passwordInput).getText().toString().trim().length() > 17) {
                    activity.binding.passwordLayout.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.passwordError.setText(activity.getResources().getString(R.string.act_reset_password_password_error));
                    activity.binding.passwordError.setVisibility(View.VISIBLE);
                } else if (EditTextUtils.isEmpty((MyFontEditView) activity.binding.confirmPasswordInput)) {
                    ((MyFontEditView) activity.binding.confirmPasswordInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.confirmPasswordError.setVisibility(View.VISIBLE);
                } else if (!TextUtils.equals(((HintSizeEditText) activity.binding.passwordInput).getText().toString().trim(), ((MyFontEditView) activity.binding.confirmPasswordInput).getText().toString().trim())) {
                    ((MyFontEditView) activity.binding.confirmPasswordInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    // Both sides are trimmed before comparing, so "secret1 " matches "secret1".
                    // TextUtils.equals compares contents, not references.
                    activity.binding.confirmPasswordError.setVisibility(View.VISIBLE);
                } else {
                    ResetPasswordPresenter presenter = (ResetPasswordPresenter) activity.presenter;
                    // Account and code come from EditTextUtils.getText, while the code request
                    // branch trims the account itself.
                    String account = EditTextUtils.getText((MyFontEditView) activity.binding.accountInput);
                    String code = EditTextUtils.getText((MyFontEditView) activity.binding.codeInput);
                    // The trimmed password is sent, the one whose length was checked above.
                    String password = ((HintSizeEditText) activity.binding.passwordInput).getText().toString().trim();
                    presenter.getClass();
                    Call<BaseBean<String>> call = ApiClientHolder.getApi().postResetPassword(account, code, password);
                    BaseActivity baseActivity = (BaseActivity) presenter.view;
                    // Loading is shown before the call is queued, and the response arrives later
                    // in PasswordCallback.
                    baseActivity.showLoading();
                    call.enqueue(new PasswordCallback(presenter, baseActivity, 1));
                }
                break;
            }
        }
    }
}
