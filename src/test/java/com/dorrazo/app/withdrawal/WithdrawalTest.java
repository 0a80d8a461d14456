/*
 * Exercises WithdrawalActivity against the stub server from AppTestBase. The @Before step logs a
 * user in and credits 200 USDT. It sets a fund password with an e-mailed code, adds a bank card,
 * stores the refreshed user info and turns on both pay_f and pay_c. The activity keeps one
 * fragment per way of withdrawing, shown in a ViewPager2, and the page helpers reach into
 * screen.fragments by index to read and fill form fields. confirm() runs the shared dialog that
 * asks for the fund password and an e-mail code. historyAfterSuccess() follows the app to the
 * withdraw history. Balances are read from the server, so every refusal is proven by the balance
 * staying at 200.00.
 */
package com.dorrazo.app.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.util.Prefs;
import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.constant.ApiConstants;
import com.dorrazo.app.mine.MoneyHistoryActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import api.ApiClientHolder;
import app.util.UserManager;
import app.withdrawal.WithdrawalFragment;
import start.Screens;

/** Withdrawals: the hub, IDR to a bank card, USDT to an address, and the refusals they rest on. */
public class WithdrawalTest extends AppTestBase {
    private static final String EMAIL = "cash@test.io";
    private static final String FUND = "fund12";
    private static final String ADDRESS = "TXz6pS9sPWGuYYbqJSm7ydcQ3Wj3RHMbvA";
    /**
     * Indexes into screen.fragments when both ways are offered; with pay_f off only one fragment
     * exists, at index 0.
     */
    private static final int IDR = 0, USDT = 1;

    /**
     * Set by openPage or by the hub test; every page helper reads from it, so a screen must be
     * opened first.
     */
    private WithdrawalActivity screen;

    /** A user with 200 USDT, a fund password and a bank card; the boot config offers both ways to withdraw. */
    @Before
    public void aUserWithMoneyAndACard() throws Exception {
        logIn(EMAIL);
        server.credit(EMAIL, "200");
        ApiConstants api = ApiClientHolder.getApi();
        // Setting the fund password needs a code sent for set_trade_pwd, read back from the stub;
        // the password and its repeat are both FUND.
        api.postSendCode(EMAIL, "set_trade_pwd").execute();
        api.postSettingWithdrawPassword(EMAIL, FUND, server.lastCode(EMAIL), FUND).execute();
        // This card is the one the IDR page later shows, which awaitCard waits for.
        api.postAddBankCard("1", "Budi", "1234567890").execute();
        // Stores the server's user info locally only after the password and card exist, so the
        // stored copy includes both.
        UserManager.saveUserInfo(api.getUserInfo().execute().body().getData());
        // pay_f gates the IDR way, as the hub test shows by turning it off; pay_c is set as well,
        // so both ways are offered.
        Prefs.putBoolean("pay_f", true);
        Prefs.putBoolean("pay_c", true);
    }

    /**
     * Null until the fragment has created its view, which openPage waits for.
     */
    private View page(int index) {
        return ((Fragment) screen.fragments.get(index)).getView();
    }

    private String textOf(int page, int id) {
        return ((TextView) page(page).findViewById(id)).getText().toString();
    }

    private void typeIn(int page, int id, String text) {
        ((TextView) page(page).findViewById(id)).setText(text);
    }

    /**
     * performClick returns true only when a click listener ran, so a button without a listener
     * fails here.
     */
    private void tapIn(int page, int id) {
        assertTrue(page(page).findViewById(id).performClick());
    }

    private void openPage(int index) throws Exception {
        screen = open(WithdrawalActivity.class);
        // The USDT page is reached by tapping the right tab, the same way a user does.
        if (index == USDT) click(screen, R.id.rl_tab_right);
        await("the page", () -> page(index) != null && page(index).isShown());
    }

    /** Opens the confirm dialog with the form's confirm button, asks for the e-mail code, fills it in and confirms. */
    private void confirm(int page, String fundPassword) {
        // The code is read only after the success toast, which shows the server has issued it;
        // reading lastCode earlier could return a missing or older code.
        tapIn(page, R.id.tv_confirm);
        View dialog = overlay(screen);
        dialog.findViewById(R.id.tv_send).performClick();
        await("the e-mail code sent", () -> screen.getString(R.string.smscode_send_success).equals(toast()));
        ((TextView) dialog.findViewById(R.id.et_password)).setText(fundPassword);
        ((TextView) dialog.findViewById(R.id.et_verification_code)).setText(server.lastCode(EMAIL));
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** The withdraw history the app opens after a withdrawal: its first row's name, amount and status. */
    private String historyAfterSuccess() throws Exception {
        // Follows two activity starts from the withdrawal screen to the history, which must open
        // on its withdraw tab, page 1.
        MoneyHistoryActivity history = (MoneyHistoryActivity) next(next(screen));
        assertEquals(1, history.contentBinding.pager.getCurrentItem());
        RecyclerView rows = ((Fragment) history.fragments.get(1)).getView().findViewById(R.id.rv_withdraw);
        // Row 0 is the withdrawal just made, this user's only one.
        View row = row(rows, 0);
        return ((TextView) row.findViewById(R.id.tv_bank_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_money)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_start)).getText();
    }

