/*
 * Sends an email-change verification code request: the shared API client builds the call, the view
 * shows its loading state, and EmailCodeCallback receives the reply together with the view and
 * sendType.
 */
package app.settings;

import api.ApiClientHolder;
import contract.ModifyEmailView;

import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.base.BasePresenter;

import java.util.Objects;

public final class ModifyEmailPresenter implements BasePresenter {
    /**
     * Must be a BaseActivity, since sendEmailCode casts it to one.
     */
    public ModifyEmailView activityRef;

    /**
     * activityRef must be set. It is cast and shown loading before requireNonNull runs, so null
     * fails at showLoading.
     */
    public final void sendEmailCode(int sendType, String email) {
        retrofit2.Call<BaseBean<String>> call = ApiClientHolder.getApi().postSendCode(email, "email_change");
        BaseActivity activity = (BaseActivity) this.activityRef;
        activity.showLoading();
        call.enqueue(new EmailCodeCallback(this, Objects.requireNonNull(activity), sendType));
    }
}
