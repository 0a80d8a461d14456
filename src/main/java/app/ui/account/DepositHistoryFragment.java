/*
 * Shows a pull-to-refresh list of deposit history rows, driven by a DepositHistoryPresenter.
 * createContentView inflates the layout and keeps its refresh layout and list in depositBinding.
 * setupViews then connects the list to an adapter over items, and each onResume asks the presenter
 * for the list again. hideLoading stops both the refresh and the load-more animations once loading
 * ends.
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

import app.ui.binding.RefreshListHolder;
import app.setting.handlers.ListenerDispatcher;
import app.wallet.ui.DepositHistoryPresenter;
import app.adapter.MultiLayoutAdapter;
import app.common.RefreshListener;

import java.util.ArrayList;

public class DepositHistoryFragment
        extends BaseFragment<DepositHistoryPresenter>
        implements ContextProvider {

    /**
     * Backing list shared with the adapter made in setupViews; being final, the reference the
     * adapter holds never changes.
     */
    public final ArrayList items = new ArrayList<>();
    public MultiLayoutAdapter adapter;
    public RefreshListHolder depositBinding;

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(
                R.layout.frag_deposit_history,
                null,
                false
        );
        // ress always holds the id of the lookup being tried, so the exception below names the
        // first missing view; for example, it names rv_deposit when only the list is absent.
        int ress = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewUtils.findView(ress, inflate);
        if (refreshLayout != null) {
            ress = R.id.rv_deposit;
            RecyclerView recyclerView = ViewUtils.findView(ress, inflate);
            if (recyclerView != null) {
                depositBinding = new RefreshListHolder((LinearLayout) inflate, refreshLayout, recyclerView, 2);
                // The layout root must be a LinearLayout, or this cast throws.
                return (LinearLayout) inflate;
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(inflate.getResources()
                                .getResourceName(ress)));
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        depositBinding.refreshLayout.finishRefresh();
        depositBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public final void setupViews() {
        // Reads depositBinding, so createContentView must have run first.
        depositBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiLayoutAdapter(items, R.layout.item_deposit_history, 17);
        depositBinding.recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new ListenerDispatcher(16, this);
        depositBinding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(3, this));
    }

    @Override
    public final void onResume() {
        // After the base onResume, the list is reloaded with an empty-string argument on every
        // resume, so coming back from another screen fetches it again.
        super.onResume();
        ((DepositHistoryPresenter) presenter).loadDepositHistory("");
    }

    @Override
    public final BasePresenter createPresenter() {
        DepositHistoryPresenter depositHistoryPresenter = new DepositHistoryPresenter();
        depositHistoryPresenter.view = this;
        return depositHistoryPresenter;
    }
}
