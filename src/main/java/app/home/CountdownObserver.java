/*
 * Counts down a betting window from a millisecond length, one tick per second from an RxJava
 * interval. onSubscribe stores the subscription in the fragment so it can be cancelled from
 * outside. Each tick writes the seconds still left; the tick that reaches zero disposes the
 * subscription itself and asks the presenter for new guess data. Every end path clears
 * pendingTask.
 */
package app.home;

import app.betting.BettingDataLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The home screen's one-second countdown of the betting
 * window. It keeps its subscription in the fragment's pendingTask (so onPause and a new countdown
 * can cancel it), shows the whole seconds left in the countdown text ("12S"), and when the time is
 * up it stops and reloads the guess data, which starts the next window's countdown.
 */
public final class CountdownObserver implements Observer<Long> {
    public final HomeFragment fragment;
    /**
     * Length of the window; only its whole seconds count, the rest is dropped.
     */
    public final long millis;

    public CountdownObserver(HomeFragment fragment, long millis) {
        this.fragment = fragment;
        this.millis = millis;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Replaces whatever pendingTask held; the caller cancels an older countdown before
        // subscribing.
        fragment.pendingTask = d;
    }

    /**
     * count is 0 one second after the start. Example: 12900 ms shows "12S" at the start (set by the
     * caller), then "11S", "10S" ... and at "0S" the guess data is reloaded.
     */
    @Override
    public void onNext(Long count) {
        // 12900 ms gives 12 whole seconds; tick 0 gives 11, tick 11 gives 0. Under 1000 ms the
        // very first tick gives -1 and goes straight to the reload.
        long left = millis / 1000 - (count + 1);
        if (left > 0) {
            fragment.homeBinding.footnoteText.setText(left + "S");
            return;
        }
        fragment.homeBinding.footnoteText.setText("0S");
        // Disposed here so no further tick arrives; the null check covers a subscription already
        // cleared by onPause.
        if (fragment.pendingTask != null) {
            fragment.pendingTask.dispose();
            fragment.pendingTask = null;
        }
        ((BettingDataLoader) fragment.presenter).loadGuessData();
    }

    @Override
    public void onError(Throwable e) {
        fragment.pendingTask = null;
    }

    @Override
    public void onComplete() {
        fragment.pendingTask = null;
    }
}
