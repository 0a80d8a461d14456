package contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * View contract of the product tab (ProductFragment), read back by ProductDataPresenter and
 * ProductDataCallback. Declares nothing beyond ContextProvider.
 */
public interface ProductDataView extends ContextProvider {
}
