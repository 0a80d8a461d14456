/*
 * Chooses between closing the dialog and opening its notice detail by the mode fixed at
 * construction.
 */
package app.home;

import android.view.View;

/**
 * Mode 0 closes the dialog. Any other mode opens the notice detail for the same dialog.
 */
public final class NoticeClickListener implements View.OnClickListener {
    public final int mode;
    public final PopupDialog host;

    public NoticeClickListener(PopupDialog dialog, int mode) {
        this.mode = mode;
        this.host = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0 -> this.host.removeView();
            // Any mode other than 0 gives this branch.
            default -> PopupDialog.openNoticeDetail(this.host);
        }

    }
}
