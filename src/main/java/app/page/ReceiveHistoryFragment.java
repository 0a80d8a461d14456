/*
 * Shows receive history in a pull-to-refresh list. createContentView binds the refresh layout and
 * recycler view into a RefreshListHolder, and setupViews uses that holder to attach a
 * MultiLayoutAdapter over the items list and to route refresh and load-more gestures to a
 * ProductListController. Each resume asks the ReceiveHistoryPresenter to load history with an
 * empty string argument. hideLoading also closes the refresh layout's indicators.
 */
package app.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RefreshListHolder;
import app.solvivio.ReceiveHistoryPresenter;
import app.util.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.base.ContextProvider;
import app.adapter.MultiLayoutAdapter;

import java.util.ArrayList;

public class ReceiveHistoryFragment extends BaseFragment<ReceiveHistoryPresenter> implements ContextProvider {

    /**
     * Set in createContentView; setupViews and hideLoading both dereference it.
     */
    public RefreshListHolder binding;

    /**
     * Backing list given to the MultiLayoutAdapter in setupViews.
     */
    public final ArrayList items = new ArrayList<>();

    public MultiLayoutAdapter adapter;

    @Override
    public final void setupViews() {
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row layout and the integer 22 are passed to the adapter as they stand.
        this.adapter = new MultiLayoutAdapter(this.items, R.layout.item_receive_history, 22);
        this.binding.recyclerView.setAdapter(this.adapter);
        // Refresh gestures go to a ProductListController that is created with this fragment.
        this.binding.refreshLayout.setOnRefreshLoadMoreListener(new ProductListController(2, this));
    }

    @Override
    public final BasePresenter createPresenter() {
        ReceiveHistoryPresenter receiveHistoryPresenter = new ReceiveHistoryPresenter();
        // Lets the presenter call back into this fragment, including hideLoading.
        receiveHistoryPresenter.view = this;
        return receiveHistoryPresenter;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.frag_receive_history, null, false);
        // Tracks the id being looked up so the exception below can name the first missing view.
        int id = R.id.refreshLayout;
        SmartRefreshLayout smartRefreshLayout = ViewUtils.findView(id, inflate);
        if (smartRefreshLayout != null) {
            id = R.id.rv_receive;
            RecyclerView recyclerView = ViewUtils.findView(id, inflate);
            if (recyclerView != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                // The integer 8 is passed to the holder as it stands, with the root cast to
                // LinearLayout.
                this.binding = new RefreshListHolder(linearLayout, smartRefreshLayout, recyclerView, 8);
                return linearLayout;
            }
        }

        // Thrown only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((ReceiveHistoryPresenter) this.presenter).loadReceiveHistory("");
    }

    /**
     * The refresh layout is called only after the base hideLoading has returned.
     */
    @Override
    public final void hideLoading() {
        super.hideLoading();
        // Both states are ended because hideLoading can't tell whether a refresh or a load-more
        // started the request.
        this.binding.refreshLayout.finishRefresh();
        this.binding.refreshLayout.finishLoadMore();
    }
}
