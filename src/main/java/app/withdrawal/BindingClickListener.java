/*
 * Handles clicks in the TradeDialog, with the action picked by the mode passed at construction.
 * Modes 0 and 3 close the dialog, 1 asks it to send a verification code and 2 opens the withdraw
 * password flow. Any other mode validates the two fields and hands their text to the
 * WithdrawConfirmCallback stored in the dialog's data.
 */
package app.withdrawal;

import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.view.MyFontEditView;

import app.profile.EditTextUtils;
import app.ui.binding.FormHolder;

public final class BindingClickListener implements View.OnClickListener {

    public final int mode;
    public final TradeDialog owner;

    public BindingClickListener(TradeDialog dialog, int mode) {
        this.mode = mode;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.removeView();
                return;
            case 1:
                TradeDialog.sendVerificationCode(this.owner);
                return;
            case 2:
                TradeDialog.openWithdrawPassword(this.owner);
                return;
            case 3:
                this.owner.removeView();
                return;
            default:
                TradeDialog dialog = this.owner;
                // Both fields are checked before returning, so when both are empty they show their
                // errors together in one click.
                boolean missing = false;
                if (EditTextUtils.isEmpty((MyFontEditView) ((FormHolder) dialog.content).firstLabel)) {
                    ((FormHolder) dialog.content).firstLabel.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_d3dee8_r100);
                    ((FormHolder) dialog.content).actionText.setVisibility(View.VISIBLE);
                    missing = true;
                }
                if (EditTextUtils.isEmpty((MyFontEditView) ((FormHolder) dialog.content).secondLabel)) {
                    ((FormHolder) dialog.content).container.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_d3dee8_r100);
                    ((FormHolder) dialog.content).subtitleText.setVisibility(View.VISIBLE);
                    missing = true;
                }
                // An empty field keeps the dialog open with its error shown.
                if (missing) {
                    return;
                }
                // Both fields are filled: the dialog is removed; the callback fires only when
                // data holds one.
                dialog.removeView();
                // data is cast without a type check, so anything non-null stored there must
                // implement WithdrawConfirmCallback.
                WithdrawConfirmCallback withdrawConfirmCallback = (WithdrawConfirmCallback) dialog.data;
                if (withdrawConfirmCallback != null) {
                    // The first field's text goes in as the password and the second, trimmed, as
                    // the code, matching onConfirm's parameter order.
                    withdrawConfirmCallback.onConfirm(EditTextUtils.getText((MyFontEditView) ((FormHolder) dialog.content).firstLabel), ((MyFontEditView) ((FormHolder) dialog.content).secondLabel).getText().toString().trim());
                    return;
                }
                return;
        }
    }
}
