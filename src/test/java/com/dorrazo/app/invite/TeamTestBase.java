/*
 * Shared helpers for team tests: they act on the server as a chosen user by putting that user's
 * token in Prefs under "token", and they put the previous token back afterwards.
 */
package com.dorrazo.app.invite;

import static org.junit.Assert.assertEquals;

import app.util.Prefs;
import com.dorrazo.app.AppTestBase;

import java.io.IOException;

import api.ApiClientHolder;

/** Tests of the team pages: a logged-in owner, members signed up with invite codes and their bets. */
public abstract class TeamTestBase extends AppTestBase {
    protected static final String OWNER = "owner@mail.test";

    /** The logged-in user's invite code, as the team page gets it. */
    protected static String inviteCode() throws IOException {
        return ApiClientHolder.getApi().getTeamData().execute().body().getData().getInviteCode();
    }

    /** Signs a member up with an invite code through the app's API; the session stays the logged-in user's. */
    protected String invite(String email, String inviteCode) throws IOException {
        // Returns whatever signUp returns, which TeamListsTest later stores as a token.
        return signUp(email, inviteCode);
    }

    /** Bets of a member (by token) on the current round; their team above earns its share of each. */
    protected static void bets(String token, int count, String amount) throws IOException {
        // Saves the current token so the session goes back to its owner once the bets are placed.
        String session = Prefs.getString("token");
        Prefs.putString("token", token);
        String round = currentRound();
        for (int i = 0; i < count; i++) {
            // Every bet is on number 1 with the given amount, and each must answer success.
            assertEquals("success", ApiClientHolder.getApi().postBet(round, "1", amount).execute().body().getCode());
        }
        Prefs.putString("token", session);
    }
}
