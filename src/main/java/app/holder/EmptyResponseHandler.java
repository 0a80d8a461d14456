package app.holder;

import android.content.Context;

import app.network.ApiCallback;

/**
 * Ignores both results, but a non-String success value still fails the cast.
 */
public final class EmptyResponseHandler extends ApiCallback {
    @Override // app.network.ApiCallback
    public final void onSuccess(Object obj, String str) {
        String result = (String) obj;
    }

    @Override // app.network.ApiCallback
    public final void onFinish() {
    }

    public EmptyResponseHandler(Context context) {
        super(context);
    }
}
