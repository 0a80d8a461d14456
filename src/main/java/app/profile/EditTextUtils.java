/*
 * Static helpers with no state; the private constructor means the class cannot be instantiated
 * outside itself.
 */
package app.profile;

import android.widget.EditText;

import java.util.List;

/**
 * Text helpers: the trimmed text of an input, and the string joins the app builds its texts with.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * The input's text without leading and trailing spaces.
     */
    public static String getText(EditText editText) {
        // trim removes every leading and trailing character up to and including the space
        // character, so tabs and newlines are removed too.
        return editText.getText().toString().trim();
    }

    /**
     * True when the input holds nothing but spaces.
     */
    public static boolean isEmpty(EditText editText) {
        return getText(editText).isEmpty();
    }

    /**
     * The item counted from the end of the list: 1 is the last one.
     */
    public static Object getFromEnd(List list, int fromEnd) {
        // A fromEnd of 2 gives the item before the last. A fromEnd of 0, or one above the size, is
        // out of range and throws IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }

    public static String concat(String first, String second) {
        // Under Java string concatenation, a null operand appears as the text null in the result.
        return first + second;
    }

    public static String surround(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    public static String buildString(StringBuilder builder, String value, String suffix) {
        // Appends to the caller's builder, so the builder changes, and the returned string
        // includes whatever it already held.
        return builder.append(value).append(suffix).toString();
    }

    /**
     * The number after its separator, e.g. ":8080" for a port.
     */
    public static String joinNumber(int number, String separator) {
        // The separator comes first: 8080 with ":" gives ":8080".
        return separator + number;
    }
}
