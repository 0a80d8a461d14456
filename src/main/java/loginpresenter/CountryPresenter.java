package loginpresenter;

import com.dorrazo.app.base.BindingHolder;

import app.ui.view.TradeView;

/**
 * Presenter of the country picker: the screen the country list goes back to.
 */
public final class CountryPresenter implements BindingHolder {
    public TradeView view;
}
