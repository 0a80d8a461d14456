/*
 * Gives NineViewHolder's views the names used by the login-password screen. The constructor copies
 * each reference once and casts it to the type the screen's code uses.
 */
package app.setting.handlers;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.binding.NineViewHolder;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

/**
 * The login-password form's views under the names its listeners read them by
 * (ModifyLoginPasswordActivity.binding): the same views as the screen's NineViewHolder (type 2).
 */
public final class ModifyLoginPasswordViews {
    public final MyFontEditView oldPasswordInput;
    public final MyFontTextView oldPasswordError;
    public final MyFontEditView newPasswordInput;
    public final LinearLayout newPasswordLayout;
    public final MyFontTextView newPasswordError;
    public final ImageView passwordToggle;
    public final MyFontEditView confirmPasswordInput;
    public final MyFontTextView confirmPasswordError;

    /**
     * Each cast must match the view held by that holder field, or construction throws
     * ClassCastException. The pairing below is the only record of which holder field maps to which
     * form view.
     */
    public ModifyLoginPasswordViews(NineViewHolder holder) {
        this.oldPasswordInput = (MyFontEditView) holder.i;
        this.oldPasswordError = (MyFontTextView) holder.o;
        this.newPasswordInput = (MyFontEditView) holder.j;
        this.newPasswordLayout = (LinearLayout) holder.m;
        this.newPasswordError = (MyFontTextView) holder.p;
        this.passwordToggle = (ImageView) holder.l;
        this.confirmPasswordInput = (MyFontEditView) holder.k;
        this.confirmPasswordError = (MyFontTextView) holder.q;
    }
}
