package app.image;

import java.security.MessageDigest;

/**
 * Updates disk cache keys with some additional data.
 */
public interface CacheKeyUpdater {

    /**
     * Updates the given messageDigest with the key bytes and the value of an option.
     *
     * @param keyBytes      Bytes used to identify the key.
     * @param value         The value associated with the key.
     * @param messageDigest The digest that should be updated.
     */
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
