/*
 * Renames the reset-password binding's fields for the form listeners without any cast, because the
 * binding already declares each view with its concrete type; only the password field is a
 * HintSizeEditText.
 */
package app.auth.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrazo.app.view.HintSizeEditText;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.ui.binding.ActivityResetPasswordBinding;

/**
 * The reset-password form's views under the names its listeners read them by
 * (ResetPasswordActivity.binding): the same views as the screen's ActivityResetPasswordBinding.
 */
public final class ResetPasswordViews {
    public final MyFontEditView accountInput;
    public final MyFontTextView accountError;
    public final MyFontEditView codeInput;
    public final LinearLayout codeLayout;
    public final MyFontTextView codeError;
    public final HintSizeEditText passwordInput;
    public final LinearLayout passwordLayout;
    public final MyFontTextView passwordError;
    public final ImageView passwordToggle;
    public final MyFontEditView confirmPasswordInput;
    public final MyFontTextView confirmPasswordError;

    /**
     * Each field takes the binding's reference once; both names point to the same widget, so text
     * or visibility set through either is shared, while a binding field reassigned later is not
     * seen here.
     */
    public ResetPasswordViews(ActivityResetPasswordBinding holder) {
        this.accountInput = holder.etEmail;
        this.accountError = holder.tvEmailError;
        this.codeInput = holder.etVerificationCode;
        this.codeLayout = holder.llCode;
        this.codeError = holder.tvCodeError;
        this.passwordInput = holder.etPassword;
        this.passwordLayout = holder.llPassword;
        this.passwordError = holder.tvPasswordError;
        this.passwordToggle = holder.ivEyes;
        this.confirmPasswordInput = holder.etPasswordConfirm;
        this.confirmPasswordError = holder.tvPasswordAgainError;
    }
}
