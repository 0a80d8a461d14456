/*
 * Clears a first sign-up field's error on each text change, reversing SignUpClickListener's marks.
 * Mode 0 hides the account error and restores accountInput's background, and any other value does
 * the same for the password error and passwordLayout.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.login.SignUpActivity;

public final class SignUpTextWatcher implements TextWatcher {
    public final int mode;
    public final SignUpActivity activity;

    public SignUpTextWatcher(SignUpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {

            case 0: {
                SignUpActivity activity = this.activity;
                // Any edit clears the error, even one that leaves the field empty or still
                // invalid, and the check runs again only on the next submit tap.
                activity.binding.accountError.setVisibility(View.INVISIBLE);
                activity.binding.accountInput.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }

            default: {
                SignUpActivity activity = this.activity;
                activity.binding.passwordError.setVisibility(View.INVISIBLE);
                activity.binding.passwordLayout.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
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
