/*
 * Builds nothing into the key: update ignores its key bytes, value and digest, so the disk cache
 * key is the same whether or not this option is set.
 */
package app.cache;

import java.security.MessageDigest;

import app.image.CacheKeyUpdater;

/**
 * The cache key updater of an Option made with Option.of (kind 3): such an option is kept in
 * memory only, so its value leaves the disk cache key as it is.
 */
public final class DefaultKeyUpdater implements CacheKeyUpdater {
    /**
     * Stored by the constructor but never read by update.
     */
    public final int kind;

    public DefaultKeyUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        // A memory-only option adds nothing to the disk cache key.
    }
}
