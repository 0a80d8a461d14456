/*
 * Checks the mine tab's account summary. openMineTab opens the main screen, taps the fourth tab
 * and keeps that fragment's root view in page. pageText and pageShows read only from that view, so
 * every test calls openMineTab first. Logged in, the tab shows the balance in USDT and IDR and the
 * deposit and withdrawal buttons. The deposit button opens a box with two ways to deposit. Logged
 * out, the tab shows dashes and a login row that opens the login screen.
 */
package app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.deposit.DepositActivity;
import com.dorrazo.app.deposit.DepositMoneyActivity;
import com.dorrazo.app.login.LoginActivity;
import com.dorrazo.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/** The mine tab's account summary, logged in and logged out. */
public class MineFragmentTest extends AppTestBase {
    /**
     * Null until openMineTab runs.
     */
    private View page;

    /** Opens the main screen and taps the mine tab; its page (other tabs use the same ids). */
    private MainActivity openMineTab() throws Exception {
        MainActivity main = open(MainActivity.class);
        // Position 3 of the tab row is the mine tab.
        row(main.findViewById(R.id.rv_tab), 3).performClick();
        page = fragment(main, MineFragment.class).getView();
        return main;
    }

    private String pageText(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private boolean pageShows(int id) {
        return page.findViewById(id).isShown();
    }

    @Test
    public void aLoggedInUserSeesTheBalanceInUsdtAndIdr() throws Exception {
        logIn("mine@test.io");
        server.credit("mine@test.io", "12.5");
        openMineTab();
        // The balance loads asynchronously. The 12.5 credited shows as "12.50" once it has come.
        await("the balance", () -> pageText(R.id.tv_balance).equals("12.50"));
        assertEquals("200.000 IDR", pageText(R.id.tv_balance_unit));
        assertEquals("12.50", pageText(R.id.tv_usdt));
        assertEquals("mine", pageText(R.id.tv_name));
        assertTrue(pageShows(R.id.rl_deposit) && pageShows(R.id.rl_withdrawal));
        // The logged-out login row and name are hidden for a logged-in user.
        assertFalse(pageShows(R.id.tv_login) || pageShows(R.id.tv_unlogin_name));
    }

    @Test
    public void theDepositButtonOffersTheTwoWaysToDeposit() throws Exception {
        logIn("mine@test.io");
        MainActivity main = openMineTab();
        await("the deposit button", () -> pageShows(R.id.rl_deposit));
        page.findViewById(R.id.rl_deposit).performClick();
        View box = overlay(main);
        View usdt = box.findViewById(R.id.ll_deposit_usdt);
        assertTrue(usdt.isShown() && box.findViewById(R.id.ll_deposit).isShown());
        usdt.performClick();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), started.getComponent().getClassName());
        // The USDT deposit screen is started with origin "deposit".
        assertEquals("deposit", started.getStringExtra("origin"));
        // After a way is chosen, the box is gone, so its ids are no longer found on the screen.
        assertNull(main.findViewById(R.id.ll_deposit_usdt));

        // The box is opened again to try the second way.
        page.findViewById(R.id.rl_deposit).performClick();
        overlay(main).findViewById(R.id.ll_deposit).performClick();
        assertEquals(DepositMoneyActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedOutUserSeesDashesAndTheLogInButton() throws Exception {
        MainActivity main = openMineTab();
        await("the log-in row", () -> pageShows(R.id.tv_login));
        assertEquals("--", pageText(R.id.tv_usdt));
        // Logged out, neither the deposit button nor the user's name is shown.
        assertFalse(pageShows(R.id.rl_deposit) || pageShows(R.id.tv_name));
        page.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
