/*
 * Registered enabled through super(true), the callback compares each back press with the
 * MainActivity timestamp field, then either finishes the activity or stores the press time for the
 * next comparison.
 */
package backpress;

import androidx.activity.OnBackPressedCallback;

import com.dorrazo.app.main.MainActivity;

/**
 * Back on the main screen leaves the app only when pressed twice
 * within two seconds; the first press is kept in the screen's timestamp.
 */
public final class ExitOnSecondBackCallback extends OnBackPressedCallback {
    private static final long TWICE_MS = 2000;
    private final MainActivity activity;

    public ExitOnSecondBackCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        long now = System.currentTimeMillis();
        // With timestamp 1000, a press at 2500 is 1500 ms later, under 2000, so the activity
        // finishes; a press at 3500 is 2500 ms later, so 3500 becomes the new first press.
        if (now - activity.timestamp < TWICE_MS) {
            activity.finish();
        } else {
            activity.timestamp = now;
        }
    }
}
