/*
 * Checks the stub server directly through the app's Retrofit interface, with no Android runtime.
 * Each test gets a fresh StubServer, stopped afterwards. An OkHttp interceptor copies the token
 * field into every request's Authorization header, so tests switch identity by assigning token
 * between calls. call() requires HTTP 200 and returns the parsed body, so refusals show up as the
 * body's code string rather than as HTTP errors. The server's lastCode, credit, balance, userId
 * and endRound let tests read and set state that the API alone can't reach.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.bean.BetResultBean;
import com.dorrazo.app.bean.LoginBean;
import com.dorrazo.app.bean.UserInfoBean;
import com.dorrazo.app.constant.ApiConstants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The rules the app's jobs rest on, asked through the app's own API interface (ApiConstants on Retrofit). */
public class StubServerTest {
    private StubServer server;
    private ApiConstants api;
    /** The Authorization header the calls carry, as the app sends its stored token. */
    private String token = "";

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, 0);
        OkHttpClient http = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", token).build()))
                .build();
        api = new Retrofit.Builder().baseUrl(server.baseUrl()).client(http)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiConstants.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signUpNeedsTheCodeSentToThatAddress() throws Exception {
        call(api.postSendCode("ann@mail.test", "app_reg"));
        String code = server.lastCode("ann@mail.test");
        // The wrong code always differs from the real one: 123456 gives 123457, and 999999 wraps
        // to 0.
        String wrong = String.valueOf((Integer.parseInt(code) + 1) % 1_000_000);
        assertEquals("captcha_error", signUp("ann@mail.test", wrong).getCode());

        BaseBean<LoginBean> answer = signUp("ann@mail.test", code);
        assertEquals("success", answer.getCode());
        // Using the new token, getUserInfo must return this user's e-mail and the id the server
        // holds.
        token = answer.getData().getToken();
        UserInfoBean info = call(api.getUserInfo()).getData();
        assertEquals("ann@mail.test", info.getEmail());
        assertEquals(server.userId("ann@mail.test"), info.getId());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        newAccount("bob@mail.test");
        // Clears the sign-up token so login is tried without a session.
        token = "";
        BaseBean<LoginBean> wrong = call(api.postLogin("bob@mail.test", "secret2"));
        assertEquals("password_error", wrong.getCode());
        // A refused login carries no data, so no token.
        assertNull(wrong.getData());
        BaseBean<LoginBean> right = call(api.postLogin("bob@mail.test", "secret1"));
        assertFalse(right.getData().getToken().isEmpty());
        // An unknown token is refused in the body with no_authorization, still with HTTP 200.
        token = "not-a-token";
        assertEquals("no_authorization", call(api.getUserInfo()).getCode());
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() throws Exception {
        newAccount("cat@mail.test");
        server.credit("cat@mail.test", "100");
        // Withdrawing needs a fund password, which needs its own set_trade_pwd code; a separate
        // withdraw code follows.
        call(api.postSendCode("cat@mail.test", "set_trade_pwd"));
        assertEquals("success", call(api.postSettingWithdrawPassword("cat@mail.test", "fund12",
                server.lastCode("cat@mail.test"), "fund12")).getCode());
        call(api.postSendCode("cat@mail.test", "withdraw"));
        String code = server.lastCode("cat@mail.test");

        // 150 is above the 100 balance; the same code is reused for the 60 below, so a refused
        // withdrawal does not use it up. 100 − 60 = 40.00.
        BaseBean<String> tooMuch = call(api.postWithdraw("TQ5aZPiSHcJ1R2BTvwq7oJvNxRCQ8Dk3xY", "fund12", code, "TRC20", "150"));
        assertEquals("balance_error", tooMuch.getCode());
        assertEquals("100.00", server.balance("cat@mail.test"));

        assertEquals("success", call(api.postWithdraw("TQ5aZPiSHcJ1R2BTvwq7oJvNxRCQ8Dk3xY", "fund12", code, "TRC20", "60")).getCode());
        assertEquals("40.00", server.balance("cat@mail.test"));
    }

    @Test
    public void aBetSettlesIntoAResult() throws Exception {
        newAccount("dan@mail.test");
        server.credit("dan@mail.test", "100");
        // Filled from the socket's thread; poll with a timeout reads it from the test thread.
        BlockingQueue<String> pushed = new LinkedBlockingQueue<>();
        WebSocketClient socket = new WebSocketClient(new URI(server.socketUrl())) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { pushed.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(socket.connectBlocking(5, TimeUnit.SECONDS));
        // The socket login carries the user id in its token field.
        socket.send("{\"cmd\":\"login\",\"token\":\"" + server.userId("dan@mail.test") + "\"}");
        server.endRound(); // a fresh round, open for bets
        String instId = call(api.getGuessData()).getData().getInstId();

        assertEquals("success", call(api.postBet(instId, "5", "10")).getCode());
        // 100 − 10 − 10 × 2% = 89.80.
        assertEquals("89.80", server.balance("dan@mail.test")); // stake 10 + fee 2%
        server.endRound();

        List<BetResultBean> results = call(api.getBetResult()).getData();
        assertEquals(1, results.size());
        BetResultBean result = results.get(0);
        UserInfoBean info = call(api.getUserInfo()).getData();
        // Either number can win, so both outcomes are accepted: a win shows result 1 and 179.80,
        // 90 more than 89.80; a loss shows result 3 with getFoBalance at 10.00.
        if (result.getNumber().equals("5")) {
            assertEquals("1", result.getResult());
            assertEquals("179.80", info.getBalance());
        } else {
            assertEquals("3", result.getResult());
            assertEquals("10.00", info.getFoBalance());
        }
        // Pushes can arrive in any order, so other messages are skipped until the settlement; five
        // seconds of silence fails the test.
        String settle;
        do {
            settle = pushed.poll(5, TimeUnit.SECONDS);
            assertNotNull("no settlement pushed", settle);
        } while (!settle.contains("guess.order.settle"));
        JsonObject bean = new Gson().fromJson(settle, JsonObject.class).getAsJsonObject("data");
        // The pushed settlement carries the same id as the polled result and the user's id as uid.
        assertEquals(result.getId(), bean.get("id").getAsString());
        assertEquals(server.userId("dan@mail.test"), bean.get("uid").getAsString());
        // A ping with id 42 must be answered with exactly {"pong":"42"}.
        socket.send("{\"cmd\":\"ping\",\"id\":\"42\"}");
        String pong;
        do {
            pong = pushed.poll(5, TimeUnit.SECONDS);
            assertNotNull("ping not answered", pong);
        } while (!pong.contains("pong"));
        assertEquals("{\"pong\":\"42\"}", pong);
        socket.closeBlocking();

        // Confirming a result removes it from the result list.
        call(api.postBetResultConfirm(result.getId()));
        assertEquals(0, call(api.getBetResult()).getData().size());
    }

    /** Signs a new account up; later calls carry its token. */
    private void newAccount(String email) throws Exception {
        call(api.postSendCode(email, "app_reg"));
        token = signUp(email, server.lastCode(email)).getData().getToken();
    }

    private BaseBean<LoginBean> signUp(String email, String code) throws Exception {
        // Every account gets the password secret1, which the login test relies on.
        return call(api.postSignUp(email, "", "ID", "", "secret1", code, "+6281234567", ""));
    }

    private static <T> T call(Call<T> call) throws Exception {
        Response<T> response = call.execute();
        // Any other status fails here, before the body is read.
        assertEquals(200, response.code());
        return response.body();
    }
}
