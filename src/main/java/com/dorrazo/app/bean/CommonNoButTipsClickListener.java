/*
 * Turns a click into a call to one of two static handlers on CommonNoButTipsLayout, chosen by an
 * action code fixed when the listener is built.
 */
package com.dorrazo.app.bean;

public final class CommonNoButTipsClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final CommonNoButTipsLayout layout;

    public CommonNoButTipsClickListener(CommonNoButTipsLayout commonNoButTipsLayout, int i) {
        this.action = i;
        this.layout = commonNoButTipsLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Action 0 goes to deviceIdClick. Every other value, including negative or unexpected
        // codes, falls through to copyTextClick, so no click is dropped.
        switch (this.action) {
            case 0:
                CommonNoButTipsLayout.deviceIdClick(this.layout, view);
                return;
            default:
                CommonNoButTipsLayout.copyTextClick(this.layout, view);
                return;
        }
    }
}
