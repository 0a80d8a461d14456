/*
 * Clears a field's error state on the modify-email screen as soon as the user edits it. kind
 * selects the field: 0 is the old email, 1 the old code, 2 the new email, and any other value the
 * new code. Each case restores the normal background and hides the error label that
 * EmailSubmitClickListener turned on.
 */
package app.setting.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.setting.ModifyEmailActivity;

public final class EmailTextWatcher implements TextWatcher {

    public final ModifyEmailActivity activity;
    public final int kind;

    public EmailTextWatcher(ModifyEmailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0: {
                ModifyEmailActivity ctx = activity;
                // INVISIBLE keeps the label's space in the layout, so the email rows do not shift.
                // The code labels below use GONE and collapse instead.
                ctx.binding.oldEmailError.setVisibility(View.INVISIBLE);
                ctx.binding.oldEmailInput.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }
            case 1: {
                ModifyEmailActivity ctx = activity;
                // For codes, the background is restored on the surrounding layout, which is where
                // the submit listener puts the error background.
                ctx.binding.oldEmailCodeError.setVisibility(View.GONE);
                ctx.binding.oldEmailCodeLayout.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }
            case 2: {
                ModifyEmailActivity ctx = activity;
                ctx.binding.newEmailError.setVisibility(View.INVISIBLE);
                ctx.binding.newEmailInput.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }
            default: {
                ModifyEmailActivity ctx = activity;
                ctx.binding.newEmailCodeError.setVisibility(View.GONE);
                ctx.binding.newEmailCodeLayout.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
