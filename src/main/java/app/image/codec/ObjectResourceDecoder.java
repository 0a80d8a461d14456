/*
 * Passes an already loaded object through as a resource, with the expected source class set by
 * type: 0 for Bitmap, 1 for Drawable, any other value for File. handles accepts every source of
 * that class. decode wraps the source without reading or scaling it, so width and height are
 * ignored.
 */
package app.image.codec;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.DrawableResource;
import com.bumptech.glide.load.engine.Resource;
import app.image.Options;
import app.image.ResourceDecoder;

import java.io.File;

public final class ObjectResourceDecoder
        implements ResourceDecoder
{
    public final int type;

    public ObjectResourceDecoder(int type)
    {
        this.type = type;
    }

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options)
    {
        // The casts are the only check. A source of another class throws ClassCastException
        // instead of returning false, and a null source passes the cast and returns true.
        switch (type)
        {
            case 0:
                Bitmap bitmap = (Bitmap) source;
                return true;
            case 1:
                Drawable drawable = (Drawable) source;
                return true;
            default:
                File file = (File) source;
                return true;
        }
    }

    @Nullable
    @Override
    public final Resource decode(@NonNull Object source, int width, int height,
                                 @NonNull Options options)
    {
        switch (type)
        {
            case 0:
                Bitmap bitmap = (Bitmap) source;
                // The Bitmap is wrapped as it is, even when it is null.
                return new WrappedResource(bitmap);
            case 1:
                Drawable drawable = (Drawable) source;
                // A null Drawable decodes to null rather than to a resource.
                return drawable != null ? new DrawableResource(drawable, 1) : null;
            default:
                File file = (File) source;
                return new WrappedResource(file);
        }
    }
}
