/*
 * Reads only the EXIF orientation tag from an image stream. Image type detection always reports
 * UNKNOWN, whether it is given a buffer or a stream.
 */
package app.image.codec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import androidx.exifinterface.media.ExifInterface;

import app.image.ImageHeaderReader;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderReader
{

    @Override
    public final int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool)
            throws IOException
    {
        ExifInterface exifInterface = new ExifInterface(is);
        String tag =
                exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
        // A missing tag yields 1, the EXIF value for normal orientation. A tag that is not a
        // number also falls through to 1.
        if (tag != null)
        {
            try
            {
                int orientation = Integer.parseInt(tag);
                // A stored 0 is mapped to -1. For example, "6" returns 6 and "0" returns -1.
                return orientation != 0 ? orientation : -1;
            } catch (NumberFormatException ignored)
            {
            }
        }
        return 1;
    }

    @NonNull
    @Override
    public final ImageHeaderParser.ImageType getTypeFromBuffer(@NonNull ByteBuffer byteBuffer)
    {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    @Override
    public final ImageHeaderParser.ImageType getTypeFromStream(@NonNull InputStream inputStream)
    {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
