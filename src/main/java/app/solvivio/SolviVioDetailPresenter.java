/*
 * A presenter with no logic of its own; it only carries the detail view.
 */
package app.solvivio;

import app.product.contract.SolviVioDetailView;

import com.dorrazo.app.base.BasePresenter;

/**
 * Callbacks read target from here; a null target makes them skip view updates.
 */
public final class SolviVioDetailPresenter implements BasePresenter {

    public SolviVioDetailView target;

}
