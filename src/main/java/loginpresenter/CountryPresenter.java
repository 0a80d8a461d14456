/*
 * Holds only the screen in view, null until assigned from outside; it makes no calls itself.
 */
package loginpresenter;

import com.dorrazo.app.base.BasePresenter;

import app.ui.view.TradeView;

/**
 * Presenter of the country picker: the screen the country list goes back to.
 */
public final class CountryPresenter implements BasePresenter {
    public TradeView view;
}
