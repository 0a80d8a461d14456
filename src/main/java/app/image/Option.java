/*
 * Describes one option: a non-empty key, a default value and the updater that writes it into a
 * disk cache key. Equality and hashing use the key alone, so options with the same key and
 * different values count as one map entry.
 */
package app.image;

import android.text.TextUtils;

import app.cache.DefaultKeyUpdater;
import app.profile.EditTextUtils;

public final class Option {
    public static final DefaultKeyUpdater DEFAULT_UPDATER = new DefaultKeyUpdater(3);

    public final String key;
    public final Object value;
    public final CacheKeyUpdater updater;

    /**
     * Filled lazily by Options.updateDiskCacheKey with the key's bytes; volatile, so a written
     * array becomes visible to other threads.
     */
    public volatile byte[] encodedKey;

    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    public Option(String key, Object value, CacheKeyUpdater updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof Option && key.equals(((Option) o).key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return EditTextUtils.buildString(new StringBuilder("Option{key='"), key, "'}");
    }
}
