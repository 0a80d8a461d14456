/*
 * Loads one page of deposit history, 20 items per request, and hands the response to
 * ProductListCallback with type 8. view must be set before loadDepositHistory is called, because
 * its context is read when the request is built.
 */
package app.wallet.ui;

import com.dorrazo.app.base.BasePresenter;

import api.ApiClientHolder;
import app.solvivio.ProductListCallback;
import app.ui.account.DepositHistoryFragment;

public final class DepositHistoryPresenter implements BasePresenter {
    public DepositHistoryFragment view;

    public void loadDepositHistory(String pageId) {
        ApiClientHolder.getApi().getDepositHistory(pageId, 20).enqueue(new ProductListCallback(this, view.getContext(), pageId, 8));
    }


}
