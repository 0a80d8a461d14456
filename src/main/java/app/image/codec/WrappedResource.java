/*
 * The constructors fix type once, and every other method switches on it. Size is the length for
 * byte arrays, Util.getBitmapByteSize for Bitmaps, and a flat 1 for files.
 */
package app.image.codec;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.io.File;

/**
 * Resource holding a Bitmap (type 0), a byte array (type 1) or a File (type 2).
 * Recycling does nothing.
 */
public final class WrappedResource implements Resource
{
    public final Object value;
    public final int type;

    /**
     * Unlike the other two constructors, this one does not reject null.
     */
    public WrappedResource(Bitmap bitmap)
    {
        type = 0;
        value = bitmap;
    }

    public WrappedResource(byte[] data)
    {
        type = 1;
        Preconditions.checkNotNull(data, "Argument must not be null");
        this.value = data;
    }

    public WrappedResource(File file)
    {
        type = 2;
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.value = file;
    }

    @NonNull
    @Override
    public final Class getResourceClass()
    {
        switch (type)
        {
            case 1:
                return byte[].class;
            case 2:
                // Reports the runtime class of the stored File, which may be a subclass. The other
                // two types report a fixed class.
                return value.getClass();
            default:
                return Bitmap.class;
        }
    }

    @NonNull
    @Override
    public final Object get()
    {
        // Every branch returns the same stored object, so casting it to the right class is left to
        // the caller.
        switch (type)
        {
            case 1:
                return value;
            case 2:
                return value;
            default:
                return value;
        }
    }

    @Override
    public final int getSize()
    {
        switch (type)
        {
            case 1:
                return ((byte[]) value).length;
            case 2:
                // A file counts as 1 whatever its length, so its length never adds to the reported
                // size.
                return 1;
            default:
                Bitmap bitmap = (Bitmap) value;
                // For example, a 100x100 ARGB_8888 bitmap reports 40000 bytes.
                return Util.getBitmapByteSize(bitmap);
        }
    }

    @Override
    public final void recycle()
    {
        switch (type)
        {
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }
}
