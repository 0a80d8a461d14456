/*
 * Holds the views of five small layouts under role names, and its statics also run the app's
 * single websocket connection. A view binding stores what its constructor receives by kind, and
 * getView returns the root. For the socket, initialize calls reset, which closes any old
 * connection, zeroes the counters and opens a new one. It then starts a three-second interval
 * whose ActionDispatcher checks those counters. send reads the current connection once and writes
 * JSON only while its engine is open; reset and getInstance are synchronized, while the counters
 * are volatile so the socket and timer threads see each other's writes.
 */
package app.holder;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.profile.ActionDispatcher;

import com.dorrazo.app.constant.AppConfig;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import status.StatusCallback;
import viewbinding.ViewBinding;

/**
 * Binding of the layouts that hold a root and two parts; the kind says which layout and so which
 * names its parts go by: 21 act_base (viewContent, titleBar: the title bar's binding), 22 act_main
 * (firstView: the tab row, secondView: the pages), 23 act_setting_bank_card (rv, add), 24 act_web
 * (videoContainer: the root, web), 25 splash_progress (loadingImage, progressText).
 * <p>
 * Its statics are the websocket manager: one instance (kind 0, no views) that keeps the connection to
 * AppConfig.SOCKET_URL (a WebSocketConnection), sends the app's commands as JSON, and pings the server when
 * it has been quiet (ActionDispatcher's keep-alive, every 3 s). lastMessageTime and reconnectCount are the
 * counters the connection resets on every message and the keep-alive counts its unanswered pings in.
 */
public final class ProgressViewBinding implements ViewBinding {
    /**
     * 0 for the socket manager; 21 to 25 for the layouts listed above.
     */
    public final int kind;
    public final ViewGroup root;

    public View viewContent;
    public Object titleBar;
    public View firstView;
    public View secondView;
    public View rv;
    public View add;
    public View videoContainer;
    public View web;
    public View loadingImage;
    public View progressText;

    /**
     * Written only inside the synchronized getInstance.
     */
    public static volatile ProgressViewBinding instance;
    public static volatile long lastMessageTime;
    public static volatile int reconnectCount;

    public StatusCallback statusCallback;
    public WebSocketConnection connection;
    public Disposable disposable;

    /**
     * Used only by getInstance, for the manager, which has no views.
     */
    private ProgressViewBinding() {
        this.kind = 0;
        this.root = null;
    }

    /**
     * second is an Object because kind 21 passes a binding, not a View; every other kind casts it
     * to View, so passing anything else there throws.
     */
    public ProgressViewBinding(ViewGroup root, View first, Object second, int kind, boolean attach) {
        this.kind = kind;
        this.root = root;
        switch (kind) {
            case 21:
                viewContent = first;
                titleBar = second;
                break;
            case 22:
                firstView = first;
                secondView = (View) second;
                break;
            case 23:
                rv = first;
                add = (View) second;
                break;
            case 24:
                videoContainer = first;
                web = (View) second;
                break;
            // Kind 25 and any unlisted kind land here.
            default:
                loadingImage = first;
                progressText = (View) second;
                break;
        }
    }

    @Override
    public View getView() {
        return root;
    }

    /**
     * Synchronized, so threads that race on first use still get one manager.
     */
    public static synchronized ProgressViewBinding getInstance() {
        if (instance == null) {
            instance = new ProgressViewBinding();
        }
        return instance;
    }

    /**
     * Opens the connection (again, if one was open) and starts the keep-alive once.
     */
    public static void initialize() {
        ProgressViewBinding manager = getInstance();
        // Runs before the check below, so every call reconnects even when the keep-alive is
        // already running.
        manager.reset();
        synchronized (manager) {
            // The interval starts only while disposable holds no live subscription; this method
            // never assigns disposable itself.
            if (manager.disposable == null || manager.disposable.isDisposed()) {
                Observable.interval(3L, 3L, TimeUnit.SECONDS).subscribe(new ActionDispatcher(1, manager));
            }
        }
    }

    /**
     * Closes the current connection and opens a new one to the socket URL set now. The new connection counts
     * as traffic, so the keep-alive starts counting afresh.
     */
    public synchronized void reset() {
        if (connection != null) {
            // The old engine is closed before connection is replaced, so its listener does not
            // keep running beside the new one.
            connection.engine.close();
        }
        // Counted from now: the fresh connection is treated as traffic so the keep-alive does not
        // count old silence against it.
        lastMessageTime = System.currentTimeMillis();
        reconnectCount = 0;
        // The URL is read on every reset, so a changed SOCKET_URL applies at the next reconnect.
        connection = new WebSocketConnection(this, URI.create(AppConfig.SOCKET_URL));
        connection.connect();
    }

    /**
     * Sends the map as a JSON text message; while no connection is open, the message is dropped.
     */
    public void send(Map map) {
        // Read once into a local so a reset on another thread cannot swap the connection between
        // the open check and the send.
        WebSocketConnection current = connection;
        if (current == null || !current.engine.isOpen()) {
            // Only the map's "cmd" entry is logged, not the whole message.
            Log.e("SocketManager", "socket not open, dropped " + map.get("cmd"));
            return;
        }
        // A new Gson per call; the map is serialized as it stands when send runs.
        current.sendText(new Gson().toJson(map));
    }
}
