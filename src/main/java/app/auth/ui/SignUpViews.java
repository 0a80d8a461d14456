/*
 * Maps the first sign-up screen's roles onto slots of a WithdrawPasswordHolder, casting the more
 * generally typed slots to the widget each role needs.
 */
package app.auth.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.ui.binding.WithdrawPasswordHolder;

/**
 * The first sign-up form's views under the names its listeners read them by
 * (SignUpActivity.binding): the same views as the screen's WithdrawPasswordHolder (type 3).
 */
public final class SignUpViews {
    public final MyFontEditView accountInput;
    public final MyFontTextView accountError;
    public final MyFontEditView passwordInput;
    public final LinearLayout passwordLayout;
    public final MyFontTextView passwordError;
    public final ImageView passwordToggle;
    public final MyFontEditView inviteCodeInput;
    public final ImageView agreementCheck;

    /**
     * Slot names don't match roles here: the password-again slot is the password field, the
     * password slot the invite code and the eye-icon slot the agreement check; a cast throws
     * ClassCastException if the layout differs.
     */
    public SignUpViews(WithdrawPasswordHolder holder) {
        this.accountInput = (MyFontEditView) holder.emailInput;
        this.accountError = holder.codeErrorText;
        this.passwordInput = (MyFontEditView) holder.passwordAgainInput;
        this.passwordLayout = holder.passwordLayout;
        this.passwordError = holder.confirmText;
        this.passwordToggle = (ImageView) holder.sendText;
        this.inviteCodeInput = (MyFontEditView) holder.passwordInput;
        this.agreementCheck = (ImageView) holder.eyeIcon;
    }
}
