/*
 * Static Robolectric helpers: launch activities from intents or classes, pump the main looper
 * while polling a condition, and read or draw a screen. Every controller goes into one static
 * list, which grows until closeAll ends the activities and clears it. follow joins nextStarted and
 * launch to walk from one screen to the one it opens.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric the way Android would: starts the activities the app starts,
 * runs the main looper while the app waits for its server, reads what a screen shows and draws it.
 */
public final class Screens {
    /**
     * Each waiting round advances the looper's clock by this much and also sleeps this long in
     * real time, so a 3000 ms wait takes roughly 150 rounds.
     */
    private static final long STEP_MS = 20;
    /**
     * Shared by all calls in the JVM; closeAll is the only place it is cleared.
     */
    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    private Screens() {
    }

    /** Creates, starts and resumes the activity the intent names, as Android does on startActivity. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; the class is loaded by name, and asSubclass
        // throws ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible in one
        // call.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Launches the app's launcher screen (the manifest's), as a tap on the app's icon does. */
    public static Activity launchApp() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Launches the screen and hands over its controller, for a test that moves it through its lifecycle. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        launched.add(controller);
        return controller;
    }

    /** Ends every screen launched so far, as Android does when the app's process ends. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : launched) {
            // Activities that are already destroyed are skipped, so each controller is ended at
            // most once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
    }

    /** Runs the main looper (and the tasks that come due) until the condition holds or the time is up. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // The condition is checked right after the due tasks are drained, so work that is
            // already queued counts before any time passes.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The timeout uses wall-clock time, not the looper's clock; with timeoutMs 0 the
            // condition still gets one check.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Advancing the paused looper's clock lets delayed messages such as timers come due;
            // the real sleep gives background threads time to post their results.
            ShadowLooper.idleMainLooper(STEP_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits for the activity to start another one, then launches that one. */
    public static Activity follow(Activity from, long timeoutMs) throws ClassNotFoundException {
        return launch(nextStarted(from, timeoutMs));
    }

    /** Waits for the activity to start another one; the intent it started, not launched. */
    public static Intent nextStarted(Activity from, long timeoutMs) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // consumes the intent, so it is stored on the first non-null read.
        if (!waitUntil(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null, timeoutMs)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return next[0];
    }

    /** The texts of the text views that show on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE or has no on-screen rectangle is skipped together with all of
        // its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest are trimmed, so "  Hi " is recorded as "Hi".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The window must already be laid out, because createBitmap needs a width and a height
        // above zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
