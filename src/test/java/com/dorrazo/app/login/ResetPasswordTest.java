/*
 * Covers the reset screen. Sending an e-mail code starts a countdown from 60 on the send button,
 * and the code the test server last mailed completes the reset. The new password must then log in
 * through the API. The second test checks the local rules: a five-character password is refused
 * and a confirmation that doesn't match shows its own error, with no dialog.
 */
package com.dorrazo.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClientHolder;

/** Reset the login password with an e-mail code. */
public class ResetPasswordTest extends AccountTestBase {
    private static final String EMAIL = "ann@example.com";

    @Test
    public void aUserResetsTheLoginPasswordAndLogsInWithTheNewOne() throws Exception {
        logIn(EMAIL);
        Prefs.clearLogin();
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        type(reset, R.id.et_email, EMAIL);
        click(reset, R.id.tv_send);
        // code_down with 60 is the countdown's first tick, shown right after a successful send.
        await("the countdown", () -> text(reset, R.id.tv_send).equals(reset.getString(R.string.code_down, 60)));
        assertEquals(reset.getString(R.string.smscode_send_success), toast());

        // server.lastCode gives the code the server last mailed to EMAIL.
        type(reset, R.id.et_verification_code, server.lastCode(EMAIL));
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_password_confirm, "newpass1");
        click(reset, R.id.tv_confirm);
        assertEquals(MainActivity.class.getName(), nextScreen(reset));
        assertEquals("success", ApiClientHolder.getApi().postLogin(EMAIL, "newpass1").execute().body().getCode());
    }

    @Test
    public void aShortOrUnconfirmedPasswordIsNotSent() throws Exception {
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        type(reset, R.id.et_email, EMAIL);
        // Any six digits will do here, because the form is refused before anything is sent.
        type(reset, R.id.et_verification_code, "123456");
        type(reset, R.id.et_password, "12345");
        type(reset, R.id.et_password_confirm, "12345");
        click(reset, R.id.tv_confirm);
        assertTrue(shown(reset, R.id.tv_password_error));
        assertEquals(reset.getString(R.string.act_reset_password_password_error), text(reset, R.id.tv_password_error));

        // Only the first field changes, so the two passwords no longer match.
        type(reset, R.id.et_password, "newpass1");
        click(reset, R.id.tv_confirm);
        assertTrue(shown(reset, R.id.tv_password_again_error));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
