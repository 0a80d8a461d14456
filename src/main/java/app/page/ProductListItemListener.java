/*
 * Handles taps on the product page's item list. onItemClick checks the fragment's FO amount
 * against the item's price and purchasability. It then opens the shared buy-confirm dialog, whose
 * confirm action is a BuyProductCallback for that item. onValue opens the item's detail screen, or
 * the login screen when no token is stored. Both read the owner's items at tap time and ignore
 * positions at or past the list size.
 */
package app.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.listener.IntListener;
import app.listener.ItemClickListener;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.SolviVioBean;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.bean.ProductDataBean;
import com.dorrazo.app.product.SolviVioDetailActivity;

import app.withdrawal.TradeDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class ProductListItemListener implements IntListener, ItemClickListener {
    public final ProductFragment owner;

    public ProductListItemListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, View view) {
        ProductFragment owner = this.owner;
        ArrayList items = owner.items;
        if (position < items.size()) {
            ProductDataBean.ProductListBean productBean = (ProductDataBean.ProductListBean) items.get(position);
            // Without loaded product data there is no amount to compare, so the tap does nothing.
            if (owner.product != null) {
                // A parse failure in either value opens no confirm dialog.
                try {
                    // For example, FO amount "5" against price "10.5" compares below zero, so the
                    // error popup shows. "10.50" against "10.5" compares equal and moves on to the
                    // purchasable check. The price check runs first, so an unaffordable item that
                    // is also not purchasable still shows the error.
                    if (new BigDecimal(owner.product.getFoAmount()).compareTo(new BigDecimal(productBean.getPrice())) < 0) {
                        CommonSuccessLayout.getInstance().show(owner.activity, owner.getString(R.string.act_buy_machine_detail_buy_error), R.drawable.balance_error);
                        return;
                    } else if (!productBean.isPurchasable()) {
                        return;
                    }
                } catch (Exception unused) {
                    return;
                }
                // Only name, price and profit go to the dialog. The product itself travels in the
                // BuyProductCallback.
                SolviVioBean solviVioBean = new SolviVioBean();
                solviVioBean.setName(productBean.getName());
                solviVioBean.setPrice(productBean.getPrice());
                solviVioBean.setProfit(productBean.getProfit());
                // This lazily created static dialog is also used by the detail screen's buy
                // button.
                if (TradeDialog.buyConfirmDialog == null) {
                    TradeDialog.buyConfirmDialog = new TradeDialog(2);
                }
                TradeDialog.buyConfirmDialog.showForMachine(owner.activity, solviVioBean, new BuyProductCallback(owner, productBean));
            }
        }
    }

    @Override
    public void onValue(int position) {
        ProductFragment owner = this.owner;
        ArrayList items = owner.items;
        if (position < items.size()) {
            Intent intent = new Intent();
            intent.putExtra("id", ((ProductDataBean.ProductListBean) items.get(position)).getId());
            Context context = owner.getContext();
            // A detached fragment has no context, so the tap is dropped.
            if (context != null) {
                // An empty or null token sends the context to Navigator.openLogin instead of the detail screen.
                if (TextUtils.isEmpty(Prefs.getString("token"))) {
                    Navigator.openLogin(context, null);
                } else {
                    intent.setClass(context, SolviVioDetailActivity.class);
                    context.startActivity(intent);
                }
            }
        }
    }
}
