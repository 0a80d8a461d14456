/*
 * Holds three shared StatusCallback instances created at class load, and requireNonNull, which
 * throws NullPointerException with the given message when its argument is null.
 */
package app.checks;

import status.StatusCallback;

public abstract class NullChecks {

    public static final StatusCallback first = new StatusCallback(18);
    public static final StatusCallback second = new StatusCallback(19);
    public static final StatusCallback third = new StatusCallback(20);

    public static void requireNonNull(Object obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
    }

}
