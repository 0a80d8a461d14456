package app.image;

import java.io.File;

/**
 * Writes data to a file.
 */
public interface FileEncoder {
    /**
     * Writes the given data to the given file and returns whether the write succeeded.
     *
     * @param data    The data to write.
     * @param file    The File to write the data to.
     * @param options The options to apply when encoding.
     */
    boolean encode(Object data, File file, Options options);
}
