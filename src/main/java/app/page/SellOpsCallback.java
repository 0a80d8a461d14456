/*
 * Handles the response to a sell request made from a PopupDialog. When the call finishes it hides
 * the base activity's loading indicator, but only if the dialog still has a parent activity. On
 * success it shows the shared CommonSuccessLayout with the sell success text.
 */
package app.page;

import android.content.Context;

import com.dorrazo.app.R;
import com.dorrazo.app.bean.CommonSuccessLayout;
import app.home.PopupDialog;
import app.network.ApiCallback;

public final class SellOpsCallback extends ApiCallback {

    public final PopupDialog host;

    public SellOpsCallback(PopupDialog popupDialog, Context context) {
        super(context);
        this.host = popupDialog;
    }

    @Override
    public final void onFinish() {
        PopupDialog popupDialog = this.host;
        // Skips hiding the loader when the dialog no longer has a parent activity.
        if (PopupDialog.getParentActivity(popupDialog) != null) {
            PopupDialog.getBaseActivity(popupDialog).hideLoading();
        }
    }

    @Override
    public final void onSuccess(Object result, String s) {
        // The EmptyRemoveListener makes removal of the success layout do nothing further.
        CommonSuccessLayout.getInstance().setRemoveListener(new EmptyRemoveListener()).show(PopupDialog.getOwnerActivity(this.host), PopupDialog.getContextActivity(this.host).getString(R.string.layout_sell_ops_success));
    }
}
