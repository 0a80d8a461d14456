package com.dorrazo.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.deposit.DepositActivity;
import com.dorrazo.app.deposit.DepositScanActivity;
import com.dorrazo.app.login.LoginActivity;
import com.dorrazo.app.mine.MoneyHistoryActivity;
import com.dorrazo.app.splash.SplashActivity;
import com.dorrazo.app.view.CommonWrapTabView;
import com.dorrazo.app.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import api.ApiClientHolder;

/** The app's links (stargate://schema/...): each opens its screen, through the splash when the app isn't running. */
public class SchemaTest extends AppTestBase {
    private SchemaActivity link(String link) throws Exception {
        SchemaActivity schema = open(SchemaActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // Every link, known or not, finishes SchemaActivity.
        assertTrue(schema.isFinishing());
        return schema;
    }

    /** Opens the link while the app runs (one of its screens is up) and returns the screen it leads to. */
    private Activity follow(String link) throws Exception {
        // With an app screen up, the link routes straight to its screen instead of through the
        // splash.
        open(WebViewActivity.class);
        return next(link(link));
    }

    @Test
    public void aWebLinkOpensThePageWithItsTitle() throws Exception {
        WebViewActivity page = (WebViewActivity) follow("stargate://schema/web?type=content&code=about_us&title=About");

        assertEquals("About", text(page, R.id.tv_title));
        // The content page is loaded as data, so the wait is for loadDataWithBaseURL rather than
        // for a URL load.
        await("the page's text", () -> Shadows.shadowOf(page.<android.webkit.WebView>findViewById(R.id.web))
                .getLastLoadDataWithBaseURL() != null);
    }

    @Test
    public void aWebLinkThatNeedsTheLoginAsksALoggedOutUserToLogInFirst() throws Exception {
        // loginStatus=true in the page address marks a page that needs the login.
        String page = server.baseUrl() + "invite?loginStatus=true";
        // Uri.encode keeps the page's own query inside the code parameter.
        Activity login = follow("stargate://schema/web?type=content_url&code=" + Uri.encode(page));

        assertTrue(login instanceof LoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("web_login", false));
        assertEquals(page, login.getIntent().getStringExtra("web_url"));
    }

    @Test
    public void aDepositLinkOpensTheDepositWithItsOrigin() throws Exception {
        logIn("ann@example.com");
        Activity deposit = follow("stargate://schema/deposit?origin=banner");

        assertTrue(deposit instanceof DepositActivity);
        assertEquals("banner", deposit.getIntent().getStringExtra("origin"));
    }

    @Test
    public void aDepositScanLinkShowsTheOrdersAddress() throws Exception {
        logIn("ann@example.com");
        // A deposit order made through the API returns a depositscan link, which this test
        // follows.
        String link = ApiClientHolder.getApi().postDeposit("100", "TRC20", "").execute().body().getData().getUrl();
        Activity scan = follow(link);

        assertTrue(scan instanceof DepositScanActivity);
        // The order's address is loaded after the screen opens, so the test waits for it to
        // appear.
        await("the order's address", () -> text(scan, R.id.tv_address_url).startsWith("T"));
        assertEquals("TRC20", text(scan, R.id.tv_network));
    }

    @Test
    public void aDepositScanLinkAsksALoggedOutUserToLogIn() throws Exception {
        // No one is logged in here, so depositscan sends the user to LoginActivity.
        assertTrue(follow("stargate://schema/depositscan?code=D1") instanceof LoginActivity);
    }

    @Test
    public void aMainLinkBringsTheMainScreenBackAtTheTabItNames() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The main link asks for MainActivity with CLEAR_TOP and SINGLE_TOP, so the running
        // instance receives the intent through onNewIntent, called by hand here.
        Intent back = Shadows.shadowOf(link("stargate://schema/main?index=mine")).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && (back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        // index=mine maps to tab 3, and its row must be laid out before its colour can be read.
        await("the tab row", () -> tabs.findViewHolderForAdapterPosition(3) != null);
        assertEquals(3, ((ViewPager2) main.findViewById(R.id.view_page)).getCurrentItem());
        TextView mine = tabs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_name);
        // The selected tab's name is drawn in color_15a0ff.
        assertEquals(main.getColor(R.color.color_15a0ff), mine.getCurrentTextColor());
    }

    @Test
    public void aMoneyHistoryLinkOpensTheTabItNames() throws Exception {
        logIn("ann@example.com");
        MoneyHistoryActivity history = (MoneyHistoryActivity) follow("stargate://schema/moneyhistory?index=withdraw");

        // index=withdraw selects page 1 of the money history.
        assertEquals(1, ((ViewPager2) history.findViewById(R.id.view_page)).getCurrentItem());
        CommonWrapTabView strip = history.findViewById(R.id.tab);
        await("the tab strip", () -> strip.tabRecyclerView.findViewHolderForAdapterPosition(1) != null);
        android.view.View deposit = strip.tabRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        android.view.View withdraw = strip.tabRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertFalse(deposit.isSelected());
        assertTrue(withdraw.isSelected());
        // Waits until the marker lies inside the withdraw tab's bounds, since it moves there after
        // the page is selected.
        await("the marker under the withdraw tab", () -> strip.itemBgView.getTranslationX() > withdraw.getLeft()
                && strip.itemBgView.getTranslationX() + strip.itemBgView.getWidth() < withdraw.getRight());
    }

    @Test
    public void aLinkWhileTheAppIsClosedGoesThroughTheSplashToItsScreen() throws Exception {
        logIn("ann@example.com");
        // No app screen is up, so the link starts the splash first.
        Activity splash = next(link("stargate://schema/moneyhistory?index=withdraw"));
        assertTrue(splash instanceof SplashActivity);

        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        // The money history is the second screen started after main, carrying the link's withdraw
        // index.
        Activity history = next(next(main));
        assertTrue(history instanceof MoneyHistoryActivity);
        assertEquals(1, ((ViewPager2) history.findViewById(R.id.view_page)).getCurrentItem());
    }

    @Test
    public void aLinkWhileTheSplashRunsWaitsForTheSplash() throws Exception {
        open(SplashActivity.class);
        // While the splash runs, the link goes back to SplashActivity with its data unchanged.
        Intent again = Shadows.shadowOf(link("stargate://schema/deposit?origin=banner")).getNextStartedActivity();

        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("stargate://schema/deposit?origin=banner", again.getDataString());
    }

    @Test
    public void anUnknownLinkOpensNothing() throws Exception {
        open(WebViewActivity.class);
        SchemaActivity schema = link("stargate://schema/nowhere");

        // Nothing is started for an unknown path, though SchemaActivity still finishes.
        assertNull(Shadows.shadowOf(schema).getNextStartedActivity());
    }
}
