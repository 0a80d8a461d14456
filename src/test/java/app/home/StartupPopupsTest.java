/*
 * Checks the pop-ups MainActivity shows as it opens, each set up in StubServer before the activity
 * starts: a version offer through offerVersion, a notice through postNotice, and a pop image
 * through setHomePop. popup(main, id) tells them apart by a view that only that overlay holds:
 * tv_content for the version box, web for the notice and iv_image for the pop image.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.mine.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The pop-ups the main screen shows as it opens: a newer app version, the home notice, the home pop image. */
public class StartupPopupsTest extends AppTestBase {
    private static final String DOWNLOAD = "https://example.test/app.apk";

    /** The overlay on top of the screen that holds the view, or null. */
    private static View popup(MainActivity main, int id) {
        View top = overlay(main);
        // Both the "lv_mid" tag and the id must match, so an overlay of another kind yields null.
        return "lv_mid".equals(top.getTag()) && top.findViewById(id) != null ? top : null;
    }

    private void offerVersion(String force) {
        server.settings().version = 16;
        server.settings().versionName = "1.1.0";
        // The tests expect a cancel button only when forceUpdate is "0"; with "1" the box cannot
        // be closed.
        server.settings().forceUpdate = force;
        server.settings().updateContent = "<b>Faster</b> bets";
        server.settings().downloadUrl = DOWNLOAD;
    }

    @Test
    public void aNewerVersionIsOfferedAndItsUpdateOpensTheDownload() throws Exception {
        offerVersion("0");
        MainActivity main = open(MainActivity.class);
        await("the version box", () -> popup(main, R.id.tv_content) != null);
        View box = popup(main, R.id.tv_content);
        // The box's title is the offered versionName.
        assertEquals("1.1.0", text(box, R.id.tv_title));
        // The update text's HTML tags are dropped for display, so the bold markup leaves plain
        // text.
        assertEquals("Faster bets", text(box, R.id.tv_content));
        assertTrue(box.findViewById(R.id.tv_cancel).isShown());

        assertTrue(box.findViewById(R.id.tv_confirm).performClick());
        Intent download = Shadows.shadowOf(main).getNextStartedActivity();
        // Confirming starts ACTION_VIEW on DOWNLOAD, and the box then closes.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(DOWNLOAD, download.getDataString());
        await("the box closes", () -> popup(main, R.id.tv_content) == null);
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        offerVersion("1");
        MainActivity main = open(MainActivity.class);
        await("the version box", () -> popup(main, R.id.tv_content) != null);
        assertFalse(popup(main, R.id.tv_content).findViewById(R.id.tv_cancel).isShown());

        // Back goes through the activity's dispatcher, and the forced box stays on screen.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(popup(main, R.id.tv_content));
    }

    @Test
    public void theHomeNoticeShowsAndOpensItsMessage() throws Exception {
        server.postNotice("Maintenance", "<p>Tonight 02:00</p>", true);
        MainActivity main = open(MainActivity.class);
        await("the notice", () -> popup(main, R.id.web) != null);
        View notice = popup(main, R.id.web);
        assertEquals("Maintenance", text(notice, R.id.tv_title));

        assertTrue(notice.findViewById(R.id.tv_confirm).performClick());
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The notice's confirm opens MessageDetailActivity with a non-empty id extra and closes
        // the notice.
        assertFalse(detail.getStringExtra("id").isEmpty());
        assertNull(popup(main, R.id.web));
    }

    @Test
    public void theHomePopShowsAfterTheNoticeAndOpensItsLink() throws Exception {
        server.setHomePop("img/f52671.png", "https://example.test/promo");
        // Started through Screens.start to keep the controller, which the pause and resume below
        // need.
        ActivityController<MainActivity> controller = start.Screens.start(MainActivity.class);
        MainActivity main = controller.get();
        await("the notice", () -> popup(main, R.id.web) != null);
        // The notice comes first and is closed before the pop image can show.
        assertTrue(popup(main, R.id.web).findViewById(R.id.tv_cancel).performClick());
        assertNull(popup(main, R.id.web));

        // A pause and resume brings up the pop image now that the notice is gone.
        controller.pause().resume();
        await("the pop", () -> popup(main, R.id.iv_image) != null);
        View pop = popup(main, R.id.iv_image);
        // The picture loads after the overlay appears, so the test waits for the drawable before
        // tapping.
        await("its picture", () -> ((android.widget.ImageView) pop.findViewById(R.id.iv_image)).getDrawable() != null);
        // Tapping the image opens its link and closes the pop.
        assertTrue(pop.findViewById(R.id.iv_image).performClick());
        Intent link = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("https://example.test/promo", link.getDataString());
        assertNull(popup(main, R.id.iv_image));
    }
}
