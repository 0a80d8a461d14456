package app.mine.contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * The message detail screen as its presenter (MessageDetailPresenter) sees it; everything comes from
 * ContextProvider.
 */
public interface MessageDetailView extends ContextProvider {
}
