/*
 * Sends the buy request for one product list item once the buy confirmation fires. It builds the
 * request from the item's id, shows the loading indicator on the owning fragment's activity, and
 * enqueues the call with a ProductDataCallback bound to the fragment's presenter.
 */
package app.page;

import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.ContextProvider;
import com.dorrazo.app.bean.ProductDataBean;
import retrofit2.Call;

import app.solvivio.ProductDataCallback;
import app.solvivio.ProductDataPresenter;
import api.ApiClientHolder;

public final class BuyProductCallback implements ActionCallback {
    public final ProductFragment owner;
    public final ProductDataBean.ProductListBean product;

    public BuyProductCallback(ProductFragment owner, ProductDataBean.ProductListBean product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public final void onAction() {
        ProductDataPresenter dataPresenter = (ProductDataPresenter) this.owner.presenter;
        String id = this.product.getId();
        Call<BaseBean<String>> call = ApiClientHolder.getApi().postBuyProduct(id);
        ContextProvider view = dataPresenter.view;
        // The presenter's view is cast to BaseFragment, so it must be a fragment. A null activity
        // only skips the loading indicator; the request is still sent.
        BaseActivity activity = ((BaseFragment) view).activity;
        if (activity != null) {
            activity.showLoading();
        }
        call.enqueue(new ProductDataCallback(dataPresenter, view.getContext(), 1));
    }
}
