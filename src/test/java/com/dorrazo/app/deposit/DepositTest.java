/*
 * Checks deposits. A USDT deposit on a chosen network and a deposit through a payment channel both
 * lead to the payment page. Amounts below the screen's minimum are stopped on the screen, and
 * amounts above the server's maximum are refused by the server; neither makes an order, as
 * noDepositsMade confirms through the API. The payment page shows its data even when the server
 * has no tips for it. Each test logs the same e-mail in on a fresh server, so no deposits carry
 * over from earlier tests.
 */
package com.dorrazo.app.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;

import org.junit.Test;
import org.robolectric.Shadows;

import api.ApiClientHolder;
import start.Screens;

/** Deposits: USDT by network, by payment channel, and the payment page both lead to. */
public class DepositTest extends AppTestBase {
    private static final String EMAIL = "pay@test.io";

    private static boolean noDepositsMade() throws java.io.IOException {
        // Asks the API for the first 20 deposits of the logged-in user. An empty list means no
        // order was made.
        return ApiClientHolder.getApi().getDepositHistory("", 20).execute().body().getData().isEmpty();
    }

    @Test
    public void aUsdtDepositOnTheChosenNetworkOpensThePaymentPageWithItsQrCode() throws Exception {
        logIn(EMAIL);
        server.credit(EMAIL, "5");
        DepositActivity screen = open(DepositActivity.class, new Intent().putExtra("origin", "deposit"));
        // The credited 5 shows as "5.00USDT" only once the deposit info has loaded.
        await("the deposit info", () -> text(screen, R.id.tv_balance).equals("5.00USDT"));
        assertEquals("50", text(screen, R.id.et_input_money));
        // The second network row is chosen, and then the second preset amount, which sets the
        // input to 100.
        row(screen.findViewById(R.id.rv_address), 1).performClick();
        row(screen.findViewById(R.id.rv_money_list), 1).performClick();
        assertEquals("100", text(screen, R.id.et_input_money));
        click(screen, R.id.tv_confirm);

        // Confirming leads through one screen before the payment page, so next is followed twice.
        DepositScanActivity page = (DepositScanActivity) next(next(screen));
        await("the payment data", () -> text(page, R.id.tv_money).equals("100.00"));
        // ERC20 is the network of the row chosen above.
        assertEquals("ERC20", text(page, R.id.tv_network));
        String address = text(page, R.id.tv_address_url);
        // The address must be "0x" followed by 40 lowercase hex digits.
        assertTrue(address, address.matches("0x[0-9a-f]{40}"));
        assertNotNull(((ImageView) page.findViewById(R.id.iv_scan)).getDrawable());
        click(page, R.id.ll_copy_address);
        assertEquals(address, clipboard(page));
        assertEquals(page.getString(R.string.copy_success), toast());
        click(page, R.id.ll_copy_money);
        assertEquals("100.00", clipboard(page));

        server.confirmDeposit(page.getIntent().getStringExtra("code"));
        // The 5 credited plus the confirmed 100 gives a balance of 105.00.
        assertEquals("105.00", server.balance(EMAIL));
    }

    @Test
    public void anAmountBelowTheMinimumIsMarkedAndNoOrderIsMade() throws Exception {
        logIn(EMAIL);
        DepositActivity screen = open(DepositActivity.class, new Intent().putExtra("origin", "deposit"));
        await("the deposit info", () -> text(screen, R.id.et_input_money).equals("50"));
        type(screen, R.id.et_input_money, "5");
        click(screen, R.id.tv_confirm);
        assertTrue(shown(screen, R.id.tv_money_error));
        // 5 is below the minimum of 10 shown in the error, so the screen stops before sending an
        // order.
        assertEquals("≥10USDT", text(screen, R.id.tv_money_error));
        // The app runs for half a second so that a late start or order would show up in the checks
        // below.
        Screens.waitUntil(() -> false, 500);
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        assertTrue(noDepositsMade());
    }

    @Test
    public void anAmountAboveTheServersMaximumShowsItsRefusal() throws Exception {
        logIn(EMAIL);
        DepositActivity screen = open(DepositActivity.class, new Intent().putExtra("origin", "deposit"));
        await("the deposit info", () -> text(screen, R.id.et_input_money).equals("50"));
        type(screen, R.id.et_input_money, "200000");
        click(screen, R.id.tv_confirm);
        // 200000 passes the screen's own check, and the server's refusal is shown in the tip
        // dialog.
        await("the refusal", () -> tip().equals("Deposit between 10 and 100000 USDT"));
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        assertTrue(noDepositsMade());
    }

    @Test
    public void aChannelDepositConvertsTheAmountAtTheChannelsRateAndOpensThePaymentPage() throws Exception {
        logIn(EMAIL);
        DepositMoneyActivity screen = open(DepositMoneyActivity.class, new Intent().putExtra("origin", "deposit"));
        // The first channel's default amount of 160000 shows once the channels have loaded.
        await("the channels", () -> text(screen, R.id.et_input_money).equals("160000"));
        assertEquals("IDR", text(screen, R.id.tv_unit));
        row(screen.findViewById(R.id.rv_address), 1).performClick();
        // Choosing the second channel resets the amount to that channel's default of 50000.
        assertEquals("50000", text(screen, R.id.et_input_money));
        type(screen, R.id.et_input_money, "161000");
        // 161000 IDR converts to 10.00 USDT at the rate of the selected channel.
        assertEquals("10.00USDT", text(screen, R.id.tv_amount_received_usdt));
        click(screen, R.id.tv_confirm);

        DepositScanActivity page = (DepositScanActivity) next(next(screen));
        await("the payment data", () -> text(page, R.id.tv_money).equals("161000"));
        // The payment page shows the channel's label in the network field.
        assertEquals("E-wallet", text(page, R.id.tv_network));
    }

    @Test
    public void aPaymentPageTheServerGivesNoTipsForShowsItsDataWithoutAFailure() throws Exception {
        logIn(EMAIL);
        // The server is made to give no tips for the payment page.
        server.dropContent("deposit_scan_tips");
        String url = ApiClientHolder.getApi().postDeposit("50", "TRC20", "deposit").execute().body().getData().getUrl();
        // The order is made through the API. "code=" is 5 characters long, so the code starts 5
        // characters after its index in the URL.
        DepositScanActivity page = open(DepositScanActivity.class, new Intent().putExtra("code", url.substring(url.indexOf("code=") + 5)));
        await("the payment data", () -> text(page, R.id.tv_money).equals("50.00"));
        // An empty tip means no tip dialog opened, so the missing tips did not show as a failure.
        assertEquals("", tip());
    }
}
