/*
 * Maps options to chosen values and serves as a cache key: for each entry in map order, the
 * option's key bytes and the stored value go to that option's updater, which writes them into the
 * digest. Equality and hash come from the map, so Options with equal entries match as keys.
 */
package app.image;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        SimpleArrayMap map = values;
        for (int i = 0; i < map.size(); i++) {
            Option key = (Option) map.keyAt(i);
            Object value = values.valueAt(i);
            CacheKeyUpdater updater = key.updater;
            // The key's bytes are encoded once and cached on the option.
            if (key.encodedKey == null) {
                key.encodedKey = key.key.getBytes(CHARSET);
            }
            updater.update(key.encodedKey, value, messageDigest);
        }
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof Options &&
                values.equals(((Options) o).values);
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + values + "}";
    }

    /**
     * A present option returns its stored value, even a null one; an absent option falls back to
     * its own default value.
     */
    public final Object getValue(Option option) {
        return values.containsKey(option) ? values.getOrDefault(option, null)
                : option.value;
    }
}
