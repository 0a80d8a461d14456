/*
 * Bridges Retrofit's callback to CallFuture. Each answer ends in one complete or
 * completeExceptionally, and kind decides how a response is read.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Completes FastJsonConverter's future when its call answers. Kind 1: with the body of a
 * successful response, or an HttpException for any other. Kind 0: with the whole response.
 * A failed call completes it with the failure.
 */
public final class FutureCallback implements Callback {
    public final CallFuture future;
    public final int kind;

    public FutureCallback(CallFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (kind == 0) {
            // The response is passed on as is, including non-2xx ones, so status checks are left
            // to the caller.
            future.complete(response);
        } else if (response.isSuccessful()) {
            // body() can be null for a successful empty response, and the future then completes
            // with null.
            future.complete(response.body());
        } else {
            future.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        future.completeExceptionally(t);
    }
}
