/*
 * Applies a ValueAnimator's current value to one of three views, chosen by id: id 0 sets a
 * LoadingView's frame, id 1 scrolls an OpsMarketLineView by xStep, and any other id scrolls a
 * SimpleLineView by stepWidth.
 */
package com.dorrazo.app.view;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int id;
    public final View target;

    /**
     * 视图加载动画工具
     */
    public ViewAnimationUpdater(int i, View target) {
        id = i;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (id) {
            case 0:
                {
                    // Needs an integer-valued animator; a Float value would throw
                    // ClassCastException on this cast.
                    int intValue = (int) animator.getAnimatedValue();
                    LoadingView loadingView = (LoadingView) target;
                    loadingView.currentFrame = intValue;
                    loadingView.invalidate();
                    return;
                }
            case 1:
                {
                    OpsMarketLineView lineView = (OpsMarketLineView) target;
                    lineView.scrollTo((int) -lineView.xStep, 0);
                    lineView.scrollBy((int) ((float) animator.getAnimatedValue() * lineView.xStep), 0);
                    lineView.invalidate();
                    return;
                }
            default:
                {
                    SimpleLineView simpleLineView = (SimpleLineView) target;
                    // scrollX becomes -step + value * step, moving from -step to 0: a step of 100
                    // at value 0.3 gives -70.
                    simpleLineView.scrollTo(-simpleLineView.stepWidth, 0);
                    simpleLineView.scrollBy((int) ((float) animator.getAnimatedValue() * simpleLineView.stepWidth), 0);
                    simpleLineView.invalidate();
                    return;
                }
        }
    }
}
