/*
 * Checks the earn tab for an owner with one invited member, using the base class's server and
 * screen helpers. The setup signs the owner in, signs a member up with the owner's invite code,
 * has that member stake 1250, then opens the main screen on the earn tab and waits for the team
 * data. Each test then taps one part of the tab and checks what it shows, copies or starts. The
 * shared fields hold the main screen and the tab's root view. Every lookup goes through the tab's
 * root view.
 */
package app.invite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.dorrazo.app.R;
import com.dorrazo.app.invite.BenefitsActivity;
import com.dorrazo.app.invite.MemberActivity;
import com.dorrazo.app.invite.TeamTestBase;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The earn tab: the team's figures and level, the invite code, the share box, the rules, the way to the lists. */
public class InviteTest extends TeamTestBase {
    /**
     * Set by ownerWithAMember before each test and read by all of them.
     */
    private String code;
    private MainActivity main;
    private View earn;

    /** An owner whose one member has staked 1250 USDT, on the earn tab. */
    @Before
    public void ownerWithAMember() throws Exception {
        logIn(OWNER);
        code = inviteCode();
        String member = invite("member@mail.test", code);
        // The member is credited 2000 so that the 1250 stake below fits. That stake is the figure
        // the tab's money, progress and benefit rows are checked against.
        server.credit("member@mail.test", "2000");
        server.endRound();
        bets(member, 1, "1250");

        main = open(MainActivity.class);
        // Position 2 of the tab row is the earn tab. Because the owner is logged in, tapping it
        // switches to the tab instead of opening the login screen.
        row(main.findViewById(R.id.rv_tab), 2).performClick();
        earn = fragment(main, InviteFragment.class).getView();
        // The invite code text is filled only once the team data has arrived, so a match with the
        // owner's code means the rest of the page has loaded.
        await("the team", () -> text(earn, R.id.tv_invite_code).equals(code));
    }

    private View share() {
        View top = overlay(main);
        // The top layer counts as the share box only when it is tagged lv_mid and holds
        // ll_facebook. Otherwise this returns null, which lets a test assert that the box has
        // closed.
        return "lv_mid".equals(top.getTag()) && top.findViewById(R.id.ll_facebook) != null ? top : null;
    }

    private String started() {
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        // Each call takes the next intent off the shadow's list, so a second call without a new
        // start returns null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theEarnTabShowsTheTeamAndItsLevelProgress() {
        assertEquals("V0", text(earn, R.id.tv_current_lv));
        assertEquals(main.getString(R.string.frag_invite_next_lv_name, "V1"), text(earn, R.id.tv_next_lv));
        assertEquals("1250.00", text(earn, R.id.tv_current_money));
        assertEquals("/5000", text(earn, R.id.tv_next_money));
        // The 1250 staked is a quarter of the 5000 needed for V1, which the bar shows as 25.
        assertEquals(25, ((ProgressBar) earn.findViewById(R.id.pro_next_money)).getProgress());
        assertEquals(0, ((ProgressBar) earn.findViewById(R.id.pro_next_people_num)).getProgress());
        View today = row(earn.findViewById(R.id.rv_benefits), 0);
        assertEquals(main.getString(R.string.frag_invite_today), text(today, R.id.tv_day));
        // The actual text is passed as the message, so a failure shows what the row held.
        assertTrue(text(today, R.id.tv_num), text(today, R.id.tv_num).contains("12.50"));
        View level1 = row(earn.findViewById(R.id.rv_member), 0);
        assertEquals(main.getString(R.string.frag_invite_lv1), text(level1, R.id.tv_name));
        assertEquals("1", text(level1, R.id.tv_num));
    }

    @Test
    public void theInviteCodeIsCopied() {
        assertTrue(earn.findViewById(R.id.tv_invite_code).performClick());
        assertEquals(code, clipboard(main));
        assertEquals(main.getString(R.string.copy_success), toast());
    }

    @Test
    public void theShareBoxSendsTheInviteLinkAndTellsWhenAnAppIsMissing() {
        assertTrue(earn.findViewById(R.id.rl_invite).performClick());
        assertTrue(share().findViewById(R.id.other).performClick());
        Intent sent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the server's base URL, then "invite?code=", then the owner's code, so
        // the link carries this team's code.
        assertEquals(server.baseUrl() + "invite?code=" + code, sent.getStringExtra(Intent.EXTRA_TEXT));

        // This phone has no Facebook app.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(share().findViewById(R.id.ll_facebook).performClick());
        assertEquals(main.getString(R.string.tips_facebook), toast());
        // After the tip, the share box is no longer the top layer.
        assertNull(share());
    }

    @Test
    public void theRulesOpenAsAPage() {
        assertTrue(earn.findViewById(R.id.ll_rule).performClick());
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // These extras tell the web page which content to load and which title to show.
        assertEquals("team_rule", page.getStringExtra("code"));
        assertEquals("content", page.getStringExtra("type"));
        assertEquals(main.getString(R.string.frag_invite_rule), page.getStringExtra("title"));
    }

    @Test
    public void theRowsOpenTheBenefitsAndTheMembers() {
        assertTrue(earn.findViewById(R.id.ll_benefits).performClick());
        assertEquals(BenefitsActivity.class.getName(), started());
        assertTrue(earn.findViewById(R.id.ll_member).performClick());
        assertEquals(MemberActivity.class.getName(), started());
        // The second row of the level list opens the member list as well, not only the ll_member
        // row.
        assertTrue(row(earn.findViewById(R.id.rv_member), 1).performClick());
        assertEquals(MemberActivity.class.getName(), started());
    }
}
