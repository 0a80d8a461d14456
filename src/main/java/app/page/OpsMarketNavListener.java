/*
 * Dispatches clicks on the product page by a type fixed at construction. Each branch reads the
 * owning ProductFragment at click time, so it uses whatever product data the fragment holds then.
 */
package app.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.Navigator;
import com.dorrazo.app.bean.SellOpsBean;
import app.home.PopupDialog;
import com.dorrazo.app.product.OpsMarketActivity;

/**
 * Type 0 opens the market, type 1 opens the sell dialog, and type 2 and any other type make the
 * same Navigator.openMyProducts call.
 */
public final class OpsMarketNavListener implements View.OnClickListener {
    public final int type;
    public final ProductFragment owner;

    public OpsMarketNavListener(ProductFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Context context = this.owner.getContext();
                // getContext() returns null once the fragment is detached, and in that case the
                // click does nothing.
                if (context != null) {
                    context.startActivity(new Intent(context, OpsMarketActivity.class));
                    return;
                }
                return;
            case 1:
                ProductFragment owner = this.owner;
                // Without product data the sell dialog gets null. Otherwise fee, OPS amount and
                // price come from the fragment's current product.
                SellOpsBean sellOpsBean = null;
                if (owner.product != null) {
                    sellOpsBean = new SellOpsBean();
                    sellOpsBean.setFee(owner.product.getFee());
                    sellOpsBean.setOps(owner.product.getOpsAmount());
                    sellOpsBean.setOpsMarket(owner.product.getPrice());
                }
                // This is the same lazily created static dialog used by the market screen's type 0
                // click, so both pages show one instance.
                if (PopupDialog.sellOpsDialog == null) {
                    PopupDialog.sellOpsDialog = new PopupDialog(6);
                }
                PopupDialog.sellOpsDialog.showSellOps(owner.activity, sellOpsBean);
                return;
            case 2:
                Navigator.openMyProducts(this.owner.getContext());
                return;
            default:
                Navigator.openMyProducts(this.owner.getContext());
                return;
        }
    }
}
