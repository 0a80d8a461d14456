/*
 * A presenter with no logic, only the product detail view for others to reach.
 */
package app.solvivio;

import app.product.contract.MyProductDetailView;

import com.dorrazo.app.base.BasePresenter;

/**
 * Owner for kind 0; callbacks do nothing while view is null.
 */
public final class MyProductDetailPresenter implements BasePresenter {
    public MyProductDetailView view;
}
