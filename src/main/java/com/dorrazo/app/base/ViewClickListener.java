package com.dorrazo.app.base;

import android.view.View;
import app.util.ViewUtils;

/**
 * Click listener that calls ViewUtils.hideKeyboard on the view given at construction, not on the
 * clicked view. Mode 0 and every other mode do the same thing.
 */
public final class ViewClickListener implements View.OnClickListener {
    
    public final int mode;
    public final View view;

    public ViewClickListener(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        View target = this.view;
        switch(mode) {
            case 0:
                ViewUtils.hideKeyboard(target);
                break;
            default:
                ViewUtils.hideKeyboard(target);
                break;
        }
    }
}
