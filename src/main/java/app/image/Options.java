package app.image;

import java.security.MessageDigest;

import k.k_2;

public final class Options implements Key {
    public final j2.c_2 values = new j2.c_2();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        k_2 map = values;
        // Entries feed the digest in the map's index order. Each option's key bytes are encoded
        // once and kept on the option for later digests.
        for (int i = 0; i < map.i; i++) {
            Option key = (Option) map.h(i);
            Object value = values.l(i);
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

    public final Object getValue(Option option) {
        // A key that is present wins even when its stored value is null. Only an absent key falls
        // back to the option's own default value.
        return values.containsKey(option) ? values.getOrDefault(option, null)
                : option.value;
    }
}
