/*
 * Loads the persisted cookies into a per-host map when built. The constructor walks every
 * preference entry, treats its value as a comma-joined list of cookie keys, looks each key up and
 * decodes the hex it finds into a Cookie. decodeCookie turns each hex pair back into a byte, reads
 * one serialized object from the bytes and unwraps the cookie it holds.
 */
package cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dorrazo.app.http.SerializableOkHttpCookies;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;

/**
 * The store behind the cookie jar (TaggedHolder kinds 14 and 26): the kept cookies per host, in memory
 * (host -> "name@domain" -> cookie) and in the "cookie_prefs" preferences, where each host's entry lists its
 * cookie keys joined by commas and each cookie key holds the cookie, serialized as SerializableOkHttpCookies
 * and hex-encoded. The jar writes both; a new store reads back what earlier runs kept. kind is the tag the
 * creating jar passes (9 from the API client's jar, 22 from a jar made on a context); both read one store.
 */
public final class CookieCache {
    /**
     * Filled here only by the constructor; the outer map is a plain HashMap, while each host's
     * inner map is concurrent.
     */
    public final HashMap<String, ConcurrentHashMap<String, Cookie>> cookies = new HashMap<>();
    public final SharedPreferences preferences;

    public CookieCache(Context context, int kind) {
        preferences = context.getSharedPreferences("cookie_prefs", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // A cookie's own entry holds hex, which names no other entry, so only host lists match.
            for (String name : TextUtils.split((String) entry.getValue(), ",")) {
                // A listed key with no stored string is skipped without creating a host entry.
                String encoded = preferences.getString(name, null);
                if (encoded == null) {
                    continue;
                }
                Cookie cookie = decodeCookie(encoded);
                // A cookie that fails to decode is left out, and a host gets an inner map only
                // once its first cookie decodes, so no host maps to an empty table.
                if (cookie != null) {
                    if (!cookies.containsKey(entry.getKey())) {
                        cookies.put(entry.getKey(), new ConcurrentHashMap<>());
                    }
                    cookies.get(entry.getKey()).put(name, cookie);
                }
            }
        }
    }

    /**
     * The cookie a hex string written by the jar holds, or null when it cannot be read.
     */
    public static Cookie decodeCookie(String hex) {
        // Each two hex digits make one byte, the high digit shifted left by 4: "4a" gives 4*16+10
        // = 74; an odd trailing digit is ignored because the loop stops before length-1.
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length - 1; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ((SerializableOkHttpCookies) in.readObject()).getDeserializedCookie();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            Log.d("PersistentCookieStore", "failed to decode cookie", e);
            return null;
        }
    }
}
