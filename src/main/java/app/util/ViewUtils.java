/*
 * Static helpers for the hand-written view bindings and screens: a typed findViewById, a null
 * check that throws with the caller's message, and hiding the soft keyboard of a view's window.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A view lookup for the hand-written bindings, a null check
 * and hiding the soft keyboard.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Finds the child of root with the given id, or null when the layout has no such view.
     */
    public static <T extends View> T findView(int id, View root) {
        // The type parameter is inferred from the assignment; a target type that does not fit the
        // view fails with ClassCastException at the caller.
        return root.findViewById(id);
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            // Thrown whenever obj is null, carrying the given message.
            throw new NullPointerException(message);
        }
    }

    /**
     * Hides the soft keyboard of the window that holds the view.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 ask for the keyboard to be hidden unconditionally; the view's window token
        // identifies which window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
