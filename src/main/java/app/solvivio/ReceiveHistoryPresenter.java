/*
 * Requests received history for an id, with 20 as the second argument, and sends the response to a
 * type 2 ProductListCallback.
 */
package app.solvivio;

import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.constant.ApiConstants;
import app.page.ReceiveHistoryFragment;
import api.ApiClientHolder;

public final class ReceiveHistoryPresenter implements BasePresenter {
    public ReceiveHistoryFragment view;

    public final void loadReceiveHistory(String id) {
        ApiConstants api = ApiClientHolder.getApi();

        // view must already be set; an empty id makes the callback replace the list.
        api.getReceiveHistory(id, 20).enqueue(new ProductListCallback(this, view.getContext(), id, 2));
    }
}
