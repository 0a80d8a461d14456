/*
 * Robolectric tests of OpsHistoryActivity's two paged lists: OPS sales and OPS received from
 * machines. One run-out machine and 21 API sales set up the server. The sales fragment is read
 * first; then the second tab is chosen and the receipts fragment is read. Each list shows 20 rows
 * before loadMore asks for the rest.
 */
package com.dorrazo.app.product;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import api.ApiClientHolder;
import app.page.ReceiveHistoryFragment;
import app.page.SellHistoryFragment;

/** OPS history: the sales and the OPS received from the machines, each paged. */
public class OpsHistoryActivityTest extends ProductTestBase {

    /** Pulls the list up for its next page and waits for the rows to reach the count. */
    private static void loadMore(View page, RecyclerView list, int count) {
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The count passed in is the total after the new page is appended, not the size of that
        // page.
        await(count + " rows", () -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void salesAndReceivedOpsAreListedPageByPage() throws Exception {
        logInWithFo();
        // One run-out Miner S1 gives 120 OPS from 30 daily receipts of 4, which is enough for the
        // 30 OPS sold below.
        buyAndRunOut("1");
        for (int i = 1; i <= 21; i++) {
            // Twenty sales of 1 OPS, then one of 10, so the newest row is the 10 OPS sale and the
            // 21st row sits on a second page.
            ApiClientHolder.getApi().postSellOps(i == 21 ? "10" : "1").execute();
        }
        OpsHistoryActivity screen = open(OpsHistoryActivity.class);

        View salesPage = fragment(screen, SellHistoryFragment.class).getView();
        RecyclerView sales = salesPage.findViewById(R.id.rv_sell);
        await("the first sales", () -> sales.getAdapter().getItemCount() == 20);
        View newest = row(sales, 0);
        assertEquals("-10.0000", text(newest, R.id.tv_ops));
        assertEquals("0.8500", text(newest, R.id.tv_ops_market));
        // 10 OPS less the 5% fee leaves 9.5; at 0.85 that is 8.075, shown as 8.07.
        assertEquals("8.07", text(newest, R.id.tv_profit));
        loadMore(salesPage, sales, 21);

        // Row 1 of the tab bar switches the pager to the receipts fragment.
        row(screen.findViewById(R.id.tab).findViewById(R.id.rv_tab), 1).performClick();
        View receivedPage = fragment(screen, ReceiveHistoryFragment.class).getView();
        RecyclerView received = receivedPage.findViewById(R.id.rv_receive);
        await("the first receipts", () -> received.getAdapter().getItemCount() == 20);
        View receipt = row(received, 0);
        assertEquals("Miner S1", text(receipt, R.id.tv_name));
        assertEquals(EMAIL, text(receipt, R.id.tv_email));
        assertEquals("+4.0000", text(receipt, R.id.tv_profit));
        // Thirty daily receipts: 20 on the first page, and the next page brings the total to 30.
        loadMore(receivedPage, received, 30);
    }
}
