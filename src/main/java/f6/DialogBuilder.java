package f6;

import android.content.Context;

import com.dorrazo.app.R;

import j4.LoadingDialog;

/**
 * Builds a tip: style 0 says something is done, 3 that it failed, any other gives information.
 */
public final class DialogBuilder {
    public static final int STYLE_DONE = 0;
    public static final int STYLE_ERROR = 3;

    private final Context context;
    public int style;
    public CharSequence message;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialog build() {
        int icon;
        if (style == STYLE_DONE) {
            icon = R.drawable.tips_icon_notify_done;
        } else if (style == STYLE_ERROR) {
            icon = R.drawable.tips_icon_notify_error;
        } else {
            icon = R.drawable.tips_icon_notify_info;
        }
        return new LoadingDialog(context, icon, message);
    }
}
