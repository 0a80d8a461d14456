/*
 * Called by the success overlay when it is removed, it opens the main screen from the stored
 * sign-up activity.
 */
package app.auth.ui;

import app.util.Navigator;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.login.SignUpStep2Activity;

/**
 * Goes on to the main screen when the sign-up success overlay goes away; the new user is logged in
 * by then.
 */
public final class SuccessRemoveListener implements CommonSuccessLayout.Listener {
    public final SignUpStep2Activity activity;

    public SuccessRemoveListener(SignUpStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void removeListener() {
        Navigator.openMain(this.activity, null);
    }
}
