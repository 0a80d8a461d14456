/*
 * Supplies Retrofit request and response converters, with the kind field choosing one of three
 * behaviours in both converterFor and bodyConverter. Kind 0 sends responses to the fastjson-based
 * FastJsonConverter. Kind 1 passes RequestBody and ResponseBody through and handles Void and Unit.
 * Any other kind only unwraps Optional by delegating to the converter Retrofit finds for the inner
 * type.
 */
package app.network;

import retrofit2.http.Streaming;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Optional;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ConverterFactory {

    // 0: the app's JSON converters, 1: built-in converters, otherwise: Optional support
    public final int kind;

    public ConverterFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 always yields a RequestConverter. Kind 1 handles only RequestBody types, as they are, and
     * otherwise returns null.
     */
    public Converter converterFor(Type t) {
        switch (this.kind) {
            case 0:
                return new RequestConverter();
            case 1:
                Class<?> rawType = TypeToken.get(t).getRawType();
                if (RequestBody.class.isAssignableFrom(rawType)) {
                    return value -> value;
                }
                return null;
            default:
                return defaultConverter(t);
        }
    }

    /**
     * Always null, so converterFor gives no request converter for kinds other than 0 and 1.
     */
    public final Converter defaultConverter(Type type) {
        return null;
    }

    public final Converter bodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        Converter converter;

        switch (this.kind) {
            case 0:
                return new FastJsonConverter(0, type);
            case 1:
                converter = null;
                if (type == ResponseBody.class) {
                    // A @Streaming body is passed on as it is; any other is read into memory first.
                    converter = Arrays.stream(annotations).anyMatch(Streaming.class::isInstance) ? value -> value : value -> ResponseBody.create(((ResponseBody) value).contentType(), ((ResponseBody) value).bytes());
                } else if (type == Void.class) {
                    // Void and Unit bodies are closed at once to release the connection, then
                    // converted to null or Unit.INSTANCE.
                    converter = value -> { ((ResponseBody) value).close(); return null; };
                } else if (type == kotlin.Unit.class) {
                    converter = value -> { ((ResponseBody) value).close(); return kotlin.Unit.INSTANCE; };
                }
                // Null for every other type.
                return converter;
            default:
                if (TypeToken.get(type).getRawType() != Optional.class) {
                    return null;
                }
                // A raw Optional with no type argument fails this cast. For Optional<User>, the
                // inner converter is the one Retrofit picks for User, and a null result becomes
                // Optional.empty().
                Type innerType = ((ParameterizedType) type).getActualTypeArguments()[0];
                converter = retrofit.responseBodyConverter(innerType, annotations);
                Converter inner = converter;
                return value -> Optional.ofNullable(inner.convert(value));
        }
    }
}
