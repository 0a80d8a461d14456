/*
 * Reacts to edits in the withdrawal form's fields, and only afterTextChanged does anything, with
 * the branch chosen by the mode given at construction. Mode 0 clears the address field's error
 * styling. Any other mode clears the amount error, then recomputes the fee and receive labels from
 * the owner's current input and its getIdrAmount result.
 */
package app.withdrawal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;

import app.util.AppUtils;

import java.math.BigDecimal;

public final class AmountTextWatcher implements TextWatcher {

    public final int mode;
    public final WithdrawalFragment owner;

    public AmountTextWatcher(WithdrawalFragment withdrawalFragment, int mode) {
        this.mode = mode;
        this.owner = withdrawalFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                WithdrawalFragment withdrawalFragment = this.owner;
                withdrawalFragment.form.llAddressBg.setBackgroundResource(R.drawable.shape_solid_1c4268_r12);
                withdrawalFragment.form.tvAddressError.setVisibility(View.GONE);
                return;
            default:
                WithdrawalFragment withdrawalFragment2 = this.owner;
                withdrawalFragment2.form.llWithdrawalBg.setBackgroundResource(R.drawable.shape_solid_1c4268_r12);
                withdrawalFragment2.form.tvMoneyError.setVisibility(View.GONE);
                // The fee label shows whatever getIdrAmount returns, formatted with the dollar
                // prefix and currency suffix passed here.
                String idrAmount = withdrawalFragment2.getIdrAmount();
                withdrawalFragment2.form.tvFee.setText(AppUtils.formatCurrencyWithScale("$", idrAmount, "USDT"));
                // Stays "0" when withdrawInfo is null or either value fails to parse, since the
                // exception is swallowed. For example, input "100" with a getIdrAmount of "2"
                // yields "98", while input "abc" yields "0".
                String receive = "0";
                try {
                    if (withdrawalFragment2.withdrawInfo != null) {
                        // Floored at zero, as on the IDR page: a fee above the amount leaves nothing to receive.
                        receive = new BigDecimal(withdrawalFragment2.form.etInputMoney.getText().toString().trim()).subtract(new BigDecimal(withdrawalFragment2.getIdrAmount())).max(BigDecimal.ZERO).toPlainString();
                    }
                } catch (Exception e) {
                }
                // Set on every edit, so a cleared or unparsable amount resets the receive label to
                // the formatted zero.
                withdrawalFragment2.form.tvReceipt.setText(AppUtils.formatCurrencyWithScale("$", receive, "USDT"));
                return;
        }
    }
}
