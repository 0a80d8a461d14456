package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    // Adds the common headers to every request
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String language = com.bumptech.glide.e_2.m("language");
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.addHeader("accept-language", language);
        requestBuilder.addHeader("op-id", "com.example.client");
        requestBuilder.addHeader("op-d", com.bumptech.glide.e_2.i());
        // Prefixing "" turns the value into a string.
        requestBuilder.addHeader("op-mcc", "" + com.bumptech.glide.e_2.k());
        requestBuilder.addHeader("op-v", String.valueOf(15));
        requestBuilder.addHeader("op-cc", com.bumptech.glide.e_2.m("userInterCode"));
        requestBuilder.addHeader("Authorization", com.bumptech.glide.e_2.m("token"));
        // Proceeds with the rebuilt request, so everything later in the chain sees these headers.
        return chain.proceed(requestBuilder.build());
    }
}
