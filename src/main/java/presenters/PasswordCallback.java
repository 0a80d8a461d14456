/*
 * Handles the reset-password screen's two answers on the ResetPasswordActivity in presenter.view.
 * Mode 0 shows a toast and starts the send-button countdown, and its handle is stored in
 * activity.countdownTimer. Any other mode shows the shared success overlay with a listener that
 * takes over once the overlay is removed. Answers for a gone or finishing screen are dropped, and
 * onFinish hides the loading indicator whenever view is set.
 */
package presenters;

import android.content.Context;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.login.ResetPasswordActivity;

import app.auth.ui.ResetPasswordSuccessListener;
import app.network.ApiCallback;
import app.util.ToastUtil;
import loginpresenter.ResetPasswordPresenter;

/**
 * Answers of the reset-password screen's calls. Mode 0 the e-mail code was sent: say so and start
 * the resend countdown on the send button. Mode 1 the password was reset: the success overlay, and
 * when it goes, the main screen.
 */
public final class PasswordCallback extends ApiCallback {
    public final int mode;
    public final ResetPasswordPresenter presenter;

    public PasswordCallback(ResetPasswordPresenter presenter, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result, String msg) {
        ResetPasswordActivity activity = (ResetPasswordActivity) presenter.view;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (mode) {
            case 0:
                ToastUtil.show(activity.getString(R.string.smscode_send_success));
                // The handle from startCodeCountdown goes to the activity's countdownTimer, so the
                // screen can reach the running countdown later.
                activity.countdownTimer.set(Prefs.startCodeCountdown(activity, activity.contentBinding.tvSend));
                break;
            // Any mode other than 0 counts as the finished reset, mode 1 included.
            default:
                // The remove listener is set before show, so it is in place before the overlay can
                // go away.
                CommonSuccessLayout.getInstance().setRemoveListener(new ResetPasswordSuccessListener(activity))
                        .show(activity, activity.getString(R.string.act_reset_password_again_success));
                break;
        }
    }

    @Override
    public void onFinish() {
        ResetPasswordActivity activity = (ResetPasswordActivity) presenter.view;
        if (activity != null) {
            activity.hideLoading();
        }
    }
}
