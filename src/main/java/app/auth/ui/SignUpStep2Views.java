/*
 * Gives the second sign-up screen's listeners role names for slots of a shared SettingsFormHolder,
 * casting four slots to the widget type of their role.
 */
package app.auth.ui;

import android.widget.LinearLayout;

import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import app.ui.binding.SettingsFormHolder;

/**
 * The second sign-up form's views under the names its listeners read them by
 * (SignUpStep2Activity.binding): the same views as the screen's SettingsFormHolder (type 2). The
 * "captcha" is the WhatsApp number, sent as whatsapp; the "SMS code" is the e-mail code.
 */
public final class SignUpStep2Views {
    public final MyFontEditView captchaInput;
    public final LinearLayout captchaLayout;
    public final MyFontTextView captchaError;
    public final LinearLayout countryLayout;
    public final MyFontTextView countryError;
    public final MyFontEditView smsCodeInput;
    public final LinearLayout smsCodeLayout;
    public final MyFontTextView smsCodeError;

    /**
     * The holder's slot names say nothing about these roles, the divider slot holds the country
     * row here; this constructor alone fixes the pairing, and a cast throws ClassCastException if
     * a layout puts another widget in a slot.
     */
    public SignUpStep2Views(SettingsFormHolder holder) {
        this.captchaInput = (MyFontEditView) holder.tertiaryView;
        this.captchaLayout = (LinearLayout) holder.webContainer;
        this.captchaError = holder.valueText;
        this.countryLayout = (LinearLayout) holder.divider;
        this.countryError = holder.subtitleText;
        this.smsCodeInput = (MyFontEditView) holder.secondaryView;
        this.smsCodeLayout = holder.footer;
        this.smsCodeError = holder.titleText;
    }
}
