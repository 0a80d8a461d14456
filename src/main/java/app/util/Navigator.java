/*
 * Builds explicit intents for each of the app's screens through one private open helper. That
 * helper copies a caller's extras and data onto a fresh intent and applies any launch flags. It
 * also adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, so calls from an
 * application or service context can still start screens. The public methods differ only in their
 * target class, whether they take an extras intent, and, for the main screen, the clear-top and
 * single-top flags. openUrl takes a separate path: it builds an ACTION_VIEW intent and sends the
 * app's own scheme to SchemaActivity, leaving every other link to whatever app the system
 * resolves.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrazo.app.constant.AppConfig;
import com.dorrazo.app.deposit.DepositActivity;
import com.dorrazo.app.deposit.DepositMoneyActivity;
import com.dorrazo.app.invite.MemberActivity;
import com.dorrazo.app.login.LoginActivity;
import com.dorrazo.app.login.SignUpActivity;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.main.SchemaActivity;
import com.dorrazo.app.mine.MoneyHistoryActivity;
import com.dorrazo.app.product.MyProductActivity;
import com.dorrazo.app.product.MyProductDetailActivity;
import com.dorrazo.app.setting.ModifyWithdrawPasswordActivity;
import com.dorrazo.app.setting.SettingBankCardActivity;
import com.dorrazo.app.setting.SettingWithdrawPasswordActivity;
import com.dorrazo.app.web.WebViewActivity;

/**
 * Opens the app's screens. The given intent, when there is
 * one, carries the extras and data for the screen.
 */
public final class Navigator {

    /**
     * Private constructor: the class has only static methods and is never instantiated.
     */
    private Navigator() {
    }

    private static void open(Context context, Class<?> screen, Intent extras) {
        // Zero flags: addFlags(0) leaves the new intent's flags unchanged.
        open(context, screen, extras, 0);
    }

    private static void open(Context context, Class<?> screen, Intent extras, int flags) {
        // The target class always comes from screen; the caller's intent gives only its extras and
        // data, so its own component, action and flags are not carried over.
        Intent intent = new Intent(context, screen).addFlags(flags);
        if (extras != null) {
            intent.putExtras(extras);
            // The data URI is copied separately because putExtras carries only the extras bundle;
            // a null data is set as null.
            intent.setData(extras.getData());
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Login; a web page that needs the login comes as extras "web_login" and "web_url". */
    public static void openLogin(Context context, Intent intent) {
        open(context, LoginActivity.class, intent);
    }

    /** The main screen, brought to the front with the tab the extra "index" names. */
    public static void openMain(Context context, Intent intent) {
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing MainActivity and hands
        // it the new intent, instead of creating a second instance on top.
        open(context, MainActivity.class, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /** Sign-up. */
    public static void openSignUp(Context context) {
        open(context, SignUpActivity.class, null);
    }

    /** A web page: extras "type", "code" and "title". */
    public static void openWebView(Context context, Intent intent) {
        open(context, WebViewActivity.class, intent);
    }

    /** USDT deposit by network: extra "origin". */
    public static void openDeposit(Context context, Intent intent) {
        open(context, DepositActivity.class, intent);
    }

    /** Deposit by payment channel: extra "origin". */
    public static void openDepositMoney(Context context, Intent intent) {
        open(context, DepositMoneyActivity.class, intent);
    }

    /** Money history at the tab the extra "index" names. */
    public static void openMoneyHistory(Context context, Intent intent) {
        open(context, MoneyHistoryActivity.class, intent);
    }

    /** Team members. */
    public static void openMembers(Context context) {
        open(context, MemberActivity.class, null);
    }

    /** The withdraw password, when one is set: modify it. */
    public static void openModifyWithdrawPassword(Context context) {
        open(context, ModifyWithdrawPasswordActivity.class, null);
    }

    /** The withdraw password, when none is set yet: set it. */
    public static void openSettingWithdrawPassword(Context context) {
        open(context, SettingWithdrawPasswordActivity.class, null);
    }

    /** My products (own and history). */
    public static void openMyProducts(Context context) {
        open(context, MyProductActivity.class, null);
    }

    /** A product of mine: extras "type" and "id". */
    public static void openMyProductDetail(Context context, Intent intent) {
        open(context, MyProductDetailActivity.class, intent);
    }

    /** Bank cards. */
    public static void openBankCards(Context context) {
        open(context, SettingBankCardActivity.class, null);
    }

    /**
     * Opens a link: one of the app's own (stargate://...) through SchemaActivity, any other with the
     * app that handles it (a browser, a messenger).
     */
    public static void openUrl(Context context, String url) {
        // A null or empty url returns without starting anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A plain, case-sensitive prefix check on the raw string; matching links keep ACTION_VIEW
        // and the parsed URI as data, but are sent explicitly to SchemaActivity.
        if (url.startsWith(AppConfig.SCHEMA)) {
            intent.setClass(context, SchemaActivity.class);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Other links go to whichever app the system resolves for ACTION_VIEW; when none can
        // handle the link, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }
}
