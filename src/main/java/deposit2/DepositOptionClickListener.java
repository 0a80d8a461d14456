/*
 * Turns a click on one of the deposit overlay's options into an action on the dialog. The
 * non-close modes delegate to static DepositDialog methods that navigate and then remove the
 * dialog, so every mode ends with the overlay closed.
 */
package deposit2;

import android.view.View;

public final class DepositOptionClickListener implements View.OnClickListener {
    public final DepositDialog dialog;
    // 0: close, 1: deposit channel, otherwise: USDT deposit
    public final int mode;

    public DepositOptionClickListener(DepositDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.removeView();
                break;
            case 1:
                DepositDialog.openDepositChannel(dialog);
                break;
            default:
                DepositDialog.openDepositNetwork(dialog);
                break;
        }
    }
}
