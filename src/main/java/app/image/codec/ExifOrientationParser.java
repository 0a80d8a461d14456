package app.image.codec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import app.exif.ExifReader;
import app.exif.ExifTag;
import app.image.ImageHeaderParser;
import app.pool.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads only the orientation. Image type is always reported as UNKNOWN.
 */
public final class ExifOrientationParser implements ImageHeaderParser
{

    @Override
    public final int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool)
            throws IOException
    {
        ExifReader exifInterface = new ExifReader(is);
        ExifTag tag =
                exifInterface.findTag("Orientation");
        if (tag != null)
        {
            try
            {
                int orientation = tag.getIntValue(exifInterface.byteOrder);
                // A stored 0 is reported as -1. A missing tag or an unparseable value falls
                // through to 1.
                return orientation != 0 ? orientation : -1;
            } catch (NumberFormatException ignored)
            {
            }
        }
        return 1;
    }

    @NonNull
    @Override
    public final ImageHeaderParser$ImageType getTypeFromBuffer(@NonNull ByteBuffer byteBuffer)
    {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @NonNull
    @Override
    public final ImageHeaderParser$ImageType getTypeFromStream(@NonNull InputStream inputStream)
    {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }
}