    private RecyclerView networks() {
        RecyclerView networks = page(USDT).findViewById(R.id.rv_address);
        // Waits until position 1 is bound, so at least two networks are listed; the USDT test
        // picks that second one.
        await("the networks", () -> networks.findViewHolderForAdapterPosition(1) != null);
        return networks;
    }

    private void awaitCard() {
        // The card and the exchange rate arrive separately, and the IDR figures are only right
        // once both are in.
        await("the card and the rate", () -> textOf(IDR, R.id.tv_bank_name).equals("Bank Central Asia") && !textOf(IDR, R.id.tv_rate).isEmpty());
    }

    @Test
    public void theHubOffersTheWaysTheConfigAllowsAndSwitchesBetweenThem() throws Exception {
        screen = open(WithdrawalActivity.class);
        // With both flags on, both tabs and the IDR underline show; tapping the right tab moves
        // the pager to item 1.
        assertTrue(shown(screen, R.id.rl_tab_left) && shown(screen, R.id.rl_tab_right) && shown(screen, R.id.idr_line));
        click(screen, R.id.rl_tab_right);
        assertEquals(USDT, ((ViewPager2) screen.findViewById(R.id.view_page)).getCurrentItem());
        assertTrue(shown(screen, R.id.usdt_line) && !shown(screen, R.id.idr_line));

        // With pay_f off, a reopened screen drops the IDR tab and keeps a single
        // WithdrawalFragment, underlined as USDT.
        Prefs.putBoolean("pay_f", false);
        screen = open(WithdrawalActivity.class);
        assertFalse(shown(screen, R.id.rl_tab_left));
        assertTrue(shown(screen, R.id.usdt_line));
        assertEquals(1, screen.fragments.size());
        assertTrue(screen.fragments.get(0) instanceof WithdrawalFragment);
    }

    @Test
    public void anIdrWithdrawalToTheCardShowsFeeAndReceivedAmountAndTakesTheBalance() throws Exception {
        openPage(IDR);
        awaitCard();
        // 200 USDT reads as 3.200.000 IDR, so the loaded rate is 16,000 IDR per USDT, with dots as
        // thousands separators.
        assertEquals("200.0000 USDT", textOf(IDR, R.id.tv_receipt_usdt));
        assertEquals("=3.200.000 IDR", textOf(IDR, R.id.tv_receipt_idr));
        // 1,600,000 IDR / 16,000 = 100 USDT; the 2% fee is 2 USDT = 32,000 IDR, leaving 98 USDT =
        // 1,568,000 IDR received.
        typeIn(IDR, R.id.et_input_money, "1600000");
        assertEquals("2.0000USDT = 32.000IDR", textOf(IDR, R.id.tv_fee_usdt) + textOf(IDR, R.id.tv_fee_idr));
        assertEquals("98.0000USDT = 1.568.000IDR", textOf(IDR, R.id.tv_money) + textOf(IDR, R.id.tv_unit));
        confirm(IDR, FUND);
        // The full 100 USDT, fee included, leaves the balance: 200 − 100 = 100.00.
        await("the balance taken", () -> server.balance(EMAIL).equals("100.00"));
        await("the success", () -> Screens.texts(screen).contains(screen.getString(R.string.act_withdrawal_success)));
        // The history row shows the bank name, −100.00USDT and the waiting status.
        assertEquals("Bank Central Asia -100.00USDT " + screen.getString(R.string.act_money_history_wait), historyAfterSuccess());
    }

    @Test
    public void theIdrFormRefusesAmountsAboveTheBalanceOrBelowTheMinimum() throws Exception {
        openPage(IDR);
        awaitCard();
        // 3,300,000 IDR / 16,000 = 206.25 USDT, above the 200 balance, so a balance dialog opens
        // instead of the confirm dialog.
        typeIn(IDR, R.id.et_input_money, "3300000");
        tapIn(IDR, R.id.tv_confirm);
        assertEquals(screen.getString(R.string.act_withdrawal_insufficient_balance), ((TextView) overlay(screen).findViewById(R.id.tv_content)).getText().toString());
        // No verification field on screen means the confirm dialog never opened.
        assertNull(screen.findViewById(R.id.et_verification_code));
        // Closes the balance dialog so the next attempt starts from the plain form.
        overlay(screen).findViewById(R.id.tv_confirm).performClick();

        // 100,000 IDR is 6.25 USDT, below the minimum, so the form shows its inline amount error.
        typeIn(IDR, R.id.et_input_money, "100000");
        tapIn(IDR, R.id.tv_confirm);
        assertTrue(page(IDR).findViewById(R.id.tv_money_error).isShown());
        assertNull(screen.findViewById(R.id.et_verification_code));
        assertEquals("200.00", server.balance(EMAIL));
    }

