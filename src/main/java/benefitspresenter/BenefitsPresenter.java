/*
 * Builds the team profit request for 20 rows after the given cursor and hands the reply to a
 * ProductListCallback that holds this presenter, the view's context, the cursor and kind 6.
 */
package benefitspresenter;

import com.dorrazo.app.base.BasePresenter;

import api.ApiClientHolder;
import app.solvivio.ProductListCallback;
import benefitsview.BenefitsView;

/**
 * Presenter of the team benefits list: loads a page of the team's profit records.
 */
public final class BenefitsPresenter implements BasePresenter {
    public BenefitsView view;

    /**
     * id is the last record's id, "" for the first page, which then replaces the list
     * (ProductListCallback kind 6).
     */
    public final void load(String id) {
        // view must be assigned before load runs, because its context is read while the request is
        // built.
        ApiClientHolder.getApi().getTeamProfit(id, 20).enqueue(new ProductListCallback(this, view.getContext(), id, 6));
    }
}
