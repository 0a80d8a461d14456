/*
 * Asks the API for one page of team members and routes the answer to ProductListCallback with the
 * page's starting id, so the callback can tell a first page from a later one.
 */
package presenter;

import com.dorrazo.app.base.BasePresenter;

import api.ApiClientHolder;
import app.invite.ui.MemberFragment;
import app.solvivio.ProductListCallback;

/**
 * Presenter of one team-member list (MemberFragment): loads a page of members of the given level.
 */
public final class BenefitsListPresenter implements BasePresenter {
    public MemberFragment view;

    /**
     * type is the member level ("1" to "3"); id is the last member's id, "" for the first page,
     * which then replaces the list (ProductListCallback kind 7).
     */
    public final void loadMembers(String type, String id) {
        // The page size is fixed at 20, and view must be set before this call because its context
        // is read here.
        ApiClientHolder.getApi().getTeamMember(type, id, 20).enqueue(new ProductListCallback(this, view.getContext(), id, 7));
    }
}
