/*
 * Runs the second sign-up screen, where the mode fixed at construction chooses between closing,
 * starting CountryActivity, requesting a code and submitting. The login name, password, invite
 * code and country code come from fields on the activity, not from inputs, while the captcha and
 * SMS code are read from the form. Both network branches show loading on the presenter's view and
 * queue an asynchronous Retrofit call handled by SignUpCallback. The code request uses mode 1 and
 * the sign-up uses mode 0.
 */
package app.auth.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.bean.LoginBean;
import com.dorrazo.app.login.CountryActivity;
import com.dorrazo.app.login.SignUpStep2Activity;

import app.profile.EditTextUtils;
import api.ApiClientHolder;
import app.presenter.SignUpCallback;
import app.presenter.SignUpStep2Presenter;
import retrofit2.Call;

public final class SignUpStep2ClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 2 are explicit, and any other value submits.
     */
    public final int mode;
    public final SignUpStep2Activity activity;

    public SignUpStep2ClickListener(SignUpStep2Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SignUpStep2Activity activity = this.activity;
        switch (this.mode) {

            case 0: {
                activity.finish();
                break;
            }

            case 1: {
                activity.getClass();
                activity.startActivity(new Intent(activity, CountryActivity.class));
                break;
            }

            case 2: {
                SignUpStep2Presenter presenter = (SignUpStep2Presenter) activity.presenter;
                String loginName = activity.loginName;
                presenter.getClass();
                // No field is checked first: the stored loginName goes straight out with the
                // purpose "app_reg".
                Call<BaseBean<String>> call = ApiClientHolder.getApi().postSendCode(loginName, "app_reg");
                BaseActivity baseActivity = (BaseActivity) presenter.view;
                baseActivity.showLoading();
                call.enqueue(new SignUpCallback(presenter, baseActivity, 1));
                break;
            }

            default: {
                // Checks run captcha, then country, then SMS code, and stop at the first failure.
                if (EditTextUtils.isEmpty(activity.binding.captchaInput)) {
                    activity.binding.captchaLayout.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.captchaError.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(activity.countryCode)) {
                    activity.binding.countryLayout.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.countryError.setVisibility(View.VISIBLE);
                } else if (EditTextUtils.isEmpty(activity.binding.smsCodeInput)) {
                    activity.binding.smsCodeLayout.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.smsCodeError.setVisibility(View.VISIBLE);
                } else {
                    SignUpStep2Presenter presenter = (SignUpStep2Presenter) activity.presenter;
                    String loginName = activity.loginName;
                    String countryCode = activity.countryCode;
                    String password = activity.password;
                    String smsCode = EditTextUtils.getText(activity.binding.smsCodeInput);
                    String captcha = EditTextUtils.getText(activity.binding.captchaInput);
                    String inviteCode = activity.inviteCode;
                    presenter.getClass();
                    // The eight arguments go in a fixed order, with the second and fourth passed
                    // as empty strings. The password and inviteCode come from activity fields.
                    Call<BaseBean<LoginBean>> call = ApiClientHolder.getApi().postSignUp(loginName, "", countryCode, "", password, smsCode, captcha, inviteCode);
                    BaseActivity baseActivity = (BaseActivity) presenter.view;
                    baseActivity.showLoading();
                    call.enqueue(new SignUpCallback(presenter, baseActivity, 0));
                }
            }
        }
    }
}
