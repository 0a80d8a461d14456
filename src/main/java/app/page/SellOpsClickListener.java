/*
 * One listener class covers three buttons of a PopupDialog. The mode, fixed at construction,
 * chooses between closing the dialog's view and the static submit helper, which takes the dialog
 * as its argument.
 */
package app.page;

import android.view.View;

import app.home.PopupDialog;

/**
 * Click handler for PopupDialog. Modes 0 and 1 remove the dialog's view, and any other value
 * submits the sell operation.
 */
public final class SellOpsClickListener implements View.OnClickListener {

    public final int mode;

    public final PopupDialog owner;

    public SellOpsClickListener(PopupDialog popupDialog, int mode) {
        this.mode = mode;
        this.owner = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        // Every mode other than 0 and 1 submits, including negative ones.
        switch (this.mode) {
            case 0:
                this.owner.removeView();
                break;

            case 1:
                this.owner.removeView();
                break;

            default:
                PopupDialog.submitSellOps(this.owner);
                break;
        }
    }
}
