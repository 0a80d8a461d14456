/*
 * Enqueues the guess-round and home-history requests, each with a BettingResponseHandler of type 1
 * or 2 that writes into page, which must be set before either call.
 */
package app.betting;

import api.ApiClientHolder;
import app.home.HomeFragment;

import com.dorrazo.app.base.BasePresenter;

public final class BettingDataLoader implements BasePresenter {
    public HomeFragment page;

    public final void loadGuessData() {
        ApiClientHolder.getApi().getGuessData().enqueue(new BettingResponseHandler(this, page.getContext(), 1));
    }

    public final void loadHomeHistory() {
        ApiClientHolder.getApi().getHomeHistoryOrder().enqueue(new BettingResponseHandler(this, page.getContext(), 2));
    }
}
