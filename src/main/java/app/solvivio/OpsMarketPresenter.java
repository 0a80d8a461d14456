package app.solvivio;

import com.dorrazo.app.base.BindingHolder;
import market.OpsMarketView;

/**
 * Only holds a presenter reference for binding.
 */
public final class OpsMarketPresenter implements BindingHolder {
    public OpsMarketView view;
}
