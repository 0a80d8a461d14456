/*
 * Copies text shown on the deposit scan screen. A click reads either the title or the subtitle
 * view of the activity's content binding, trims it, and passes it to Prefs.copyText with the
 * activity as context.
 */
package deposit2;

import android.text.TextUtils;
import android.view.View;

import app.util.Prefs;
import com.dorrazo.app.deposit.DepositScanActivity;
import com.dorrazo.app.view.MyFontTextView;

/**
 * Passes the trimmed address or amount text to Prefs.copyText, depending on mode.
 */
public final class CopyTextClickListener implements View.OnClickListener {
    public final DepositScanActivity activity;
    // 0: copy the address, otherwise: copy the amount
    public final int mode;

    public CopyTextClickListener(DepositScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Text that is blank after trimming, such as three spaces, is not copied at all,
                // and the text is read and trimmed again for the copy itself.
                if (!TextUtils.isEmpty(((MyFontTextView) activity.contentBinding.titleText).getText().toString().trim())) {
                    Prefs.copyText(activity, ((MyFontTextView) activity.contentBinding.titleText).getText().toString().trim());
                }
                break;
            default:
                if (!TextUtils.isEmpty(((MyFontTextView) activity.contentBinding.subtitleText).getText().toString().trim())) {
                    Prefs.copyText(activity, ((MyFontTextView) activity.contentBinding.subtitleText).getText().toString().trim());
                }
                break;
        }
    }
}
