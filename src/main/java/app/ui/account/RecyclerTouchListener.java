/*
 * Follows finger-down and finger-up on the banner list in MineFragment.touching while leaving
 * every touch event to the list itself.
 */
package app.ui.account;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

// Records whether the banner list is currently being touched
public final class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final MineFragment fragment;

    public RecyclerTouchListener(MineFragment mineFragment)
    {
        this.fragment = mineFragment;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            fragment.touching = true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            fragment.touching = false;
        }
        // Returning false never intercepts, so the list still scrolls and onTouchEvent below is
        // never called.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }
}
