package app.holder;

import android.text.TextUtils;
import android.util.Log;

import app.profile.EditTextUtils;
import app.status.StatusCallback;

import com.bumptech.glide.e_2;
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
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.enums.Role;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidEncodingException;
import org.java_websocket.exceptions.InvalidHandshakeException;
import org.java_websocket.exceptions.NotSendableException;

/**
 * Client connection with its own read thread. run connects, wraps TLS for wss and sends the
 * upgrade request. It then starts a writer thread and feeds socket bytes to the engine until
 * closing.
 */
public final class WebSocketConnection extends r6.b_2 implements Runnable, r6.c_2 {

    public OutputStream output;
    public Thread writeThread;
    public Thread connectThread;
    public final ProgressViewBinding owner;
    public URI uri = null;
    public r6.d engine = null;
    public Socket socket = null;
    public Proxy proxy = Proxy.NO_PROXY;
    public CountDownLatch connectLatch = new CountDownLatch(1);
    public CountDownLatch closeLatch = new CountDownLatch(1);
    public int connectTimeout = 0;
    public Map headers;

    /**
     * uri is required; null throws IllegalArgumentException. headers start null, so only the
     * standard handshake headers are sent until it is set. Both socket options start false.
     */
    public WebSocketConnection(ProgressViewBinding owner, URI uri) {
        super();
        this.owner = owner;
        t6.a_2 draft = new t6.a_2(Collections.emptyList(), Collections.singletonList(new x6.b_2()), Integer.MAX_VALUE);
        if (uri == null) {
            throw new IllegalArgumentException();
        }
        this.uri = uri;
        headers = null;
        connectTimeout = 0;
        g = false;
        h = false;
        engine = new r6.d(this, draft);
    }

    public final int getPort() {
        URI uri = this.uri;
        int port = uri.getPort();
        if (port == -1) {
            String scheme = uri.getScheme();
            if ("wss".equals(scheme)) {
                return 443;
            }
            if (!"ws".equals(scheme)) {
                throw new IllegalArgumentException(EditTextUtils.concat("unknown scheme: ", scheme));
            }
            return 80;
        }
        return port;
    }

    public final void logError(Exception exc) {
        Log.e("JWebSocketClient", "onError()" + exc.getMessage());
    }

    public final void sendText(String str) {
        r6.d engine = this.engine;
        t6.a_2 draft = engine.k;
        Role role = Role.CLIENT;
        // Frames are masked only when the engine's role is CLIENT, as RFC 6455 requires for frames
        // a client sends.
        boolean masked = engine.l == role;
        draft.getClass();
        v6.a_2 frame = new v6.a_2();
        CodingErrorAction codingErrorAction = y6.b_2.a;
        byte[] bytes;
        try {
            bytes = str.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new InvalidEncodingException(e);
        }
        frame.c = ByteBuffer.wrap(bytes);
        frame.d = masked;
        // An invalid frame is rethrown as NotSendableException before anything is queued.
        try {
            frame.b();
        } catch (InvalidDataException e) {
            throw new NotSendableException(e);
        }
        engine.h(Collections.singletonList(frame));
    }

