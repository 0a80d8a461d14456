/*
 * One class serves three roles, picked by type. Type 1 drives refresh and load-more for the
 * owned-products list, and any other type in those methods drives the receive-history list.
 * onTabSelected treats the target as a MyProductActivity and switches its pager. The no-argument
 * constructor sets type 3 and leaves target null, so target must be assigned before any callback
 * runs.
 */
package app.page;

import com.dorrazo.app.bean.MyProductOwnBean;
import com.dorrazo.app.bean.ReceiveHistoryBean;
import com.dorrazo.app.product.MyProductActivity;
import com.dorrazo.app.view.OnTabSelectListener;

import app.solvivio.MyProductOwnPresenter;
import app.solvivio.ReceiveHistoryPresenter;
import app.profile.EditTextUtils;
import app.refresh.ListActions;

public final class ProductListController implements OnTabSelectListener, ListActions {
    public final int type;
    /**
     * Held as Object and cast per type, so a mismatched pair of type and target fails with
     * ClassCastException at the first callback.
     */
    public Object target;

    public ProductListController() {
        this.type = 3;
    }

    public ProductListController(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void loadMore() {
        switch (this.type) {
            case 1:
                MyProductOwnFragment frag = (MyProductOwnFragment) this.target;
                // The next page is keyed on the id of the last loaded item. An empty list has no
                // such id, so finishLoadMore() is called on the refresh layout instead.
                if (frag.ownList.size() > 0) {
                    ((MyProductOwnPresenter) frag.presenter).loadMyProductOwn(((MyProductOwnBean) EditTextUtils.getFromEnd(frag.ownList, 1)).getId());
                    return;
                } else {
                    frag.binding.refreshLayout.finishLoadMore();
                    return;
                }
            default:
                // In the default branch the target must be a ReceiveHistoryFragment. Paging works
                // the same way, keyed on the id of the last ReceiveHistoryBean.
                ReceiveHistoryFragment frag2 = (ReceiveHistoryFragment) this.target;
                if (frag2.items.size() > 0) {
                    ((ReceiveHistoryPresenter) frag2.presenter).loadReceiveHistory(((ReceiveHistoryBean) EditTextUtils.getFromEnd(frag2.items, 1)).getId());
                    return;
                } else {
                    frag2.binding.refreshLayout.finishLoadMore();
                    return;
                }
        }
    }

    @Override
    public void refreshData() {
        switch (this.type) {
            // Refresh always reloads with an empty id, the same call MyProductOwnFragment makes on
            // resume.
            case 1:
                ((MyProductOwnPresenter) ((MyProductOwnFragment) this.target).presenter).loadMyProductOwn("");
                return;
            default:
                ((ReceiveHistoryPresenter) ((ReceiveHistoryFragment) this.target).presenter).loadReceiveHistory("");
                return;
        }
    }

    /**
     * The second argument, false, switches pages without the smooth-scroll animation.
     */
    @Override
    public void onTabSelected(int i) {
        ((MyProductActivity) this.target).contentBinding.pager.setCurrentItem(i, false);
    }
}
