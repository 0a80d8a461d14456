/*
 * Forwards a tap on one of a MarqueeView's text views to that view's onItemClickListener, with the
 * position the view reports at tap time, so the listener can be set or changed after this one is
 * attached.
 */
package com.dorrazo.app.view.marqueeview;

import android.view.View;
import android.widget.TextView;


/**
 * Kind 1: a text of a MarqueeView was tapped; the
 * view's item listener, when one is set, gets the shown message's position and its text view.
 */
public final class MarqueeTextClickListener implements View.OnClickListener {
    public final MarqueeView marqueeView;

    public MarqueeTextClickListener(int kind, MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    @Override
    public void onClick(View view) {
        // With no item listener set, the tap is dropped.
        if (marqueeView.onItemClickListener != null) {
            marqueeView.onItemClickListener.onItemClick(marqueeView.getPosition(), (TextView) view);
        }
    }
}
