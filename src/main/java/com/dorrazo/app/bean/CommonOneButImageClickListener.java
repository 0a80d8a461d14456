/*
 * Turns a click into a call to one of two static handlers on CommonOneButImageLayout, chosen by an
 * action code fixed when the listener is built.
 */
package com.dorrazo.app.bean;

public final class CommonOneButImageClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final CommonOneButImageLayout layout;

    public CommonOneButImageClickListener(CommonOneButImageLayout commonOneButImageLayout, int i) {
        this.action = i;
        this.layout = commonOneButImageLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Action 0 goes to dismissClick. Every other value, including negative or unexpected
        // codes, falls through to confirmClick, so a wrong code confirms rather than dismisses.
        switch (this.action) {
            case 0:
                CommonOneButImageLayout.dismissClick(this.layout, view);
                return;
            default:
                CommonOneButImageLayout.confirmClick(this.layout, view);
                return;
        }
    }
}
