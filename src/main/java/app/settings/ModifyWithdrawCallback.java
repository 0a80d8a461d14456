/*
 * Handles replies for a SettingWithdrawPasswordPresenter in two modes: mode 0 is a code send, and
 * any other mode is the final step. In both modes onFinish hides the loading indicator when the
 * presenter's target view is present. In mode 0 a non-null reply shows a toast and starts the
 * tvSendCode countdown. In the other modes a non-null reply stores the tradeTFlag preference and,
 * if the view is still attached, shows the success overlay.
 */
package app.settings;

import android.content.Context;

import app.util.Prefs;
import contract.SettingWithdrawPasswordView;
import app.network.ApiCallback;
import app.setting.handlers.SettingWithdrawPasswordSuccessListener;
import app.util.ToastUtil;

import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.setting.SettingWithdrawPasswordActivity;
import com.dorrazo.app.view.MyFontTextView;

public final class ModifyWithdrawCallback extends ApiCallback {
    public final int mode;
    public final SettingWithdrawPasswordPresenter owner;

    public ModifyWithdrawCallback(SettingWithdrawPasswordPresenter owner, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0: {
                SettingWithdrawPasswordView target = this.owner.target;
                if (target != null) {
                    ((BaseActivity) target).hideLoading();
                }

                return;
            }
            default: {
                SettingWithdrawPasswordView target = this.owner.target;
                if (target != null) {
                    ((BaseActivity) target).hideLoading();
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object o, String tag) {
        switch (this.mode) {
            case 0: {
                String data = (String) o;
                SettingWithdrawPasswordView target = this.owner.target;
                if (target != null && data != null) {
                    SettingWithdrawPasswordActivity activity = (SettingWithdrawPasswordActivity) target;
                    ToastUtil.show(activity.getString(R.string.smscode_send_success));
                    // The new countdown is stored in activity.timer, so the activity keeps hold of
                    // the countdown running on this button.
                    activity.timer.set(Prefs.startCodeCountdown(activity, (MyFontTextView) activity.contentBinding.tvSendCode));
                }

                return;
            }
            default:
                // The reply's content is never read, only checked for null; a null reply writes no
                // flag and shows no overlay.
                if ((String) o != null) {
                    // The password is set on the server, so the flag is stored even when the
                    // view is already gone.
                    Prefs.putBoolean("tradeTFlag", Boolean.TRUE);
                    SettingWithdrawPasswordView target = this.owner.target;
                    if (target != null) {
                        SettingWithdrawPasswordActivity activity = (SettingWithdrawPasswordActivity) target;
                        // The overlay shows the success string and gets a
                        // SettingWithdrawPasswordSuccessListener, built on this activity, as its
                        // remove listener.
                        CommonSuccessLayout.getInstance().setRemoveListener(new SettingWithdrawPasswordSuccessListener(activity)).show(activity, activity.getString(R.string.success));
                    }
                }
        }
    }
}
