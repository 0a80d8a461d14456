/*
 * Opens WebViewActivity under Robolectric and drives its WebView through the shadow. It checks the
 * loaded URL or HTML, and exercises the registered WebViewClient, WebChromeClient and
 * DownloadListener. It also calls the JS interface added under the name stargate. page() builds
 * the launch intent from type, code and title, then replays onPageStarted for the URL the activity
 * loaded, because a shadow WebView does not run page callbacks by itself. js() calls bridge
 * methods by reflection on a separate thread, the way page script reaches them. The tests cover
 * where the title comes from, which pages get session values, how each kind of link is routed,
 * full-screen video, and the two download paths.
 */
package com.dorrazo.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import app.util.Prefs;
import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.deposit.DepositActivity;
import com.dorrazo.app.main.SchemaActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import app.util.UserManager;

/** The in-app web page: a link or a content page of the server, its title, its links, its JS bridge, its downloads. */
public class WebViewTest extends AppTestBase {
    /** A 1x1 PNG, as a page hands it over in a data: link. */
    private static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk"
            + "YPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /**
     * With type content_url, code is the link to load; with type content, it is a key whose text
     * the server returns, shown under the given title.
     */
    private WebViewActivity page(String type, String code, String title) throws Exception {
        WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra("type", type).putExtra("code", code).putExtra("title", title));
        // the WebView starts the link the screen loads
        if (shadow(page).getLastLoadedUrl() != null) {
            // The favicon argument is null, as nothing is loaded for real.
            shadow(page).getWebViewClient().onPageStarted(web(page), shadow(page).getLastLoadedUrl(), null);
        }
        return page;
    }

    private static WebView web(WebViewActivity page) {
        return page.findViewById(R.id.web);
    }

    private static ShadowWebView shadow(WebViewActivity page) {
        return Shadows.shadowOf(web(page));
    }

    /** Calls a method of window.stargate as the page's script does: on the page's own thread, only if exposed. */
    private static Object js(WebViewActivity page, String name, Object... args) throws Exception {
        // A page can only call methods marked @JavascriptInterface on the object added as
        // stargate, so the helper fails the test for any unmarked method.
        Object bridge = shadow(page).getJavascriptInterface("stargate");
        // getMethods lists public methods, inherited ones included; the first one with a matching
        // name is used, so overloads are not told apart.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                assertNotNull(name + " is exposed", method.getAnnotation(JavascriptInterface.class));
                Object[] result = new Object[1];
                Exception[] failure = new Exception[1];
                // Runs the call off the test's main thread, as a WebView does for bridge calls, so
                // any UI work the method does must be posted back to the main looper.
                Thread script = new Thread(() -> {
                    try {
                        result[0] = method.invoke(bridge, args);
                    } catch (Exception e) {
                        failure[0] = e;
                    }
                });
                script.start();
                // Waits for the call to finish; a failure from Method.invoke, such as the
                // InvocationTargetException wrapping the method's own throw, is rethrown in the
                // test thread.
                script.join();
                if (failure[0] != null) throw failure[0];
                return result[0];
            }
        }
        // No public method of the bridge has that name.
        throw new AssertionError("no window.stargate." + name);
    }

    @Test
    public void aLinkOpensUnderThePagesOwnTitle() throws Exception {
        // The title passed is null, so the toolbar title must come from the page itself.
        WebViewActivity page = page("content_url", server.baseUrl() + "invite?code=X", null);

        assertEquals(server.baseUrl() + "invite?code=X", shadow(page).getLastLoadedUrl());
        // Replays the title the page reports, as a real WebView would after loading.
        shadow(page).getWebChromeClient().onReceivedTitle(web(page), "Invite friends");
        assertEquals("Invite friends", text(page, R.id.tv_title));
    }

    @Test
    public void aContentPageShowsTheServersTextUnderTheTitleGiven() throws Exception {
        WebViewActivity page = page("content", "about_us", "About");

        await("the page's text", () -> shadow(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadow(page).getLastLoadDataWithBaseURL().data.contains("<h3>About us</h3>"));
        // A content page never loads a URL.
        assertNull(shadow(page).getLastLoadedUrl());
        // The page reports about:blank as its title, which must not replace the title the screen
        // was opened with.
        shadow(page).getWebChromeClient().onReceivedTitle(web(page), "about:blank");
        assertEquals("About", text(page, R.id.tv_title));
    }

    @Test
    public void aContentPageTheServerLacksShowsItsMessageAndStaysEmpty() throws Exception {
        WebViewActivity page = page("content", "no_such_key", "About");

        // For an unknown key the server's message appears in a dialog, and no HTML is ever loaded.
        await("the server's message", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No such page", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertNull(shadow(page).getLastLoadDataWithBaseURL());
    }

    @Test
    public void thePageReadsTheSessionAndOpensAppScreensThroughWindowStargate() throws Exception {
        logIn("ann@example.com");
        WebViewActivity page = page("content_url", server.baseUrl() + "invite", null);

        // On the server's own page, the bridge hands out the stored token, the device id and the
        // mcc, with the mcc as a string.
        assertEquals(UserManager.getToken(), js(page, "getToken"));
        assertEquals(Prefs.deviceId(), js(page, "getDeviceId"));
        assertEquals(String.valueOf(Prefs.mcc()), js(page, "getMcc"));
        // jumpActivity routes the app link to SchemaActivity, with the link kept as the intent's
        // data.
        js(page, "jumpActivity", "stargate://schema/deposit?origin=invite");
        // The start is awaited rather than checked at once, because the bridge call ran on another
        // thread.
        await("the app's router", () -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
        Intent routed = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(SchemaActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("stargate://schema/deposit?origin=invite", routed.getDataString());
    }

    @Test
    public void aPageOfAnotherSiteGetsNoSession() throws Exception {
        logIn("ann@example.com");
        // A page outside server.baseUrl gets an empty token even though a user is logged in.
        WebViewActivity page = page("content_url", "https://pages.example/offer", null);

        assertEquals("", js(page, "getToken"));
    }

    @Test
    public void aVideoGoesFullScreenOnlyOnceThePageAllowedIt() throws Exception {
        WebViewActivity page = page("content_url", server.baseUrl() + "invite", null);
        WebChromeClient chrome = shadow(page).getWebChromeClient();
        View video = new View(page);
        boolean[] closed = new boolean[1];

        // Before the page allows windows, onShowCustomView leaves the video unattached.
        chrome.onShowCustomView(video, () -> closed[0] = true);
        assertNull(video.getParent());

        // setWindowOpen(true) turns on JavaScriptCanOpenWindowsAutomatically; the setting is
        // awaited, since the bridge call ran on another thread.
        js(page, "setWindowOpen", true);
        await("windows allowed", () -> web(page).getSettings().getJavaScriptCanOpenWindowsAutomatically());
        chrome.onShowCustomView(video, () -> closed[0] = true);
        // In full screen the video is shown, the WebView is hidden and the screen asks for
        // landscape.
        assertTrue(video.isShown());
        assertFalse(web(page).isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());

        // Hiding detaches the video, shows the WebView again, runs the callback given with the
        // view and returns to portrait.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(web(page).isShown() && closed[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
    }

    @Test
    public void anAppLinkInThePageOpensTheAppsScreen() throws Exception {
        logIn("ann@example.com");
        WebViewActivity page = page("content_url", server.baseUrl() + "invite", null);

        // Returning true means the WebView does not load the link itself; next(next(page)) follows
        // two activity starts, through the router to DepositActivity, which receives the origin
        // query value as an extra.
        assertTrue(shadow(page).getWebViewClient().shouldOverrideUrlLoading(web(page), "stargate://schema/deposit?origin=invite"));
        DepositActivity deposit = (DepositActivity) next(next(page));
        assertEquals("invite", deposit.getIntent().getStringExtra("origin"));
    }

    @Test
    public void aLinkOfAnotherKindIsHandedToThePhoneAndAWebLinkStaysInThePage() throws Exception {
        WebViewActivity page = page("content_url", server.baseUrl() + "invite", null);

        // A link with a scheme the app does not handle becomes an implicit ACTION_VIEW intent with
        // no component, left for the system to resolve.
        assertTrue(shadow(page).getWebViewClient().shouldOverrideUrlLoading(web(page), "mailto:service@support.example"));
        Intent out = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:service@support.example", out.getDataString());
        assertNull(out.getComponent());

        // A link on the server stays in the WebView: the call returns false and nothing is
        // started.
        assertFalse(shadow(page).getWebViewClient().shouldOverrideUrlLoading(web(page), server.baseUrl() + "help"));
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anImageThePageHandsOverIsSavedToTheGalleryWithASuccessTip() throws Exception {
        WebViewActivity page = page("content_url", server.baseUrl() + "invite", null);

        // A data: image link is written into MediaStore's external images and confirmed with a
        // success tip, without starting any activity; the content length is 0.
        shadow(page).getDownloadListener().onDownloadStart(PNG, "", "", "image/png", 0);

        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(page.getString(R.string.success), tip.getText().toString());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), Shadows.shadowOf(RuntimeEnvironment.getApplication()
                .getContentResolver()).getInsertStatements().get(0).getUri().toString());
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aFileLinkThePageDownloadsGoesToThePhone() throws Exception {
        WebViewActivity page = page("content_url", server.baseUrl() + "invite", null);

        // An ordinary download URL is handed to the system as ACTION_VIEW of that URL, and no
        // dialog is shown.
        shadow(page).getDownloadListener().onDownloadStart(server.baseUrl() + "app.apk", "", "", "application/zip", 10);

        Intent out = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(server.baseUrl() + "app.apk", out.getDataString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

