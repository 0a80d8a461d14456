/*
 * Closes the modify-email screen by finishing the ModifyEmailActivity passed in at construction
 * when the shared success layout calls removeListener.
 */
package app.setting.handlers;

import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.setting.ModifyEmailActivity;

public final class EmailSuccessListener implements CommonSuccessLayout.Listener {
    public final ModifyEmailActivity activity;

    public EmailSuccessListener(ModifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void removeListener() {
        activity.finish();
    }
}
