/*
 * Picks the tip icon from style and passes it with message to a new TipDialog; build does not show
 * the dialog.
 */
package com.dorrazo.app.view;

import android.content.Context;

import com.dorrazo.app.R;


/**
 * Builds a tip: style 0 says something is done, 3 that it failed, any other gives information.
 */
public final class TipDialogBuilder {
    public static final int STYLE_DONE = 0;
    public static final int STYLE_ERROR = 3;

    private final Context context;
    /**
     * Starts at 0, so a builder whose style is never set builds the done tip; style 1 or 2, for
     * example, falls to the info icon.
     */
    public int style;
    public CharSequence message;

    public TipDialogBuilder(Context context) {
        this.context = context;
    }

    public TipDialog build() {
        int icon;
        if (style == STYLE_DONE) {
            icon = R.drawable.tips_icon_notify_done;
        } else if (style == STYLE_ERROR) {
            icon = R.drawable.tips_icon_notify_error;
        } else {
            icon = R.drawable.tips_icon_notify_info;
        }
        return new TipDialog(context, icon, message);
    }
}
