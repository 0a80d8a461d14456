/*
 * Acts both as a Retrofit response converter and as a call adapter for one response type. convert
 * drains the body into memory and parses it with fastjson into responseType. adapt enqueues the
 * call at once and returns a CallFuture that a FutureCallback completes, with kind choosing the
 * mode number passed to that callback.
 */
package app.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okio.Buffer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class FastJsonConverter implements Converter, CallAdapter {

    public final int kind;
    public final Type responseType;

    public FastJsonConverter(int kind, Type responseType) {
        this.kind = kind;
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        switch (this.kind) {
            case 0:
                return this.responseType;
            case 1:
                return responseType;
        }
        return this.responseType;
    }

    @Override
    public Object adapt(Call call) {
        switch (this.kind) {
            case 0:
                CallFuture future = new CallFuture(call);
                call.enqueue(new FutureCallback(future, 1));
                return future;
            case 1:
                CallFuture responseFuture = new CallFuture(call);
                // Kind 1 passes 0 to FutureCallback (the whole response). Kind 0 and any other kind pass 1 (the body).
                call.enqueue(new FutureCallback(responseFuture, 0));
                return responseFuture;
        }
        // Default
        CallFuture future = new CallFuture(call);
        call.enqueue(new FutureCallback(future, 1));

        return future;
    }

    @Override
    public Object convert(Object body) throws IOException {
        String text;
        ResponseBody responseBody = (ResponseBody) body;
        Buffer source = new Buffer();
        try {
            // The body is closed in finally, so it is released even if copying fails.
            source.writeAll(responseBody.source());
        } finally {
            responseBody.close();
        }
        // Decoded as UTF-8 whatever charset the body declares.
        text = source.readUtf8();
        // Remove CRLF sequences when the body ends with one
        if (text.endsWith("\r\n")) {
            // All CRLF pairs are removed, not just the trailing one: "a\r\nb\r\n" becomes "ab",
            // while a lone \n stays.
            text = text.replace("\r\n", "");
        }
        Feature[] features = new Feature[0];
        ParserConfig config = ParserConfig.getGlobalInstance();
        // Parses with the shared global ParserConfig and only the default parser features.
        return JSON.parseObject(text, responseType, config, JSON.DEFAULT_PARSER_FEATURE, features);
    }
}
