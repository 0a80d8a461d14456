/*
 * Robolectric tests of the "my products" screens, run against the test server that ProductTestBase
 * drives. Each test logs in a user with FO, buys machines through the API and opens
 * MyProductActivity. It then waits on the fragment lists, because their rows arrive
 * asynchronously, and reads the rows through their view ids. The first test covers the running
 * list and a machine's detail screen. The second covers the finished list: its paging, pull-down
 * refresh, order-number copy and toast, and what happens once its backing list has been emptied.
 */
package com.dorrazo.app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Shadows;

import app.page.MyProductHistoryFragment;
import app.page.MyProductOwnFragment;

/** My products: the running machines, the finished ones (paged, order number copied), a machine's detail. */
public class MyProductActivityTest extends ProductTestBase {

    @Test
    public void runningMachinesAreListedNewestFirstAndOpenTheirDetail() throws Exception {
        // The default stake gives 900 FO, enough for Miner S1 at 100 plus Miner S2 at 500.
        logInWithFo();
        buy("1");
        buy("2");
        // Machine "2" is bought last, so it is the newest and must be row 0.
        MyProductActivity screen = open(MyProductActivity.class);
        RecyclerView own = fragment(screen, MyProductOwnFragment.class).getView().findViewById(R.id.rv_my_product_own);
        await("the machines", () -> own.getAdapter().getItemCount() == 2);
        View newest = row(own, 0);
        assertEquals("Miner S2", text(newest, R.id.tv_name));
        // The day counter and the total are separate views: "0/" shows that no machine day has
        // passed, because productDayMillis was left unchanged here.
        assertEquals("0/", text(newest, R.id.tv_num));
        assertEquals("30", text(newest, R.id.tv_total));

        newest.performClick();
        MyProductDetailActivity detail = (MyProductDetailActivity) next(screen);
        await("the machine", () -> "Miner S2".equals(text(detail, R.id.tv_name)));
        assertEquals("500", text(detail, R.id.tv_price));
        assertEquals("0/", text(detail, R.id.tv_day));
        assertEquals("30", text(detail, R.id.tv_total_day));
        String order = text(detail, R.id.tv_order);
        // Only the leading 'P' of the order number is checked, since the rest comes from the
        // server.
        assertEquals('P', order.charAt(0));
        click(detail, R.id.ll_copy);
        assertEquals(order, clipboard(detail));
    }

    @Test
    public void finishedMachinesArePagedInTheHistoryAndCopyTheirOrderNumber() throws Exception {
        // A stake of 300 leaves nine losing stakes, 2700 FO, which covers 21 Miner S1 at 100 each
        // (2100). The default 900 would buy only nine.
        logInWithFo("300");
        // Twenty-one finished machines are one more than a page of 20, so the second page holds a
        // single row.
        for (int i = 0; i < 21; i++) {
            buyAndRunOut("1");
        }
        MyProductActivity screen = open(MyProductActivity.class);
        RecyclerView tabs = screen.findViewById(R.id.tab).findViewById(R.id.rv_tab);
        // Row 1 of the tab bar switches the pager to the history fragment.
        row(tabs, 1).performClick();
        View historyPage = fragment(screen, MyProductHistoryFragment.class).getView();
        RecyclerView history = historyPage.findViewById(R.id.rv_my_product_history);
        await("the first page", () -> history.getAdapter().getItemCount() == 20);
        SmartRefreshLayout pull = historyPage.findViewById(R.id.refreshLayout);
        pull.autoLoadMore();
        await("the next page", () -> history.getAdapter().getItemCount() == 21);
        // autoRefresh returns false while the layout is still busy with the load-more, so it is
        // retried as a condition until the layout accepts the pull down.
        await("a pull down (once the pull up has settled)", pull::autoRefresh);
        // The refresh replaces the rows rather than appending to them, so the count drops from 21
        // back to 20.
        await("the first page again", () -> history.getAdapter().getItemCount() == 20);

        View newest = row(history, 0);
        assertEquals("Miner S1", text(newest, R.id.tv_name));
        // A finished Miner S1 has produced 30 days × 4 OPS = 120, shown with four decimals.
        assertEquals("120.0000OPS", text(newest, R.id.tv_money));
        String order = text(newest, R.id.tv_order);
        newest.findViewById(R.id.ll_copy).performClick();
        assertEquals(order, clipboard(screen));
        assertEquals(screen.getString(R.string.copy_success), toast());

        newest.performClick();
        MyProductDetailActivity detail = (MyProductDetailActivity) next(screen);
        await("the machine", () -> order.equals(text(detail, R.id.tv_order)));
        // "30/" means every day of the run has passed.
        assertEquals("30/", text(detail, R.id.tv_day));

        // a row still on screen after its list has emptied (a refresh under way) does nothing
        fragment(screen, MyProductHistoryFragment.class).historyList.clear();
        newest.findViewById(R.id.ll_copy).performClick();
        newest.performClick();
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
