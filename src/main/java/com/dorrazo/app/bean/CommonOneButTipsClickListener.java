/*
 * Turns a click into a call to one of two static handlers on CommonOneButTipsLayout, chosen by an
 * action code fixed when the listener is built.
 */
package com.dorrazo.app.bean;

public final class CommonOneButTipsClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final CommonOneButTipsLayout layout;

    public CommonOneButTipsClickListener(CommonOneButTipsLayout commonOneButTipsLayout, int i) {
        this.action = i;
        this.layout = commonOneButTipsLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Action 0 goes to confirmClick here, the reverse of the image variant. Every other value
        // falls through to closeClick, so a wrong code closes rather than confirms.
        switch (this.action) {
            case 0:
                CommonOneButTipsLayout.confirmClick(this.layout, view);
                return;
            default:
                CommonOneButTipsLayout.closeClick(this.layout, view);
                return;
        }
    }
}
