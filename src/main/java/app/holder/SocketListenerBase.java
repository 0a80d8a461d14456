/*
 * Adapts the engine's callbacks to four simpler ones: a text message goes to onMessage, the open
 * handshake to onOpen, the end to onClose and errors to logError. Binary frames, the closing steps
 * and write demand are swallowed here. Most adapters are final so subclasses implement only the
 * abstract methods.
 */
package app.holder;

import org.java_websocket.AbstractWebSocket;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.Handshakedata;
import org.java_websocket.handshake.ServerHandshake;

import java.nio.ByteBuffer;

/**
 * The listener side of the app's websocket client, on Java-WebSocket's AbstractWebSocket: the engine
 * (WebSocketImpl) reports to it, and it hands a text message to onMessage, the opening of the connection to
 * onOpen and its end to onClose, which WebSocketConnection implements.
 */
public abstract class SocketListenerBase extends AbstractWebSocket {

    /** The connection ended; the reason and code as the engine reports them. */
    public abstract void onClose(String reason, int code, boolean remote);

    /** A text message arrived. */
    public abstract void onMessage(String message);

    /** The server accepted the handshake. */
    public abstract void onOpen(ServerHandshake handshake);

    /**
     * Also called by SocketWriteTask for SSL and socket close failures.
     */
    public abstract void logError(Exception exc);

    /**
     * Final, so subclasses receive text only through onMessage.
     */
    @Override
    public final void onWebsocketMessage(WebSocket conn, String message) {
        onMessage(message);
    }

    @Override
    public final void onWebsocketMessage(WebSocket conn, ByteBuffer blob) {
        // The server sends text frames only; a binary one is not read.
    }

    @Override
    public final void onWebsocketOpen(WebSocket conn, Handshakedata handshake) {
        // On the client side the handshake the engine reports is the server's answer, so it is
        // cast to ServerHandshake.
        onOpen((ServerHandshake) handshake);
    }

    @Override
    public final void onWebsocketClose(WebSocket conn, int code, String reason, boolean remote) {
        // The engine passes the code first; onClose takes the reason first.
        onClose(reason, code, remote);
    }

    @Override
    public void onWebsocketClosing(WebSocket conn, int code, String reason, boolean remote) {
        // Only the end of the connection (onClose) matters to the app.
    }

    @Override
    public void onWebsocketCloseInitiated(WebSocket conn, int code, String reason) {
        // Only the end of the connection (onClose) matters to the app.
    }

    @Override
    public final void onWebsocketError(WebSocket conn, Exception ex) {
        // Every engine error is handed to the subclass's logError and goes no further here.
        logError(ex);
    }

    @Override
    public final void onWriteDemand(WebSocket conn) {
        // The write thread (SocketWriteTask) waits on the engine's queue itself.
    }
}
