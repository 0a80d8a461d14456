package app.mine.contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The contact-us screen as its presenter (CallMePresenter) sees it; everything comes from
 * ContextProvider.
 */
public interface CallMeView extends ContextProvider {
}
