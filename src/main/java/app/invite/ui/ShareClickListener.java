/*
 * One listener class serves several buttons of a PopupDialog. The type, fixed at construction,
 * picks the action, and each action is a call on the dialog passed in.
 */
package app.invite.ui;

import android.view.View;

import app.home.PopupDialog;

/**
 * Types 0 and 1 both call removeView. Types 2, 3 and 4 share to Facebook, WhatsApp and Telegram.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int type;
    public final PopupDialog dialog;

    /**
     * The same dialog is the target of every action for this listener's life.
     */
    public ShareClickListener(PopupDialog popupDialog, int type) {
        this.type = type;
        this.dialog = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0 to 4 falls to shareToOthers instead of being ignored.
        switch (this.type) {
            case 0:
                this.dialog.removeView();
                return;
            case 1:
                this.dialog.removeView();
                return;
            case 2:
                // The share helpers are static on PopupDialog and take the dialog as their
                // argument rather than being called on it.
                PopupDialog.shareToFacebook(this.dialog);
                return;
            case 3:
                PopupDialog.shareToWhatsapp(this.dialog);
                return;
            case 4:
                PopupDialog.shareToTelegram(this.dialog);
                return;
            default:
                PopupDialog.shareToOthers(this.dialog);
                return;
        }
    }
}
