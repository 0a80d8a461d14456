/*
 * Closes the withdraw password modify screen when CommonSuccessLayout calls removeListener, so
 * dismissing the success view ends the activity.
 */
package app.setting.handlers;

import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.setting.ModifyWithdrawPasswordActivity;

public final class ModifyWithdrawPasswordSuccessListener implements CommonSuccessLayout.Listener {
    public final ModifyWithdrawPasswordActivity activity;

    public ModifyWithdrawPasswordSuccessListener(ModifyWithdrawPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void removeListener() {
        activity.finish();
    }
}
