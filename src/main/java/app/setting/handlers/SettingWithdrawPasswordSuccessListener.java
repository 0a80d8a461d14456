/*
 * Connects the success layout's callback to the activity this listener was built with, so the
 * callback ends that screen.
 */
package app.setting.handlers;

import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.setting.SettingWithdrawPasswordActivity;

/**
 * Closes the activity when the success layout calls removeListener.
 */
public final class SettingWithdrawPasswordSuccessListener implements CommonSuccessLayout.Listener {
    public final SettingWithdrawPasswordActivity activity;

    public SettingWithdrawPasswordSuccessListener(SettingWithdrawPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void removeListener() {
        // finish closes the activity; the layout itself is not touched here.
        activity.finish();
    }
}
