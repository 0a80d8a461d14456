/*
 * Clears a login field's error as soon as its text changes, undoing what LoginClickListener set.
 * Mode 0 hides the account error and restores the account input's normal background, and any other
 * mode does the same for the password error and layout.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.login.LoginActivity;

public final class LoginTextWatcher implements TextWatcher {
    public final int mode;
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0: {
                LoginActivity activity = this.activity;
                // INVISIBLE rather than GONE keeps the error view's space, so the form does not
                // shift when errors come and go. Any edit clears the error, even one that empties
                // the field.
                activity.binding.accountError.setVisibility(View.INVISIBLE);
                activity.binding.accountInput.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }
            default: {
                LoginActivity activity = this.activity;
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
