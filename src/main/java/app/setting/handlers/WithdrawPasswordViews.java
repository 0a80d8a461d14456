/*
 * Copies a WithdrawPasswordHolder's view references into fields named as the withdraw-password
 * screens use them, so the set and modify screens share one holder layout. It holds references
 * only; the views stay in the holder's layout.
 */
package app.setting.handlers;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.ui.binding.WithdrawPasswordHolder;

/**
 * The withdraw-password form's views (set and modify screens) under the names their listeners
 * read them by (activity.binding): the same views as the screens' WithdrawPasswordHolder (type 2).
 */
public final class WithdrawPasswordViews {
    public final MyFontEditView edtAccount;
    public final MyFontTextView txtAccountError;
    public final MyFontEditView edtCode;
    public final LinearLayout llCode;
    public final MyFontTextView txtCodeError;
    public final MyFontEditView edtNewPwd;
    public final LinearLayout llOldPwdItem;
    public final MyFontTextView txtNewPwdError;
    public final MyFontEditView edtConfirmNewPwd;
    public final MyFontTextView txtConfirmNewPwdError;
    public final ImageView imgChange;

    /**
     * The holder's names do not match these one for one; for example, emailInput becomes
     * edtAccount and passwordLayout becomes llOldPwdItem. Go by the assignments when changing
     * either side.
     */
    public WithdrawPasswordViews(WithdrawPasswordHolder holder) {
        // The inputs and the eye icon are cast from the holder's types, so a layout change that
        // alters a view's class makes this constructor throw ClassCastException.
        this.edtAccount = (MyFontEditView) holder.emailInput;
        this.txtAccountError = holder.emailErrorText;
        this.edtCode = (MyFontEditView) holder.verificationCodeInput;
        this.llCode = holder.codeLayout;
        this.txtCodeError = holder.codeErrorText;
        this.edtNewPwd = (MyFontEditView) holder.passwordInput;
        this.llOldPwdItem = holder.passwordLayout;
        this.txtNewPwdError = holder.newPasswordErrorText;
        this.edtConfirmNewPwd = (MyFontEditView) holder.passwordAgainInput;
        this.txtConfirmNewPwdError = holder.passwordAgainErrorText;
        this.imgChange = (ImageView) holder.eyeIcon;
    }
}
