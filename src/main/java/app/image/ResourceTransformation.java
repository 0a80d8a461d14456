package app.image;

import android.content.Context;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.Resource;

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
    Resource transform(Context context, Resource originalResource, int outWidth, int outHeight);
}
