/*
 * Shows a small dialog with an icon and a message and closes it on its own. The constructor fills
 * the layout, instance holds the tip recorded as shown, and afterShow posts a timed dismiss on the
 * main thread. dismiss clears instance only while it still points at this dialog, so closing an
 * older tip never forgets a newer one.
 */
package com.dorrazo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrazo.app.R;

/**
 * A short tip over the screen: an icon and a message, in the TipDialog style. One is shown at a
 * time (instance), and afterShow closes it after a moment.
 */
public final class TipDialog extends Dialog {
    /**
     * Delay before afterShow closes the tip, in milliseconds: 1500 is 1.5 seconds.
     */
    private static final long SHOW_MS = 1500;

    public static TipDialog instance;

    public TipDialog(Context context, int icon, CharSequence message) {
        super(context, R.style.TipDialog);
        setContentView(R.layout.tip_dialog_layout);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        setCanceledOnTouchOutside(true);
    }

    /**
     * A tip whose screen closed first has lost its window with it: there is nothing left to remove.
     */
    @Override
    public void dismiss() {
        if (instance == this) {
            instance = null;
        }
        try {
            super.dismiss();
        } catch (IllegalArgumentException windowGone) {
        }
    }

    /**
     * Closes the tip now shown once its time is up.
     */
    public static void afterShow() {
        // The current tip is captured now, so the delayed task closes this one even if instance is
        // replaced or cleared meanwhile; a null instance means nothing is closed.
        TipDialog shown = instance;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // isShowing skips a tip the user already closed by tapping outside.
            if (shown != null && shown.isShowing()) {
                shown.dismiss();
            }
        }, SHOW_MS);
    }
}
