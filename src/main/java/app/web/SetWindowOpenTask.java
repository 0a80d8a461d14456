/*
 * Runs on the UI thread to apply a page's setWindowOpen request. It stores the flag as
 * activity.pending, which gates fullscreen video, and lets JavaScript open windows automatically
 * only while the flag is true.
 */
package app.web;

import android.webkit.WebView;

/**
 * <p>js 桥接 setWindowOpen 方法 任务类</p>
 */

public final class SetWindowOpenTask implements Runnable {

    public final JsBridge bridge;
    public final boolean allowWindowOpen;

    public SetWindowOpenTask(JsBridge bridge, boolean allowWindowOpen) {
        this.bridge = bridge;
        this.allowWindowOpen = allowWindowOpen;
    }

    @Override
    public void run() {
        // 是否允许
        bridge.activity.pending = allowWindowOpen;
        ((WebView) bridge.activity.webBinding.web).getSettings().setJavaScriptCanOpenWindowsAutomatically(bridge.activity.pending);
    }
}
