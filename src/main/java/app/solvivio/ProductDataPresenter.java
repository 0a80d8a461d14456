package app.solvivio;

import com.dorrazo.app.base.BindingHolder;
import contract.ProductDataView;

/**
 * ProductDataCallback casts this view to ProductFragment and BaseFragment.
 */
public final class ProductDataPresenter implements BindingHolder {
    public ProductDataView view;
}
