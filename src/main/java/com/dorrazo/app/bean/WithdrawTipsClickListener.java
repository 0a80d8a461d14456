/*
 * Turns a click into a call to one of two static handlers on WithdrawTipsLayout, chosen by an
 * action code fixed when the listener is built.
 */
package com.dorrazo.app.bean;

public final class WithdrawTipsClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final WithdrawTipsLayout layout;

    public WithdrawTipsClickListener(WithdrawTipsLayout withdrawTipsLayout, int i) {
        this.action = i;
        this.layout = withdrawTipsLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Action 0 goes to dismissOnClick. Every other value falls through to confirmOnClick,
        // which also sends a network request, so a wrong code has side effects.
        switch (this.action) {
            case 0:
                WithdrawTipsLayout.dismissOnClick(this.layout, view);
                return;
            default:
                WithdrawTipsLayout.confirmOnClick(this.layout, view);
                return;
        }
    }
}
