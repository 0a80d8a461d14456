// Stands in for the app's backend server: a small working replacement on localhost (HTTP API + websocket), for the
// app's tests and the README's start command. It answers the 62 calls of ApiConstants from its own in-memory state.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The server. {@code StubServer.start(0, 0)} starts it on free ports; {@link #baseUrl()} and {@link #socketUrl()} are
 * what the app is pointed at (AppConfig.setAppBaseUrl / setSocketUrl). Answers use the envelope {code, msg, data}:
 * "success" with data, "no_authorization" when a call needs a user and the Authorization header names none, or
 * another code with a readable message when a request is refused. An API call that sends no SESSION cookie is
 * answered with a new one (a session cookie), so the app's cookie jar can be seen at work ({@link #sessions()}).
 */
public final class StubServer {
    private static final class Route {
        final Api.Access access;
        final Api.Handler handler;

        Route(Api.Access access, Api.Handler handler) {
            this.access = access;
            this.handler = handler;
        }
    }

    final Model model = new Model();
    final Seed seed = new Seed();
    final Settings settings = Seed.settings();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService httpThreads = Executors.newCachedThreadPool(daemon("stub-http"));
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(daemon("stub-tick"));
    private final AtomicInteger sessions = new AtomicInteger();
    final Socket socket;
    final Accounts accounts;
    final Wallet wallet;
    final Guess guess;
    final Products products;
    final Info info;

    private StubServer(int httpPort, int wsPort) throws IOException {
        accounts = new Accounts(this);
        wallet = new Wallet(this);
        guess = new Guess(this);
        products = new Products(this);
        info = new Info(this);
        accounts.register();
        wallet.register();
        guess.register();
        products.register();
        info.register();
        for (Seed.Notice notice : seed.notices) info.postNotice(notice.title, notice.content, notice.pop);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(httpThreads);
        socket = new Socket(new InetSocketAddress("127.0.0.1", wsPort), this);
    }

    /** Starts the server; a port of 0 takes a free one. */
    public static StubServer start(int httpPort, int wsPort) throws IOException {
        StubServer server = new StubServer(httpPort, wsPort);
        long now = System.currentTimeMillis();
        synchronized (server.model) {
            server.guess.tick(now);
        }
        server.socket.startAndWait();
        server.http.start();
        server.ticker.scheduleAtFixedRate(server::tick, 1000 - now % 1000, 1000, TimeUnit.MILLISECONDS);
        return server;
    }

    /** "http://127.0.0.1:port/": the ApiConstants paths are relative to it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + socket.port() + "/ws";
    }

    public void stop() {
        ticker.shutdownNow();
        socket.close();
        http.stop(0);
        httpThreads.shutdownNow();
    }

    // ---- Hooks for tests -------------------------------------------------------------------------------------------

    /** The settings of the running server; changes apply from the next request or round. */
    public Settings settings() {
        return settings;
    }

    /** The last e-mail code sent to an address (any biz type), or null. */
    public String lastCode(String email) {
        synchronized (model) {
            return model.lastCodes.get(email.trim().toLowerCase());
        }
    }

    /** The user id of an account (what sign-in returns and the websocket login sends), or null. */
    public String userId(String email) {
        synchronized (model) {
            Model.User user = model.userByLogin(email.trim());
            return user == null ? null : String.valueOf(user.id);
        }
    }

    /** Adds USDT to an account's balance, as a paid-in deposit would without the order. */
    public void credit(String email, String usdt) {
        synchronized (model) {
            Model.User user = account(email);
            user.balance = user.balance.add(new BigDecimal(usdt));
        }
    }

    /** How many sessions the API has opened: a call that sends no SESSION cookie back is given a new one. */
    public int sessions() {
        return sessions.get();
    }

    /** The balance of an account, as api/u/info shows it. */
    public String balance(String email) {
        synchronized (model) {
            return Api.usdt(account(email).balance);
        }
    }

    /** Ends the current guess round now: settles its bets (pushing the results) and opens the next round. */
    public void endRound() {
        long now = System.currentTimeMillis();
        synchronized (model) {
            guess.endCurrentRound(now);
        }
    }

