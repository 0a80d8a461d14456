/*
 * Enqueues the current-order request with lastId and 20, handled by a ProductListCallback given
 * this loader, view's context, lastId and type 4; view must be set first.
 */
package app.betting;

import api.ApiClientHolder;
import app.solvivio.ProductListCallback;
import app.home.CurrentOrderFragment;

import com.dorrazo.app.base.BasePresenter;

public final class CurrentOrderLoader implements BasePresenter {
    public CurrentOrderFragment view;

    public final void loadCurrentOrder(final String lastId) {
        ApiClientHolder.getApi().getCurrentOrder(lastId, 20).enqueue(new ProductListCallback(this, view.getContext(), lastId, 4));
    }
}
