/*
 * Robolectric tests of the personal-information screens. Each one drives a form through its local
 * checks, then its server refusals, then its success, and afterwards compares the server's user
 * record and the stored preferences. awaitSuccessAndClose waits for the success text and the
 * screen closing. sendCode presses a code button and checks its 60 s countdown. server.lastCode
 * supplies the code the test server sent to an address.
 */
package com.dorrazo.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.UserInfoBean;
import com.dorrazo.app.login.AccountTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClientHolder;
import app.util.UserManager;
import start.Screens;

/** Personal information: nickname, e-mail (two codes), login password, withdraw password set and modified. */
public class ProfileTest extends AccountTestBase {
    private static final String EMAIL = "ann@example.com";

    /**
     * The success text is checked before the screen closes, since the screen finishing is the last
     * step.
     */
    private static void awaitSuccessAndClose(Activity screen) {
        await("the success", () -> Screens.texts(screen).contains(screen.getString(R.string.success)));
        await("the screen closes", screen::isFinishing);
    }

    private static void sendCode(Activity screen, int button) {
        click(screen, button);
        // The button's text becomes the code_down countdown starting at 60, which shows that the
        // send succeeded.
        await("the countdown", () -> text(screen, button).equals(screen.getString(R.string.code_down, 60)));
        assertEquals(screen.getString(R.string.smscode_send_success), toast());
        assertFalse(screen.findViewById(button).isEnabled());
    }

    /**
     * The user is read back from the server, not from the app's cache.
     */
    private static UserInfoBean user() throws Exception {
        return ApiClientHolder.getApi().getUserInfo().execute().body().getData();
    }

    @Test
    public void aUserChangesTheNickname() throws Exception {
        logIn(EMAIL);
        ModifyNicknameActivity nickname = open(ModifyNicknameActivity.class);
        click(nickname, R.id.tv_confirm);
        assertTrue(shown(nickname, R.id.tv_nick_name_error));
        // An empty nickname is refused on the form, so no loading dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        type(nickname, R.id.et_nick_name, " Annie ");
        assertFalse(shown(nickname, R.id.tv_nick_name_error));
        click(nickname, R.id.tv_confirm);
        awaitSuccessAndClose(nickname);
        // " Annie " was saved trimmed, both on the server and in Prefs.
        assertEquals("Annie", user().getNickname());
        assertEquals("Annie", Prefs.getString("nick_name"));
    }

    @Test
    public void aUserMovesToANewEmailWithACodeSentToEachAddress() throws Exception {
        logIn(EMAIL);
        String newEmail = "ann.new@example.com";
        ModifyEmailActivity change = open(ModifyEmailActivity.class);
        assertEquals(EMAIL, text(change, R.id.et_email));
        sendCode(change, R.id.tv_send);
        type(change, R.id.et_verification_code, server.lastCode(EMAIL));
        // An address with no domain part fails the form's e-mail check before any request.
        type(change, R.id.et_new_email, "ann.new@");
        click(change, R.id.tv_confirm);
        assertTrue(shown(change, R.id.tv_new_email_error));

        type(change, R.id.et_new_email, newEmail);
        // The new address gets its own code, needed as well as the one sent to the old address.
        sendCode(change, R.id.tv_send2);
        type(change, R.id.et_verification_code2, "wrong");
        click(change, R.id.tv_confirm);
        // A wrong second code is refused by the server, and the screen stays open for another try.
        awaitTip("The e-mail code is wrong or has expired");
        type(change, R.id.et_verification_code2, server.lastCode(newEmail));
        click(change, R.id.tv_confirm);
        awaitSuccessAndClose(change);
        assertEquals(newEmail, user().getEmail());
        // UserManager's stored e-mail follows the change too.
        assertEquals(newEmail, UserManager.getString("email"));
    }

    @Test
    public void aUserChangesTheLoginPasswordOnlyWithTheCurrentOne() throws Exception {
        logIn(EMAIL);
        ModifyLoginPasswordActivity change = open(ModifyLoginPasswordActivity.class);
        type(change, R.id.et_current_password, "not-it");
        click(change, R.id.tv_confirm);
        // The empty new password is flagged first, with the 6-to-17 length rule, while the wrong
        // current one is not checked locally.
        assertEquals("Password must be 6 to 17 characters", text(change, R.id.tv_new_password_error));
        assertTrue(shown(change, R.id.tv_new_password_error));
        type(change, R.id.et_password, "newpass1");
        type(change, R.id.et_password_again, "newpass2");
        click(change, R.id.tv_confirm);
        // Mismatched passwords are refused on the form, so no dialog appears.
        assertTrue(shown(change, R.id.tv_password_again_error));
        assertNull(ShadowDialog.getLatestDialog());

        type(change, R.id.et_password_again, "newpass1");
        click(change, R.id.tv_confirm);
        // Only the server knows the current password, so "not-it" gets through the form and is
        // refused there.
        awaitTip("The current password is wrong");

        type(change, R.id.et_current_password, PASSWORD);
        click(change, R.id.tv_confirm);
        awaitSuccessAndClose(change);
        // Logging in with the new password through the API proves the server changed it.
        assertEquals("success", ApiClientHolder.getApi().postLogin(EMAIL, "newpass1").execute().body().getCode());
    }

    @Test
    public void aUserSetsTheWithdrawPasswordThenModifiesIt() throws Exception {
        logIn(EMAIL);
        SettingWithdrawPasswordActivity set = open(SettingWithdrawPasswordActivity.class);
        assertEquals(EMAIL, text(set, R.id.et_email));
        sendCode(set, R.id.tv_send);
        type(set, R.id.et_verification_code, server.lastCode(EMAIL));
        // "fund1" is five characters, one short of the minimum of 6.
        type(set, R.id.et_password, "fund1");
        click(set, R.id.tv_confirm);
        assertEquals("Password must be 6 to 17 characters", text(set, R.id.tv_new_password_error));
        assertTrue(shown(set, R.id.tv_new_password_error));
        type(set, R.id.et_password, "fund12");
        type(set, R.id.et_password_again, "fund12");
        click(set, R.id.tv_confirm);
        awaitSuccessAndClose(set);
        // The trade flag on the user turns true once a withdraw password exists.
        assertTrue(user().isTradeTFlag());
        PersonalInformationActivity info = open(PersonalInformationActivity.class);
        // With the flag set, this row opens the modify screen; SettingTest shows it opening the
        // set screen before.
        click(info, R.id.ll_withdraw_password);
        ModifyWithdrawPasswordActivity modify = (ModifyWithdrawPasswordActivity) next(info);

        sendCode(modify, R.id.tv_send);
        type(modify, R.id.et_verification_code, server.lastCode(EMAIL));
        type(modify, R.id.et_password, "fund34");
        type(modify, R.id.et_password_again, "fund34");
        click(modify, R.id.tv_confirm);
        awaitSuccessAndClose(modify);
    }
}
