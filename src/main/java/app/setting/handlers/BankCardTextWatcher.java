/*
 * Clears the validation error on one add-bank-card field as soon as its text changes: kind 0
 * watches the account name and any other kind watches the card number. Each edit restores the
 * plain background and hides the error text, undoing what AddBankCardClickListener sets after a
 * failed submit.
 */
package app.setting.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.setting.AddBankCardActivity;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

public final class BankCardTextWatcher implements TextWatcher {
    public final int kind;
    public final AddBankCardActivity activity;

    public BankCardTextWatcher(AddBankCardActivity addBankCardActivity, int kind) {
        this.kind = kind;
        this.activity = addBankCardActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
            // shift while the user types.
            case 0:
                ((MyFontEditView) this.activity.contentBinding.etAccountName).setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                ((MyFontTextView) this.activity.contentBinding.tvAccountNameError).setVisibility(View.INVISIBLE);
                return;
            default:
                ((MyFontEditView) this.activity.contentBinding.etCardNumber).setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                ((MyFontTextView) this.activity.contentBinding.tvCardNumberError).setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // The before-change and on-change hooks do nothing for any kind; only the finished text
        // matters.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }
}
