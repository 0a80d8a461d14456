/*
 * Lets a MarqueeView owner react to taps; MarqueeTextClickListener calls it only when one is set.
 */
package listener;

import android.widget.TextView;

/**
 * Callback for a tap on a message of a MarqueeView: the message's position and its text view.
 */
public interface OnItemClickListener {

    void onItemClick(int position, TextView textView);
}
