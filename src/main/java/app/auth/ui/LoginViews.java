/*
 * Gives the login listeners typed names for a FormHolder's generic slots: four slots are cast to
 * the widget each role needs, two are taken as typed. A cast throws ClassCastException if the
 * layout put another widget there, and the references are read once, so a slot still null at
 * construction stays null here.
 */
package app.auth.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.ui.binding.FormHolder;

/**
 * The login form's views under the names the login listeners read them by (LoginActivity.binding):
 * the same views as the screen's FormHolder.
 */
public final class LoginViews {
    public final MyFontEditView accountInput;
    public final MyFontTextView accountError;
    public final MyFontEditView passwordInput;
    public final LinearLayout passwordLayout;
    public final MyFontTextView passwordError;
    public final ImageView passwordToggle;

    public LoginViews(FormHolder holder) {
        this.accountInput = (MyFontEditView) holder.firstLabel;
        this.accountError = holder.titleText;
        this.passwordInput = (MyFontEditView) holder.secondLabel;
        this.passwordLayout = (LinearLayout) holder.rightPanel;
        this.passwordError = holder.valueText;
        this.passwordToggle = (ImageView) holder.icon;
    }
}
