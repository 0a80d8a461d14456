/*
 * Tests the home tab of MainActivity against StubServer. Each test starts in a fresh round, logs
 * in and credits a balance where it needs one, and opens the tab through openHome. It then drives
 * the views and checks both what they show and what the server recorded, read back through its
 * balance and the API. Pop-ups are found as the top overlay tagged "lv_mid".
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.KlineListBean;
import com.dorrazo.app.bean.OrderBean;
import com.dorrazo.app.deposit.DepositMoneyActivity;
import com.dorrazo.app.home.OrderActivity;
import com.dorrazo.app.login.LoginActivity;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.view.SimpleLineView;
import com.dorrazo.app.view.marqueeview.MarqueeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import api.ApiClientHolder;
import com.dorrazo.app.view.TipDialog;
import start.Screens;

/** The home tab: the round, placing a bet, its result, the price line and the winners ticker. */
public class HomeTest extends AppTestBase {
    private static final String USER = "home@mail.test";

    /** Each test starts at the beginning of a round, so it has the round's whole betting time. */
    @Before
    public void newRound() {
        // Ending the current round on the server starts the next one before any screen opens.
        server.endRound();
    }

    /** The main screen on its home tab, once the round's data has come in and the start-up notice is closed. */
    private MainActivity openHome() throws Exception {
        MainActivity main = open(MainActivity.class);
        // A countdown text ending in "S" shows that the round's data has arrived.
        await("the round", () -> countdown(main).endsWith("S"));
        // a new app shows the server's pop-up notice (the seed's Welcome) as it opens; the user closes it
        await("the start-up notice", () -> PopupDialog.noticeDialog != null && PopupDialog.noticeDialog.binding.getView().isShown());
        // performClick returns true only when a click listener ran, so this also checks that the
        // close button is wired.
        assertTrue(PopupDialog.noticeDialog.binding.getView().findViewById(R.id.tv_cancel).performClick());
        return main;
    }

    private static HomeFragment tab(MainActivity main) {
        return fragment(main, HomeFragment.class);
    }

    private static View home(MainActivity main) {
        return tab(main).getView();
    }

    /** The countdown (tv_time, also the id of the time in the rounds list). */
    private static String countdown(MainActivity main) {
        // Read through the fragment's binding rather than by id, because tv_time also appears in
        // the rounds list.
        return tab(main).binding.countdownText.getText().toString();
    }

    /** Taps the bet button, as a user can while it is enabled. */
    private static void bet(View home) {
        View button = home.findViewById(R.id.rl_bet);
        // Waiting for isEnabled keeps the tap inside the betting time.
        await("the bet button", button::isEnabled);
        assertTrue(button.performClick());
    }

    /** The app's pop-up on top of the screen (BaseOverlay adds it to the content view), or null. */
    private static View popup(MainActivity main) {
        View top = overlay(main);
        return "lv_mid".equals(top.getTag()) ? top : null;
    }

    private static List<OrderBean> openBets() throws Exception {
        // Read straight from the API, so the check does not depend on what the screen shows.
        return ApiClientHolder.getApi().getCurrentOrder("", 20).execute().body().getData();
    }

