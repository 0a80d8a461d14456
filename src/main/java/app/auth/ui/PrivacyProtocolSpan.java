package app.auth.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util.Navigator;
import com.dorrazo.app.R;
import com.dorrazo.app.login.SignUpActivity;

/**
 * Clickable span in the sign-up text. A tap builds an Intent with code "reg_protocol", type
 * "content" and a localized title, then passes it to Navigator.openWebView.
 */
public final class PrivacyProtocolSpan extends ClickableSpan {
    public final SignUpActivity activity;

    public PrivacyProtocolSpan(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        Intent intent = new Intent();
        intent.putExtra("code", "reg_protocol");
        intent.putExtra("title", this.activity.getString(R.string.sign_up_protocol_title));
        intent.putExtra("type", "content");
        this.activity.getClass();
        Navigator.openWebView(this.activity, intent);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Drops the default link underline; the other drawing state is left unchanged.
        ds.setUnderlineText(false);
    }
}
