/*
 * Turns any object Retrofit passes as a request body into JSON bytes. MEDIA_TYPE is parsed once
 * and shared by every body.
 */
package app.network;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * ConverterFactory kind 0's request converter: writes a request object as a JSON body with
 * fastjson.
 */
public final class RequestConverter implements Converter<Object, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(Object value) {
        return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
    }
}
