package app.product.contract;

import com.dorrazo.app.base.ContextProvider;

/**
 * View contract of the owned-product detail screen (MyProductDetailActivity), held by
 * MyProductDetailPresenter. Declares nothing beyond ContextProvider.
 */
public interface MyProductDetailView extends ContextProvider {
}
