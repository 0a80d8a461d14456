/*
 * Clears one reset-password field's error whenever its text changes, undoing what
 * ResetPasswordClickListener set. Mode 0 handles the account, 1 the code, 2 the password, and any
 * other value the confirmation. Each branch restores the same view that the click listener gave
 * the error background, so the pairing of input and layout must stay in step between the two
 * classes.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.login.ResetPasswordActivity;

public final class ResetPasswordTextWatcher implements TextWatcher {
    public final int mode;
    public final ResetPasswordActivity activity;

    public ResetPasswordTextWatcher(ResetPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {

            case 0: {
                ResetPasswordActivity activity = this.activity;
                activity.binding.accountError.setVisibility(View.INVISIBLE);
                // The account error background sits on the input itself, as does the
                // confirmation's, while the code and password errors use their layouts.
                activity.binding.accountInput.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }

            case 1: {
                ResetPasswordActivity activity = this.activity;
                activity.binding.codeError.setVisibility(View.INVISIBLE);
                activity.binding.codeLayout.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }

            case 2: {
                ResetPasswordActivity activity = this.activity;
                activity.binding.passwordError.setVisibility(View.INVISIBLE);
                activity.binding.passwordLayout.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }

            default: {
                ResetPasswordActivity activity = this.activity;
                activity.binding.confirmPasswordError.setVisibility(View.INVISIBLE);
                activity.binding.confirmPasswordInput.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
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
