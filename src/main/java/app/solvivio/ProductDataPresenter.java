/*
 * Holds only the view that ProductDataCallback reads and casts to ProductFragment.
 */
package app.solvivio;

import com.dorrazo.app.base.BasePresenter;
import contract.ProductDataView;

public final class ProductDataPresenter implements BasePresenter {
    public ProductDataView view;
}
