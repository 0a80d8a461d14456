package androidx.appcompat.app;

import android.view.View;
import android.widget.TextView;

import com.dorrazo.app.view.marqueeview.MarqueeView;

/**
 * App click listener filed under this package. Kind 1: a text of a MarqueeView was tapped; the
 * view's item listener, when one is set, gets the shown message's position and its text view.
 */
public final class b_2 implements View.OnClickListener {
    public final MarqueeView marqueeView;

    public b_2(int kind, MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    @Override
    public void onClick(View view) {
        if (marqueeView.onItemClickListener != null) {
            marqueeView.onItemClickListener.onItemClick(marqueeView.getPosition(), (TextView) view);
        }
    }
}
