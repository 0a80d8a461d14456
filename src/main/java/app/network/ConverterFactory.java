package app.network;

import b7.w_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.a0_2;
import okhttp3.x_2;

import p6.l_2;

import retrofit2.j;
import retrofit2.r_2;

public final class ConverterFactory {

    // 0: the app's JSON converters, 1: built-in converters, otherwise: Optional support
    public final int kind;

    public ConverterFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 always yields a RequestConverter. Kind 1 handles only types assignable to x_2 and
     * otherwise returns null.
     */
    public j converterFor(Type t) {
        switch (this.kind) {
            case 0:
                return new RequestConverter();
            case 1:
                Class<?> rawType = r_2.g(t);
                if (x_2.class.isAssignableFrom(rawType)) {
                    return retrofit2.a_2.j;
                }
                return null;
            default:
                return defaultConverter(t);
        }
    }

    public final j defaultConverter(Type type) {
        return null;
    }

    /**
     * Kind 0 parses every body with FastJsonConverter. Kind 1 returns null for unmatched types.
     * Other kinds handle only Optional.
     */
    public final j bodyConverter(Type type, Annotation[] annotations, l_2 retrofit) {

        j converter;

        switch (this.kind) {
            case 0:
                return new FastJsonConverter(0, type);
            case 1:
                converter = null;
                if (type == a0_2.class) {
                    // A w_2 annotation selects retrofit2.a_2.k instead of retrofit2.a_2.i.
                    converter = (r_2.k(annotations, w_2.class)) ? retrofit2.a_2.k : retrofit2.a_2.i;
                } else if (type == Void.class) {
                    converter = retrofit2.a_2.m;
                } else if (r_2.l(type)) {
                    converter = retrofit2.a_2.l;
                }
                return converter;
            default:
                if (r_2.g(type) != Optional.class) {
                    return null;
                }
                // This requires a parameterized Optional, since a raw Optional fails the
                // ParameterizedType cast. The inner type's converter is then wrapped.
                Type innerType = r_2.f(0, (ParameterizedType) type);
                converter = retrofit.e(innerType, annotations);
                return new a6.l_2(22, converter);
        }
    }
}
