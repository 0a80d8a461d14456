/*
 * Positive-button handler for the permission prompt: it cancels the dialog, then starts a system
 * settings screen for this app from the owning fragment. With useNotificationSettings false, as
 * the constructor sets it, the app details page opens. The other branches build their intent
 * according to the API level.
 */
package app.withdrawal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public final class PermissionSettingsListener implements DialogInterface.OnClickListener {

    public final WithdrawalFragment owner;
    public final boolean useNotificationSettings;

    public PermissionSettingsListener(WithdrawalFragment withdrawalFragment) {
        this.owner = withdrawalFragment;
        this.useNotificationSettings = false;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WithdrawalFragment fragment = this.owner;
        dialogInterface.cancel();
        if (!this.useNotificationSettings) {
            // Open the app's details page so the user can grant the permission there
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The details screen identifies the app by a package URI built from the activity's
            // package name.
            intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
            fragment.startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent2.putExtra("android.provider.extra.APP_PACKAGE", fragment.activity.getPackageName());
            fragment.startActivity(intent2);
        } else {
            Intent intent3 = new Intent();
            intent3.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent3.putExtra("app_package", fragment.activity.getPackageName());
            // Older releases read the app_package and app_uid extras.
            intent3.putExtra("app_uid", fragment.activity.getApplicationInfo().uid);
            fragment.startActivity(intent3);
        }
    }
}
