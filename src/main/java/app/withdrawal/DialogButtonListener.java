package app.withdrawal;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final TradeDialog dialog;

    public DialogButtonListener(TradeDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 only dismisses the dialog. Any other action passes the activity to Navigator.openBankCards first
        // and then dismisses.
        switch (action) {
            case 0:
                dialog.removeView();
                break;
            default:
                TradeDialog.openBankCards(dialog);
                break;
        }
    }
}