    /** Pays in a waiting deposit order (by its code), as the payment provider's confirmation would. */
    public void confirmDeposit(String code) {
        synchronized (model) {
            wallet.finishDeposit(wallet.deposit(code), true, System.currentTimeMillis());
        }
    }

    /** Pays out (paid = true) or fails a waiting withdrawal (by its code). */
    public void finishWithdrawal(String code, boolean paid) {
        synchronized (model) {
            wallet.finishWithdrawal(wallet.withdrawal(code), paid, System.currentTimeMillis());
        }
    }

    /** Posts a system notice; with pop, api/sms/notices/pop offers it to the app's start-up notice dialog. */
    public void postNotice(String title, String content, boolean pop) {
        synchronized (model) {
            info.postNotice(title, content, pop);
        }
    }

    /** Drops a content page of the seed data: the server then has none (a payment page comes without its tips). */
    public void dropContent(String key) {
        synchronized (model) {
            seed.content.remove(key);
        }
    }

    /** Sets the home pop-up (image URL or path relative to the server, and the link opened on tapping it). */
    public void setHomePop(String image, String targetUrl) {
        synchronized (model) {
            model.homePopImage = image;
            model.homePopTarget = targetUrl;
        }
    }

    private Model.User account(String email) {
        Model.User user = model.userByLogin(email.trim());
        if (user == null) throw new IllegalArgumentException("no account " + email);
        return user;
    }

    // ---- Plumbing --------------------------------------------------------------------------------------------------

    void get(String path, Api.Access access, Api.Handler handler) {
        routes.put("GET " + path, new Route(access, handler));
    }

    void post(String path, Api.Access access, Api.Handler handler) {
        routes.put("POST " + path, new Route(access, handler));
    }

    /** A picture path of the seed data ("img/1f5583.png") as a URL the app can load; URLs stay as they are. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return baseUrl() + path;
    }

    /** A content page of the seed data by key, "" when there is none. */
    String content(String key) {
        String page = seed.content.get(key);
        return page == null ? "" : page;
    }

    private void tick() {
        try {
            long now = System.currentTimeMillis();
            synchronized (model) {
                guess.tick(now);
                wallet.tick(now);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (method.equals("GET") && path.matches("img/[0-9a-fA-F]{6}\\.png")) {
                reply(exchange, 200, "image/png", picture(path.substring(4, 10)));
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                reply(exchange, 404, "text/plain", ("no call " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookie == null || !cookie.contains("SESSION=")) {
                exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + sessions.incrementAndGet() + "; Path=/; HttpOnly");
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if (method.equals("POST")) {
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            String device = exchange.getRequestHeaders().getFirst("op-d");
            Map<String, Object> envelope;
            synchronized (model) {
                Model.User user = route.access == Api.Access.ANYONE ? null : model.userByToken(token);
                if (route.access == Api.Access.USER && user == null) {
                    envelope = Api.obj("code", "no_authorization", "msg", "Please sign in", "data", null);
                } else {
                    try {
                        Object data = route.handler.answer(new Api.Request(params, device == null ? "" : device, user));
                        if (data == null) throw new IllegalStateException(path + " answered no data");
                        envelope = Api.obj("code", "success", "msg", "success", "data", data);
                    } catch (Api.Refused refused) {
                        envelope = Api.obj("code", refused.code, "msg", refused.getMessage(), "data", null);
                    }
                }
            }
            reply(exchange, 200, "application/json; charset=utf-8", Api.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The placeholder picture every image URL of the seed data names: a square of one colour. */
    private static byte[] picture(String hex) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(hex, 16);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    /** Starts the server on the ports of -Dstub.port (8080) and -Dstub.wsPort (8081) and runs until stopped. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(Integer.getInteger("stub.port", 8080), Integer.getInteger("stub.wsPort", 8081));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server (stands in for the app's backend)");
        System.out.println("  API:       " + server.baseUrl());
        System.out.println("  websocket: " + server.socketUrl());
        System.out.println("E-mail codes are printed here. Stop with Ctrl-C.");
        Thread.currentThread().join();
    }
}
