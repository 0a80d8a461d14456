package app.image;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Decodes resources based on the given width, height and options.
 */
public interface ResourceDecoder {
    /**
     * Returns true if this decoder is able to decode the given source.
     *
     * @param source  The data from which the resource would be decoded.
     * @param options The options to apply when decoding.
     */
    boolean handles(Object source, Options options) throws IOException;

    /**
     * Decodes a resource from the given data.
     *
     * @param source  The data to decode the resource from.
     * @param width   The requested width of the resource.
     * @param height  The requested height of the resource.
     * @param options The options to apply when decoding.
     */
    Resource decode(Object source, int width, int height, Options options)
            throws IOException;
}
