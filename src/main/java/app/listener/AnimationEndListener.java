/*
 * One listener class is attached to animators of three custom views. The kind given at
 * construction decides how target is cast and which cleanup runs when the animation ends. Start,
 * cancel and repeat do nothing.
 */
package app.listener;

import android.animation.Animator;
import android.view.View;

import com.dorrazo.app.view.CommonWrapTabView;
import com.dorrazo.app.view.OpsMarketLineView;
import com.dorrazo.app.view.SimpleLineView;

/**
 * What the custom views do when one of their animations
 * ends. Kind 4: the tab indicator reached the selected tab, so the tab row scrolls to show that tab
 * whole. Kind 5 (OPS market chart) and 6 (home price line): the newest point has slid in, so the
 * points that went off the left edge are dropped and the chart rests unscrolled.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    public final int kind;
    public final View target;

    public AnimationEndListener(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Any kind other than 4 and 5 is treated as a SimpleLineView, so target must match its
        // kind or the cast throws ClassCastException.
        switch (kind) {
            case 4: {
                CommonWrapTabView tabView = (CommonWrapTabView) target;
                // A selected index past the end of the tab list is skipped, so an index left over
                // after the tabs shrink does not scroll.
                if (tabView.selectedIndex < tabView.tabs.size()) {
                    tabView.tabRecyclerView.smoothScrollToPosition(tabView.selectedIndex);
                }
                break;
            }
            case 5: {
                OpsMarketLineView lineView = (OpsMarketLineView) target;
                // Points are removed from the front until only visibleCount remain. For example,
                // 21 points with visibleCount 20 means one removal.
                while (lineView.data.size() > lineView.visibleCount) {
                    lineView.data.remove(0);
                }
                // Resets the offset the slide left behind; with the oldest points gone, the
                // remaining points draw in their resting places, and invalidate redraws them.
                lineView.scrollTo(0, 0);
                lineView.invalidate();
                break;
            }
            default: {
                SimpleLineView lineView = (SimpleLineView) target;
                while (lineView.data.size() > lineView.dataCount) {
                    lineView.data.remove(0);
                }
                lineView.scrollTo(0, 0);
                lineView.invalidate();
                break;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
