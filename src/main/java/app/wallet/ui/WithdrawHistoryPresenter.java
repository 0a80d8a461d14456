/*
 * Loads one page of withdrawal history, 20 items per request, and passes the response to
 * ProductListCallback with type 9. view must be set before the call, because its context is read
 * when the request is built.
 */
package app.wallet.ui;

import com.dorrazo.app.base.BasePresenter;

import api.ApiClientHolder;
import app.solvivio.ProductListCallback;
import app.ui.account.WithdrawHistoryFragment;

public final class WithdrawHistoryPresenter implements BasePresenter {
    public WithdrawHistoryFragment view;

    public void loadWithdrawHistory(String pageId) {
        ApiClientHolder.getApi().getWithdrawHistory(pageId,20).enqueue(new ProductListCallback(this,view.getContext(), pageId,9));
    }



}
