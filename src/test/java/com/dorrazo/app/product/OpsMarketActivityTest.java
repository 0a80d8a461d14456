/*
 * Robolectric tests of OpsMarketActivity. They cover the OPS balance with its USDT estimate and
 * price chart, the sell form's fee and income figures and its local and server-side refusals, and
 * the log-in redirect for a logged-out user. Most tests start from marketWithOps, which holds 120
 * OPS from one run-out machine and waits for marketBean. The sell form is an overlay opened by
 * ll_sell, with its amount typed in through type. Balances are compared on the test server before
 * and after each sale.
 */
package com.dorrazo.app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.dorrazo.app.R;
import com.dorrazo.app.login.LoginActivity;
import com.dorrazo.app.view.OpsMarketLineView;

import org.junit.Test;
import org.robolectric.Shadows;


/** The OPS market: balance, estimate and price chart; selling OPS through its form; the way to the history. */
public class OpsMarketActivityTest extends ProductTestBase {

    /** A user holding the 120 OPS a run-out Miner S1 made, on the market screen with its data. */
    private OpsMarketActivity marketWithOps() throws Exception {
        logInWithFo();
        buyAndRunOut("1");
        OpsMarketActivity screen = open(OpsMarketActivity.class);
        // marketBean turns non-null once the market data has arrived, so the views asserted on are
        // filled.
        await("the market", () -> screen.marketBean != null);
        return screen;
    }

    /** Opens the sell form and types the amount. */
    private static View sellForm(OpsMarketActivity screen, String amount) {
        click(screen, R.id.ll_sell);
        View form = overlay(screen);
        // The amount is set after the form is shown, so the form reacts to it as typed input.
        type(form, amount);
        return form;
    }

    /**
     * setText fires the field's text watchers, which the form needs in order to hide its input
     * error again.
     */
    private static void type(View form, String amount) {
        ((android.widget.TextView) form.findViewById(R.id.et_input_num)).setText(amount);
    }

    @Test
    public void theMarketShowsTheOpsTheirWorthAndThePriceChart() throws Exception {
        OpsMarketActivity screen = marketWithOps();
        assertEquals("120.0000", text(screen, R.id.tv_ops_balance));
        // 120 OPS at the 0.8500 price shown by the chart is 102 USDT.
        assertEquals("≈102.0000 USDT", text(screen, R.id.tv_usdt));
        assertEquals("0.0000", text(screen, R.id.tv_use_ops));
        OpsMarketLineView chart = screen.findViewById(R.id.line);
        // The chart holds 30 price points, and the newest (index 29) is the price the estimates
        // use.
        assertEquals(30, chart.data.size());
        assertEquals("0.8500", chart.data.get(29).getPrice());
        assertTrue(Shadows.shadowOf((WebView) screen.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("less a 5% fee"));

        click(screen, R.id.tv_history);
        assertTrue(next(screen) instanceof OpsHistoryActivity);
    }

    @Test
    public void sellingOpsShowsTheFeeAndIncomeAndPaysTheBalance() throws Exception {
        OpsMarketActivity screen = marketWithOps();
        String before = server.balance(EMAIL);
        View form = sellForm(screen, "100");
        // Only the start is checked, since the balance shown here is followed by other text.
        assertTrue(text(form, R.id.tv_ops).startsWith("120.0000"));
        // The fee is 5% of the amount, 5.00 OPS. The income is the rest at 0.85: 95 × 0.85 =
        // 80.7500 USDT.
        assertEquals("5.00 OPS", text(form, R.id.tv_fee));
        assertEquals("80.7500 USDT", text(form, R.id.tv_profit));

        form.findViewById(R.id.tv_confirm).performClick();
        // Confirming dismisses the form before the request's result arrives.
        assertFalse(form.isAttachedToWindow());
        awaitTip(screen, screen.getString(R.string.layout_sell_ops_success));
        assertFalse(screen.loadingDialog.isShowing());
        // The server pays the 80.75 USDT income exactly; BigDecimal keeps the comparison free of
        // floating-point error.
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("80.75")).toPlainString(), server.balance(EMAIL));

        // the second sale's tip holds the screen as the first did: back does nothing while it shows
        sellForm(screen, "10").findViewById(R.id.tv_confirm).performClick();
        // This waits only for the tip to appear, so that back is pressed while it is still
        // showing.
        await("the second tip", () -> start.Screens.texts(screen).contains(screen.getString(R.string.layout_sell_ops_success)));
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.isFinishing());
        // The tip still runs its full course after back is pressed.
        awaitTip(screen, screen.getString(R.string.layout_sell_ops_success));
    }

    @Test
    public void anEmptyOrTooLargeAmountSellsNothing() throws Exception {
        OpsMarketActivity screen = marketWithOps();
        String before = server.balance(EMAIL);
        View form = sellForm(screen, "");
        form.findViewById(R.id.tv_confirm).performClick();
        // An empty amount is refused on the form itself, with no request sent.
        assertTrue(form.findViewById(R.id.tv_input_num_error).isShown());
        type(form, "1");
        assertFalse(form.findViewById(R.id.tv_input_num_error).isShown());

        type(form, "500");
        form.findViewById(R.id.tv_confirm).performClick();
        // 500 passes the form's checks but exceeds the 120 OPS held, so the refusal comes from the
        // server.
        awaitRefusal("Not enough OPS");
        assertEquals(before, server.balance(EMAIL));
    }

    @Test
    public void aLoggedOutUserIsAskedToLogInToSellOrSeeTheHistory() throws Exception {
        // No log-in here: the market data loads for anyone, and only selling and the history need
        // a user.
        OpsMarketActivity screen = open(OpsMarketActivity.class);
        await("the market", () -> screen.marketBean != null);
        click(screen, R.id.ll_sell);
        assertTrue(next(screen) instanceof LoginActivity);
        click(screen, R.id.tv_history);
        assertTrue(next(screen) instanceof LoginActivity);
    }
}
