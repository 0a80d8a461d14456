package app.network;

import d0.b_2;

import okhttp3.q_2;
import okhttp3.z_2;

public final class HeaderInterceptor implements q_2 {

    // Adds the common headers to every request
    @Override
    public final z_2 a(f6.g_2 chain) {
        String language = com.bumptech.glide.e_2.m("language");
        b_2 requestBuilder = chain.e.f();
        requestBuilder.b("accept-language", language);
        requestBuilder.b("op-id", "com.example.client");
        requestBuilder.b("op-d", com.bumptech.glide.e_2.i());
        // Prefixing "" turns the value into a string.
        requestBuilder.b("op-mcc", "" + com.bumptech.glide.e_2.k());
        requestBuilder.b("op-v", String.valueOf(15));
        requestBuilder.b("op-cc", com.bumptech.glide.e_2.m("userInterCode"));
        requestBuilder.b("Authorization", com.bumptech.glide.e_2.m("token"));
        // Proceeds with the rebuilt request, so everything later in the chain sees these headers.
        return chain.b(requestBuilder.c());
    }
}
