/*
 * Clears the error styling on the two input rows of the TradeDialog form as the user types,
 * undoing what BindingClickListener's submit check sets when a field is empty. Mode 0 restores the
 * first field's background and hides actionText. Any other mode restores the container row and
 * hides subtitleText. Only afterTextChanged does anything.
 */
package app.withdrawal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;

import app.ui.binding.FormHolder;

public final class AmountWatcher implements TextWatcher {

    public final int mode;
    public final TradeDialog owner;

    public AmountWatcher(TradeDialog dialog, int mode) {
        this.mode = mode;
        this.owner = dialog;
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
            case 0: {
                // content is cast to FormHolder on each edit, so the dialog must hold that binding
                // whenever the text changes.
                TradeDialog dialog = this.owner;
                ((FormHolder) dialog.content).firstLabel.setBackgroundResource(R.drawable.shape_solid_d3dee8_r100);
                ((FormHolder) dialog.content).actionText.setVisibility(View.GONE);
                return;
            }
            default: {
                TradeDialog dialog = this.owner;
                ((FormHolder) dialog.content).container.setBackgroundResource(R.drawable.shape_solid_d3dee8_r100);
                ((FormHolder) dialog.content).subtitleText.setVisibility(View.GONE);
                return;
            }
        }
    }
}
