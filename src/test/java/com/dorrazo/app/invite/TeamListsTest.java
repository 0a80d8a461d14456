/*
 * Checks the owner's team lists: the benefits page, filled by a member's bets, and the members
 * page, where each tab holds a MemberFragment for one level. Before each test the owner logs in
 * and signs up a member with the owner's own invite code. The value signUp returns is kept in
 * member and later stored under "token", so the member's bets and the member's invite code can be
 * fetched by swapping the stored token.
 */
package com.dorrazo.app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.view.CommonWrapTabView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;

import app.invite.ui.MemberFragment;

/** The team's lists: benefits (what the team earned the owner) and members by level. */
public class TeamListsTest extends TeamTestBase {
    private String member;

    @Before
    public void ownerWithAMember() throws Exception {
        logIn(OWNER);
        member = invite("member@mail.test", inviteCode());
    }

    @Test
    public void theBenefitsListShowsWhatTheTeamEarnedAndLoadsMore() throws Exception {
        // The member needs a balance and a new round before its 25 bets of 1, which fill a first
        // page of 20 plus 5.
        server.credit("member@mail.test", "100");
        server.endRound();
        bets(member, 25, "1");
        BenefitsActivity benefits = open(BenefitsActivity.class);
        RecyclerView rows = benefits.findViewById(R.id.rv_benefits);

        await("the first page", () -> rows.getAdapter().getItemCount() == 20);
        View newest = row(rows, 0);
        assertEquals("member@mail.test", text(newest, R.id.tv_email));
        // The row's profit must contain 0.01 for those bets, and the text itself is the failure
        // message.
        assertTrue(text(newest, R.id.tv_profit), text(newest, R.id.tv_profit).contains("0.01"));
        ((SmartRefreshLayout) benefits.findViewById(R.id.refreshLayout)).autoLoadMore();
        await("the next page", () -> rows.getAdapter().getItemCount() == 25);
    }

    @Test
    public void theMembersListShowsEachLevelOnItsTab() throws Exception {
        // Swaps the stored token to the member's to read the member's invite code, then restores
        // the owner's, so the second sign-up lands one level below the member.
        String session = Prefs.getString("token");
        Prefs.putString("token", member);
        String memberCode = inviteCode();
        Prefs.putString("token", session);
        invite("second@mail.test", memberCode);
        MemberActivity members = open(MemberActivity.class);
        ViewPager2 pages = members.findViewById(R.id.view_page);

        RecyclerView level1 = list(members, "1");
        await("level 1", () -> level1.getAdapter().getItemCount() == 1);
        assertEquals("member@mail.test", text(row(level1, 0), R.id.tv_email));

        CommonWrapTabView tabs = members.findViewById(R.id.tab);
        // Taps the second tab as a user would, and the pager must follow to page 1.
        row(tabs.tabRecyclerView, 1).performClick();
        assertEquals(1, pages.getCurrentItem());
        RecyclerView level2 = list(members, "2");
        await("level 2", () -> level2.getAdapter().getItemCount() == 1);
        assertEquals("second@mail.test", text(row(level2, 0), R.id.tv_email));
    }

    /**
     * Walks the activity's fragments for the MemberFragment whose code equals the level. A page
     * not yet created fails the test with its level in the message.
     */
    private static RecyclerView list(MemberActivity members, String level) {
        for (Fragment fragment : members.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MemberFragment && level.equals(((MemberFragment) fragment).code)) {
                return fragment.getView().findViewById(R.id.rv_member);
            }
        }
        throw new AssertionError("no page " + level);
    }
}
