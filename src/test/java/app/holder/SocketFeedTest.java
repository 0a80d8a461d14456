/*
 * Drives MainActivity against StubServer and watches the websocket through two signals: the home
 * page's price text changing, which marks a fresh tick, and the channel names the socket posts on
 * the EventBus, which Channels collects. One test quiets the socket by leaving the home tab and
 * expects no "reset". The other restarts the server on the same ports, then waits for a "reset"
 * followed by new ticks.
 */
package app.holder;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.JWebSocketBean;
import com.dorrazo.app.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import start.Screens;
import stubs.server.StubServer;

/**
 * The live price and settlement feed: the websocket MainActivity opens, what the home page shows of it, and the
 * keep-alive (a ping when the socket has been quiet for 3 s, a reset after two unanswered ones).
 */
public class SocketFeedTest extends AppTestBase {

    /** The channels the socket posts to the app's event bus. */
    public static final class Channels {
        /**
         * Copy-on-write because events can be added from the socket's thread while the test thread
         * reads the list.
         */
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(JWebSocketBean<?> bean) {
            seen.add(bean.getCh());
        }
    }

    private final Channels channels = new Channels();

    @After
    public void stopWatching() {
        // Unregistered after each test because the default EventBus is process-wide; the tests
        // register only after their setup, so channels seen earlier are not recorded.
        EventBus.getDefault().unregister(channels);
    }

    private MainActivity homeWithTicks(String email) throws Exception {
        logIn(email);
        MainActivity main = open(MainActivity.class);
        awaitTick(main);
        return main;
    }

    private static void awaitTick(Activity main) {
        // The baseline joins the integer part and the decimals; a change in either one counts as a
        // tick.
        String price = text(main, R.id.tv_btc_price) + text(main, R.id.tv_btc_decimal);
        await("a tick", () -> !(text(main, R.id.tv_btc_price) + text(main, R.id.tv_btc_decimal)).equals(price));
    }

    private static void clickTab(MainActivity main, int position) {
        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aQuietSocketIsKeptByAnsweredPings() throws Exception {
        MainActivity main = homeWithTicks("ping@mail.test");
        clickTab(main, 1); // the home page pauses: it leaves the kline channel, the socket goes quiet
        EventBus.getDefault().register(channels);
        Screens.waitUntil(() -> false, 10_000); // two keep-alive rounds after 3 s of quiet
        assertFalse(channels.seen.contains("reset"));

        clickTab(main, 0);
        awaitTick(main);
    }

    @Test
    public void afterTwoMissedPingsTheAppReconnectsAndTheTicksComeBack() throws Exception {
        MainActivity main = homeWithTicks("reset@mail.test");
        EventBus.getDefault().register(channels);
        // The ports are read before the stop so the new server takes the same ones the app is
        // already pointed at.
        int port = URI.create(server.baseUrl()).getPort();
        int socketPort = URI.create(server.socketUrl()).getPort();
        server.stop();
        server = StubServer.start(port, socketPort); // the server is back at once; the app notices on its reset

        await("a reset after two unanswered pings", () -> channels.seen.contains("reset"));
        awaitTick(main);
    }
}
