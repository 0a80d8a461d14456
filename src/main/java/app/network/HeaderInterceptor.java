/*
 * OkHttp interceptor that copies each request and adds app headers read from Prefs at call time,
 * so a changed language or token applies from the next request on.
 */
package app.network;

import app.util.Prefs;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    // Adds the common headers to every request
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String language = Prefs.getString("language");
        Request.Builder requestBuilder = chain.request().newBuilder();
        // addHeader appends, so a request that already carries one of these names sends both
        // values.
        requestBuilder.addHeader("accept-language", language);
        requestBuilder.addHeader("op-id", "com.example.client");
        requestBuilder.addHeader("op-d", Prefs.deviceId());
        requestBuilder.addHeader("op-mcc", "" + Prefs.mcc());
        requestBuilder.addHeader("op-v", String.valueOf(15));
        requestBuilder.addHeader("op-cc", Prefs.getString("userInterCode"));
        requestBuilder.addHeader("Authorization", Prefs.getString("token"));
        return chain.proceed(requestBuilder.build());
    }
}