    @Test
    public void theHomeTabShowsTheRoundItsPickersAndTheCountdown() throws Exception {
        logIn(USER);
        server.credit(USER, "100");
        MainActivity main = openHome();
        View home = home(main);

        // A credit of 100 is shown with four decimals and the currency.
        await("the balance", () -> text(home, R.id.tv_balance).equals("100.0000 USDT"));
        // Ten number pickers with the first selected, and the first preset amount, 10, already
        // filled into the input.
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.rv_num)).getAdapter().getItemCount());
        assertTrue(row(home.findViewById(R.id.rv_num), 0).findViewById(R.id.tv_num).isSelected());
        assertEquals("10", text(row(home.findViewById(R.id.rv_money), 0), R.id.tv_money));
        assertEquals("10", text(home, R.id.et_input_money));
        // The fee is 2% of the amount: 10 gives 0.2000 here, and 50 gives 1.0000 in the bet test.
        assertEquals("0.2000 USDT", text(home, R.id.tv_fee));
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_lottery_record)).getAdapter().getItemCount());
        assertTrue(home.findViewById(R.id.rl_bet).isEnabled());
        String shown = countdown(main);
        // A changing countdown shows the timer ticks rather than being filled in once.
        await("the countdown", () -> !countdown(main).equals(shown));

        // a lone decimal point counts as no amount yet
        ((TextView) home.findViewById(R.id.et_input_money)).setText(".");
        assertEquals("0.0000 USDT", text(home, R.id.tv_fee));
        // tv_all fills in the whole balance, written as 100 without decimals.
        assertTrue(home.findViewById(R.id.tv_all).performClick());
        assertEquals("100", text(home, R.id.et_input_money));
    }

    @Test
    public void theShortcutsOpenDepositOrdersServiceRulesAndHotTips() throws Exception {
        logIn(USER);
        MainActivity main = openHome();
        View home = home(main);
        // ll_hot_tips showing means the home data request has finished.
        await("the home data", () -> home.findViewById(R.id.ll_hot_tips).isShown());

        assertTrue(home.findViewById(R.id.tv_deposit).performClick());
        Intent deposit = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DepositMoneyActivity.class.getName(), deposit.getComponent().getClassName());
        // The deposit screen learns through the origin extra that it was opened from home.
        assertEquals("home", deposit.getStringExtra("origin"));
        assertTrue(home.findViewById(R.id.iv_order).performClick());
        assertEquals(OrderActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.findViewById(R.id.tv_tg).performClick());
        // The service shortcut starts an activity whose data is the server's customerService
        // setting.
        assertEquals(server.settings().customerService, Shadows.shadowOf(main).getNextStartedActivity().getDataString());

        assertTrue(home.findViewById(R.id.tv_rule).performClick());
        WebView rule = popup(main).findViewById(R.id.web);
        // The rules pop-up loads HTML into its WebView; only its heading is checked.
        assertTrue(Shadows.shadowOf(rule).getLastLoadDataWithBaseURL().data.startsWith("<h3>How to play</h3>"));
        // Tapping the pop-up's own background closes it.
        assertTrue(popup(main).performClick());
        assertNull(popup(main));

        assertTrue(home.findViewById(R.id.ll_hot_tips).performClick());
        assertEquals("Bonus can only be spent on hot numbers.", text(popup(main), R.id.tv_content));
    }

    @Test
    public void theBetButtonLocksWhenBettingClosesAndOpensWithTheNextRound() throws Exception {
        // A 6 s round with a 3 s lock gives three seconds of betting and then three locked, so
        // both waits finish quickly; endRound starts a round with these timings.
        server.settings().roundSeconds = 6;
        server.settings().lockSeconds = 3;
        server.endRound();
        MainActivity main = openHome();
        View home = home(main);
        View bet = home.findViewById(R.id.rl_bet);

        await("the lock", () -> !bet.isEnabled());
        await("the next round", bet::isEnabled);
    }

    @Test
    public void aChosenNumberAndAmountArePlacedAsABet() throws Exception {
        logIn(USER);
        server.credit(USER, "100");
        MainActivity main = openHome();
        View home = home(main);

        // Number row 5 picks 5 and amount row 1 presets 50, which the input and a 1.0000 fee then
        // show.
        row(home.findViewById(R.id.rv_num), 5).performClick();
        row(home.findViewById(R.id.rv_money), 1).performClick();
        assertEquals("50", text(home, R.id.et_input_money));
        assertEquals("1.0000 USDT", text(home, R.id.tv_fee));
        bet(home);

        await("the success box", () -> popup(main) != null && main.getString(R.string.success).equals(text(popup(main), R.id.tv_content)));
        // 100 less the 50 stake and the 1 fee leaves 49.00 on the server.
        assertEquals("49.00", server.balance(USER));
        // tv_order_num counts the open bets.
        assertEquals("1", text(home, R.id.tv_order_num));
        List<OrderBean> bets = openBets();
        assertEquals(1, bets.size());
        assertEquals("5", bets.get(0).getNumber());
        assertEquals("50.00", bets.get(0).getAmount());
        await("the success box closes", () -> popup(main) == null);
    }

    @Test
    public void aBetWithNoAmountShowsTheHintAndSendsNothing() throws Exception {
        logIn(USER);
        server.credit(USER, "100");
        MainActivity main = openHome();
        View home = home(main);
        String hint = main.getString(R.string.frag_home_input_money_hint);

        // Both an empty input and "0" must be refused on the device with the hint toast.
        for (String amount : new String[] {"", "0"}) {
            ((TextView) home.findViewById(R.id.et_input_money)).setText(amount);
            bet(home);
            assertEquals(hint, toast());
            ShadowToast.reset();
        }
        // Half a second of pumping gives any stray request time to reach the server before the
        // balance and the open bets are checked.
        Screens.waitUntil(() -> false, 500);
        assertEquals("100.00", server.balance(USER));
        assertTrue(openBets().isEmpty());
    }

    @Test
    public void aBetAboveTheBalanceShowsTheServersRefusal() throws Exception {
        logIn(USER);
        server.credit(USER, "100");
        MainActivity main = openHome();
        View home = home(main);

        ((TextView) home.findViewById(R.id.et_input_money)).setText("500");
        bet(home);

        await("the refusal", () -> TipDialog.instance != null && TipDialog.instance.isShowing());
        assertEquals("Insufficient balance", ((TextView) TipDialog.instance.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("100.00", server.balance(USER));
        // With no open bet, the order counter stays hidden.
        assertFalse(home.findViewById(R.id.tv_order_num).isShown());
    }

    @Test
    public void aLoggedOutUserIsSentToLogInToBet() throws Exception {
        // There is no logIn here, so the bet tap starts LoginActivity instead of sending a bet.
        MainActivity main = openHome();
        bet(home(main));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSettledBetShowsItsResultUntilConfirmed() throws Exception {
        logIn(USER);
        server.credit(USER, "100");
        MainActivity main = openHome();
        SimpleLineView line = home(main).findViewById(R.id.line);
        await("the chart", () -> line.data.size() > 0);
        long before = last(line).getTime();
        // A point newer than before shows that the socket feed has connected, and the socket login
        // along with it.
        await("the feed (its login goes with it)", () -> last(line).getTime() > before);
        // The bet goes straight through the API on number 5 with amount 10; ending the round then
        // settles it.
        ApiClientHolder.getApi().postBet(currentRound(), "5", "10").execute();
        server.endRound();

        await("the result", () -> popup(main) != null && popup(main).findViewById(R.id.iv_image_result) != null);
        View result = popup(main);
        OrderBean settled = ApiClientHolder.getApi().getHistoryOrder("", 20).execute().body().getData().get(0);
        assertEquals(settled.getSettleNumber(), text(result, R.id.tv_num));
        assertEquals("5", text(result, R.id.tv_select_num));
        assertEquals(settled.getProfit() + " " + settled.getProfitCurrency(), text(result, R.id.tv_profit));
        // tv_win_ops_tips shows only when the settled result is "3".
        assertEquals(settled.getResult().equals("3"), result.findViewById(R.id.tv_win_ops_tips).isShown());
        // Confirming closes the pop-up and tells the server, whose list of pending results then
        // becomes empty.
        assertTrue(result.findViewById(R.id.tv_confirm).performClick());
        assertNull(popup(main));
        // The API call can throw IOException, which the lambda cannot throw, so it is rethrown as
        // an AssertionError.
        await("the confirmation", () -> {
            try {
                return ApiClientHolder.getApi().getBetResult().execute().body().getData().isEmpty();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aResultSettledWhileAwayShowsWhenTheAppOpens() throws Exception {
        logIn(USER);
        server.credit(USER, "100");
        // The bet and its settlement both happen before the screen opens, so the result can only
        // come from what the app loads as it opens.
        ApiClientHolder.getApi().postBet(currentRound(), "5", "10").execute();
        server.endRound();
        MainActivity main = openHome();
        await("the result", () -> popup(main) != null && popup(main).findViewById(R.id.iv_image_result) != null);
        assertEquals("5", text(popup(main), R.id.tv_select_num));
    }

    private static KlineListBean last(SimpleLineView line) {
        return line.data.get(line.data.size() - 1);
    }

    @Test
    public void thePriceLineFollowsTheFeedAgainAfterAnotherTab() throws Exception {
        MainActivity main = openHome();
        View home = home(main);
        SimpleLineView line = home.findViewById(R.id.line);
        await("the chart", () -> line.data.size() > 0);
        long before = last(line).getTime();
        await("new points", () -> last(line).getTime() > before + 1000);
        // The shown price is the last point's price cut, not rounded, to two decimals, so 123.456
        // shows as 123.45.
        String price = new BigDecimal(last(line).getPrice()).setScale(2, RoundingMode.DOWN).toPlainString();
        assertEquals(price, text(home, R.id.tv_btc_price) + text(home, R.id.tv_btc_decimal));

        // The tab unsubscribes while away and subscribes again on its return.
        row(main.findViewById(R.id.rv_tab), 1).performClick();
        // Right after the tap, the home fragment is no longer resumed.
        assertFalse(tab(main).isResumed());
        row(main.findViewById(R.id.rv_tab), 0).performClick();
        await("home again", () -> tab(main).isResumed());
        long back = last(line).getTime();
        // Points more than a second newer than those at the return show that the feed flows again.
        await("points again", () -> last(line).getTime() > back + 1000);
    }

    @Test
    public void theTickerShowsTheWinners() throws Exception {
        logIn("player@mail.test");
        server.credit("player@mail.test", "100");
        String round = currentRound();
        // A stake of 1 on each of the ten numbers makes sure exactly one bet in the round wins.
        for (int number = 0; number < 10; number++) {
            ApiClientHolder.getApi().postBet(round, String.valueOf(number), "1").execute();
        }
        server.endRound();
        String winner = ApiClientHolder.getApi().getHomeNotice().execute().body().getData().get(0);
        // The winner notice masks the email after its first two characters and shows the payout,
        // 8.00 for a stake of 1; the notice itself is the failure message.
        assertTrue(winner, winner.startsWith("pl***@mail.test won 8.00"));

        MarqueeView ticker = home(openHome()).findViewById(R.id.tv_notice);
        // The ticker's current view must be a TextView holding exactly the API's first notice.
        await("the ticker", () -> ticker.getCurrentView() instanceof TextView
                && ((TextView) ticker.getCurrentView()).getText().toString().equals(winner));
    }
}
