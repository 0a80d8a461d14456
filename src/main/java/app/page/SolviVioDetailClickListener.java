/*
 * Click handler for the product detail screen, with a type fixed per button. The buy branch
 * follows the list's buy check but reads amount, price and purchasability from the activity's
 * detailBean. It gives the shared confirm dialog a RefreshListener on this activity as its confirm
 * action instead of a BuyProductCallback.
 */
package app.page;

import android.content.Intent;
import android.view.View;

import app.util.Navigator;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.SolviVioBean;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.product.SolviVioDetailActivity;

import app.common.RefreshListener;
import app.withdrawal.TradeDialog;

import java.math.BigDecimal;

/**
 * Shared click handler for the detail screen. Type 0 buys, type 1 passes index "home" on to Navigator.openMain,
 * and any other type finishes the activity.
 */
public final class SolviVioDetailClickListener implements View.OnClickListener {
    public final int type;
    public final SolviVioDetailActivity activity;

    public SolviVioDetailClickListener(SolviVioDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SolviVioDetailActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // If no detail is loaded yet, the buy tap does nothing.
                if (activity.detailBean != null) {
                    // A non-numeric amount or price throws here, and the catch opens no confirm
                    // dialog.
                    try {
                        // For example, amount "3" against price "7" compares below zero, so the
                        // popup with the balance_error icon appears and no dialog opens.
                        if (new BigDecimal(activity.detailBean.getAmount()).compareTo(new BigDecimal(activity.detailBean.getPrice())) < 0) {
                            CommonSuccessLayout.getInstance().show(activity, activity.getString(R.string.act_buy_machine_detail_buy_error), R.drawable.balance_error);
                            return;
                        } else if (!activity.detailBean.isPurchasable()) {
                            return;
                        }
                    } catch (Exception unused) {
                        return;
                    }
                    SolviVioBean solviVioBean = new SolviVioBean();
                    solviVioBean.setName(activity.detailBean.getName());
                    solviVioBean.setPrice(activity.detailBean.getPrice());
                    solviVioBean.setProfit(activity.detailBean.getProfit());
                    // This is the same static dialog instance as on the product list, created on
                    // first use.
                    if (TradeDialog.buyConfirmDialog == null) {
                        TradeDialog.buyConfirmDialog = new TradeDialog(2);
                    }
                    TradeDialog.buyConfirmDialog.showForMachine(activity, solviVioBean, new RefreshListener(8, activity));
                    return;
                }
                return;
            case 1:
                Intent intent = new Intent();
                intent.putExtra("index", "home");
                Navigator.openMain(activity, intent);
                return;
            default:
                // finish() closes only this detail activity.
                activity.finish();
                return;
        }
    }
}
