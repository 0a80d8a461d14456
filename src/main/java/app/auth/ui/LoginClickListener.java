/*
 * Routes every tap on the login screen through one listener class, with the int mode fixed at
 * construction choosing the branch. Mode 0 swaps the password field between masked and plain text,
 * 1 closes the screen, 2 opens sign-up through Navigator, 3 starts ResetPasswordActivity, and any
 * other value validates the form and submits it. A failing field gets an error background and a
 * visible error view, and LoginTextWatcher undoes both once that field is edited. A passing form
 * shows the loading state on the presenter's view and queues an asynchronous Retrofit login call
 * handled by LoginCallback.
 */
package app.auth.ui;

import android.content.Intent;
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
import com.dorrazo.app.bean.LoginBean;
import com.dorrazo.app.login.LoginActivity;
import com.dorrazo.app.login.ResetPasswordActivity;
import com.dorrazo.app.view.MyFontEditView;

import api.ApiClientHolder;
import presenters.LoginCallback;
import loginpresenter.LoginPresenter;
import retrofit2.Call;

public final class LoginClickListener implements android.view.View.OnClickListener {
    /**
     * Picks the onClick branch and stays fixed for the listener's lifetime. Any value outside 0 to
     * 3 falls to the submit branch.
     */
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        LoginActivity activity = this.activity;
        switch (this.mode) {

            case 0: {
                ImageView toggle = activity.binding.passwordToggle;
                toggle.setSelected(!toggle.isSelected());
                // The toggle's new state decides the display: selected masks the text with dots,
                // and unselected shows it plainly.
                if (activity.binding.passwordToggle.isSelected()) {
                    activity.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    activity.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                MyFontEditView passwordInput = activity.binding.passwordInput;
                // Puts the cursor after the last character once the masking has changed. An empty
                // field gives position 0.
                passwordInput.setSelection(passwordInput.length());
                break;
            }

            case 1: {
                activity.finish();
                break;
            }

            case 2: {
                activity.getClass();
                Navigator.openSignUp(activity);
                break;
            }

            case 3: {
                activity.getClass();
                activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
                break;
            }

            default: {
                // Checks run in order and stop at the first failure, so each tap shows one error.
                // This emptiness test uses untrimmed text, so an all-space account passes it and
                // reaches the trimmed Prefs.isEmail check.
                if (TextUtils.isEmpty(activity.binding.accountInput.getText().toString())) {
                    activity.binding.accountInput.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.accountError.setVisibility(View.VISIBLE);
                    break;
                }
                if (!Prefs.isEmail(activity.binding.accountInput.getText().toString().trim())) {
                    activity.binding.accountInput.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.accountError.setVisibility(View.VISIBLE);
                    break;
                }
                // Only emptiness is checked for the password here, so a single character or a run
                // of spaces passes. No length rule applies at login.
                if (TextUtils.isEmpty(activity.binding.passwordInput.getText().toString())) {
                    activity.binding.passwordLayout.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.passwordError.setText(activity.getResources().getString(R.string.act_login_pass_world_empty));
                    activity.binding.passwordError.setVisibility(View.VISIBLE);
                    break;
                }
                LoginPresenter presenter = (LoginPresenter) activity.presenter;
                // The account goes to postLogin trimmed, as it was validated; the password as typed.
                String account = activity.binding.accountInput.getText().toString().trim();
                String password = activity.binding.passwordInput.getText().toString();
                presenter.getClass();
                Call<BaseBean<LoginBean>> call = ApiClientHolder.getApi().postLogin(account, password);
                // The presenter's view is cast to BaseActivity and shows its loading state before
                // the call is queued. The callback gets the presenter, that activity and mode 0.
                BaseActivity baseActivity = (BaseActivity) presenter.view;
                baseActivity.showLoading();
                // enqueue returns at once and the result arrives later in LoginCallback, so
                // nothing after this line sees the response.
                call.enqueue(new LoginCallback(presenter, baseActivity, 0));
                break;
            }
        }
    }
}
