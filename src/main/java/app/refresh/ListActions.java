/*
 * Bridges the refresh library's two callbacks to two methods without parameters, so an
 * implementing screen writes only loadMore and refreshData. The RefreshLayout argument is not
 * passed on.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Paging actions of a pull-to-refresh list: a pull down reloads the first page (refreshData), a
 * pull up loads the page after the last item shown (loadMore). Set on a SmartRefreshLayout as
 * its refresh and load-more listener.
 */
public interface ListActions extends OnRefreshLoadMoreListener {

    void loadMore();

    void refreshData();

    @Override
    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }
}
