/*
 * Binds a Retrofit call to a CompletableFuture so whoever holds the future can stop the request
 * through the standard cancel.
 */
package app.network;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/**
 * The future FastJsonConverter hands out for a call: cancelling it cancels the call.
 */
public final class CallFuture extends CompletableFuture<Object> {
    public final Call call;

    public CallFuture(Call call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only an interrupting cancel reaches the call; cancel(false) marks the future cancelled
        // while the request keeps running.
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
