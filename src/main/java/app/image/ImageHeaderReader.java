package app.image;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads basic information from image headers.
 */
public interface ImageHeaderReader {

    /**
     * Returns the orientation for the image in the InputStream.
     *
     * @param streamReader  The InputStream.
     * @param byteArrayPool A pool of byte arrays to reuse while reading.
     */
    int getOrientation(InputStream streamReader, ArrayPool byteArrayPool)
            throws IOException;

    /**
     * Returns the image type of the image in the {@link InputStream}.
     *
     * @param streamReader The InputStream.
     */
    ImageHeaderParser.ImageType getTypeFromStream(InputStream streamReader) throws IOException;

    /**
     * Returns the image type of the image in the {@link ByteBuffer}.
     */
    ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;
}
