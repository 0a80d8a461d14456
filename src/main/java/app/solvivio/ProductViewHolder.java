package app.solvivio;

import com.dorrazo.app.base.BindingHolder;
import market.ProductPresenter;

/**
 * Only holds a presenter reference for binding.
 */
public final class ProductViewHolder implements BindingHolder {
    public ProductPresenter view;
}
