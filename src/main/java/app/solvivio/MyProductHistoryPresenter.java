/*
 * Requests the user's product history page for an id, with 20 as the second argument, and sends
 * the response to a type 0 ProductListCallback.
 */
package app.solvivio;

import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.constant.ApiConstants;
import app.page.MyProductHistoryFragment;
import api.ApiClientHolder;

public final class MyProductHistoryPresenter implements BasePresenter {
    public MyProductHistoryFragment view;

    public final void loadMyProductHistory(String id) {
        ApiConstants api = ApiClientHolder.getApi();

        // view must be set before this call, because its context is read here.
        api.getMyProductHistory(id, 20).enqueue(new ProductListCallback(this, view.getContext(), id, 0));
    }
}
