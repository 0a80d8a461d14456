package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules the app's jobs rest on, asked the way the app asks (verbs, paths, keys, Authorization header). */
public class StubServerTest {
    private final OkHttpClient http = new OkHttpClient();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signUpNeedsTheCodeSentToThatAddress() throws Exception {
        post("api/sms/captcha/send", "", "email", "ann@mail.test", "bizType", "app_reg");
        String code = server.lastCode("ann@mail.test");
        String wrong = String.valueOf((Integer.parseInt(code) + 1) % 1_000_000);
        assertEquals("captcha_error", signUp("ann@mail.test", wrong).get("code").getAsString());

        JsonObject answer = signUp("ann@mail.test", code);
        assertEquals("success", answer.get("code").getAsString());
        String token = answer.getAsJsonObject("data").get("token").getAsString();
        JsonObject info = get("api/u/info", token).getAsJsonObject("data");
        assertEquals("ann@mail.test", info.get("email").getAsString());
        assertEquals(server.userId("ann@mail.test"), info.get("id").getAsString());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        newAccount("bob@mail.test");
        JsonObject wrong = post("api/u/signIn", "", "loginName", "bob@mail.test", "password", "secret2");
        assertEquals("password_error", wrong.get("code").getAsString());
        assertTrue(wrong.get("data").isJsonNull());
        JsonObject right = post("api/u/signIn", "", "loginName", "bob@mail.test", "password", "secret1");
        assertFalse(right.getAsJsonObject("data").get("token").getAsString().isEmpty());
        assertEquals("no_authorization", get("api/u/info", "not-a-token").get("code").getAsString());
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() throws Exception {
        String token = newAccount("cat@mail.test");
        server.credit("cat@mail.test", "100");
        post("api/sms/captcha/send", token, "email", "cat@mail.test", "bizType", "set_trade_pwd");
        assertEquals("success", post("api/u/set/fund/pwd", token, "email", "cat@mail.test", "password", "fund12",
                "captcha", server.lastCode("cat@mail.test"), "confirmPwd", "fund12").get("code").getAsString());
        post("api/sms/captcha/send", token, "email", "cat@mail.test", "bizType", "withdraw");
        String code = server.lastCode("cat@mail.test");

        JsonObject tooMuch = post("api/pay/pre/withdraw", token, "address", "TQ5aZPiSHcJ1R2BTvwq7oJvNxRCQ8Dk3xY",
                "password", "fund12", "captcha", code, "network", "TRC20", "count", "150");
        assertEquals("balance_error", tooMuch.get("code").getAsString());
        assertEquals("100.00", server.balance("cat@mail.test"));

        assertEquals("success", post("api/pay/pre/withdraw", token, "address", "TQ5aZPiSHcJ1R2BTvwq7oJvNxRCQ8Dk3xY",
                "password", "fund12", "captcha", code, "network", "TRC20", "count", "60").get("code").getAsString());
        assertEquals("40.00", server.balance("cat@mail.test"));
    }

    @Test
    public void aBetSettlesIntoAResult() throws Exception {
        String token = newAccount("dan@mail.test");
        server.credit("dan@mail.test", "100");
        BlockingQueue<String> pushed = new LinkedBlockingQueue<>();
        WebSocketClient socket = new WebSocketClient(new URI(server.socketUrl())) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { pushed.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(socket.connectBlocking(5, TimeUnit.SECONDS));
        socket.send("{\"cmd\":\"login\",\"token\":\"" + server.userId("dan@mail.test") + "\"}");
        server.endRound(); // a fresh round, open for bets
        String instId = get("api/guess/last/data", token).getAsJsonObject("data").get("instId").getAsString();

        assertEquals("success", post("api/guess/place", token, "instId", instId, "placeNumber", "5", "amount", "10").get("code").getAsString());
        assertEquals("89.80", server.balance("dan@mail.test")); // stake 10 + fee 2%
        server.endRound();

        JsonArray results = get("api/guess/result/pop", token).getAsJsonArray("data");
        assertEquals(1, results.size());
        JsonObject result = results.get(0).getAsJsonObject();
        JsonObject info = get("api/u/info", token).getAsJsonObject("data");
        if (result.get("number").getAsString().equals("5")) {
            assertEquals("1", result.get("result").getAsString());
            assertEquals("179.80", info.get("balance").getAsString());
        } else {
            assertEquals("3", result.get("result").getAsString());
            assertEquals("10.00", info.get("foBalance").getAsString());
        }
        String settle;
        do {
            settle = pushed.poll(5, TimeUnit.SECONDS);
            assertNotNull("no settlement pushed", settle);
        } while (!settle.contains("guess.order.settle"));
        JsonObject bean = new Gson().fromJson(settle, JsonObject.class).getAsJsonObject("data");
        assertEquals(result.get("id"), bean.get("id"));
        assertEquals(server.userId("dan@mail.test"), bean.get("uid").getAsString());
        socket.send("{\"cmd\":\"ping\",\"id\":\"42\"}");
        String pong;
        do {
            pong = pushed.poll(5, TimeUnit.SECONDS);
            assertNotNull("ping not answered", pong);
        } while (!pong.contains("pong"));
        assertEquals("{\"pong\":\"42\"}", pong);
        socket.closeBlocking();

        post("api/guess/confirm/pop", token, "id", result.get("id").getAsString());
        assertEquals(0, get("api/guess/result/pop", token).getAsJsonArray("data").size());
    }

    private String newAccount(String email) throws Exception {
        post("api/sms/captcha/send", "", "email", email, "bizType", "app_reg");
        return signUp(email, server.lastCode(email)).getAsJsonObject("data").get("token").getAsString();
    }

    private JsonObject signUp(String email, String code) throws Exception {
        return post("api/u/signUp", "", "loginName", email, "nick", "", "countryCode", "ID", "phone", "",
                "password", "secret1", "captcha", code, "whatsapp", "+6281234567", "inviteCode", "");
    }

    private JsonObject get(String path, String token, String... query) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(server.baseUrl() + path).newBuilder();
        for (int i = 0; i < query.length; i += 2) url.addQueryParameter(query[i], query[i + 1]);
        return call(new Request.Builder().url(url.build()).header("Authorization", token).build());
    }

    private JsonObject post(String path, String token, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        return call(new Request.Builder().url(server.baseUrl() + path).header("Authorization", token).post(form.build()).build());
    }

    private JsonObject call(Request request) throws Exception {
        try (Response response = http.newCall(request).execute()) {
            assertEquals(200, response.code());
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
