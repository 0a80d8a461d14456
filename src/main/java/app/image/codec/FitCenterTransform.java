/*
 * A Glide bitmap transformation that scales an image to fit within the requested width and height
 * while keeping its aspect ratio, by delegating to TransformationUtils.fitCenter. All instances
 * are equal to one another and share one fixed cache key and hash code, so any two can stand in
 * for each other in caches.
 */
package app.image.codec;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public final class FitCenterTransform
        extends BitmapTransformation
{
    /**
     * Fixed identity bytes fed into the disk cache key. Changing them changes the key of every
     * cached result of this transformation.
     */
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public final Bitmap transform(@NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight)
    {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final boolean equals(Object o)
    {
        return o instanceof FitCenterTransform;
    }

    @Override
    public final int hashCode()
    {
        return 1572326941;
    }
}
