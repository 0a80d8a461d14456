// Stands in for the app's backend server: the shapes every handler shares (one request, a refusal, the JSON helpers).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

/** One API call as a handler sees it: its keys (query for GET, form fields for POST) and its user. */
final class Api {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Who may make a call: anyone, anyone (with the user if the token is known), or a signed-in user only. */
    enum Access { ANYONE, OPTIONAL, USER }

    interface Handler {
        Object answer(Request request);
    }

    static final class Request {
        final Map<String, String> params;
        final String deviceId;
        final Model.User user;

        Request(Map<String, String> params, String deviceId, Model.User user) {
            this.params = params;
            this.deviceId = deviceId;
            this.user = user;
        }

        /** The value of a key, trimmed; "" when the app left it out. */
        String p(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        /** The value of a key as sent (passwords are compared untrimmed); "" when missing. */
        String raw(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** The page size the list calls send; 20 when missing or not a number. */
        int size() {
            try {
                int size = Integer.parseInt(p("size"));
                return size > 0 ? Math.min(size, 100) : 20;
            } catch (NumberFormatException e) {
                return 20;
            }
        }

        /** A positive amount, or a refusal naming the field. */
        BigDecimal amount(String key) {
            try {
                BigDecimal value = new BigDecimal(p(key));
                if (value.signum() > 0) return value;
            } catch (NumberFormatException ignored) {
            }
            throw new Refused("param_error", "Enter a valid amount");
        }
    }

    /** A request the server turns down: answered as {code, msg} with the code and a readable message. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Money as the app reads it: a plain decimal string with the given number of places, cut, not rounded. */
    static String money(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    static String usdt(BigDecimal value) {
        return money(value, 2);
    }

    /**
     * One page of a list held newest first: the items after the one whose id is the cursor (all when the
     * cursor is empty), at most size of them. The app sends the id of the last row it holds.
     */
    static <T> List<T> page(List<T> newestFirst, ToLongFunction<T> id, String cursor, int size) {
        long after = Long.MAX_VALUE;
        if (!cursor.isEmpty()) {
            try {
                after = Long.parseLong(cursor);
            } catch (NumberFormatException e) {
                throw new Refused("param_error", "Bad page cursor");
            }
        }
        List<T> page = new ArrayList<>();
        for (T item : newestFirst) {
            if (id.applyAsLong(item) < after && page.size() < size) page.add(item);
        }
        return page;
    }

    private Api() {
    }
}
