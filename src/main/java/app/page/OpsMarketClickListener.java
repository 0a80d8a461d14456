/*
 * Click handler for the market screen, chosen by type. Type 0 opens the shared sell dialog filled
 * from the activity's market data. Any other type opens the history screen for a logged-in user.
 */
package app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.Navigator;
import com.dorrazo.app.bean.SellOpsBean;
import app.home.PopupDialog;
import com.dorrazo.app.product.OpsHistoryActivity;
import com.dorrazo.app.product.OpsMarketActivity;
import app.util.UserManager;

public final class OpsMarketClickListener implements View.OnClickListener {
    public final int type;
    public final OpsMarketActivity activity;

    public OpsMarketClickListener(OpsMarketActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OpsMarketActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // With no market data loaded yet, sellOpsBean stays null and the dialog is shown
                // with null.
                SellOpsBean sellOpsBean = null;
                if (activity.marketBean != null) {
                    sellOpsBean = new SellOpsBean();
                    // Fee, OPS amount and price are copied from the market bean into the dialog's
                    // input as they are.
                    sellOpsBean.setFee(activity.marketBean.getFee());
                    sellOpsBean.setOps(activity.marketBean.getOpsAmount());
                    sellOpsBean.setOpsMarket(activity.marketBean.getPrice());
                }
                // The sell dialog is created once on first use and kept in a static field, so
                // later clicks reuse the same instance.
                if (PopupDialog.sellOpsDialog == null) {
                    PopupDialog.sellOpsDialog = new PopupDialog(6);
                }
                PopupDialog.sellOpsDialog.showSellOps(activity, sellOpsBean);
                return;
            default:
                // TextUtils.isEmpty treats both null and "" as no token. In that case Navigator.openLogin is
                // called instead of opening history.
                if (TextUtils.isEmpty(UserManager.getToken())) {
                    Navigator.openLogin(activity, null);
                    return;
                } else {
                    activity.startActivity(new Intent(activity, OpsHistoryActivity.class));
                    return;
                }
        }
    }
}
