// Stands in for the app's backend server: its websocket (price ticks and bet settlements), on Java-WebSocket's server.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The websocket at ws://127.0.0.1:port/ws. The app sends JSON commands: {"cmd":"login","token":<user id>},
 * {"cmd":"logout"}, {"cmd":"subs"|"unsub","ch":...}, {"cmd":"ping","id":...}. The server sends JWebSocketBean
 * {ch, data}: kline ticks on market.kline.btcusdt_1sec to subscribers, and to a logged-in user the settlement of
 * each of their bets on guess.order.settle. A ping is answered {"pong":<id>}, which the app counts as traffic.
 */
final class Socket extends WebSocketServer {
    static final String KLINE = "market.kline.btcusdt_1sec";
    static final String SETTLE = "guess.order.settle";

    /** What one connection has asked for. */
    private static final class Session {
        volatile long userId;
        final Set<String> channels = new HashSet<>();
    }

    private final StubServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    Socket(InetSocketAddress address, StubServer server) {
        super(address);
        this.server = server;
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (startError != null) throw new IllegalStateException("websocket did not start", startError);
    }

    int port() {
        return getPort();
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends {ch, data} to every connection subscribed to ch. */
    void publish(String ch, Object data) {
        send(ch, data, session -> subscribed(session, ch));
    }

    /** Sends {ch, data} to every connection logged in as the user. */
    void sendToUser(long userId, String ch, Object data) {
        send(ch, data, session -> session.userId == userId);
    }

    /** Sends {ch, data} to every open connection whose session the filter takes. */
    private void send(String ch, Object data, Predicate<Session> to) {
        String text = Api.GSON.toJson(Api.obj("ch", ch, "data", data));
        for (WebSocket conn : getConnections()) {
            Session session = conn.getAttachment();
            if (session != null && conn.isOpen() && to.test(session)) conn.send(text);
        }
    }

    private static boolean subscribed(Session session, String ch) {
        synchronized (session.channels) {
            return session.channels.contains(ch);
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Session());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session session = conn.getAttachment();
        JsonObject command;
        try {
            command = Api.GSON.fromJson(message, JsonObject.class);
        } catch (RuntimeException e) {
            return;
        }
        if (command == null || session == null) return;
        String ch = text(command.get("ch"));
        switch (text(command.get("cmd"))) {
            case "login":
                session.userId = knownUser(text(command.get("token")));
                break;
            case "logout":
                session.userId = 0;
                break;
            case "subs":
                synchronized (session.channels) {
                    session.channels.add(ch);
                }
                break;
            case "unsub":
                synchronized (session.channels) {
                    session.channels.remove(ch);
                }
                break;
            case "ping":
                conn.send(Api.GSON.toJson(Map.of("pong", text(command.get("id")))));
                break;
            default:
                break;
        }
    }

    /** The token of a socket login is the user id the app stored at sign-in; 0 when no such user exists. */
    private long knownUser(String token) {
        try {
            long id = Long.parseLong(token);
            synchronized (server.model) {
                return server.model.users.containsKey(id) ? id : 0;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
