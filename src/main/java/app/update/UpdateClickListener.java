/*
 * One click listener class serves both buttons of the version box, with mode choosing the action.
 */
package app.update;

import android.view.View;

import app.home.PopupDialog;

/**
 * Buttons of the app version box (PopupDialog type 5): mode 0 is cancel and closes the box, any
 * other mode is update and hands the download link on (PopupDialog.downloadUpdate).
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final int mode;
    public final PopupDialog dialog;

    public UpdateClickListener(PopupDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Anything but 0 counts as update, so a mode of 1, 2 or any other value starts the
        // download.
        switch (this.mode) {
            case 0:
                this.dialog.removeView();
                break;
            default:
                PopupDialog.downloadUpdate(this.dialog);
                break;
        }
    }
}
