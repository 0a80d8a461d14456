/*
 * Routes callbacks from a refresh layout, a tab bar, a confirm action and an RxJava timer to the
 * screen held in target, chosen by kind. Each method switches only over the kinds its own callback
 * serves, and every other kind falls into its default branch, so a kind given to the wrong
 * callback is treated as the default screen. target is cast to that screen's class on each call,
 * so a kind that does not match the target's class fails with a ClassCastException at the first
 * callback. Paging passes an empty string to ask for the first page and an item id as the cursor
 * for the next one.
 */
package app.common;

import androidx.annotation.NonNull;

import com.dorrazo.app.bean.DepositHistoryBean;
import com.dorrazo.app.bean.MyProductHistory;
import com.dorrazo.app.bean.SellHistoryBean;
import com.dorrazo.app.mine.NoticeMessageActivity;
import com.dorrazo.app.product.OpsHistoryActivity;
import com.dorrazo.app.product.SolviVioDetailActivity;
import com.dorrazo.app.view.OnTabSelectListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import api.ApiClientHolder;
import app.page.ActionCallback;
import app.page.MyProductHistoryFragment;
import app.page.SellHistoryFragment;
import app.profile.EditTextUtils;
import app.solvivio.SolviVioDetailPresenter;
import app.solvivio.MyProductHistoryPresenter;
import app.solvivio.SellHistoryPresenter;
import app.solvivio.SolviVioDetailCallback;
import app.ui.account.DepositHistoryFragment;
import app.ui.account.MineFragment;
import app.wallet.ui.DepositHistoryPresenter;
import io.reactivex.functions.Consumer;

/**
 * One listener class for several screens; kind says what target is and which callback it serves.
 * Paging of a pull-to-refresh list (refresh reloads the first page, load more asks for the page
 * after the last item shown, or just ends the spinner when the list is empty): 3
 * DepositHistoryFragment, 9 MyProductHistoryFragment, 11 SellHistoryFragment. Tab selection
 * (shows the page of the tapped tab): 5 NoticeMessageActivity, 10 OpsHistoryActivity. Timer tick
 * (moves the banner on by one while the user is not touching it): 4 MineFragment. Confirmed
 * purchase (posts the buy of the shown machine): 8 SolviVioDetailActivity.
 */
public final class RefreshListener implements OnRefreshLoadMoreListener, OnTabSelectListener, ActionCallback, Consumer<Object> {
    /**
     * Fixed at construction; each callback method switches on it.
     */
    public final int kind;
    /**
     * Read and cast again on every callback; never replaced.
     */
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Kind 11 and any kind not listed here take the default branch.
        switch (kind) {
            case 3:
                ((DepositHistoryPresenter) ((DepositHistoryFragment) target).presenter).loadDepositHistory("");
                break;
            case 9:
                ((MyProductHistoryPresenter) ((MyProductHistoryFragment) target).presenter).loadMyProductHistory("");
                break;
            default:
                ((SellHistoryPresenter) ((SellHistoryFragment) target).presenter).loadSellHistory("");
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The cursor is the id of the item EditTextUtils.getFromEnd returns for offset 1.
        switch (kind) {
            case 3: {
                DepositHistoryFragment fragment = (DepositHistoryFragment) target;
                if (fragment.items.size() > 0) {
                    ((DepositHistoryPresenter) fragment.presenter).loadDepositHistory(((DepositHistoryBean) EditTextUtils.getFromEnd(fragment.items, 1)).getId());
                } else {
                    // With an empty list there is no id to page from, so the spinner is stopped
                    // here instead, or it would keep turning.
                    fragment.depositBinding.refreshLayout.finishLoadMore();
                }
                break;
            }
            case 9: {
                MyProductHistoryFragment fragment = (MyProductHistoryFragment) target;
                if (fragment.historyList.size() > 0) {
                    ((MyProductHistoryPresenter) fragment.presenter).loadMyProductHistory(((MyProductHistory) EditTextUtils.getFromEnd(fragment.historyList, 1)).getId());
                } else {
                    fragment.binding.refreshLayout.finishLoadMore();
                }
                break;
            }
            default: {
                SellHistoryFragment fragment = (SellHistoryFragment) target;
                if (fragment.items.size() > 0) {
                    ((SellHistoryPresenter) fragment.presenter).loadSellHistory(((SellHistoryBean) EditTextUtils.getFromEnd(fragment.items, 1)).getId());
                } else {
                    fragment.binding.refreshLayout.finishLoadMore();
                }
                break;
            }
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Kind 10 and any other kind reach the default branch.
        switch (kind) {
            case 5:
                ((NoticeMessageActivity) target).contentBinding.pager.setCurrentItem(position, false);
                break;
            default:
                ((OpsHistoryActivity) target).contentBinding.pager.setCurrentItem(position, false);
                break;
        }
    }

    @Override
    public void onAction() {
        // 购买矿机: the id is the one the detail screen was opened with
        SolviVioDetailActivity activity = (SolviVioDetailActivity) target;
        // Taken from the activity now and handed to the callback with mode 1.
        SolviVioDetailPresenter holder = activity.presenter;
        // getStringExtra gives null when the screen was opened without an "id" extra, and that
        // null is posted as is.
        String id = activity.getIntent().getStringExtra("id");
        // The loading view is shown before the request is queued; hiding it is left to the
        // callback.
        activity.showLoading();
        ApiClientHolder.getApi().postBuyProduct(id)
                .enqueue(new SolviVioDetailCallback(holder, activity, 1));
    }

    @Override
    public void accept(Object tick) {
        // 轮播图自动翻页; a finger on the banner holds it still
        MineFragment fragment = (MineFragment) target;
        // touching is read on every tick, so a finger held on the banner skips ticks without
        // stopping the timer.
        if (!fragment.touching) {
            int position = fragment.bannerLayoutManager.findFirstVisibleItemPosition();
            // One item on from the first visible one: first visible 3 scrolls smoothly to 4.
            fragment.mineBinding.bannerList.smoothScrollToPosition(position + 1);
        }
    }
}
