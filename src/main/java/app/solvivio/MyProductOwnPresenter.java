/*
 * Requests the user's owned products for an id, with 20 as the second argument, and sends the
 * response to a type 1 ProductListCallback.
 */
package app.solvivio;

import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.constant.ApiConstants;
import app.page.MyProductOwnFragment;
import api.ApiClientHolder;

public final class MyProductOwnPresenter implements BasePresenter {
    public MyProductOwnFragment view;

    public final void loadMyProductOwn(String id) {
        ApiConstants api = ApiClientHolder.getApi();

        // An empty id makes the callback replace the own list; any other id appends.
        api.getMyProductOwn(id, 20).enqueue(new ProductListCallback(this, view.getContext(), id, 1));
    }
}
