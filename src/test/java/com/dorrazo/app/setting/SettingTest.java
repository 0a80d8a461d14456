/*
 * Robolectric tests of the settings menu and its sub-screens. They cover opening the bank cards,
 * logging out, the about and agreement web pages, and the rows of personal information, logged in
 * or not. They also check the language choice, which is stored and restarts the main screen.
 * nextScreen clicks a row and returns the class name of the screen that click started.
 */
package com.dorrazo.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.login.AccountTestBase;
import com.dorrazo.app.login.LoginActivity;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import app.util.UserManager;
import start.Screens;

/** The settings menu and logout, the about and agreement pages, personal information, language. */
public class SettingTest extends AccountTestBase {
    private static final String EMAIL = "ann@example.com";

    /**
     * Delegates to the one-argument nextScreen after clicking, so each call reads only the screen
     * that this click started.
     */
    private static String nextScreen(Activity from, int row) {
        click(from, row);
        return nextScreen(from);
    }

    @Test
    public void theMenuOpensTheBankCardsAndLogoutClearsTheSession() throws Exception {
        logIn(EMAIL);
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("1.0.6", text(settings, R.id.tv_version));
        assertEquals(SettingBankCardActivity.class.getName(), nextScreen(settings, R.id.ll_bank_card));
        click(settings, R.id.tv_login_out);

        assertTrue(settings.isFinishing());
        // Logging out leaves the token and the e-mail as empty strings in UserManager.
        assertEquals("", UserManager.getToken());
        assertEquals("", UserManager.getString("email"));
        // A fresh settings screen without a session hides the logout button.
        assertFalse(shown(open(SettingActivity.class), R.id.tv_login_out));
    }

    @Test
    public void aboutUsAndTheAgreementOpenTheirPages() throws Exception {
        // No log-in: the about and agreement pages are open to anyone.
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.ll_about_us);
        WebViewActivity about = (WebViewActivity) next(settings);
        assertTrue(Screens.texts(about).contains(about.getString(R.string.act_setting_about_us)));
        WebView page = about.findViewById(R.id.web);
        // The page's HTML is loaded asynchronously, so the test waits for it before reading it.
        await("the page", () -> Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("About us"));

        click(settings, R.id.ll_agreement);
        // Only the Intent is checked here: WebViewActivity is told the page through the "code"
        // extra and its heading through "title".
        Intent agreement = nextIntent(settings);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("user_agreement", agreement.getStringExtra("code"));
        assertEquals(settings.getString(R.string.act_setting_user_agreement), agreement.getStringExtra("title"));
    }

    @Test
    public void personalInformationOpensTheScreenOfEachRow() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        // Without a session, personal information leads to log in.
        assertEquals(LoginActivity.class.getName(), nextScreen(settings, R.id.ll_personal_information));

        logIn(EMAIL);
        // The same settings screen, clicked after the log-in, now opens personal information, so
        // the check happens at click time.
        assertEquals(PersonalInformationActivity.class.getName(), nextScreen(settings, R.id.ll_personal_information));
        PersonalInformationActivity info = open(PersonalInformationActivity.class);
        assertEquals(ModifyEmailActivity.class.getName(), nextScreen(info, R.id.ll_email));
        assertEquals(ModifyLoginPasswordActivity.class.getName(), nextScreen(info, R.id.ll_login_password));
        assertEquals(ModifyNicknameActivity.class.getName(), nextScreen(info, R.id.ll_nickname));
        // With no withdraw password set yet, the row opens the set screen rather than the modify
        // one.
        assertEquals(SettingWithdrawPasswordActivity.class.getName(), nextScreen(info, R.id.ll_withdraw_password));
    }

    @Test
    public void aChosenLanguageIsKeptAndTheMainScreenRestarts() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.ll_language);
        LanguageActivity languages = (LanguageActivity) next(settings);
        assertEquals("Bahasa Indonesia", ((TextView) row(languages, R.id.rv_lang, 1).findViewById(R.id.tv_language)).getText().toString());
        row(languages, R.id.rv_lang, 1).performClick();

        assertEquals(MainActivity.class.getName(), nextScreen(languages));
        // Row 1, Bahasa Indonesia, is stored as the language code "id".
        assertEquals("id", Prefs.getString("language"));
        LanguageActivity again = open(LanguageActivity.class);
        // A reopened list marks the stored language, and only that one.
        assertTrue(row(again, R.id.rv_lang, 1).findViewById(R.id.iv_select).isShown());
        assertFalse(row(again, R.id.rv_lang, 0).findViewById(R.id.iv_select).isShown());
    }
}
