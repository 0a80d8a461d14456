/*
 * A presenter with no logic, carrying only the market view.
 */
package app.solvivio;

import com.dorrazo.app.base.BasePresenter;
import market.OpsMarketView;

/**
 * Only holds a presenter reference for binding.
 */
public final class OpsMarketPresenter implements BasePresenter {
    public OpsMarketView view;
}
