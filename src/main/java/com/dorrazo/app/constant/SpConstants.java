/*
 * Interface fields are implicitly public static final, so NATIVE_SCHEMAS is a fixed key string.
 */
package com.dorrazo.app.constant;

public interface SpConstants {
    String NATIVE_SCHEMAS = "native_schemas";
}
