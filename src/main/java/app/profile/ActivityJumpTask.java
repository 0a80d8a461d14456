/*
 * Wraps a JS bridge request as a Runnable so it can be posted to the UI thread. target is cast to
 * JsBridge, and url goes to Navigator.openUrl along with the bridge's activity.
 */
package app.profile;

import app.util.Navigator;
import app.web.JsBridge;

/**
 * Runs on the UI thread what a web page asked for through the JS bridge. Kind 3: jumpActivity,
 * opens the link the page passed (an app link stargate://... inside the app, any other outside).
 */
public final class ActivityJumpTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String url;

    public ActivityJumpTask(int kind, Object target, String url) {
        this.kind = kind;
        this.target = target;
        this.url = url;
    }

    @Override
    public void run() {
        // Kind 3 is the only one the app creates: the bridge's jumpActivity.
        JsBridge bridge = (JsBridge) target;
        Navigator.openUrl(bridge.activity, url);
    }
}
