/*
 * Lists either the user's own messages or system messages in a pull-to-refresh list; the type
 * given to the constructor fixes which. createContentView binds the refresh layout and the list.
 * setupViews hands type to a MessageAdapter over items and starts the first load. Results come
 * back through updateData, which either replaces or appends to items.
 */
package app.ui.account;

import android.text.TextUtils;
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
import com.dorrazo.app.view.EmptyView;

import adapters.MessageAdapter;
import app.ui.binding.RefreshListHolder;
import app.setting.handlers.ListenerDispatcher;
import app.profile.ActionDispatcher;
import app.wallet.ui.MessagePresenter;
import app.util.DimensUtils;

import java.util.ArrayList;
import java.util.List;

public final class MessageFragment extends BaseFragment
        implements ContextProvider {
    public final ArrayList items = new ArrayList<>();
    /**
     * 1 selects the user's own messages; any other value selects system messages. setupViews also
     * copies it into the adapter.
     */
    public final int type;
    public MessageAdapter adapter;
    public RefreshListHolder messageBinding;

    public MessageFragment(int type) {
        this.type = type;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(
                R.layout.frag_message,
                null,
                false
        );
        // As in the deposit list, ress tracks the view being looked up, so the exception names the
        // missing one.
        int ress = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewUtils.findView(ress, inflate);
        if (refreshLayout != null) {
            ress = R.id.rv_message;
            RecyclerView recyclerView = ViewUtils.findView(ress, inflate);
            if (recyclerView != null) {
                messageBinding = new RefreshListHolder((LinearLayout) inflate, refreshLayout, recyclerView, 5);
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
        // Ends both load-more and refresh, so the spinner stops whichever gesture started the
        // load.
        messageBinding.refreshLayout.finishLoadMore();
        messageBinding.refreshLayout.finishRefresh();
    }

    @Override
    public final void setupViews() {
        messageBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(R.layout.item_message, items);
        messageBinding.recyclerView.setAdapter(adapter);
        adapter.type = type;
        adapter.onItemClickListener = new ListenerDispatcher(17, this);
        messageBinding.refreshLayout.setOnRefreshLoadMoreListener(new ActionDispatcher(26, this));
        // The first page loads here, once per view setup, rather than on each resume.
        if (type == 1) {
            ((MessagePresenter) presenter).loadMyMessages("");
        } else {
            ((MessagePresenter) presenter).loadSystemMessages("");
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        MessagePresenter messagePresenter = new MessagePresenter();
        messagePresenter.view = this;
        return messagePresenter;
    }

    public final void updateData(String keyword, List list) {
        // An empty keyword means the first page, so the old items are replaced
        if (TextUtils.isEmpty(keyword)) {
            items.clear();
        }
        // list must not be null. For example, keyword "" with 10 rows leaves exactly 10 items; a
        // later call with a non-empty keyword and 10 more rows gives 20.
        items.addAll(list);
        // A fresh EmptyView is set on every call, using a 12 dp size converted to pixels, before
        // the full redraw below.
        adapter.setEmptyView(new EmptyView(
                getContext(),
                R.drawable.my_product_empty,
                DimensUtils.dpToPx(12)
        ));
        adapter.notifyDataSetChanged();
    }
}
