/*
 * Chooses between two actions on the same dialog by the mode fixed at construction.
 */
package app.home;

import android.view.View;

/**
 * Mode 0 opens the target URL. Any other mode closes the dialog, the reverse of
 * NoticeClickListener.
 */
public final class HomePopClickListener implements View.OnClickListener {
    public final int mode;
    public final PopupDialog host;

    public HomePopClickListener(PopupDialog dialog, int mode) {
        this.mode = mode;
        this.host = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // The static helper is given the dialog that owns this listener.
            case 0 -> PopupDialog.openTargetUrl(this.host);
            default -> this.host.removeView();
        }

    }
}
