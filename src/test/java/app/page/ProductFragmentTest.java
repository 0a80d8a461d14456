/*
 * Checks the product tab: the user's balances, the machine list, and where each row and button
 * leads, both logged in and logged out. productTab taps the tab and waits until the machine list
 * has rows. Taps are then checked against the next started intent or the top overlay. Buying goes
 * through a confirm dialog. A purchase changes the tab's balance and shows the owned machine, and
 * a refused purchase shows either the app's own tip or the server's message. Each test consumes
 * started intents in the order it taps.
 */
package app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.R;
import com.dorrazo.app.login.LoginActivity;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.product.MyProductActivity;
import com.dorrazo.app.product.OpsMarketActivity;
import com.dorrazo.app.product.ProductTestBase;
import com.dorrazo.app.product.SolviVioDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import start.Screens;

/** The product tab: balances, the machine list and its ways on, buying a machine from the list. */
public class ProductFragmentTest extends ProductTestBase {

    /** Taps the product tab and returns its page once its data has come. */
    private View productTab(MainActivity main) {
        // Position 1 of the tab row is the product tab.
        row(main.findViewById(R.id.rv_tab), 1).performClick();
        View page = fragment(main, ProductFragment.class).getView();
        // The adapter has no items until the product data has arrived, so a count above zero marks
        // the page as loaded.
        await("the product data", () -> ((RecyclerView) page.findViewById(R.id.rv_product)).getAdapter().getItemCount() > 0);
        return page;
    }

    private static Intent started(MainActivity main) {
        // Each call consumes one started intent, so the checks must follow the taps one for one.
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theTabShowsTheBalancesTheMachinesAndLeadsOn() throws Exception {
        logInWithFo();
        MainActivity main = open(MainActivity.class);
        View tab = productTab(main);

        // A user from logInWithFo starts with 900.00 OPS USDT and no OPS.
        assertEquals("900.00", text(tab, R.id.tv_ops_usdt));
        assertEquals("0.0000", text(tab, R.id.tv_ops));
        // With no machine owned, the "my product" area shows its empty image.
        assertTrue(tab.findViewById(R.id.iv_my_product_empty).isShown());
        RecyclerView machines = tab.findViewById(R.id.rv_product);
        assertEquals(5, machines.getAdapter().getItemCount());
        View first = row(machines, 0);
        assertEquals("Miner S1", text(first, R.id.tv_name));
        assertEquals("100/OPS USDT", text(first, R.id.tv_price));
        assertEquals("4/OPS", text(first, R.id.tv_profit));
        assertEquals("Buy", text(first, R.id.tv_buy));

        tab.findViewById(R.id.tv_opsusdt_tips).performClick();
        // The tips open as an overlay. Confirming closes it before the row tap below, so the
        // overlay does not sit above the list.
        await("the tips", () -> Screens.texts(main).contains("OPS USDT comes from lost stakes and buys machines."));
        overlay(main).findViewById(R.id.tv_confirm).performClick();

        first.performClick();
        Intent detail = started(main);
        assertEquals(SolviVioDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the first machine's id as a string extra.
        assertEquals("1", detail.getStringExtra("id"));
        tab.findViewById(R.id.tv_ops_market).performClick();
        assertEquals(OpsMarketActivity.class.getName(), started(main).getComponent().getClassName());
        tab.findViewById(R.id.ll_my_product).performClick();
        assertEquals(MyProductActivity.class.getName(), started(main).getComponent().getClassName());
        tab.findViewById(R.id.ll_sell).performClick();
        View sell = overlay(main);
        // The sell box repeats the OPS balance of 0.0000 shown on the tab.
        assertTrue(text(sell, R.id.tv_ops).startsWith("0.0000"));
        sell.findViewById(R.id.tv_cancel).performClick();
        // Cancel removes the sell box from the window.
        assertFalse(sell.isAttachedToWindow());
    }

    @Test
    public void aLoggedOutUserSeesNoBalancesAndIsAskedToLogInForADetailOrASale() throws Exception {
        MainActivity main = open(MainActivity.class);
        View tab = productTab(main);
        // Without a session, both balances show "--" rather than zero.
        assertEquals("--", text(tab, R.id.tv_ops_usdt));
        assertEquals("--", text(tab, R.id.tv_ops));

        row(tab.findViewById(R.id.rv_product), 0).performClick();
        // Logged out, a row tap and the sell button both lead to the login screen, not to the
        // detail screen or the sell box.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        tab.findViewById(R.id.ll_sell).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aMachineIsBoughtFromTheListOnlyOnceTheDialogIsConfirmed() throws Exception {
        logInWithFo();
        MainActivity main = open(MainActivity.class);
        View tab = productTab(main);
        RecyclerView machines = tab.findViewById(R.id.rv_product);

        // The first buy tap is cancelled, and the second is confirmed.
        row(machines, 0).findViewById(R.id.tv_buy).performClick();
        View dialog = overlay(main);
        assertEquals("Miner S1", text(dialog, R.id.tv_name));
        assertTrue(text(dialog, R.id.tv_price).startsWith("100"));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isAttachedToWindow());

        row(machines, 0).findViewById(R.id.tv_buy).performClick();
        overlay(main).findViewById(R.id.tv_confirm).performClick();
        awaitTip(main, main.getString(R.string.act_buy_machine_detail_success));
        assertFalse(main.loadingDialog.isShowing());
        // 900.00 less one Miner S1 at 100 gives 800.00. If the cancelled dialog had also bought a
        // machine, the balance would be 700.00.
        assertEquals("800.00", text(tab, R.id.tv_ops_usdt));
        assertEquals("Miner S1", text(tab, R.id.tv_product_name));
        assertEquals("0", text(tab, R.id.tv_my_product_day));
        // The new machine has run 0 of its 30 days.
        assertEquals("/30", text(tab, R.id.tv_my_product_total_day));
        tab.findViewById(R.id.ll_my_product_item).performClick();
        assertEquals(MyProductActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aMachineDearerThanTheBalanceIsRefusedWithoutADialogAndTheServersRefusalShows() throws Exception {
        logInWithFo();
        MainActivity main = open(MainActivity.class);
        View tab = productTab(main);
        RecyclerView machines = tab.findViewById(R.id.rv_product);

        View third = row(machines, 2);
        assertEquals("Miner S3", text(third, R.id.tv_name));
        third.findViewById(R.id.tv_buy).performClick();
        // No dialog opens for Miner S3, so the top layer has no tv_cancel. The refusal comes only
        // as the app's tip.
        assertNull(overlay(main).findViewById(R.id.tv_cancel));
        awaitTip(main, main.getString(R.string.act_buy_machine_detail_buy_error));

        // Five purchases of machine 1 through the base class's buy helper bring the user to the
        // server's limit for that kind. The next purchase, confirmed from the list, is therefore
        // refused by the server.
        for (int i = 0; i < 5; i++) {
            buy("1");
        }
        row(machines, 0).findViewById(R.id.tv_buy).performClick();
        overlay(main).findViewById(R.id.tv_confirm).performClick();
        awaitRefusal("You already run the most machines of this kind");
        // The loading dialog is closed after a refusal too.
        assertFalse(main.loadingDialog.isShowing());
    }
}
