/*
 * Lists the products the user owns, with pull-to-refresh and load-more. createContentView inflates
 * the layout and builds the RefreshListHolder. setupViews attaches a MultiLayoutAdapter over
 * ownList and routes refresh and paging to ProductListController type 1, and onResume requests the
 * first page. That controller reads ownList and this fragment's presenter and binding, so all
 * three must be set before a pull can run.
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
import app.solvivio.MyProductOwnPresenter;
import app.grid.AdapterBase;
import app.setting.handlers.ListenerDispatcher;
import app.ui.binding.RefreshListHolder;

import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.base.ContextProvider;

import java.util.ArrayList;

public class MyProductOwnFragment extends BaseFragment<MyProductOwnPresenter> implements ContextProvider {
    public RefreshListHolder binding;
    public MultiLayoutAdapter adapter;
    /**
     * Read by ProductListController, which casts the last entry to MyProductOwnBean and pages from
     * its id.
     */
    public final ArrayList ownList = new ArrayList();

    @Override
    public final BasePresenter createPresenter() {
        MyProductOwnPresenter myProductOwnPresenter = new MyProductOwnPresenter();
        myProductOwnPresenter.view = this;
        return myProductOwnPresenter;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.frag_my_product_own, null, false);
        int missingId;
        SmartRefreshLayout smartRefreshLayout = ViewUtils.findView(R.id.refreshLayout, inflate);
        if (smartRefreshLayout != null) {
            RecyclerView recyclerView = ViewUtils.findView(R.id.rv_my_product_own, inflate);
            if (recyclerView != null) {
                // The root must be a LinearLayout for this cast to succeed.
                this.binding = new RefreshListHolder((LinearLayout) inflate, smartRefreshLayout, recyclerView, 7);
                return inflate;
            }
            missingId = R.id.rv_my_product_own;
        } else {
            missingId = R.id.refreshLayout;
        }
        // The refresh layout is checked first, so it is the one named when both views are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        // Ends whichever of pull-to-refresh or load-more started the request.
        this.binding.refreshLayout.finishLoadMore();
        this.binding.refreshLayout.finishRefresh();
    }

    @Override
    public final void setupViews() {
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList arrayList = this.ownList;
        MultiLayoutAdapter newAdapter = new MultiLayoutAdapter(arrayList, R.layout.item_my_product_own, 21);
        this.adapter = newAdapter;
        this.binding.recyclerView.setAdapter(newAdapter);
        AdapterBase adapterBase = this.adapter;
        // Only whole-row clicks get a listener; this adapter registers no child click ids.
        ListenerDispatcher dispatcher = new ListenerDispatcher(19, this);
        adapterBase.onItemClickListener = dispatcher;
        this.binding.refreshLayout.setOnRefreshLoadMoreListener(new ProductListController(1, this));
    }

    @Override
    public final void onResume() {
        // Every resume reloads with an empty id, the same call ProductListController makes on
        // refresh.
        super.onResume();
        ((MyProductOwnPresenter) this.presenter).loadMyProductOwn("");
    }
}
