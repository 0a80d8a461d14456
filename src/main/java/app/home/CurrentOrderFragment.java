/*
 * Shows the current orders as a pull-to-refresh list driven by a CurrentOrderLoader presenter.
 * createContentView inflates the layout and builds the binding. setupViews then uses that binding
 * to attach a MultiLayoutAdapter over the orders list, route child clicks and refresh or load-more
 * gestures, and start the first load. hideLoading stops both refresh indicators when loading ends.
 * createContentView must therefore run before setupViews and hideLoading, or binding is still null
 * there.
 */
package app.home;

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
import app.betting.CurrentOrderLoader;
import app.holder.TaggedHolder;
import app.setting.handlers.ListenerDispatcher;
import app.ui.binding.RefreshListHolder;

import java.util.ArrayList;

public class CurrentOrderFragment extends BaseFragment<CurrentOrderLoader> implements ContextProvider {
    public RefreshListHolder binding;
    public MultiLayoutAdapter adapter;
    public final ArrayList orders = new ArrayList();

    @Override
    public final View createContentView() {
        View view1 = getLayoutInflater().inflate(R.layout.frag_current_order, null, false);
        int id = R.id.refreshLayout;
        SmartRefreshLayout smartRefreshLayout = ViewUtils.findView(id, view1);
        if (smartRefreshLayout != null) {
            id = R.id.rv_order;
            RecyclerView recyclerView = ViewUtils.findView(id, view1);
            if (recyclerView != null) {
                binding = new RefreshListHolder((LinearLayout) view1, smartRefreshLayout, recyclerView, 1);
                return view1;
            }
        }
        // id still holds the ID of the first view that was not found, so the message names either
        // refreshLayout or rv_order.
        String resourceName = view1.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        // Both the pull-down and the load-more indicator are finished, so whichever gesture is
        // showing stops once loading ends.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public final void setupViews() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The item_current_order layout and type code 3 choose how each order is bound. Only the
        // ll_copy_order child is registered for child clicks below.
        MultiLayoutAdapter adapter = new MultiLayoutAdapter(orders, R.layout.item_current_order, 3);
        adapter.addChildClickViewIds(R.id.ll_copy_order);
        this.adapter = adapter;
        binding.recyclerView.setAdapter(adapter);
        // Taps on ll_copy_order go to a ListenerDispatcher with code 2 and this fragment.
        this.adapter.childClickListener = new ListenerDispatcher(2, this);
        // Refresh and load-more gestures go to a TaggedHolder with code 10. Their indicators are
        // stopped later by hideLoading.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new TaggedHolder(10, this));
        ((CurrentOrderLoader) presenter).loadCurrentOrder("");
    }

    @Override
    public final BasePresenter createPresenter() {
        CurrentOrderLoader presenter = new CurrentOrderLoader();
        // The presenter gets its back reference to this fragment through its view field before the
        // base class receives it.
        presenter.view = this;
        return presenter;
    }
}
