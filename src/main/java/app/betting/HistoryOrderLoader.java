/*
 * Enqueues the history-order request with lastId and 20, handled by a ProductListCallback given
 * this loader, view's context, lastId and type 5; view must be set first.
 */
package app.betting;

import api.ApiClientHolder;
import app.solvivio.ProductListCallback;
import app.home.HistoryOrderFragment;

import com.dorrazo.app.base.BasePresenter;

public final class HistoryOrderLoader implements BasePresenter {

    public HistoryOrderFragment view;

    public final void loadHistoryOrder(final String lastId) {
        ApiClientHolder.getApi().getHistoryOrder(lastId, 20).enqueue(new ProductListCallback(this, view.getContext(), lastId, 5));
    }
}
