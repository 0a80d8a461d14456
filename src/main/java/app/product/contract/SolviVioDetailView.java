package app.product.contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * View contract of the machine detail screen (SolviVioDetailActivity), held by SolviVioDetailPresenter.
 * Declares nothing beyond ContextProvider.
 */
public interface SolviVioDetailView extends ContextProvider {
}
