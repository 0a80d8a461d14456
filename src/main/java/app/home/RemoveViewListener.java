package app.home;

import android.view.View;

/**
 * Dismisses the given bet result dialog. Every action value, including unknown ones, ends in removeView.
 */
public final class RemoveViewListener implements View.OnClickListener {
    public final int action;
    public final PopupDialog dialog;

    public RemoveViewListener(PopupDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
            default:
                dialog.removeView();
                break;
            case 1:
                dialog.removeView();
                break;
        }
    }
}
