/*
 * Takes an API response and does nothing with it: success only casts the result to String, and
 * finishing does no work.
 */
package app.holder;

import android.content.Context;

import app.network.ApiCallback;

public final class EmptyResponseHandler extends ApiCallback {
    @Override
    public final void onSuccess(Object obj, String str) {
        String result = (String) obj;
    }

    @Override
    public final void onFinish() {
    }

    public EmptyResponseHandler(Context context) {
        super(context);
    }
}
