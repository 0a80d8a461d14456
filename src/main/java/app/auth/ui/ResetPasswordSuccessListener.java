/*
 * Sends the user to the main screen through Navigator.openMain when CommonSuccessLayout invokes
 * removeListener on the reset-password screen.
 */
package app.auth.ui;

import app.util.Navigator;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.login.ResetPasswordActivity;

public final class ResetPasswordSuccessListener implements CommonSuccessLayout.Listener {
    public final ResetPasswordActivity activity;

    public ResetPasswordSuccessListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void removeListener() {
        // Passes the activity and a null second argument to Navigator.openMain.
        Navigator.openMain(this.activity, null);
    }
}
