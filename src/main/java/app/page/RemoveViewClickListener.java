/*
 * Closes a TradeDialog on click. Type 0 only removes the view. Any other type also runs the
 * dialog's binding as an ActionCallback when one is set.
 */
package app.page;

import android.view.View;

import app.withdrawal.TradeDialog;

public final class RemoveViewClickListener implements View.OnClickListener {
    public final int type;
    public final TradeDialog owner;

    public RemoveViewClickListener(TradeDialog owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TradeDialog dialog = this.owner;
        switch (this.type) {
            case 0:
                dialog.removeView();
                return;
            default:
                dialog.removeView();
                // binding is cast, so it must be null or an ActionCallback such as
                // BuyProductCallback. The view is already removed when the callback runs.
                ActionCallback callback = (ActionCallback) dialog.binding;
                if (callback != null) {
                    callback.onAction();
                    return;
                }
                return;
        }
    }
}
