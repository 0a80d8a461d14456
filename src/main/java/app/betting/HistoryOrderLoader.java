package app.betting;

import app.api.ApiClientHolder;
import app.solvivio.ProductListCallback;
import app.home.HistoryOrderFragment;

import com.dorrazo.app.base.BindingHolder;
import com.dorrazo.app.constant.ApiConstants;

public final class HistoryOrderLoader implements BindingHolder {

    public HistoryOrderFragment view;

    /**
     * view must be assigned first; a null view throws while the callback is being built.
     */
    public final void loadHistoryOrder(final String path) {
        ((ApiConstants) ApiClientHolder.getService()).getHistoryOrder(path, 20).u(new ProductListCallback(this, view.getContext(), path, 5));
    }
}
