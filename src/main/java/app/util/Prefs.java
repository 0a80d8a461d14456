/*
 * Wraps one private SharedPreferences file, always opened through the application context, so
 * every reader and writer in the app shares the same keys. Writes use apply, which updates the
 * in-memory values at once and saves to disk in the background. Alongside the key store it derives
 * a device id (Android's id, else a generated UUID kept in the same file) and reads the configured
 * MCC. It also copies text to the clipboard with a toast, checks e-mail format, and runs a
 * per-button resend countdown on RxJava.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The "stargate" preferences (token, user, language, config
 * flags), the device id and MCC sent to the server, the clipboard, the e-mail check and the
 * send-code countdown.
 */
public final class Prefs {
    /**
     * Name of the preferences file; renaming it leaves every stored value behind in the old file.
     */
    private static final String PREFS = "stargate";
    /** Seconds before a send-code button can be used again. */
    private static final int CODE_SECONDS = 60;

    private Prefs() {
    }

    private static SharedPreferences prefs() {
        // MyApplication.appContext must already be set when this runs; MODE_PRIVATE keeps the file
        // to this app.
        return MyApplication.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or "" when there is none.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply returns before the disk write finishes, but a getString right after it already
        // sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public static void putBoolean(String key, Boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Forgets the login and the user it belongs to (logout, or a session the server no longer
     * knows); the language and the device's config stay.
     */
    public static void clearLogin() {
        // Removes only the listed keys, in one edit; every other key, including "device_id",
        // stays.
        prefs().edit().remove("token").remove("user_id").remove("email").remove("login_name")
                .remove("nick_name").remove("exchange_rate").remove("tradeTFlag").apply();
    }

    /**
     * Copies the text to the clipboard and says so.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; the text replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.show(context.getString(R.string.copy_success));
    }

    /**
     * The device id: Android's id for this app and device, or one made once and kept (clearing the
     * login keeps it).
     */
    public static String deviceId() {
        Context context = MyApplication.appContext;
        // ANDROID_ID can come back null or empty; then the stored fallback below is used.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = prefs().getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            // Made only once: later calls find it in the preferences, so the id stays the same
            // until the app's data is cleared.
            id = UUID.randomUUID().toString();
            prefs().edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * The mobile country code of the network the device is configured for, 0 when there is none.
     */
    public static int mcc() {
        // Read from the resource configuration rather than from a telephony service.
        return MyApplication.appContext.getResources().getConfiguration().mcc;
    }

    public static boolean isEmail(String email) {
        // Null or empty gives false before the pattern runs; otherwise the whole string must match
        // Patterns.EMAIL_ADDRESS.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Starts the send-code countdown on the button: it is disabled and counts down the seconds, then
     * gets its own text back and is enabled again. Disposing the result stops it.
     */
    public static Disposable startCodeCountdown(Activity activity, TextView button) {
        // The label is saved before the countdown starts so the completion handler can put it
        // back.
        CharSequence text = button.getText();
        button.setEnabled(false);
        // Emits 0 through 60 at one-second steps, starting at once (61 values), so the label reads
        // 60 for value 0 and 0 for value 60. Values are observed on the main thread because they
        // touch the view. Errors go to the empty handler. Disposing before completion skips the
        // completion handler, so the button stays disabled and keeps the countdown text.
        return Observable.intervalRange(0, CODE_SECONDS + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> button.setText(activity.getString(R.string.code_down, CODE_SECONDS - second)),
                        error -> {
                        },
                        () -> {
                            // Reached only when the countdown runs to its end: restores the saved
                            // label and enables the button again.
                            button.setText(text);
                            button.setEnabled(true);
                        });
    }
}
