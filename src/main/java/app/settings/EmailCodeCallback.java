/*
 * Handles the reply to a verification-code send for a ModifyEmailPresenter's screen. onFinish
 * hides the loading indicator. onSuccess shows a sent toast and starts a resend countdown on one
 * of two send-code buttons, chosen by sendType. Both methods read owner.activityRef at call time
 * and do nothing when it is null, so a reply that arrives after the screen is gone causes no UI
 * work.
 */
package app.settings;

import android.content.Context;

import app.util.Prefs;
import contract.ModifyEmailView;
import app.network.ApiCallback;
import app.util.ToastUtil;

import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.setting.ModifyEmailActivity;
import com.dorrazo.app.view.MyFontTextView;

public final class EmailCodeCallback extends ApiCallback {
    public final int sendType;
    public final ModifyEmailPresenter owner;

    public EmailCodeCallback(ModifyEmailPresenter owner, Context context, int sendType) {
        super(context);
        this.owner = owner;
        this.sendType = sendType;
    }

    @Override
    public final void onFinish() {
        ModifyEmailView activityRef = this.owner.activityRef;
        if (activityRef != null) {
            ((BaseActivity) activityRef).hideLoading();
        }

    }

    @Override
    public final void onSuccess(Object o, String tag) {
        String data = (String) o;
        ModifyEmailView activityRef = this.owner.activityRef;
        // A null reply counts as no success, so no toast is shown and no countdown starts.
        if (activityRef != null && data != null) {
            ModifyEmailActivity activity = (ModifyEmailActivity) activityRef;
            ToastUtil.show(activity.getString(R.string.smscode_send_success));
            // A sendType of 1 drives tvSendCode and codeTimer; any other value, such as 2, drives
            // tvSendCodeSecond and codeTimer2.
            if (this.sendType == 1) {
                activity.codeTimer.set(Prefs.startCodeCountdown(activity, (MyFontTextView) activity.contentBinding.tvSendCode));
            } else {
                activity.codeTimer2.set(Prefs.startCodeCountdown(activity, (MyFontTextView) activity.contentBinding.tvSendCodeSecond));
            }

        }
    }
}
