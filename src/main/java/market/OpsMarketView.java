package market;

import com.dorrazo.app.base.ContextProvider;

/**
 * View contract of the OPS market screen (OpsMarketActivity), held by OpsMarketPresenter. Declares
 * nothing beyond ContextProvider.
 */
public interface OpsMarketView extends ContextProvider {
}
