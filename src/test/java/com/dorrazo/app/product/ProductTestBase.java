/*
 * Shared setup for the product tests. It logs in EMAIL, funds that user with FO through real
 * betting rounds on the test server, and buys machines through the app's API. buyAndRunOut
 * shortens the machine day so a machine finishes almost at once. awaitRefusal and awaitTip wait on
 * tip dialogs or on screen text instead of sleeping.
 */
package com.dorrazo.app.product;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.BetResultBean;
import com.dorrazo.app.constant.ApiConstants;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;

import api.ApiClientHolder;
import com.dorrazo.app.view.TipDialog;
import start.Screens;

/**
 * Base of the product tests: a logged-in user with FO to buy machines with, earned the way the
 * server pays it (the stakes of lost bets), and machines bought through the app's API.
 */
public abstract class ProductTestBase extends AppTestBase {
    /**
     * Every product test acts as this one user, and the sub-tests compare its balance and its
     * receipts' e-mail against this value.
     */
    protected static final String EMAIL = "miner@example.com";

    /** Logs in a user holding 900 FO: 100 USDT staked on each of the ten numbers of a round, nine lose. */
    protected void logInWithFo() throws IOException {
        logInWithFo("100");
    }

    /** Logs in a user holding nine stakes of FO (and a won stake in USDT); the bet results are seen. */
    protected void logInWithFo(String stake) throws IOException {
        logIn(EMAIL);
        // Eleven stakes are credited, and ten are then staked one per number. With a stake of 100
        // that is 1100 credited and 1000 bet.
        server.credit(EMAIL, new BigDecimal(stake).multiply(BigDecimal.valueOf(11)).toPlainString());
        server.endRound();
        ApiConstants api = ApiClientHolder.getApi();
        String round = currentRound();
        for (int n = 0; n < 10; n++) {
            api.postBet(round, String.valueOf(n), stake).execute();
        }
        // Ending the round again settles the ten bets, so getBetResult has results to confirm.
        server.endRound();
        for (BetResultBean result : api.getBetResult().execute().body().getData()) {
            api.postBetResultConfirm(result.getId()).execute();
        }
    }

    /** Buys a machine (seed id) through the app's API. */
    protected static void buy(String machineId) throws IOException {
        // Anything but "success" fails the calling test at once, instead of leaving a later list
        // assertion to fail with a less clear message.
        assertEquals("success", ApiClientHolder.getApi().postBuyProduct(machineId).execute().body().getCode());
    }

    /**
     * Lets machine days pass in a millisecond, so a machine bought now has produced all its OPS
     * (Miner S1: 30 days of 4 OPS) and is finished by the next request.
     */
    protected void buyAndRunOut(String machineId) throws IOException, InterruptedException {
        // The setting stays on the test server for all later purchases, so every machine bought
        // after this one also finishes at once.
        server.settings().productDayMillis = 1;
        buy(machineId);
        // Thirty days at 1 ms each take 30 ms, and the 40 ms sleep leaves a margin so the machine
        // has finished.
        Thread.sleep(40);
    }

    /** Runs the app until the tip dialog shows the server's refusal. */
    protected static void awaitRefusal(String message) {
        // Both checks are needed: the latest dialog might be another kind, or a tip carrying
        // another message.
        await("the refusal " + message, () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content)));
    }

    /** Runs the app until the success tip (the app's own 2 s tip) has come and gone. */
    protected static void awaitTip(Activity activity, String tip) {
        await("the tip " + tip, () -> Screens.texts(activity).contains(tip));
        // The second wait makes sure the tip has gone before the caller goes on, so a later tip is
        // not mistaken for this one.
        await("the tip to go", () -> !Screens.texts(activity).contains(tip));
    }
}
