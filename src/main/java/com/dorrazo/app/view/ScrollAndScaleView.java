/*
 * Captures touches for the chart: it intercepts every event and records the latest event and its
 * x. It also tracks whether a long press is active through a GestureDetector. A long press sets
 * isLongPress, stops the parent from taking the gesture and redraws. Later moves re-run
 * onLongPress so the highlight follows the finger. A finger going down or up, or a second finger,
 * clears the flag, and lifting also redraws so a subclass can remove its highlight.
 */
package com.dorrazo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 手势触摸处理类
 */
public class ScrollAndScaleView extends RelativeLayout implements GestureDetector.OnGestureListener {

    /**
     * Set only in onLongPress. Cleared on ACTION_DOWN, ACTION_UP, or when more than one pointer is
     * down.
     */
    public boolean isLongPress = false;
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), this);

    public MotionEvent lastEvent;
    public float lastX;

    public ScrollAndScaleView(Context context) {
        super(context);
    }

    public ScrollAndScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollAndScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true sends every touch to this view's onTouchEvent, so children never receive
     * touches.
     */
    @Override
    final public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    final public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    final public boolean onTouchEvent(MotionEvent event) {
        // Saved for the drawing code, which reads lastEvent and lastX on the next draw.
        lastEvent = event;
        lastX = event.getX();

        Log.d("test", "event.getAction()=" + lastX);
        Log.d("test", "isLongPress=" + isLongPress);
        // A second finger cancels the long press.
        if (event.getPointerCount() > 1) isLongPress = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isLongPress = false;
        } else if (MotionEvent.ACTION_MOVE == event.getAction() && isLongPress) {
            //在长按后移动无需GestureDetector在做处理
            onLongPress(event);
            return true;
        }
        // Lifting the finger clears the long press; the redraw lets the subclass draw without the
        // highlight.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            isLongPress = false;
            invalidate(); // 强制刷新一次
        }
        // The detector needs the down and the moves to time the long press that calls onLongPress.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    final public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    final public void onShowPress(MotionEvent e) {
        /**点击显示按下效果时执行，暂时没有用*/
    }

    @Override
    final public boolean onSingleTapUp(MotionEvent e) {
        /**轻击*/
        return false;
    }

    @Override
    final public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        /**拉动*/
        return false;
    }


    @Override
    public void onLongPress(MotionEvent e) {
        isLongPress = true;
        //长按后禁止父控件拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
    }

    @Override
    final public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        /**滑动*/
        return false;
    }
}
