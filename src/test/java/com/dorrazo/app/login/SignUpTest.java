/*
 * Exercises the two-step sign-up. Step 1 takes the e-mail, password and invite code and starts
 * SignUpStep2Activity. Step 2 shows Indonesia as its country, lets the user pick another in
 * CountryActivity, sends the e-mail code and registers. step2() opens step 2 directly with the
 * extras step 1 would pass and an empty invite code. The full test checks that the new account's
 * user id, its country code and its place on the inviter's level 1 team all reach the server.
 */
package com.dorrazo.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.MemberBean;
import com.dorrazo.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import api.ApiClientHolder;
import app.util.UserManager;
import start.Screens;

/** Sign-up in two steps, the country picker, the e-mail code and its countdown, the invite code. */
public class SignUpTest extends AccountTestBase {
    private static final String EMAIL = "new@example.com";

    private SignUpStep2Activity step2() throws Exception {
        Intent fromStep1 = new Intent().putExtra("loginName", EMAIL).putExtra("password", PASSWORD).putExtra("inviteCode", "");
        // withCountry returns only once the country has been filled in, so later clicks don't run
        // before it.
        return withCountry(open(SignUpStep2Activity.class, fromStep1));
    }

    private static SignUpStep2Activity withCountry(SignUpStep2Activity step2) {
        await("the phone's country", () -> text(step2, R.id.tv_country_name).equals("Indonesia"));
        return step2;
    }

    private void sendCode(SignUpStep2Activity step2) {
        click(step2, R.id.tv_send);
        await("the code sent", () -> step2.getString(R.string.smscode_send_success).equals(toast()));
        await("the countdown", () -> text(step2, R.id.tv_send).equals(step2.getString(R.string.code_down, 60)));
        // The send button stays disabled while it counts down, so a second send can't be tapped.
        assertFalse(step2.findViewById(R.id.tv_send).isEnabled());
    }

    @Test
    public void aNewUserSignsUpWithAPickedCountryAndAnInviteCode() throws Exception {
        logIn("boss@example.com");
        // Keeps the inviter's token so the inviter's team can be read after the new user is logged
        // in.
        String bossToken = UserManager.getToken();
        String invite = ApiClientHolder.getApi().getTeamData().execute().body().getData().getInviteCode();
        Prefs.clearLogin();

        SignUpActivity step1 = open(SignUpActivity.class);
        type(step1, R.id.et_email, EMAIL);
        type(step1, R.id.et_password, PASSWORD);
        type(step1, R.id.et_invitation_code, invite);
        click(step1, R.id.tv_sign_up);
        SignUpStep2Activity step2 = withCountry((SignUpStep2Activity) next(step1));

        click(step2, R.id.ll_country);
        CountryActivity picker = (CountryActivity) next(step2);
        // The picker's second row is Philippines; tapping it must close the picker and fill step
        // 2.
        assertEquals("Philippines", ((TextView) row(picker, R.id.rv_country, 1).findViewById(R.id.tv_country)).getText().toString());
        row(picker, R.id.rv_country, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("Philippines", text(step2, R.id.tv_country_name));

        sendCode(step2);
        type(step2, R.id.et_whatsapp, "+63 917 000 0000");
        type(step2, R.id.et_verification_code, server.lastCode(EMAIL));
        click(step2, R.id.tv_sign_up);
        await("the success", () -> Screens.texts(step2).contains(step2.getString(R.string.act_register2_success)));
        assertEquals(MainActivity.class.getName(), nextScreen(step2));
        // The stored user_id must equal the id the server gave the new account.
        assertEquals(server.userId(EMAIL), UserManager.getString("user_id"));

        // The picked Philippines is stored as PH, read back as the new user.
        assertEquals("PH", ApiClientHolder.getApi().getUserInfo().execute().body().getData().getCountryCode());
        Prefs.putString("token", bossToken);
        // Asks for the inviter's level 1 members, first page of 10, where the new user must come
        // first.
        List<MemberBean> team = ApiClientHolder.getApi().getTeamMember("1", "", 10).execute().body().getData();
        assertEquals(EMAIL, team.get(0).getEmail());
    }

    @Test
    public void aWrongEmailCodeIsRefused() throws Exception {
        SignUpStep2Activity step2 = step2();
        sendCode(step2);
        type(step2, R.id.et_whatsapp, "+62 811 000 0000");
        // Five digits instead of the mailed code, so the server refuses it with the expected tip.
        type(step2, R.id.et_verification_code, "12345");
        click(step2, R.id.tv_sign_up);

        awaitTip("The e-mail code is wrong or has expired");
        assertNull(Shadows.shadowOf(step2).getNextStartedActivity());
        assertEquals("", UserManager.getToken());
    }

    @Test
    public void aFormWithAFieldMissingIsNotSent() throws Exception {
        SignUpActivity step1 = open(SignUpActivity.class);
        type(step1, R.id.et_email, "new@");
        type(step1, R.id.et_password, PASSWORD);
        click(step1, R.id.tv_sign_up);
        // An incomplete e-mail on step 1 keeps the form from going on to step 2.
        assertTrue(shown(step1, R.id.tv_email_error));
        assertNull(Shadows.shadowOf(step1).getNextStartedActivity());

        SignUpStep2Activity step2 = step2();
        // Errors show one at a time: WhatsApp first, then the code once WhatsApp is filled in.
        click(step2, R.id.tv_sign_up);
        assertTrue(shown(step2, R.id.tv_whatsapp_error));
        type(step2, R.id.et_whatsapp, "+62 811 000 0000");
        assertFalse(shown(step2, R.id.tv_whatsapp_error));
        click(step2, R.id.tv_sign_up);
        assertTrue(shown(step2, R.id.tv_code_error));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
