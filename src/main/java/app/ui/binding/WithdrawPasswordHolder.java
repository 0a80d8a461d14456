/*
 * Holds the views of one of five related form layouts. The constructor overload fixes type 0 to 4,
 * and getView always returns root. inflate builds a holder from the withdraw-password layout by
 * looking up each required view id in turn. It throws a NullPointerException naming the first id
 * it cannot find, and otherwise passes the views to the type-2 overload. Several fields are
 * declared as View or TextView because the overloads fill them with different classes. Only types
 * 0 and 2 fill the extra alias fields; elsewhere those aliases stay null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

public final class WithdrawPasswordHolder implements ViewBinding {

    /**
     * Set by the overload that ran, 0 to 4. getView ignores it, and inflate always produces type
     * 2.
     */
    public final int type;
    @NonNull
    public final LinearLayout root;
    /**
     * A MyFontEditView in every type except 1, where it is an ImageView.
     */
    @NonNull
    public final View emailInput;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final LinearLayout passwordLayout;
    @NonNull
    public final MyFontTextView codeErrorText;
    @NonNull
    public final MyFontTextView confirmText;
    @NonNull
    public final MyFontTextView emailErrorText;
    @NonNull
    public final MyFontTextView newPasswordErrorText;
    @NonNull
    public final MyFontTextView passwordAgainErrorText;
    /**
     * A MyFontTextView in every type except 3, where it is an ImageView.
     */
    @NonNull
    public final View sendText;
    /**
     * A MyFontTextView in types 0 and 1, an ImageView in types 2 and 3, and a WebView in type 4.
     */
    @NonNull
    public final View eyeIcon;
    /**
     * A MyFontEditView in every type except 1, where it is a MyFontTextView.
     */
    @NonNull
    public final TextView passwordInput;
    /**
     * A MyFontEditView in types 0, 2 and 3, a MyFontTextView in type 1 and a RecyclerView in type
     * 4.
     */
    @NonNull
    public final View passwordAgainInput;
    /**
     * A MyFontEditView in types 0 and 2, a MyFontTextView in type 1 and an ImageView in types 3
     * and 4.
     */
    @NonNull
    public final View verificationCodeInput;

    // Type 0 (act_modify_email) also names its views as ModifyEmailActivity and EmailCodeCallback
    // read them; type 2 its send button as the withdraw-password callbacks read it.
    public MyFontEditView emailEdit;
    public MyFontEditView newEmailEdit;
    public MyFontEditView codeEdit;
    public MyFontEditView code2Edit;
    public MyFontTextView send2Text;
    public MyFontTextView tvSendCode;
    public MyFontTextView tvSendCodeSecond;

    /**
     * Overload for type 1. Its argument after root is an ImageView, which sets it apart from every
     * other overload.
     */
    public WithdrawPasswordHolder(@NonNull LinearLayout root, @NonNull ImageView emailInput, @NonNull LinearLayout codeLayout, @NonNull LinearLayout passwordLayout, @NonNull MyFontTextView codeErrorText, @NonNull MyFontTextView confirmText, @NonNull MyFontTextView emailErrorText, @NonNull MyFontTextView newPasswordErrorText, @NonNull MyFontTextView passwordAgainErrorText, @NonNull MyFontTextView sendText, @NonNull MyFontTextView eyeIcon, @NonNull MyFontTextView passwordInput, @NonNull MyFontTextView passwordAgainInput, @NonNull MyFontTextView verificationCodeInput) {
        this.type = 1;
        this.root = root;
        this.emailInput = emailInput;
        this.codeLayout = codeLayout;
        this.passwordLayout = passwordLayout;
        this.codeErrorText = codeErrorText;
        this.confirmText = confirmText;
        this.emailErrorText = emailErrorText;
        this.newPasswordErrorText = newPasswordErrorText;
        this.passwordAgainErrorText = passwordAgainErrorText;
        this.sendText = sendText;
        this.eyeIcon = eyeIcon;
        this.passwordInput = passwordInput;
        this.passwordAgainInput = passwordAgainInput;
        this.verificationCodeInput = verificationCodeInput;
    }

    @NonNull
    public static WithdrawPasswordHolder inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the result is the layout's own root
        // and no parent layout parameters are applied to it.
        View root = inflater.inflate(R.layout.act_setting_withdraw_password, null, false);

        // Holds the id of the most recent lookup. Each assignment happens before its null check,
        // so when a check fails, id names exactly the view that was not found.
        int id;
        // Lookups run in a fixed order and stop at the first null. Example: if et_email and
        // et_password are found but et_password_again is not, id is R.id.et_password_again, and
        // the later lookups never run.
        MyFontEditView emailInput = (MyFontEditView) ViewUtils.findView(id = R.id.et_email, root);
        if (emailInput != null) {
            MyFontEditView passwordInput = (MyFontEditView) ViewUtils.findView(id = R.id.et_password, root);
            if (passwordInput != null) {
                MyFontEditView passwordAgainInput = (MyFontEditView) ViewUtils.findView(id = R.id.et_password_again, root);
                if (passwordAgainInput != null) {
                    MyFontEditView verificationCodeInput = (MyFontEditView) ViewUtils.findView(id = R.id.et_verification_code, root);
                    if (verificationCodeInput != null) {
                        ImageView eyeIcon = (ImageView) ViewUtils.findView(id = R.id.iv_eyes, root);
                        if (eyeIcon != null) {
                            LinearLayout codeLayout = (LinearLayout) ViewUtils.findView(id = R.id.ll_code, root);
                            if (codeLayout != null) {
                                LinearLayout passwordLayout = (LinearLayout) ViewUtils.findView(id = R.id.ll_password, root);
                                if (passwordLayout != null) {
                                    MyFontTextView codeErrorText = (MyFontTextView) ViewUtils.findView(id = R.id.tv_code_error, root);
                                    if (codeErrorText != null) {
                                        MyFontTextView confirmText = (MyFontTextView) ViewUtils.findView(id = R.id.tv_confirm, root);
                                        if (confirmText != null) {
                                            MyFontTextView emailErrorText = (MyFontTextView) ViewUtils.findView(id = R.id.tv_email_error, root);
                                            if (emailErrorText != null) {
                                                MyFontTextView newPasswordErrorText = (MyFontTextView) ViewUtils.findView(id = R.id.tv_new_password_error, root);
                                                if (newPasswordErrorText != null) {
                                                    MyFontTextView passwordAgainErrorText = (MyFontTextView) ViewUtils.findView(id = R.id.tv_password_again_error, root);
                                                    if (passwordAgainErrorText != null) {
                                                        MyFontTextView sendText = (MyFontTextView) ViewUtils.findView(id = R.id.tv_send, root);
                                                        if (sendText != null) {
                                                            // Matches the type-2 overload by argument classes,
                                                            // with an ImageView sixth. The result therefore has
                                                            // type 2, and its tvSendCode is the tv_send view.
                                                            return new WithdrawPasswordHolder((LinearLayout) root, emailInput, passwordInput, passwordAgainInput, verificationCodeInput, eyeIcon, codeLayout, passwordLayout, codeErrorText, confirmText, emailErrorText, newPasswordErrorText, passwordAgainErrorText, sendText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the saved id into
        // its full resource name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getView() {
        // Every type returns root, including 4, which has no case label of its own.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                return root;
        }
    }

    /**
     * Overload for type 0, which sets every alias besides the generic fields. The four edit views
     * become emailEdit, newEmailEdit, codeEdit and code2Edit in argument order, and sendText
     * becomes tvSendCode. eyeIcon, a text view here, becomes both send2Text and tvSendCodeSecond.
     */
    public WithdrawPasswordHolder(@NonNull LinearLayout root, @NonNull MyFontEditView emailInput, @NonNull MyFontEditView passwordInput, @NonNull MyFontEditView passwordAgainInput, @NonNull MyFontEditView verificationCodeInput, @NonNull LinearLayout codeLayout, @NonNull LinearLayout passwordLayout, @NonNull MyFontTextView codeErrorText, @NonNull MyFontTextView confirmText, @NonNull MyFontTextView emailErrorText, @NonNull MyFontTextView newPasswordErrorText, @NonNull MyFontTextView passwordAgainErrorText, @NonNull MyFontTextView sendText, @NonNull MyFontTextView eyeIcon) {
        this.type = 0;
        this.root = root;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.passwordAgainInput = passwordAgainInput;
        this.verificationCodeInput = verificationCodeInput;
        this.codeLayout = codeLayout;
        this.passwordLayout = passwordLayout;
        this.codeErrorText = codeErrorText;
        this.confirmText = confirmText;
        this.emailErrorText = emailErrorText;
        this.newPasswordErrorText = newPasswordErrorText;
        this.passwordAgainErrorText = passwordAgainErrorText;
        this.sendText = sendText;
        this.eyeIcon = eyeIcon;
        this.emailEdit = emailInput;
        this.newEmailEdit = passwordInput;
        this.codeEdit = passwordAgainInput;
        this.code2Edit = verificationCodeInput;
        this.send2Text = eyeIcon;
        this.tvSendCode = sendText;
        this.tvSendCodeSecond = eyeIcon;
    }

    /**
     * Overload for type 3. verificationCodeInput, sendText and eyeIcon are ImageViews, and no
     * alias is set.
     */
    public WithdrawPasswordHolder(@NonNull LinearLayout root, @NonNull MyFontEditView emailInput, @NonNull MyFontEditView passwordInput, @NonNull MyFontEditView passwordAgainInput, @NonNull ImageView verificationCodeInput, @NonNull ImageView sendText, @NonNull ImageView eyeIcon, @NonNull LinearLayout codeLayout, @NonNull LinearLayout passwordLayout, @NonNull MyFontTextView codeErrorText, @NonNull MyFontTextView confirmText, @NonNull MyFontTextView emailErrorText, @NonNull MyFontTextView newPasswordErrorText, @NonNull MyFontTextView passwordAgainErrorText) {
        this.type = 3;
        this.root = root;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.passwordAgainInput = passwordAgainInput;
        this.verificationCodeInput = verificationCodeInput;
        this.sendText = sendText;
        this.eyeIcon = eyeIcon;
        this.codeLayout = codeLayout;
        this.passwordLayout = passwordLayout;
        this.codeErrorText = codeErrorText;
        this.confirmText = confirmText;
        this.emailErrorText = emailErrorText;
        this.newPasswordErrorText = newPasswordErrorText;
        this.passwordAgainErrorText = passwordAgainErrorText;
    }

    /**
     * Overload for type 2, the one inflate calls. Its only alias, tvSendCode, is the same object
     * as sendText.
     */
    public WithdrawPasswordHolder(@NonNull LinearLayout root, @NonNull MyFontEditView emailInput, @NonNull MyFontEditView passwordInput, @NonNull MyFontEditView passwordAgainInput, @NonNull MyFontEditView verificationCodeInput, @NonNull ImageView eyeIcon, @NonNull LinearLayout codeLayout, @NonNull LinearLayout passwordLayout, @NonNull MyFontTextView codeErrorText, @NonNull MyFontTextView confirmText, @NonNull MyFontTextView emailErrorText, @NonNull MyFontTextView newPasswordErrorText, @NonNull MyFontTextView passwordAgainErrorText, @NonNull MyFontTextView sendText) {
        this.type = 2;
        this.root = root;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.passwordAgainInput = passwordAgainInput;
        this.verificationCodeInput = verificationCodeInput;
        this.eyeIcon = eyeIcon;
        this.codeLayout = codeLayout;
        this.passwordLayout = passwordLayout;
        this.codeErrorText = codeErrorText;
        this.confirmText = confirmText;
        this.emailErrorText = emailErrorText;
        this.newPasswordErrorText = newPasswordErrorText;
        this.passwordAgainErrorText = passwordAgainErrorText;
        this.sendText = sendText;
        this.tvSendCode = sendText;
    }

    /**
     * Overload for type 4. passwordAgainInput is a RecyclerView, verificationCodeInput is an
     * ImageView and eyeIcon is a WebView, and no alias is set.
     */
    public WithdrawPasswordHolder(@NonNull LinearLayout root, @NonNull MyFontEditView emailInput, @NonNull MyFontEditView passwordInput, @NonNull LinearLayout codeLayout, @NonNull LinearLayout passwordLayout, @NonNull RecyclerView passwordAgainInput, @NonNull MyFontTextView codeErrorText, @NonNull MyFontTextView confirmText, @NonNull MyFontTextView emailErrorText, @NonNull MyFontTextView newPasswordErrorText, @NonNull MyFontTextView passwordAgainErrorText, @NonNull MyFontTextView sendText, @NonNull ImageView verificationCodeInput, @NonNull WebView eyeIcon) {
        this.type = 4;
        this.root = root;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.codeLayout = codeLayout;
        this.passwordLayout = passwordLayout;
        this.passwordAgainInput = passwordAgainInput;
        this.codeErrorText = codeErrorText;
        this.confirmText = confirmText;
        this.emailErrorText = emailErrorText;
        this.newPasswordErrorText = newPasswordErrorText;
        this.passwordAgainErrorText = passwordAgainErrorText;
        this.sendText = sendText;
        this.verificationCodeInput = verificationCodeInput;
        this.eyeIcon = eyeIcon;
    }
}
