/*
 * Gives each Robolectric test a fresh server, a reset of the app's static state, and helpers that
 * drive screens the way a user does. Before each test, the app's static dialogs and entries are
 * cleared, a new server is started, and the app's API and socket URLs are pointed at it. After
 * each test, all screens are closed, the socket's keep-alive is disposed, the server is stopped,
 * and the main thread is run a little longer. Subclasses sign users up through the app's own API,
 * open screens, and then wait, tap and read views with the helpers.
 */
package com.dorrazo.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Prefs;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.bean.UserInfoBean;
import com.dorrazo.app.constant.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import api.ApiClientHolder;
import app.home.PopupDialog;
import app.holder.ProgressViewBinding;
import app.util.UserManager;
import com.dorrazo.app.view.TipDialog;
import start.Screens;
import stubs.server.StubServer;

/**
 * Base of the app's tests: each test has its own stand-in server, the app pointed at it, and helpers
 * that act on screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /**
     * The password every user is signed up with.
     */
    protected static final String PASSWORD = "secret1";
    /**
     * The upper bound for await, next and row: a test fails once a condition has not held for 20
     * seconds.
     */
    protected static final long WAIT_MS = 20_000;

    /**
     * A new server for each test, started in startServer and stopped in stopServer.
     */
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        // a test starts like a new process: Robolectric keeps the app's static fields from the last one
        MyApplication.entries.clear();
        TipDialog.instance = null;
        PopupDialog.sInstance = PopupDialog.noticeDialog = PopupDialog.homePopDialog = PopupDialog.ruleDialog = null;
        PopupDialog.shareDialog = PopupDialog.appVersionDialog = PopupDialog.sellOpsDialog = null;
        server = StubServer.start(0, 0);
        // The URLs are set before any screen opens, so the app's calls and socket go to this
        // test's server.
        AppConfig.setAppBaseUrl(server.baseUrl());
        AppConfig.setSocketUrl(server.socketUrl());
    }

    @After
    public void stopServer() {
        // Screens are closed while the server still runs.
        Screens.closeAll();
        // the process ends: the socket manager's keep-alive stops with it
        ProgressViewBinding socket = ProgressViewBinding.instance;
        if (socket != null && socket.disposable != null) {
            socket.disposable.dispose();
        }
        server.stop();
        // what the app's threads still handed to its main thread is handled before the next test:
        // Robolectric drops it otherwise, and the event bus would wait for it for good
        Screens.waitUntil(() -> false, 300);
    }

    /**
     * Signs a new user up through the app's API and keeps the session the way the login screen
     * does (the token, then the user's info).
     */
    protected void logIn(String email) throws IOException {
        Prefs.putString("token", signUp(email, ""));
        BaseBean<UserInfoBean> info = ApiClientHolder.getApi().getUserInfo().execute().body();
        UserManager.saveUserInfo(info.getData());
    }

    /** Signs a new user up through the app's API (e-mail code, then sign-up; "" for no invite code); the user's token. */
    protected String signUp(String email, String inviteCode) throws IOException {
        ApiClientHolder.getApi().postSendCode(email, "app_reg").execute();
        // server.lastCode reads the code the server produced for postSendCode, so the send call
        // must come first. Empty strings fill the fields a test leaves out.
        return ApiClientHolder.getApi().postSignUp(email, "", "ID", "", PASSWORD, server.lastCode(email), "", inviteCode)
                .execute().body().getData().getToken();
    }

    /** The id of the guess round open now, as the app's API gives it. */
    protected static String currentRound() throws IOException {
        // This method is static, so static helpers can use it too.
        return ApiClientHolder.getApi().getGuessData().execute().body().getData().getInstId();
    }

    protected <T extends Activity> T open(Class<T> screen) throws ClassNotFoundException {
        return open(screen, new Intent());
    }

    protected <T extends Activity> T open(Class<T> screen, Intent extras) throws ClassNotFoundException {
        // The caller's extras are copied into a new intent that is aimed at the screen class, so
        // the intent passed in is left as it was.
        Intent intent = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen);
        // The cast fails with ClassCastException if the launched activity is not of the requested
        // type.
        return screen.cast(Screens.launch(intent));
    }

    /** Runs the app until the condition holds; fails when it doesn't come. */
    protected static void await(String what, BooleanSupplier condition) {
        // The assertion message names what was awaited, so a timeout shows which step stalled.
        assertTrue("waited for: " + what, Screens.waitUntil(condition, WAIT_MS));
    }

    /** The next screen the activity starts, launched. */
    protected static Activity next(Activity from) throws ClassNotFoundException {
        // Waits up to WAIT_MS for the screen that from starts, and returns it launched.
        return Screens.follow(from, WAIT_MS);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns true only when a click listener ran. The resource entry name in the
        // message tells which view had none.
        assertTrue("clickable view " + activity.getResources().getResourceEntryName(id), view.performClick());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen's fragment of the type (the first the fragment manager holds). */
    protected static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        // This is thrown when the screen holds no fragment of the type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The topmost layer the app put over the screen (its dialogs, tips and pop-ups). */
    protected static View overlay(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // When nothing lies over the screen, this is the screen's own layout. Callers therefore
        // check for ids, such as share's tag test or the null tv_cancel lookup. If content had no
        // children, getChildAt(-1) would return null.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** The row of a list at the position, once it is laid out. */
    protected static View row(RecyclerView list, int position) {
        // The view holder is null until the list has laid out that position, so the helper waits
        // for it first.
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text last copied to the clipboard. */
    protected static String clipboard(Context context) {
        // Reads the first item of the primary clip as text.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Also false when the id is not in the screen's views at all.
        return view != null && view.isShown();
    }

    /** The text of the app's tip dialog while it shows; empty when none shows. */
    protected static String tip() {
        TipDialog dialog = TipDialog.instance;
        // Returns "" rather than null, so callers can compare with equals directly.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString() : "";
    }

    protected static String toast() {
        // Returns null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }
}
