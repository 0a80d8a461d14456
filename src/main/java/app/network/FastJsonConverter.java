package app.network;

import com.alibaba.fastjson.parser.Feature;

import h1.l_2;

import java.lang.reflect.Type;

import n6.p_2;

import okhttp3.a0_2;

import retrofit2.h_2;
import retrofit2.j;
import retrofit2.v_2;

public final class FastJsonConverter implements j, retrofit2.e_2 {

    public final int kind;
    public final Type responseType;

    public FastJsonConverter(int kind, Type responseType) {
        this.kind = kind;
        this.responseType = responseType;
    }

    @Override
    public Type a() {
        switch (this.kind) {
            case 0:
                return this.responseType;
            case 1:
                return responseType;
        }
        // Every kind returns responseType.
        return this.responseType;
    }

    @Override
    public Object j(v_2 call) {
        switch (this.kind) {
            case 0:
                h_2 fastJsonCall = new h_2(call);
                call.u(new retrofit2.g_2(fastJsonCall, 1));
                return fastJsonCall;
            case 1:
                h_2 fastJsonCall2 = new h_2(call);
                // Kind 1 passes 0 to g_2. Kind 0 and any other kind pass 1.
                call.u(new retrofit2.g_2(fastJsonCall2, 0));
                return fastJsonCall2;
        }
        // Default
        h_2 fastJsonCall = new h_2(call);
        call.u(new retrofit2.g_2(fastJsonCall, 1));

        return fastJsonCall;
    }

    @Override
    public Object m(Object body) {
        String text;
        p_2 t = com.bumptech.glide.d.c(((a0_2) body).u());
        n6.f_2 source = t.h;
        source.P(t.g);
        text = source.J();
        // Remove CRLF sequences when the body ends with one
        if (text.endsWith("\r\n")) {
            text = text.replace("\r\n", "");
        }
        t.close();
        Feature[] features = new Feature[0];
        l_2 config = l_2.d;
        // Parses into responseType with no extra parser features.
        return f1.a_2.a(text, responseType, config, f1.a_2.i, features);
    }
}
