/*
 * Clears the error state of one password field on each edit, so a flag set by
 * PasswordSubmitClickListener disappears as soon as the user types. kind 0 is the old password, 1
 * the new password, and any other value the confirmation.
 */
package app.setting.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.setting.ModifyLoginPasswordActivity;

public final class PasswordTextWatcher implements TextWatcher {

    public final ModifyLoginPasswordActivity activity;
    public final int kind;

    public PasswordTextWatcher(ModifyLoginPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0: {
                ModifyLoginPasswordActivity ctx = activity;
                ctx.binding.oldPasswordInput.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                // GONE collapses the label's space, unlike the INVISIBLE used for the email
                // screen's address labels.
                ctx.binding.oldPasswordError.setVisibility(View.GONE);
                break;
            }
            case 1: {
                ModifyLoginPasswordActivity ctx = activity;
                // The new password's background is restored on its container layout rather than on
                // the input itself, because that is where the submit listener draws the error.
                ctx.binding.newPasswordLayout.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                ctx.binding.newPasswordError.setVisibility(View.GONE);
                break;
            }
            default: {
                ModifyLoginPasswordActivity ctx = activity;
                ctx.binding.confirmPasswordInput.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                ctx.binding.confirmPasswordError.setVisibility(View.GONE);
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
