package app.image;

import android.content.Context;

import p1.v_2;

/**
 * Transforms loaded resources.
 */
public interface ResourceTransformation extends Key {

    /**
     * Returns a transformed resource.
     *
     * @param context          The context.
     * @param originalResource The original resource.
     * @param outWidth         The destination width.
     * @param outHeight        The destination height.
     */
    v_2 transform(Context context, v_2 originalResource, int outWidth, int outHeight);
}
