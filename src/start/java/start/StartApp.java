/*
 * Runs the app's startup end to end as a single Robolectric test. A local StubServer is started
 * and AppConfig is pointed at its HTTP and socket URLs before any screen launches. The launcher
 * activity is then launched and captured, and the screen it starts within SPLASH_MS is followed
 * and captured after three more seconds. The server is stopped in finally even when a step fails.
 */
package start;

import android.app.Activity;

import com.dorrazo.app.constant.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.StubServer;

/**
 * The app's start, as a user starts it: the stand-in server runs on this machine and the app is
 * pointed at it; Android (here Robolectric) launches the manifest's launcher through MyApplication;
 * the splash runs until it opens the main screen. Each screen shown is printed (its texts) and drawn
 * to target/start/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final long SPLASH_MS = 20_000;

    @Test
    public void start() throws Exception {
        // The system properties stub.port and stub.wsPort fix the two ports; when they are absent,
        // 0 is passed.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0), Integer.getInteger("stub.wsPort", 0));
        try {
            AppConfig.setAppBaseUrl(server.baseUrl());
            AppConfig.setSocketUrl(server.socketUrl());
            Activity splash = Screens.launchApp();
            show(splash, "1-splash");
            Activity main = Screens.follow(splash, SPLASH_MS);
            // The condition is always false, so waitUntil simply pumps the looper for 3 s and lets
            // the main screen load before it is drawn.
            Screens.waitUntil(() -> false, 3000);
            show(main, "2-main");
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        File png = Screens.screenshot(activity, new File("target/start/" + name + ".png"));
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
        for (String text : Screens.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
