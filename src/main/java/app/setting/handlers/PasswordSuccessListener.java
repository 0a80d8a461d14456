/*
 * Ends the password screen by finishing the held ModifyLoginPasswordActivity when the shared
 * success layout calls removeListener.
 */
package app.setting.handlers;

import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.setting.ModifyLoginPasswordActivity;

public final class PasswordSuccessListener implements CommonSuccessLayout.Listener {
    public final ModifyLoginPasswordActivity activity;

    public PasswordSuccessListener(ModifyLoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void removeListener() {
        activity.finish();
    }
}
