/*
 * Robolectric tests of SolviVioDetailActivity, the machine detail screen. The screen is opened
 * with the machine id in the "id" extra and waits for detailBean. The first test checks the
 * figures shown, buying through the confirm dialog, and the deposit and back controls. The second
 * checks that no confirmation appears for a machine the balance can't pay for or one that is sold
 * out. Purchases are checked through getMyProductOwn on the server.
 */
package com.dorrazo.app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dorrazo.app.R;
import com.dorrazo.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import api.ApiClientHolder;

/** The machine detail screen (opened from a row of the product tab with the machine's id) and buying there. */
public class SolviVioDetailActivityTest extends ProductTestBase {

    /**
     * The id must be passed as a String extra named "id". Waiting for detailBean ensures the views
     * are filled before any assertion.
     */
    private SolviVioDetailActivity detail(String id) throws Exception {
        SolviVioDetailActivity screen = open(SolviVioDetailActivity.class, new Intent().putExtra("id", id));
        await("the machine", () -> screen.detailBean != null);
        return screen;
    }

    @Test
    public void theDetailShowsTheMachineAndBuysItOnceConfirmed() throws Exception {
        logInWithFo();
        SolviVioDetailActivity screen = detail("1");

        assertEquals("Miner S1", text(screen, R.id.tv_name));
        assertEquals("100", text(screen, R.id.tv_price));
        assertEquals("/OPS USDT", text(screen, R.id.tv_price_unit));
        assertEquals("4", text(screen, R.id.tv_profit));
        assertEquals("30 days", text(screen, R.id.tv_day));
        // 900.00 matches the 900 FO that logInWithFo leaves the user.
        assertEquals("900.00", text(screen, R.id.tv_deposit_ops));
        assertEquals("Buy", text(screen, R.id.tv_buy));
        assertTrue(Shadows.shadowOf((WebView) screen.findViewById(R.id.wev_tips)).getLastLoadDataWithBaseURL().data.contains("Miner S1 produces 4 OPS"));

        click(screen, R.id.tv_buy);
        View dialog = overlay(screen);
        assertEquals("Miner S1", text(dialog, R.id.tv_name));
        dialog.findViewById(R.id.tv_confirm).performClick();
        awaitTip(screen, screen.getString(R.string.act_buy_machine_detail_success));
        assertFalse(screen.loadingDialog.isShowing());
        // getMyProductOwn with an empty cursor and size 20 returns the first page, and row 0 is
        // the newest purchase.
        assertEquals("Miner S1", ApiClientHolder.getApi().getMyProductOwn("", 20).execute().body().getData().get(0).getName());

        click(screen, R.id.tv_deposit_ops);
        Intent home = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The deposit link goes to MainActivity with index "home", rather than opening a screen of
        // its own.
        assertEquals("home", home.getStringExtra("index"));
        click(screen, R.id.iv_nav_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShortBalanceOrASoldOutMachineIsNotBought() throws Exception {
        logInWithFo();
        // Machine "3" costs more than the user's 900 FO.
        SolviVioDetailActivity dear = detail("3");
        click(dear, R.id.tv_buy);
        // With no tv_cancel on the overlay, the confirm dialog never opened; the overlay is the
        // error tip instead.
        assertNull(overlay(dear).findViewById(R.id.tv_cancel));
        awaitTip(dear, dear.getString(R.string.act_buy_machine_detail_buy_error));

        for (int i = 0; i < 5; i++) {
            // Five purchases of Miner S1 (500 of the 900 FO) exhaust its stock.
            buy("1");
        }
        SolviVioDetailActivity soldOut = detail("1");
        assertEquals(soldOut.getString(R.string.frag_product_sold_out), text(soldOut, R.id.tv_buy));
        click(soldOut, R.id.tv_buy);
        assertNull(overlay(soldOut).findViewById(R.id.tv_cancel));
        // Still five owned, so the click on the sold-out button bought nothing.
        assertEquals(5, ApiClientHolder.getApi().getMyProductOwn("", 20).execute().body().getData().size());
    }
}
