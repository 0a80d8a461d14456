/*
 * Requests sell history for an id, with 20 as the second argument, and sends the response to a
 * type 3 ProductListCallback.
 */
package app.solvivio;

import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.constant.ApiConstants;
import app.page.SellHistoryFragment;
import api.ApiClientHolder;

public final class SellHistoryPresenter implements BasePresenter {
    public SellHistoryFragment view;

    public final void loadSellHistory(String id) {
        ApiConstants api = ApiClientHolder.getApi();

        // view must already be set; an empty id makes the callback replace the list.
        api.getSellHistory(id, 20).enqueue(new ProductListCallback(this, view.getContext(), id, 3));
    }
}
