/*
 * Builds the withdraw history page and ties it to WithdrawHistoryPresenter. createContentView
 * inflates the layout and keeps its views in withdrawBinding, setupViews then wires the list
 * adapter over items and the refresh listeners, and onResume asks the presenter for data.
 * withdrawBinding is set only in createContentView, so setupViews and hideLoading need it to have
 * run first.
 */
package app.ui.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.base.ContextProvider;

import app.adapter.MultiLayoutAdapter;
import app.profile.ActionDispatcher;
import app.setting.handlers.ListenerDispatcher;
import app.ui.binding.RefreshListHolder;
import app.wallet.ui.WithdrawHistoryPresenter;

import java.util.ArrayList;

/**
 * Withdraw history list, the second page of the money history. Like the deposit history it reloads
 * on every resume; pulling reloads the first page, scrolling to the end asks for the page after the
 * last row, and a tap on a row copies its order number.
 */
public class WithdrawHistoryFragment
        extends BaseFragment<WithdrawHistoryPresenter>
        implements ContextProvider {

    /**
     * Rows shown by the list; this same list object is handed to the adapter in setupViews.
     */
    public final ArrayList items = new ArrayList<>();
    public MultiLayoutAdapter adapter;
    public RefreshListHolder withdrawBinding;

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(
                R.layout.frag_withdraw_history,
                null,
                false
        );
        // ress holds the id being looked up, so the exception below can name the one that was
        // missing.
        int ress = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewUtils.findView(ress, inflate);
        if (refreshLayout != null) {
            ress = R.id.rv_withdraw;
            RecyclerView recyclerView = ViewUtils.findView(ress, inflate);
            if (recyclerView != null) {
                withdrawBinding = new RefreshListHolder((LinearLayout) inflate, refreshLayout, recyclerView, 3);
                return (LinearLayout) inflate;
            }
        }
        // Reached when either view is absent: a missing refresh layout names refreshLayout, a
        // missing list names rv_withdraw.
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(inflate.getResources()
                                .getResourceName(ress)));
    }

    /**
     * Ends the pull and load-more spinners as well as the loading, once a page has come back.
     */
    @Override
    public final void hideLoading() {
        // Both spinners are finished because the same call ends a pull as well as a load-more.
        super.hideLoading();
        withdrawBinding.refreshLayout.finishRefresh();
        withdrawBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public final void setupViews() {
        withdrawBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiLayoutAdapter(items, R.layout.item_withdraw_history, 19);
        withdrawBinding.recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new ListenerDispatcher(18, this);
        withdrawBinding.refreshLayout.setOnRefreshLoadMoreListener(new ActionDispatcher(9, this));
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so coming back to the page reloads the list.
        super.onResume();
        ((WithdrawHistoryPresenter) presenter).loadWithdrawHistory("");
    }

    @Override
    public final BasePresenter createPresenter() {
        WithdrawHistoryPresenter withdrawHistoryPresenter = new WithdrawHistoryPresenter();
        // The view is set before the presenter is returned, so its replies can reach this
        // fragment.
        withdrawHistoryPresenter.view = this;
        return withdrawHistoryPresenter;
    }
}
