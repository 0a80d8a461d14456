/*
 * Runs the login form end to end. logInAs opens LoginActivity with the given extras, types both
 * fields and taps login. Each test then reads the next started intent, the dialog tip, the inline
 * error views or the saved login. Tests that log in first do so to create the account on the
 * server, then clear the saved login so the form starts logged out.
 */
package com.dorrazo.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.util.UserManager;

/** Log in: the form, its input checks, the server's refusal and the way on to a web page. */
public class LoginTest extends AccountTestBase {
    private static final String EMAIL = "ann@example.com";

    private LoginActivity logInAs(Intent extras, String email, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, extras);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        return login;
    }

    @Test
    public void aUserLogsInAndTheMainScreenOpens() throws Exception {
        logIn(EMAIL);
        Prefs.clearLogin();
        LoginActivity login = logInAs(new Intent(), EMAIL + " ", PASSWORD); // the keyboard's suggestion ends with a space

        // The trailing space must be trimmed, or the stored e-mail checked below would not equal
        // EMAIL.
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
        assertFalse(UserManager.getToken().isEmpty());
        assertEquals(EMAIL, UserManager.getString("email"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        logIn(EMAIL);
        Prefs.clearLogin();
        LoginActivity login = logInAs(new Intent(), EMAIL, "wrong-one");

        awaitTip("Wrong e-mail or password");
        // A refused login starts no screen and leaves the token empty.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertEquals("", UserManager.getToken());
    }

    @Test
    public void aMissingOrMalformedEmailAndAnEmptyPasswordStopTheSubmit() throws Exception {
        LoginActivity login = logInAs(new Intent(), "", PASSWORD);
        // An empty e-mail shows its error on the first submit.
        assertTrue(shown(login, R.id.tv_email_error));

        type(login, R.id.et_email, "ann@");
        // Typing hides the e-mail error, and the next submit shows it again for the incomplete
        // address.
        assertFalse(shown(login, R.id.tv_email_error));
        click(login, R.id.tv_login);
        assertTrue(shown(login, R.id.tv_email_error));

        type(login, R.id.et_email, EMAIL);
        type(login, R.id.et_password, "");
        click(login, R.id.tv_login);
        assertTrue(shown(login, R.id.tv_password_error));
        assertEquals(login.getString(R.string.act_login_pass_world_empty), text(login, R.id.tv_password_error));
        // These input errors show only inline; no dialog was opened.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLoginAskedForByAWebPageGoesOnToThatPage() throws Exception {
        logIn(EMAIL);
        Prefs.clearLogin();
        String page = server.baseUrl() + "invite?code=X";
        // The web_login and web_url extras mark a login asked for by a web page, as SchemaTest
        // sees them set.
        LoginActivity login = logInAs(new Intent().putExtra("web_login", true).putExtra("web_url", page), EMAIL, PASSWORD);

        Intent started = nextIntent(login);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The page address comes back in the extra named code of the WebViewActivity intent.
        assertEquals(page, started.getStringExtra("code"));
    }
}
