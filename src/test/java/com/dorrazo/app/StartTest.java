/*
 * Checks how the app starts. The launcher opens the splash screen, which starts the main screen
 * and finishes. The main screen has four tabs with their titles. The splash does not move on when
 * the server refuses the device or cannot be reached. On the main screen, a logged-out tap on the
 * earn tab opens the login screen and leaves the pager on its first page.
 */
package com.dorrazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrazo.app.login.LoginActivity;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import start.Screens;

/** The app's start: launcher, splash with its device check, main screen with its tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void theLauncherRunsTheSplashToTheMainScreenWithFourTabs() throws Exception {
        Activity splash = Screens.launchApp();
        assertTrue(splash instanceof SplashActivity);

        // next waits for the screen the splash starts. The splash must then be finishing so it is
        // not left in the back stack.
        MainActivity main = (MainActivity) next(splash);
        assertTrue(splash.isFinishing());
        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        ViewPager2 pages = main.findViewById(R.id.view_page);
        assertEquals(4, tabs.getAdapter().getItemCount());
        assertEquals(4, pages.getAdapter().getItemCount());
        // All four tab titles must appear among the screen's texts.
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList(main.getString(R.string.act_main_tab1),
                main.getString(R.string.act_main_tab2), main.getString(R.string.act_main_tab3), main.getString(R.string.act_main_tab4))));
    }

    @Test
    public void theSplashHoldsWhenTheDeviceIsRefusedOrTheServerIsAway() throws Exception {
        // With allowVisit off, the server refuses the device, and the splash shows its error text.
        server.settings().allowVisit = false;
        Activity refused = Screens.launchApp();
        await("the device tips", () -> Screens.texts(refused).contains(refused.getString(R.string.act_splash_error)));
        // The app runs for 3 seconds with a condition that never holds, which gives the splash
        // time to move on if it were going to.
        Screens.waitUntil(() -> false, 3000);
        assertNull(Shadows.shadowOf(refused).getNextStartedActivity());

        // Once the server is stopped, the second launch gets no reply and must also stay on the
        // splash.
        server.stop();
        Activity unreached = Screens.launchApp();
        Screens.waitUntil(() -> false, 3000);
        assertNull(Shadows.shadowOf(unreached).getNextStartedActivity());
    }

    @Test
    public void theEarnTabAsksALoggedOutUserToLogIn() throws Exception {
        MainActivity main = open(MainActivity.class);
        row(main.findViewById(R.id.rv_tab), 2).performClick();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The pager stays on the first page rather than switching to the earn tab.
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.view_page)).getCurrentItem());
    }
}
