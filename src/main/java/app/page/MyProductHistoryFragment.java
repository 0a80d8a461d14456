/*
 * Shows the user's product history as a list with pull-to-refresh and load-more. createContentView
 * inflates the layout and builds the RefreshListHolder. setupViews then attaches a
 * MultiLayoutAdapter over historyList, plus click and refresh listeners, and onResume asks the
 * presenter for the first page. hideLoading closes both refresh indicators after a request.
 */
package app.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrazo.app.R;

import app.adapter.MultiLayoutAdapter;
import app.solvivio.MyProductHistoryPresenter;
import app.common.RefreshListener;
import app.grid.AdapterBase;
import app.ui.binding.RefreshListHolder;

import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.base.ContextProvider;

import java.util.ArrayList;

public class MyProductHistoryFragment extends BaseFragment<MyProductHistoryPresenter> implements ContextProvider {
    public RefreshListHolder binding;
    public MultiLayoutAdapter adapter;
    /**
     * Passed to the adapter and read by HistoryItemClickListener, which casts each entry it uses
     * to MyProductHistory.
     */
    public final ArrayList historyList = new ArrayList();

    @Override
    public final BasePresenter createPresenter() {
        MyProductHistoryPresenter myProductHistoryPresenter = new MyProductHistoryPresenter();
        myProductHistoryPresenter.view = this;
        return myProductHistoryPresenter;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.frag_my_product_history, null, false);
        int missingId;
        SmartRefreshLayout smartRefreshLayout = ViewUtils.findView(R.id.refreshLayout, inflate);
        if (smartRefreshLayout != null) {
            RecyclerView recyclerView = ViewUtils.findView(R.id.rv_my_product_history, inflate);
            if (recyclerView != null) {
                // The root is cast to LinearLayout, so the layout's root view must be one or this
                // throws ClassCastException.
                this.binding = new RefreshListHolder((LinearLayout) inflate, smartRefreshLayout, recyclerView, 6);
                return inflate;
            }
            missingId = R.id.rv_my_product_history;
        } else {
            missingId = R.id.refreshLayout;
        }
        // Reached only when a lookup returned null. The refresh layout is checked first, so it is
        // the one named when both views are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        // Finishing both covers a request started by either pull-to-refresh or load-more.
        this.binding.refreshLayout.finishLoadMore();
        this.binding.refreshLayout.finishRefresh();
    }

    @Override
    public final void setupViews() {
        // binding is set in createContentView, which must have run before this method or this line
        // throws NullPointerException.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiLayoutAdapter newAdapter = new MultiLayoutAdapter(this.historyList, R.layout.item_my_product_history, 20);
        newAdapter.addChildClickViewIds(R.id.ll_copy);
        this.adapter = newAdapter;
        this.binding.recyclerView.setAdapter(newAdapter);
        AdapterBase adapterBase = this.adapter;
        // Two separate listener instances handle child clicks on the ll_copy view registered above
        // and whole-row clicks. Both read this fragment's list.
        adapterBase.childClickListener = new HistoryItemClickListener(this);
        adapterBase.onItemClickListener = new HistoryItemClickListener(this);
        this.binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(9, this));
    }

    @Override
    public final void onResume() {
        // Every return to this screen reloads the list with an empty id, rather than continuing
        // from the last loaded item.
        super.onResume();
        ((MyProductHistoryPresenter) this.presenter).loadMyProductHistory("");
    }
}
