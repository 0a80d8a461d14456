/*
 * Clears a second-step field's error when its text changes: mode 0 for the captcha and any other
 * value for the SMS code. Each restores the normal layout background that SignUpStep2ClickListener
 * replaced.
 */
package app.auth.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.login.SignUpStep2Activity;

public final class SignUpStep2TextWatcher implements TextWatcher {
    public final int mode;
    public final SignUpStep2Activity activity;

    public SignUpStep2TextWatcher(SignUpStep2Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {

            case 0: {
                SignUpStep2Activity activity = this.activity;
                // GONE, unlike the INVISIBLE used on the other screens, removes the error view
                // from layout, so the form closes up when it hides. The country error is not
                // cleared by this class.
                activity.binding.captchaError.setVisibility(View.GONE);
                activity.binding.captchaLayout.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
                break;
            }

            default: {
                SignUpStep2Activity activity = this.activity;
                activity.binding.smsCodeError.setVisibility(View.GONE);
                activity.binding.smsCodeLayout.setBackgroundResource(R.drawable.shape_solid_1f5583_r100);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
