/*
 * Handles replies for a ModifyWithdrawPasswordPresenter, with mode 0 for a code send and any other
 * mode for the final step. In every mode onFinish hides the target's loading indicator when the
 * target is present. In mode 0 a non-null reply shows a sent toast and starts the tvSendCode
 * countdown in activity.timer. In the other modes it shows the success overlay with a
 * ModifyWithdrawPasswordSuccessListener. Unlike ModifyWithdrawCallback, it writes no preference,
 * and it does nothing at all once the target view is gone.
 */
package app.settings;

import android.content.Context;

import app.util.Prefs;
import contract.ModifyWithdrawPasswordView;
import app.network.ApiCallback;
import app.setting.handlers.ModifyWithdrawPasswordSuccessListener;
import app.util.ToastUtil;

import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.setting.ModifyWithdrawPasswordActivity;
import com.dorrazo.app.view.MyFontTextView;

public final class WithdrawCodeCallback extends ApiCallback {
    public final int mode;
    public final ModifyWithdrawPasswordPresenter owner;

    public WithdrawCodeCallback(ModifyWithdrawPasswordPresenter owner, Context context, int type) {
        super(context);
        this.mode = type;
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0: {
                ModifyWithdrawPasswordView target = this.owner.target;
                if (target != null) {
                    ((BaseActivity) target).hideLoading();
                }

                return;
            }
            default: {
                ModifyWithdrawPasswordView target = this.owner.target;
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
                // The reply is only checked for null; its content is not used.
                String data = (String) o;
                ModifyWithdrawPasswordView target = this.owner.target;
                if (target != null && data != null) {
                    ModifyWithdrawPasswordActivity activity = (ModifyWithdrawPasswordActivity) target;
                    ToastUtil.show(activity.getString(R.string.smscode_send_success));
                    activity.timer.set(Prefs.startCodeCountdown(activity, (MyFontTextView) activity.contentBinding.tvSendCode));
                }

                return;
            }
            default: {
                String data = (String) o;
                ModifyWithdrawPasswordView target = this.owner.target;
                // The overlay needs both an attached view and a non-null reply, so a reply that
                // arrives after the screen closes is dropped.
                if (target != null && data != null) {
                    ModifyWithdrawPasswordActivity activity = (ModifyWithdrawPasswordActivity) target;
                    CommonSuccessLayout.getInstance().setRemoveListener(new ModifyWithdrawPasswordSuccessListener(activity)).show(activity, activity.getString(R.string.success));
                }
            }
        }
    }
}
