/*
 * Runs a client WebSocket over a plain or TLS socket. connect starts a thread that opens the
 * socket, sends the upgrade request, starts a writer thread and then feeds everything it reads
 * into the engine until the engine is closing or closed. Received text is parsed as JSON and
 * posted on the EventBus when its channel is non-empty, and each message also resets the shared
 * lastMessageTime and reconnectCount on ProgressViewBinding. onOpen releases connectLatch and
 * tells the owner's statusCallback; onClose releases both latches. An object can connect only
 * once.
 */
package app.holder;

import android.text.TextUtils;
import android.util.Log;

import app.profile.EditTextUtils;
import status.StatusCallback;

import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import com.dorrazo.app.bean.JWebSocketBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.enums.Role;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidEncodingException;
import org.java_websocket.exceptions.InvalidHandshakeException;
import org.java_websocket.exceptions.NotSendableException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.framing.TextFrame;
import org.java_websocket.handshake.HandshakeImpl1Client;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.protocols.Protocol;

public final class WebSocketConnection extends SocketListenerBase implements Runnable {

    /**
     * Assigned in run after the socket is connected and before the handshake is sent.
     */
    public OutputStream output;
    /**
     * Started by run after the handshake is written; onClose interrupts it.
     */
    public Thread writeThread;
    /**
     * Set by connect and cleared only at the end of run's read loop; while it is non-null, connect
     * throws.
     */
    public Thread connectThread;
    /**
     * Supplies the statusCallback that onOpen notifies.
     */
    public final ProgressViewBinding owner;
    public URI uri = null;
    public WebSocketImpl engine = null;
    /**
     * When null, run creates one through proxy. A socket set beforehand is reused only if it is
     * still open, and for wss a socket created here is replaced by its TLS wrapper.
     */
    public Socket socket = null;
    public Proxy proxy = Proxy.NO_PROXY;
    /**
     * Released by onOpen or onClose; closeLatch is released only by onClose.
     */
    public CountDownLatch connectLatch = new CountDownLatch(1);
    public CountDownLatch closeLatch = new CountDownLatch(1);
    /**
     * Passed to socket.connect in milliseconds, where 0 means wait without a timeout.
     */
    public int connectTimeout = 0;
    /**
     * Extra handshake headers; when null, only Host is added.
     */
    public Map headers;

    public WebSocketConnection(ProgressViewBinding owner, URI uri) {
        super();
        this.owner = owner;
        // The draft has no extensions and Integer.MAX_VALUE as its maximum frame size.
        Draft_6455 draft = new Draft_6455(Collections.emptyList(), Collections.singletonList(new Protocol("")), Integer.MAX_VALUE);
        // The draft is built before this check, but a null uri still throws before the engine
        // exists.
        if (uri == null) {
            throw new IllegalArgumentException();
        }
        this.uri = uri;
        headers = null;
        connectTimeout = 0;
        setTcpNoDelay(false);
        setReuseAddr(false);
        engine = new WebSocketImpl(this, draft);
    }

    public final int getPort() {
        int port = uri.getPort();
        if (port == -1) {
            String scheme = uri.getScheme();
            if ("wss".equals(scheme)) {
                return WebSocketImpl.DEFAULT_WSS_PORT;
            }
            if (!"ws".equals(scheme)) {
                throw new IllegalArgumentException(EditTextUtils.concat("unknown scheme: ", scheme));
            }
            return WebSocketImpl.DEFAULT_PORT;
        }
        return port;
    }

    public final void logError(Exception exc) {
        Log.e("JWebSocketClient", "onError()" + exc.getMessage());
    }

    public final void sendText(String str) {
        Draft draft = engine.getDraft();
        // Frames are masked only when the draft's role is client, as RFC 6455 requires of client
        // frames. The text is encoded as UTF-8 and validated before it is queued, and a validation
        // failure surfaces as NotSendableException.
        boolean masked = draft.getRole() == Role.CLIENT;
        TextFrame frame = new TextFrame();
        byte[] bytes;
        try {
            bytes = str.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new InvalidEncodingException(e);
        }
        frame.setPayload(ByteBuffer.wrap(bytes));
        frame.setTransferemasked(masked);
        try {
            frame.isValid();
        } catch (InvalidDataException e) {
            throw new NotSendableException(e);
        }
        engine.sendFrame(Collections.singletonList(frame));
    }