    @Test
    public void theConfirmDialogAsksForBothCodesBeforeSending() throws Exception {
        openPage(IDR);
        awaitCard();
        typeIn(IDR, R.id.et_input_money, "1600000");
        tapIn(IDR, R.id.tv_confirm);
        View dialog = overlay(screen);
        // Confirming with both fields empty shows both errors and sends nothing.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(dialog.findViewById(R.id.tv_password_error).isShown() && dialog.findViewById(R.id.tv_code_error).isShown());
        // Cancel closes the dialog and leaves the balance untouched.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShown());
        assertEquals("200.00", server.balance(EMAIL));
    }

    @Test
    public void aUsdtWithdrawalToTheAddressOnTheChosenNetworkTakesTheBalance() throws Exception {
        openPage(USDT);
        RecyclerView networks = networks();
        // Selection is awaited because the list may rebind before the row shows as selected; the
        // history later names this network ERC20.
        networks.findViewHolderForAdapterPosition(1).itemView.performClick();
        await("the network chosen", () -> networks.findViewHolderForAdapterPosition(1) != null && networks.findViewHolderForAdapterPosition(1).itemView.isSelected());
        typeIn(USDT, R.id.et_input_address, ADDRESS);
        // 100 USDT takes a 2% fee of 2.00 and leaves 98.00 received.
        typeIn(USDT, R.id.et_input_money, "100");
        assertEquals("2.00USDT", textOf(USDT, R.id.tv_fee));
        assertEquals("98.00USDT", textOf(USDT, R.id.tv_receipt));
        confirm(USDT, FUND);
        await("the balance taken", () -> server.balance(EMAIL).equals("100.00"));
        assertEquals("ERC20 " + ADDRESS + " -100.00USDT " + screen.getString(R.string.act_money_history_wait), historyAfterSuccess());
    }

    @Test
    public void aScannedCodeFillsTheAddress() throws Exception {
        openPage(USDT);
        tapIn(USDT, R.id.tv_scan); // the first tap asks for the camera, with no settings dialog
        ShadowActivity.PermissionsRequest ask = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Grants the camera in the shadow application, then feeds the result back so the screen
        // starts the scanner for a result.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        ScanActivity scanner = (ScanActivity) Screens.launch(request.intent);
        // Encodes ADDRESS as a 200 by 200 QR matrix and paints it pixel by pixel, black on white,
        // into the frame given to decode.
        BitMatrix code = new QRCodeWriter().encode(ADDRESS, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // A successful decode finishes the scanner with the address; receiveResult hands that
        // result to the withdrawal screen, which fills the address field.
        assertTrue(scanner.scanFragment.decode(frame));
        assertTrue(scanner.isFinishing());
        Shadows.shadowOf(screen).receiveResult(request.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        assertEquals(ADDRESS, textOf(USDT, R.id.et_input_address));
    }

    @Test
    public void aWrongFundPasswordIsRefusedAndTheBalanceStays() throws Exception {
        openPage(USDT);
        networks();
        typeIn(USDT, R.id.et_input_address, ADDRESS);
        typeIn(USDT, R.id.et_input_money, "100");
        // The wrong password passes the form and the e-mail code step, and is refused by the
        // server.
        confirm(USDT, "wrong1");
        await("the refusal", () -> tip().equals("The fund password is wrong"));
        assertEquals("200.00", server.balance(EMAIL));
    }

    @Test
    public void theUsdtFormRefusesAnEmptyAddressAndAmountsAboveTheBalanceOrBelowTheMinimum() throws Exception {
        openPage(USDT);
        networks();
        typeIn(USDT, R.id.et_input_money, "100");
        tapIn(USDT, R.id.tv_confirm);
        // With a valid amount but no address, only the address check stops the form.
        assertTrue(page(USDT).findViewById(R.id.tv_address_error).isShown());

        typeIn(USDT, R.id.et_input_address, ADDRESS);
        // 201 is one more than the 200 balance, so the balance dialog opens.
        typeIn(USDT, R.id.et_input_money, "201");
        tapIn(USDT, R.id.tv_confirm);
        assertEquals(screen.getString(R.string.act_withdrawal_insufficient_balance), ((TextView) overlay(screen).findViewById(R.id.tv_content)).getText().toString());
        overlay(screen).findViewById(R.id.tv_confirm).performClick();

        // 0.5 is below the minimum amount.
        typeIn(USDT, R.id.et_input_money, "0.5");
        assertEquals("0USDT", textOf(USDT, R.id.tv_receipt)); // the 1 USDT minimum fee leaves nothing, not -0.5
        tapIn(USDT, R.id.tv_confirm);
        assertTrue(page(USDT).findViewById(R.id.tv_money_error).isShown());
        // A lone decimal point is not a number, and the form must still show the amount error.
        typeIn(USDT, R.id.et_input_money, ".");
        tapIn(USDT, R.id.tv_confirm);
        assertTrue(page(USDT).findViewById(R.id.tv_money_error).isShown());
        // No confirm dialog opened at any step, and the balance stayed whole.
        assertNull(screen.findViewById(R.id.et_verification_code));
        assertEquals("200.00", server.balance(EMAIL));
    }
}