    // Builds the HTTP upgrade request and writes it to the engine.
    public final void sendHandshake() throws InvalidHandshakeException {
        URI uri = this.uri;
        String rawPath = uri.getRawPath();
        String rawQuery = uri.getRawQuery();
        // An empty path becomes "/", and the raw query is kept in its encoded form. Path "" with
        // query "a=1" gives "/?a=1".
        if (rawPath == null || rawPath.length() == 0) {
            rawPath = "/";
        }
        if (rawQuery != null) {
            rawPath = rawPath + "?" + rawQuery;
        }
        int port = getPort();
        // The port is added to Host only when it is neither 80 nor 443.
        String host = new StringBuilder().append(uri.getHost())
                .append(port != 80 && port != 443 ? EditTextUtils.joinNumber(port, ":") : "").toString();
        w6.a_2 request = new w6.a_2();
        if (rawPath == null) {
            throw new IllegalArgumentException("http resource descriptor must not be null");
        }
        request.i = rawPath;
        request.c("Host", host);
        Map headers = this.headers;
        if (headers != null) {
            // Custom headers are added after Host, in the map's iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                request.c((String) entry.getKey(), (String) entry.getValue());
            }
        }
        r6.d engine = this.engine;
        e_2 listener = engine.h;
        t6.a_2 draft = engine.k;
        draft.getClass();
        request.c("Upgrade", "websocket");
        request.c("Connection", "Upgrade");
        // The key is built from 16 bytes, the nonce length RFC 6455 requires. Version 13 is that
        // standard's version.
        byte[] keyBytes = new byte[16];
        draft.p.nextBytes(keyBytes);
        String key = null;
        try {
            if (false) {
                throw (IOException) null;
            }
            key = y6.a_2.b(16, keyBytes);
        } catch (IOException e) {
        }
        request.c("Sec-WebSocket-Key", key);
        request.c("Sec-WebSocket-Version", "13");
        StringBuilder extensions = new StringBuilder();
        for (u6.a_2 extension : (ArrayList<u6.a_2>) draft.j) {
            extension.getClass();
        }
        if (extensions.length() != 0) {
            request.c("Sec-WebSocket-Extensions", extensions.toString());
        }
        StringBuilder protocols = new StringBuilder();
        // Protocol names are joined with ", " and empty names are skipped, so "chat" and "" give
        // "chat". With none left the header is omitted.
        for (x6.a_2 protocol : (ArrayList<x6.a_2>) draft.l) {
            x6.b_2 namedProtocol = (x6.b_2) protocol;
            if (namedProtocol.a.length() != 0) {
                if (protocols.length() > 0) {
                    protocols.append(", ");
                }
                protocols.append(namedProtocol.a);
            }
        }
        if (protocols.length() != 0) {
            request.c("Sec-WebSocket-Protocol", protocols.toString());
        }
        engine.n = request;
        try {
            if (false) {
                throw (InvalidDataException) null;
            }
            listener.getClass();
        } catch (InvalidDataException e) {
            throw new InvalidHandshakeException("Handshake data rejected by client.");
        } catch (RuntimeException e) {
            r6.d.u.h("Exception in startHandshake", e);
            ((WebSocketConnection) listener).logError(e);
            throw new InvalidHandshakeException("rejected because of " + e);
        }
        t6.a_2 currentDraft = engine.k;
        w6.a_2 handshake = engine.n;
        currentDraft.getClass();
        StringBuilder requestText = new StringBuilder(100);
        if (handshake instanceof w6.a_2) {
            requestText.append("GET ");
            requestText.append(handshake.i);
            requestText.append(" HTTP/1.1");
        } else {
            if (!((Object) handshake instanceof w6.b_2)) {
                throw new IllegalArgumentException("unknown role");
            }
            requestText.append("HTTP/1.1 101 ");
            requestText.append(((w6.b_2) (Object) handshake).i);
        }
        requestText.append("\r\n");
        // Header lines follow the TreeMap's sorted key order, and a blank line ends the request.
        for (Iterator iterator = Collections.unmodifiableSet(((TreeMap) handshake.h).keySet()).iterator(); iterator.hasNext();) {
            String name = (String) iterator.next();
            String value = handshake.a(name);
            requestText.append(name);
            requestText.append(": ");
            requestText.append(value);
            requestText.append("\r\n");
        }
        String text = requestText.append("\r\n").toString();
        CodingErrorAction codingErrorAction = y6.b_2.a;
        byte[] bytes;
        try {
            bytes = text.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new InvalidEncodingException(e);
        }
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
        buffer.put(bytes);
        ((Buffer) buffer).flip();
        engine.j(Collections.singletonList(buffer));
    }

    @Override // r6.b_2
    public final void p(String str, int i, boolean z) {
        // The lost-connection timer and its task are stopped under the same lock r uses to start
        // them.
        synchronized (k) {
            if (this.i != null || this.j != null) {
                r6.b_2.l.o("Connection lost timer stopped");
                Timer timer = this.i;
                if (timer != null) {
                    timer.cancel();
                    this.i = null;
                }
                TimerTask task = this.j;
                if (task != null) {
                    task.cancel();
                    this.j = null;
                }
            }
        }
        Thread thread = this.writeThread;
        if (thread != null) {
            thread.interrupt();
        }
        Log.e("JWebSocketClient", "onClose(),code=" + i + ",reason=" + str + ",remote=" + z);
        // Both latches are released on close. A thread waiting for the open also wakes when the
        // connection fails or ends.
        connectLatch.countDown();
        closeLatch.countDown();
    }

    @Override // r6.b_2
    public final void q(String str) {
        // Activity time and reconnect count are reset before parsing, so even an unparseable
        // message counts as traffic.
        ProgressViewBinding.lastMessageTime = System.currentTimeMillis();
        ProgressViewBinding.reconnectCount = 0;
        try {
            JWebSocketBean jWebSocketBean = new Gson().fromJson(str, JWebSocketBean.class);
            // Messages without a ch value are dropped. Any parse failure, including a null result,
            // is swallowed.
            if (!TextUtils.isEmpty(jWebSocketBean.getCh())) {
                p6.d.b().e(jWebSocketBean);
            }
        } catch (Exception ignored) {
        }
    }

    @Override // r6.b_2
    public final void r(w6.c_2 serverHandshake) {
        synchronized (k) {
            r6.b_2.l.o("Connection lost timer started");
            // Any earlier timer is cancelled first, so a reopen never leaves two running.
            if (this.i != null) {
                this.i.cancel();
                this.i = null;
            }
            if (this.j != null) {
                this.j.cancel();
                this.j = null;
            }
            this.i = new Timer("WebSocketTimer");
            r6.a_2 timerTask = new r6.a_2(this);
            this.j = timerTask;
            // The first run comes after 60 s, then every 60 s (60 * 1000 ms).
            this.i.scheduleAtFixedRate(timerTask, 60 * 1000L, 60 * 1000L);
        }
        w6.b_2 handshake = (w6.b_2) serverHandshake;
        Log.e("JWebSocketClient", "onOpen()");
        StatusCallback callback = (StatusCallback) owner.statusCallback;
        // statusCallback is optional. connectLatch is released only after the callback returns.
        if (callback != null) {
            callback.onConnected();
        }
        connectLatch.countDown();
    }

    @Override // java.lang.Runnable
    public final void run() {
        r6.d engine = this.engine;
        boolean isNewSocket;
        boolean bound;
        try {
            Socket socket = this.socket;
            // A supplied socket is reused only if it is still open. A closed one is reported with
            // code -1 and nothing connects.
            if (socket == null) {
                this.socket = new Socket(this.proxy);
                isNewSocket = true;
            } else {
                if (socket.isClosed()) {
                    throw new IOException();
                }
                isNewSocket = false;
            }
            this.socket.setTcpNoDelay(this.g);
            this.socket.setReuseAddress(this.h);
            bound = this.socket.isBound();
        } catch (Exception e) {
            logError(e);
            engine.b(e.getMessage(), -1, false);
            return;
        }
        URI uri = this.uri;
        InputStream inputStream;
        try {
            if (!bound) {
                // Connect only if the socket is not yet bound. A connectTimeout of 0 means wait
                // indefinitely.
                this.socket.connect(new InetSocketAddress(uri.getHost(), getPort()), this.connectTimeout);
            }
            // TLS wraps only sockets created here. autoClose true closes the plain socket along
            // with the TLS one.
            if (isNewSocket && "wss".equals(uri.getScheme())) {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                this.socket = sslContext.getSocketFactory().createSocket(this.socket, uri.getHost(), getPort(), true);
            }
            // Streams are taken after the TLS wrap, so all traffic, the handshake included, goes
            // through it.
            inputStream = this.socket.getInputStream();
            this.output = this.socket.getOutputStream();
            sendHandshake();
        } catch (Exception e) {
            logError(e);
            engine.b(e.getMessage(), -1, false);
            return;
        }
        // The writer starts only after the handshake has been queued.
        this.writeThread = new Thread(new androidx.core.widget.b_2(this, this));
        this.writeThread.start();
        byte[] buffer = new byte[16384];
        try {
            // Reads up to 16384 bytes per call until the engine is closing or closed, or the
            // stream ends with -1.
            while (engine.j != ReadyState.CLOSING && engine.j != ReadyState.CLOSED) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                engine.c(ByteBuffer.wrap(buffer, 0, read));
            }
            engine.e();
        } catch (IOException e) {
            // I/O errors end the connection; only SSL ones are logged.
            if (e instanceof SSLException) {
                logError(e);
            }
            this.engine.e();
        } catch (RuntimeException e) {
            logError(e);
            // Runtime errors close with 1006, the RFC 6455 abnormal-closure code.
            engine.b(e.getMessage(), 1006, false);
        }
        this.connectThread = null;
    }

    public final void connect() {
        // A second connect while a read thread is set throws.
        if (this.connectThread != null) {
            throw new IllegalStateException("WebSocketClient objects are not reuseable");
        }
        this.connectThread = new Thread(this);
        this.connectThread.setName("WebSocketConnectReadThread-" + this.connectThread.getId());
        this.connectThread.start();
    }
}
