/*
 * Handles the first sign-up screen from one listener class, with the mode fixed at construction
 * choosing the branch. The submit branch validates the account and password, then passes both,
 * along with the invite code, to SignUpStep2Activity through Intent extras instead of calling the
 * network. Field errors appear as an error background plus a visible error view, and
 * SignUpTextWatcher clears them on edit.
 */
package app.auth.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.login.SignUpActivity;
import com.dorrazo.app.login.SignUpStep2Activity;
import com.dorrazo.app.view.MyFontEditView;

/**
 * Handles sign-up taps by mode. 0 toggles password masking, 1 closes, 2 calls Navigator.openLogin, 3 validates and
 * opens step two, and any other mode flips the agreement check.
 */
public final class SignUpClickListener implements android.view.View.OnClickListener {
    /**
     * Any value outside 0 to 3 flips the agreement check.
     */
    public final int mode;
    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SignUpActivity activity = this.activity;
        switch (this.mode) {

            case 0: {
                ImageView toggle = (ImageView) activity.binding.passwordToggle;
                toggle.setSelected(!toggle.isSelected());
                // Selected masks the password and unselected shows it, and the cursor then moves
                // after the last character.
                if (((ImageView) activity.binding.passwordToggle).isSelected()) {
                    ((MyFontEditView) activity.binding.passwordInput).setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ((MyFontEditView) activity.binding.passwordInput).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                MyFontEditView passwordInput = (MyFontEditView) activity.binding.passwordInput;
                passwordInput.setSelection(passwordInput.length());
                break;
            }

            case 1: {
                activity.finish();
                break;
            }

            case 2: {
                activity.getClass();
                // Navigator.openLogin gets the activity and a null second argument.
                Navigator.openLogin(activity, null);
                break;
            }

            case 3: {
                // Stops at the first failure. The emptiness tests use untrimmed text, while Prefs.isEmail
                // gets the trimmed account.
                if (TextUtils.isEmpty(((MyFontEditView) activity.binding.accountInput).getText().toString())) {
                    ((MyFontEditView) activity.binding.accountInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.accountError.setVisibility(View.VISIBLE);
                    break;
                }
                if (!Prefs.isEmail(((MyFontEditView) activity.binding.accountInput).getText().toString().trim())) {
                    ((MyFontEditView) activity.binding.accountInput).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.accountError.setVisibility(View.VISIBLE);
                    break;
                }
                // Only emptiness is checked for the password, so a run of spaces or a single
                // character passes, and the password is forwarded untrimmed.
                if (TextUtils.isEmpty(((MyFontEditView) activity.binding.passwordInput).getText().toString())) {
                    // The password error is drawn on passwordLayout, not the input, and reuses the
                    // login screen's empty-password string.
                    activity.binding.passwordLayout.setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1f5583_r100);
                    activity.binding.passwordError.setText(activity.getResources().getString(R.string.act_login_pass_world_empty));
                    activity.binding.passwordError.setVisibility(View.VISIBLE);
                    break;
                }
                // No request is made here. The values travel as extras under "loginName" (trimmed),
                // "password" and "inviteCode", and the receiving screen must read the same keys.
                Intent intent = new Intent();
                intent.putExtra("loginName", ((MyFontEditView) activity.binding.accountInput).getText().toString().trim());
                intent.putExtra("password", ((MyFontEditView) activity.binding.passwordInput).getText().toString());
                // The invite code is not validated and is forwarded untrimmed, so it may be empty.
                intent.putExtra("inviteCode", ((MyFontEditView) activity.binding.inviteCodeInput).getText().toString());
                // setClass on the bare Intent makes it explicit, targeting SignUpStep2Activity
                // inside this app.
                intent.setClass(activity, SignUpStep2Activity.class);
                activity.startActivity(intent);
                break;
            }

            default: {
                ImageView toggle = (ImageView) activity.binding.agreementCheck;
                // Only the selected state changes, since this branch reads no input and starts
                // nothing.
                toggle.setSelected(!toggle.isSelected());
            }
        }
    }
}
