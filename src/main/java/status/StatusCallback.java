/*
 * A small tagged type whose kind, fixed at construction, decides its behaviour; only onConnected
 * branches on it, and only kinds 16 and 17 do anything there.
 */
package status;

import app.holder.TaggedHolder;

import com.dorrazo.app.base.BasePresenter;

/**
 * One class for several small parts; the kind says which. 16 and 17: the websocket's status callback that
 * HomeFragment hands the socket manager (16 when the home page is set up, 17 after a reset); when the
 * connection opens, it subscribes to the kline channel and logs the user in again, as the home page does on
 * resume. 2, 3, 23 and 24: the presenter of a screen that loads nothing itself (my products, OPS history,
 * personal information, settings). 18, 19 and 20: the instances NullChecks keeps.
 */
public final class StatusCallback implements BasePresenter {
    public final int kind;

    public StatusCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Called on the socket's read thread once the connection is open.
     */
    public void onConnected() {
        switch (kind) {
            case 16:
            case 17:
                // Both calls go to the shared TaggedHolder instance; for any kind other than 16 or
                // 17 the newly open connection gets neither the kline subscription nor the socket
                // login.
                TaggedHolder.getInstance().subscribeKline();
                TaggedHolder.getInstance().loginSocket();
                break;
            default:
                break;
        }
    }
}
