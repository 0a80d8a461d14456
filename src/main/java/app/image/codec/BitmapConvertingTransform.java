/*
 * Lets a Bitmap-only transformation run on a Drawable resource. The Drawable is drawn into a
 * pooled Bitmap, the wrapped transformation runs on that Bitmap, and the result is wrapped again
 * as a lazily created BitmapDrawable. Disk cache key, equality and hash code all come from the
 * wrapped transformation alone, so requireBitmap has no effect on them.
 */
package app.image.codec;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;
import app.image.ResourceTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public final class BitmapConvertingTransform
        implements ResourceTransformation
{

    public final ResourceTransformation wrapped;
    /**
     * When true, a Drawable that cannot be converted makes transform throw. When false, the
     * untouched input resource is returned.
     */
    public final boolean requireBitmap;

    public BitmapConvertingTransform(ResourceTransformation wrapped, boolean requireBitmap)
    {
        this.wrapped = wrapped;
        this.requireBitmap = requireBitmap;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @NonNull
    @Override
    public final Resource transform(@NonNull Context context, @NonNull Resource resource,
                               int outWidth, int outHeight)
    {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        // The resource must hold a Drawable; any other content fails this cast with
        // ClassCastException.
        Drawable drawable = (Drawable) resource.get();
        BitmapResource bitmapResource =
                DrawableToBitmapConverter.convert(pool, drawable, outWidth, outHeight);
        if (bitmapResource != null)
        {
            Resource result =
                    wrapped.transform(context, bitmapResource, outWidth, outHeight);
            // The wrapped transformation returned its input unchanged. The temporary Bitmap
            // resource is recycled back to the pool, and the original Drawable resource is
            // returned instead of a rebuilt one.
            if (result.equals(bitmapResource))
            {
                result.recycle();
                return resource;
            }
            Resources resources = context.getResources();
            // Wraps the transformed Bitmap resource; the BitmapDrawable itself is created only
            // when it is requested.
            return LazyBitmapDrawableResource.obtain(resources, result);
        }
        // Conversion returned null, so requireBitmap decides between passing the input through and
        // throwing.
        if (!requireBitmap)
        {
            return resource;
        }
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o instanceof BitmapConvertingTransform)
        {
            BitmapConvertingTransform other = (BitmapConvertingTransform) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return wrapped.hashCode();
    }
}
