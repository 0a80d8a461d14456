/*
 * Drives the orders screen against the test server. Each test logs a user in with 100 credited and
 * a new round, then places 1 USDT bets through the API. It then opens OrderActivity and reads its
 * two pages, open bets and settled bets, once their adapters reach the expected counts. Ending a
 * round between two batches of bets is what moves the earlier batch from the current list to the
 * history list. Settled rows are checked against getHistoryOrder, whose first item must match the
 * list's first row.
 */
package com.dorrazo.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.OrderBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import api.ApiClientHolder;
import app.home.CurrentOrderFragment;
import app.home.HistoryOrderFragment;

/** The orders screen: open bets and settled ones, paging, copying an order's code. */
public class OrderTest extends AppTestBase {
    private static final String USER = "orders@mail.test";

    @Before
    public void player() throws Exception {
        logIn(USER);
        server.credit(USER, "100");
        // Ends whatever round is running, so the bets a test places go on a round that begins with
        // that test.
        server.endRound();
    }

    /** Bets of 1 USDT on the current round, on the numbers 0, 1, 2 ... */
    private static void bets(int count) throws Exception {
        String round = currentRound();
        for (int i = 0; i < count; i++) {
            // The picked number cycles as i % 10, so bet 0 picks 0 and bet 12 picks 2, which is
            // why the first open row shows 0. Every call must answer success or the test stops
            // here.
            assertEquals("success", ApiClientHolder.getApi().postBet(round, String.valueOf(i % 10), "1").execute().body().getCode());
        }
    }

    private static RecyclerView list(OrderActivity orders, Class<? extends Fragment> page) {
        // The page's fragment must already have its view, or getView() gives nothing to search.
        return fragment(orders, page).getView().findViewById(R.id.rv_order);
    }

    private static List<OrderBean> history() throws Exception {
        return ApiClientHolder.getApi().getHistoryOrder("", 20).execute().body().getData();
    }

    @Test
    public void theOrdersShowTheOpenBetsAndTheSettledOnes() throws Exception {
        // The two bets settle when the round ends, and the one placed after stays open, which
        // gives 1 current row and 2 settled rows.
        bets(2);
        server.endRound();
        bets(1);
        OrderActivity orders = open(OrderActivity.class);
        RecyclerView current = list(orders, CurrentOrderFragment.class);
        await("the open bet", () -> current.getAdapter().getItemCount() == 1);
        assertEquals("0", text(row(current, 0), R.id.tv_select_num));

        click(orders, R.id.tv_right);
        assertEquals(1, ((ViewPager2) orders.findViewById(R.id.view_page)).getCurrentItem());
        RecyclerView settled = list(orders, HistoryOrderFragment.class);
        await("the settled bets", () -> settled.getAdapter().getItemCount() == 2);
        // The API's first history item is the one the first settled row must show.
        OrderBean newest = history().get(0);
        assertEquals(newest.getSettleNumber(), text(row(settled, 0), R.id.tv_open_num));
        assertEquals(newest.getCode(), text(row(settled, 0), R.id.tv_order_num));
    }

    @Test
    public void bothListsLoadMoreAtTheirEnd() throws Exception {
        // Each list gets 25 orders, one page of 20 plus 5, so a single load-more must bring
        // exactly 5 more.
        bets(25);
        server.endRound();
        bets(25);
        OrderActivity orders = open(OrderActivity.class);
        for (Class<? extends Fragment> page : List.of(CurrentOrderFragment.class, HistoryOrderFragment.class)) {
            RecyclerView list = list(orders, page);
            await("the first page", () -> list.getAdapter().getItemCount() == 20);
            ((SmartRefreshLayout) list.getParent()).autoLoadMore();
            // The list's direct parent is its SmartRefreshLayout; autoLoadMore on it fetches the
            // next page.
            await("the next page", () -> list.getAdapter().getItemCount() == 25);
        }
    }

    @Test
    public void tappingAnOrderCodeCopiesIt() throws Exception {
        bets(1);
        server.endRound();
        bets(1);
        OrderActivity orders = open(OrderActivity.class);
        RecyclerView current = list(orders, CurrentOrderFragment.class);
        View open = row(current, 0);
        // On the current page the copy area is the tap target, while on the settled page the code
        // text itself is tapped.
        assertTrue(open.findViewById(R.id.ll_copy_order).performClick());
        assertEquals(text(open, R.id.tv_order_num), clipboard(orders));
        assertEquals(orders.getString(R.string.copy_success), toast());

        RecyclerView settled = list(orders, HistoryOrderFragment.class);
        View done = row(settled, 0);
        assertTrue(done.findViewById(R.id.tv_order_num).performClick());
        assertEquals(history().get(0).getCode(), clipboard(orders));
    }
}
