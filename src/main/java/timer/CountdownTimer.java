/*
 * Holds at most one RxJava Disposable: set disposes whatever was held before storing the next one,
 * and cancel disposes it and clears the field, so repeated cancels do nothing.
 */
package timer;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the running countdown of a send-code button, so that a new one replaces it and the screen
 * can stop it when it closes.
 */
public final class CountdownTimer {
    private Disposable countdown;

    public CountdownTimer(int kind) {
        // kind is the tag the screens pass; every screen's countdown is kept alike.
    }

    public void set(Disposable next) {
        cancel();
        countdown = next;
    }

    public void cancel() {
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
    }
}
