/*
 * Gives the e-mail change screen readable field names for views held by a WithdrawPasswordHolder.
 * It is built once from the holder and only copies references; the views stay in the holder's
 * layout.
 */
package app.setting.handlers;

import android.widget.LinearLayout;

import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.ui.binding.WithdrawPasswordHolder;

/**
 * The e-mail change form's views under the names its listeners read them by
 * (ModifyEmailActivity.binding): the same views as the screen's WithdrawPasswordHolder (type 0).
 */
public final class ModifyEmailViews {
    public final MyFontEditView oldEmailInput;
    public final MyFontTextView oldEmailError;
    public final MyFontEditView oldEmailCodeInput;
    public final LinearLayout oldEmailCodeLayout;
    public final MyFontTextView oldEmailCodeError;
    public final MyFontEditView newEmailInput;
    public final MyFontTextView newEmailError;
    public final MyFontEditView newEmailCodeInput;
    public final LinearLayout newEmailCodeLayout;
    public final MyFontTextView newEmailCodeError;

    /**
     * Each field takes the holder view assigned to it here. The holder's names follow another
     * form, so the pairing, not the names, says which view is which. A layout change must update
     * this mapping.
     */
    public ModifyEmailViews(WithdrawPasswordHolder holder) {
        // Inputs are cast to MyFontEditView, so a different view type in the holder makes
        // construction throw ClassCastException.
        this.oldEmailInput = (MyFontEditView) holder.emailInput;
        this.oldEmailError = holder.newPasswordErrorText;
        this.oldEmailCodeInput = (MyFontEditView) holder.passwordAgainInput;
        this.oldEmailCodeLayout = holder.codeLayout;
        this.oldEmailCodeError = holder.confirmText;
        this.newEmailInput = (MyFontEditView) holder.passwordInput;
        this.newEmailError = holder.passwordAgainErrorText;
        this.newEmailCodeInput = (MyFontEditView) holder.verificationCodeInput;
        this.newEmailCodeLayout = holder.passwordLayout;
        this.newEmailCodeError = holder.codeErrorText;
    }
}
