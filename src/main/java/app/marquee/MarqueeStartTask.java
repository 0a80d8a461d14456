/*
 * Sets up and drives a MarqueeView's flipping through the view's own fields: messages, position,
 * running and the duration settings. run resets the view and loads the first line. The same object
 * is then the listener of the in-animation, so each flip's start and end update position and
 * running on the view it was built with.
 */
package app.marquee;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dorrazo.app.view.marqueeview.MarqueeView;

import java.util.List;

/**
 * Starts a MarqueeView on its messages, posted after setMessages: the first message is shown at
 * once, and with more than one the view flips through them with the given in and out animations.
 * Each finished in-animation prepares the next message (wrapping to the first), so the flipper
 * always has the following line ready.
 */
public final class MarqueeStartTask implements Runnable, Animation.AnimationListener {
    public final MarqueeView view;
    public final int inAnim;
    public final int outAnim;

    public MarqueeStartTask(MarqueeView view, int inAnim, int outAnim) {
        this.view = view;
        this.inAnim = inAnim;
        this.outAnim = outAnim;
    }

    @Override
    public void run() {
        MarqueeView marqueeView = this.view;
        // Clearing the children and the animation first means a repeated run starts from an empty
        // view instead of stacking lines.
        marqueeView.removeAllViews();
        marqueeView.clearAnimation();
        List messages = marqueeView.messages;
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // position tracks which message the newest line shows; 0 matches the line added next.
        marqueeView.position = 0;
        marqueeView.addView(marqueeView.prepareView(messages.get(0)));
        if (messages.size() > 1) {
            Animation in = AnimationUtils.loadAnimation(marqueeView.getContext(), inAnim);
            Animation out = AnimationUtils.loadAnimation(marqueeView.getContext(), outAnim);
            // Without a set duration, the animations keep the lengths from their resources.
            if (marqueeView.hasAnimDuration) {
                in.setDuration(marqueeView.animDuration);
                out.setDuration(marqueeView.animDuration);
            }
            marqueeView.setInAnimation(in);
            marqueeView.setOutAnimation(out);
            // Only the in-animation gets the listener, so each flip is counted once.
            in.setAnimationListener(this);
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A flip that starts while the previous one still runs is dropped.
        if (view.running) {
            animation.cancel();
        }
        view.running = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        List messages = view.messages;
        // Advances with wrap-around: with 3 messages, position 2 becomes 3 and is reset to 0.
        view.position++;
        if (view.position >= messages.size()) {
            view.position = 0;
        }
        TextView next = view.prepareView(messages.get(view.position));
        // The parent check keeps a view that is already a child from being added twice, which
        // addView refuses with an exception.
        if (next.getParent() == null) {
            view.addView(next);
        }
        // Clearing running lets the next flip start go ahead.
        view.running = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // the animations do not repeat
    }
}
