/*
 * One scroll listener class serves two lists. The kind chooses how target is cast and which
 * callback does work: kind 1 acts only in onScrolled, and kind 2 acts only in
 * onScrollStateChanged.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.account.MineFragment;

import com.dorrazo.app.view.CommonWrapTabView;

/**
 * Kind 1 (a tab row of CommonWrapTabView): the
 * indicator, which lies over the row, moves with the scrolled tabs so it stays under the selected
 * one. Kind 2 (the banner list of the mine page): once a swipe settles, the dot of the banner now
 * shown is the selected one.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind == 1) {
            CommonWrapTabView tabView = (CommonWrapTabView) target;
            // dx is how far the content moved, so the indicator moves the opposite way by the same
            // amount. For example, dx 30 shifts it 30 px to the left.
            tabView.itemBgView.setTranslationX(tabView.itemBgView.getTranslationX() - dx);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (kind == 2 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            MineFragment fragment = (MineFragment) target;
            int count = fragment.banners.size();
            int position = fragment.bannerLayoutManager.findFirstVisibleItemPosition();
            // An empty banner list or no visible item leaves the dots unchanged, and it also
            // avoids a modulo by zero below.
            if (count == 0 || position == RecyclerView.NO_POSITION) {
                return;
            }
            // Wrapping by the banner count maps any position to a dot. For example, position 7
            // with 3 banners gives dot 1.
            int shown = position % count;
            for (int i = 0; i < fragment.dots.size(); i++) {
                // One dot is set true when dots has more than shown entries; otherwise every dot
                // ends up false.
                fragment.dots.set(i, i == shown);
            }
            fragment.dotAdapter.notifyDataSetChanged();
        }
    }
}