    // Builds the HTTP upgrade request and writes it to the engine.
    public final void sendHandshake() throws InvalidHandshakeException {
        String rawPath = uri.getRawPath();
        String rawQuery = uri.getRawQuery();
        if (rawPath == null || rawPath.length() == 0) {
            rawPath = "/";
        }
        if (rawQuery != null) {
            rawPath = rawPath + "?" + rawQuery;
        }
        int port = getPort();
        String host = new StringBuilder().append(uri.getHost())
                .append(port != WebSocketImpl.DEFAULT_PORT && port != WebSocketImpl.DEFAULT_WSS_PORT ? EditTextUtils.joinNumber(port, ":") : "").toString();
        HandshakeImpl1Client request = new HandshakeImpl1Client();
        if (rawPath == null) {
            throw new IllegalArgumentException("http resource descriptor must not be null");
        }
        request.setResourceDescriptor(rawPath);
        request.put("Host", host);
        if (headers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                request.put((String) entry.getKey(), (String) entry.getValue());
            }
        }
        engine.startHandshake(request);
    }

    @Override
    public final void onClose(String reason, int code, boolean remote) {
        // The lost-connection timer and its task are stopped under the same lock onOpen uses to start
        // them.
        stopConnectionLostTimer();
        // Null if run failed before starting the writer.
        Thread thread = this.writeThread;
        if (thread != null) {
            thread.interrupt();
        }
        Log.e("JWebSocketClient", "onClose(),code=" + code + ",reason=" + reason + ",remote=" + remote);
        // Counting down connectLatch here as well releases anyone waiting for an open that will
        // never come.
        connectLatch.countDown();
        closeLatch.countDown();
    }

    @Override
    public final void onMessage(String message) {
        // Any received text counts as activity, and this happens before parsing, so even a message
        // that fails to parse refreshes the time and resets the counter.
        ProgressViewBinding.lastMessageTime = System.currentTimeMillis();
        ProgressViewBinding.reconnectCount = 0;
        // Parse errors, and a null parse result failing at getCh, are swallowed so one bad message
        // does not stop the read loop.
        try {
            JWebSocketBean jWebSocketBean = new Gson().fromJson(message, JWebSocketBean.class);
            if (!TextUtils.isEmpty(jWebSocketBean.getCh())) {
                EventBus.getDefault().post(jWebSocketBean);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onOpen(ServerHandshake serverHandshake) {
        startConnectionLostTimer();
        Log.e("JWebSocketClient", "onOpen()");
        StatusCallback callback = owner.statusCallback;
        if (callback != null) {
            callback.onConnected();
        }
        // Released after the callback, so a waiter resumes only once the callback has run.
        connectLatch.countDown();
    }

    @Override
    public final void run() {
        boolean isNewSocket;
        boolean bound;
        // Setup failures, including a reused socket that is already closed, close the engine as
        // never-connected and end the thread.
        try {
            Socket socket = this.socket;
            if (socket == null) {
                this.socket = new Socket(this.proxy);
                isNewSocket = true;
            } else {
                if (socket.isClosed()) {
                    throw new IOException();
                }
                isNewSocket = false;
            }
            this.socket.setTcpNoDelay(isTcpNoDelay());
            this.socket.setReuseAddress(isReuseAddr());
            bound = this.socket.isBound();
        } catch (Exception e) {
            logError(e);
            engine.closeConnection(CloseFrame.NEVER_CONNECTED, e.getMessage(), false);
            return;
        }
        InputStream inputStream;
        try {
            // connect is called only on an unbound socket, using connectTimeout.
            if (!bound) {
                this.socket.connect(new InetSocketAddress(uri.getHost(), getPort()), this.connectTimeout);
            }
            // TLS is layered only on a socket created here; a socket supplied beforehand is used
            // as given even for wss.
            if (isNewSocket && "wss".equals(uri.getScheme())) {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null arguments select the platform's default key managers, trust managers and
                // random source.
                sslContext.init(null, null, null);
                this.socket = sslContext.getSocketFactory().createSocket(this.socket, uri.getHost(), getPort(), true);
                // The certificate must be issued for the host connected to.
                SSLParameters sslParameters = ((SSLSocket) this.socket).getSSLParameters();
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                ((SSLSocket) this.socket).setSSLParameters(sslParameters);
            }
            inputStream = this.socket.getInputStream();
            this.output = this.socket.getOutputStream();
            sendHandshake();
        } catch (Exception e) {
            logError(e);
            engine.closeConnection(CloseFrame.NEVER_CONNECTED, e.getMessage(), false);
            return;
        }
        this.writeThread = new Thread(new SocketWriteTask(this));
        this.writeThread.start();
        // Reads up to 16384 bytes at a time, and only the bytes actually read are wrapped and
        // decoded.
        byte[] buffer = new byte[16384];
        try {
            // The loop ends when the engine is closing or closed, or the stream reaches end of
            // input; eot then tells the engine the transport is gone.
            while (engine.getReadyState() != ReadyState.CLOSING && engine.getReadyState() != ReadyState.CLOSED) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                engine.decode(ByteBuffer.wrap(buffer, 0, read));
            }
            engine.eot();
        } catch (IOException e) {
            // Only TLS errors are logged; other IO errors end the connection through eot alone.
            if (e instanceof SSLException) {
                logError(e);
            }
            this.engine.eot();
        } catch (RuntimeException e) {
            logError(e);
            engine.closeConnection(CloseFrame.ABNORMAL_CLOSE, e.getMessage(), false);
        }
        this.connectThread = null;
    }

    @Override
    protected Collection<WebSocket> getConnections() {
        // The single engine is this client's only connection.
        return Collections.singletonList((WebSocket) engine);
    }

    @Override
    public InetSocketAddress getLocalSocketAddress(WebSocket conn) {
        Socket socket = this.socket;
        // Null until run creates a socket or one is set beforehand.
        return socket == null ? null : (InetSocketAddress) socket.getLocalSocketAddress();
    }

    @Override
    public InetSocketAddress getRemoteSocketAddress(WebSocket conn) {
        Socket socket = this.socket;
        return socket == null ? null : (InetSocketAddress) socket.getRemoteSocketAddress();
    }

    public final void connect() {
        if (this.connectThread != null) {
            throw new IllegalStateException("WebSocketClient objects are not reuseable");
        }
        this.connectThread = new Thread(this);
        // The thread id in the name tells the read threads of different connections apart.
        this.connectThread.setName("WebSocketConnectReadThread-" + this.connectThread.getId());
        this.connectThread.start();
    }
}
