/*
 * Checks the mine tab's screens against the test server. These are NoticeMessageActivity with its
 * own-messages and notices pages and the detail they open, MoneyHistoryActivity with paged
 * deposits and a withdrawals page, and CallMeActivity's contact list. Deposit orders are made
 * through the API and their codes are cut from the returned link. The server is then told to
 * confirm deposits, post notices or mail codes. Lists are read through the screens' fragments and
 * content bindings, and titles are taken from the rows laid out.
 */
package com.dorrazo.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.AppTestBase;
import com.dorrazo.app.R;
import com.dorrazo.app.constant.AppConfig;
import com.dorrazo.app.main.SchemaActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiClientHolder;

/** The mine tab's menu screens: messages and notices with their detail, money history, contact us. */
public class MineScreensTest extends AppTestBase {
    private static final String EMAIL = "menu@test.io";

    /** Makes a deposit order of the user as the deposit page does; its code. */
    private String depositOrder(String count) throws IOException {
        String url = ApiClientHolder.getApi().postDeposit(count, "TRC20", "deposit").execute().body().getData().getUrl();
        // The code is everything after code= in the link, so a link ending code=D7 gives D7; a
        // link without code= would give the text from index 4 on.
        return url.substring(url.indexOf("code=") + 5);
    }

    private static RecyclerView list(Object fragment, int id) {
        // The screens keep their fragments as Object, hence the cast, and the fragment's view must
        // already exist.
        return ((Fragment) fragment).getView().findViewById(id);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only children laid out now are read, so titles covers the visible rows, not the whole
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theMessagesListTheUsersOwnAndTheNoticesAndOpenOne() throws Exception {
        logIn(EMAIL);
        // Confirming a deposit puts a Deposit received message above the Welcome one.
        server.confirmDeposit(depositOrder("50"));
        server.postNotice("Maintenance", "<p>Tonight from 22:00</p>", false);
        NoticeMessageActivity screen = open(NoticeMessageActivity.class);
        RecyclerView mine = list(screen.fragments.get(0), R.id.rv_message);
        await("the own messages", () -> titles(mine).equals(List.of("Deposit received", "Welcome")));

        screen.contentBinding.tabView.tabRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, screen.contentBinding.pager.getCurrentItem());
        RecyclerView notices = list(screen.fragments.get(1), R.id.rv_message);
        await("the notices", () -> titles(notices).equals(List.of("Maintenance", "Welcome")));
        notices.findViewHolderForAdapterPosition(0).itemView.performClick();

        MessageDetailActivity detail = (MessageDetailActivity) next(screen);
        View content = detail.contentBinding.root; // the title bar above it has a tv_title of its own
        await("the notice", () -> ((TextView) content.findViewById(R.id.tv_title)).getText().toString().equals("Maintenance"));
        // The time must read as three two-digit fields joined by colons, a space, then two
        // two-digit fields and a four-digit one joined by slashes.
        assertTrue(((TextView) content.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d \\d\\d/\\d\\d/\\d{4}"));
    }

    @Test
    public void aNoticeWithoutTextStillShowsItsTitleAndTime() throws Exception {
        logIn(EMAIL);
        // A notice with null text must still open a detail with its title and time.
        server.postNotice("Holiday", null, false);
        NoticeMessageActivity screen = open(NoticeMessageActivity.class);
        screen.contentBinding.tabView.tabRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView notices = list(screen.fragments.get(1), R.id.rv_message);
        await("the notices", () -> titles(notices).equals(List.of("Holiday", "Welcome")));
        notices.findViewHolderForAdapterPosition(0).itemView.performClick();

        View content = ((MessageDetailActivity) next(screen)).contentBinding.root;
        await("the notice", () -> text(content, R.id.tv_title).equals("Holiday"));
        assertTrue(text(content, R.id.tv_time).matches("\\d\\d:\\d\\d:\\d\\d \\d\\d/\\d\\d/\\d{4}"));
    }

    @Test
    public void theMoneyHistoryPagesTheDepositsCopiesACodeAndListsTheWithdrawals() throws Exception {
        logIn(EMAIL);
        server.credit(EMAIL, "100");
        List<String> codes = new ArrayList<>();
        // 21 orders make a first page of 20 and one more page; the newest, codes.get(20), is the
        // first row.
        for (int i = 0; i < 21; i++) codes.add(depositOrder("10"));
        // Only the oldest order is confirmed, so it alone reads success, at position 20 after
        // loading more.
        server.confirmDeposit(codes.get(0));
        // Sets a withdraw password with its mailed code, then withdraws 20 with a second mailed
        // code; each code is read by lastCode right after its send.
        ApiClientHolder.getApi().postSendCode(EMAIL, "set_trade_pwd").execute();
        ApiClientHolder.getApi().postSettingWithdrawPassword(EMAIL, "fund12", server.lastCode(EMAIL), "fund12").execute();
        ApiClientHolder.getApi().postSendCode(EMAIL, "withdraw").execute();
        ApiClientHolder.getApi().postWithdraw("TXz6pS9sPWGuYYbqJSm7ydcQ3Wj3RHMbvA", "fund12", server.lastCode(EMAIL), "TRC20", "20").execute();

        MoneyHistoryActivity screen = open(MoneyHistoryActivity.class);
        RecyclerView deposits = list(screen.fragments.get(0), R.id.rv_deposit);
        await("the first page", () -> deposits.getAdapter().getItemCount() == 20);
        assertEquals(codes.get(20), text(row(deposits, 0), R.id.tv_order));
        // Amounts show with two decimals followed by USDT.
        assertEquals("10.00USDT", text(row(deposits, 0), R.id.tv_money));
        assertEquals(screen.getString(R.string.act_money_history_wait), text(row(deposits, 0), R.id.tv_start));
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) ((Fragment) screen.fragments.get(0)).getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        await("the next page", () -> deposits.getAdapter().getItemCount() == 21);
        // Scrolls so that row 20 is laid out before it is read.
        deposits.scrollToPosition(20);
        assertEquals(screen.getString(R.string.act_money_history_success), text(row(deposits, 20), R.id.tv_start));

        deposits.scrollToPosition(0);
        // Tapping a deposit row copies its order code and shows the copy toast.
        row(deposits, 0).performClick();
        assertEquals(codes.get(20), clipboard(screen));
        assertEquals(screen.getString(R.string.copy_success), toast());

        screen.contentBinding.tabView.tabRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView withdrawals = list(screen.fragments.get(1), R.id.rv_withdraw);
        // A withdrawal row joins the network and the address with a space, and its amount is shown
        // negative.
        assertEquals("TRC20 TXz6pS9sPWGuYYbqJSm7ydcQ3Wj3RHMbvA", text(row(withdrawals, 0), R.id.tv_bank_name));
        assertEquals("-20.00USDT", text(row(withdrawals, 0), R.id.tv_money));
        assertEquals(screen.getString(R.string.act_money_history_wait), text(row(withdrawals, 0), R.id.tv_start));
    }

    @Test
    public void contactUsListsTheWaysToReachServiceAndTheirButtonsWork() throws Exception {
        CallMeActivity screen = open(CallMeActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_type);
        // Three contact rows are expected; the e-mail one is at position 1 and its button reads
        // Copy.
        await("the contacts", () -> titles(rows).equals(List.of("Customer service", "Service e-mail", "Help")));
        assertEquals("Copy", text(row(rows, 1), R.id.tv_but));

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_but).performClick();
        assertEquals("service@support.example", clipboard(screen));
        // The service row's button starts SchemaActivity with a web link instead of opening a page
        // itself.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_but).performClick();
        Intent link = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SchemaActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("stargate://schema/web?type=content&code=customer_service&title=Service", link.getDataString());
    }

    @Test
    public void contactUsTellsWhenTheServerCannotBeFound() throws Exception {
        // An .invalid host never resolves, so the contact request fails and the net_req_fail tip
        // shows.
        AppConfig.setAppBaseUrl("http://no-such-host.invalid/");
        CallMeActivity screen = open(CallMeActivity.class);
        await("the failure", () -> tip().equals(screen.getString(R.string.net_req_fail)));
    }
}
