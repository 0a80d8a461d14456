/*
 * Exposes methods to page JavaScript for a WebViewActivity. Bridge calls do not arrive on the UI
 * thread, so calls that change the activity are posted with runOnUiThread, while reads return at
 * once.
 */
package app.web;

import android.webkit.JavascriptInterface;

import app.profile.ActivityJumpTask;

import app.util.Prefs;
import app.util.UserManager;

import com.dorrazo.app.web.WebViewActivity;

/**
 * Class   : JsBridge
 * Description :javascript 方法 暴露JS接口类
 */

public final class JsBridge {

    public final WebViewActivity activity;

    public JsBridge(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @JavascriptInterface
    public void setWindowOpen(boolean pending) {
        SetWindowOpenTask task = new SetWindowOpenTask(this, pending);

        // 主线程更改
        activity.runOnUiThread(task);
    }

    @JavascriptInterface
    public String getToken() {
        // only a page of the app's own server gets the session
        return activity.ownPage ? UserManager.getToken() : "";
    }

    @JavascriptInterface
    public String getDeviceId() {
        return Prefs.deviceId();
    }


    @JavascriptInterface
    public String jumpActivity(String url) {

        // Returns before the jump runs, so the page always gets an empty string.
        ActivityJumpTask activityJumpTask = new ActivityJumpTask(3, this, url);

        // 主线程更改
        activity.runOnUiThread(activityJumpTask);

        return "";
    }

    @JavascriptInterface
    public String getMcc() {
        // Concatenation turns the value into a string for JavaScript.
        return "" + Prefs.mcc();
    }

    @JavascriptInterface
    public String getPkgId() {
        // A fixed literal, not read from the running package.
        return "com.example.portal";
    }

}
