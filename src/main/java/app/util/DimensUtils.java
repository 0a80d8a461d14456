/*
 * Uses the system display density and adds 0.5 to round: 10dp at density 2.625 gives 26.
 */
package app.util;

import android.content.res.Resources;

/**
 * dp to pixels on this device.
 */
public final class DimensUtils {

    private DimensUtils() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
