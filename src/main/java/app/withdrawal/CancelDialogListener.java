/*
 * Dismisses its dialog by cancelling it, used as the Cancel button of the camera permission
 * prompt.
 */
package app.withdrawal;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
