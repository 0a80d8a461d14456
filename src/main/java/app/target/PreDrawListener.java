/*
 * Pre-draw hook that waits until a view has a usable size, then reports it to the pending
 * SizeReadyCallbacks of a SizeDeterminer. Each pass measures width and height through the
 * determiner's getTargetDimen. Once both are usable, the callbacks run, the listener stored in
 * layoutListener is unregistered and the queue is emptied, so this listener fires each queued
 * callback once.
 */
package app.target;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Held weakly so the listener left in the view tree does not keep the determiner alive; once
     * it is collected, passes do nothing.
     */
    public final WeakReference<SizeDeterminer> targetRef;

    public PreDrawListener(SizeDeterminer target) {
        this.targetRef = new WeakReference<>(target);
    }

    @Override
    public final boolean onPreDraw() {
        if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        SizeDeterminer target = targetRef.get();
        if (target != null) {
            ArrayList cbs = target.cbs;
            if (!cbs.isEmpty()) {
                View view = target.view;
                int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Missing layout params count as 0.
                int layoutParamSize = layoutParams != null ? layoutParams.width : 0;
                int viewWidth = target.getTargetDimen(view.getWidth(), layoutParamSize,
                        horizontalPadding);
                int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                ViewGroup.LayoutParams lp2 = view.getLayoutParams();
                int layoutParamSize2 = lp2 != null ? lp2.height : 0;
                int viewHeight = target.getTargetDimen(view.getHeight(), layoutParamSize2,
                        verticalPadding);
                // Integer.MIN_VALUE, Glide's SIZE_ORIGINAL, is accepted as well as any positive
                // size; otherwise the pass waits for a later frame.
                if ((viewWidth > 0 || viewWidth == Integer.MIN_VALUE) && (viewHeight > 0 || viewHeight == Integer.MIN_VALUE)) {
                    // Iterates over a copy, so callbacks that change the list during onSizeReady
                    // do not break the loop.
                    for (Iterator iterator = (new ArrayList(cbs)).iterator(); iterator.hasNext(); ) {
                        SizeReadyCallback cb = (SizeReadyCallback) iterator.next();
                        cb.onSizeReady(viewWidth, viewHeight);
                    }
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    // Removing from an observer that is no longer alive throws, hence the check.
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(target.layoutListener);
                    }
                    target.layoutListener = null;
                    cbs.clear();
                }
            }
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
