/*
 * Tests recalling terminals from a team member on the recall screen, which is reached from the
 * member's debt screen. recallFrom logs in as the base account, builds the member's team-detail
 * bean from the fake backend's user record and follows the debt screen's commit button to the
 * recall screen. pickBrand and pickTerminals each open a picker for a result, wait for its rows,
 * tap the wanted ones and hand the answer back. The brand must be chosen before terminals can be
 * picked or the recall confirmed. Each test then checks either the backend's terminals and debt or
 * the prompt the screen shows.
 */
package cn.yc.onepro.module.terRecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.TeamDetailBean;
import cn.yc.onepro.module.homeTrans.TerminalAppTest;
import cn.yc.onepro.module.teamDebt.activity.TeamDebtActivity;
import cn.yc.onepro.module.terRecall.activity.TerminalBrandActivity;
import cn.yc.onepro.module.terRecall.activity.TerminalRecallActivity;
import cn.yc.onepro.module.terRecall.activity.TerminalSelectActivity;
import cn.yc.onepro.testing.Looping;

import java.util.Map;

import org.junit.Test;

/** Recall terminals from a team member and offset his debt. */
public class RecallTest extends TerminalAppTest {

    /** A member's debt screen (as his team detail opens it) → 终端回收. */
    private TerminalRecallActivity recallFrom(String mobile) {
        // The base account is logged in before the member's record is read, so the debt screen
        // opens under that account.
        loginWithBase("13800000001");
        Map<String, Object> u = backend.user(mobile);
        TeamDetailBean member = new TeamDetailBean();
        member.id = String.valueOf(u.get("id"));
        member.nickname = String.valueOf(u.get("nickname"));
        member.phone = String.valueOf(u.get("phone"));
        member.arrears_money = String.valueOf(u.get("arrears_money"));
        // The bean is filled from the backend record, so the debt screen shows the same member,
        // phone and arrears that the backend holds.
        member.type = 2;
        RouterUtils.getInstance().launchDebt(member);
        TeamDebtActivity debt = launched(TeamDebtActivity.class);
        debt.findViewById(R.id.drCommitBtn).performClick();
        // The commit button opens the recall screen for a result, and forResult returns that
        // activity once the debt screen has started it.
        return forResult(debt, TerminalRecallActivity.class);
    }

    /** The brand picker opened from the recall screen, that brand tapped once its rows show. */
    private void pickBrand(TerminalRecallActivity recall, int rows, String brand) {
        recall.findViewById(R.id.transBrandBtn).performClick();
        TerminalBrandActivity brands = forResult(recall, TerminalBrandActivity.class);
        // The brand list loads asynchronously, so tapping before the expected row count appears
        // would find no matching row.
        untilRows(brands.mRecyclerView, rows);
        tapRow(brands.mRecyclerView, brand);
        // The picker's result is delivered back to the recall screen, which is how the chosen
        // brand reaches it.
        handBack(recall, brands);
    }

    /** The terminal picker opened, those terminals tapped once the debt header shows, and confirmed. */
    private void pickTerminals(TerminalRecallActivity recall, int rows, String... sns) {
        recall.findViewById(R.id.bdSelectMachineBtn).performClick();
        TerminalSelectActivity pick = forResult(recall, TerminalSelectActivity.class);
        untilRows(pick.mRecyclerView, rows);
        // The rows can show before the debt header does, so the test also waits for "600" on the
        // screen before tapping any terminal.
        untilScreen(pick, "600");
        for (String sn : sns) tapRow(pick.mRecyclerView, sn);
        pick.findViewById(R.id.selectSureTv).performClick();
        handBack(recall, pick);
    }

    @Test
    public void recallTerminalsAndOffsetTheDebt() {
        TerminalRecallActivity recall = recallFrom("13800001604");
        pickBrand(recall, 1, "拉卡拉");

        pickTerminals(recall, 4, "LD0000000201", "LD0000000202");
        String panel = all(recall);
        // The panel text is passed as the message so that a failure shows what the panel held.
        assertTrue(panel, panel.contains("200"));

        recall.findViewById(R.id.bdSureBtn).performClick();
        payPassword(recall, "123456");
        // The recall screen finishes only after the recall succeeds, so the backend is checked
        // only once it is finishing.
        Looping.until(recall::isFinishing);
        assertEquals("1001", terminalBySn("LD0000000201").get("user_id"));
        assertEquals("1001", terminalBySn("LD0000000202").get("user_id"));
        // Only the two tapped terminals move to user 1001, and LD0000000203, which was not picked,
        // stays with member 1604.
        assertEquals("1604", terminalBySn("LD0000000203").get("user_id"));
        assertEquals("400.00", backend.user("13800001604").get("arrears_money"));
    }

    @Test
    public void anotherBrandDropsTheTerminalsPicked() {
        // With LD0000000204 moved to brand 2 there are two brand rows and only three 拉卡拉
        // terminals, where the first test has one brand and four terminals.
        terminalBySn("LD0000000204").put("brand_id", "2");
        TerminalRecallActivity recall = recallFrom("13800001604");
        pickBrand(recall, 2, "拉卡拉");
        pickTerminals(recall, 3, "LD0000000201");

        // Switching to another brand clears the terminals already picked, so committing asks for
        // terminals again.
        pickBrand(recall, 2, "乐刷");
        recall.findViewById(R.id.bdSureBtn).performClick();
        untilShown(recall.getString(R.string.toast_pl_select_terminal));
    }

    @Test
    public void commitChecksBrandAndTerminals() {
        TerminalRecallActivity recall = recallFrom("13800001604");
        // With nothing picked, both the commit button and the terminal button prompt for a brand
        // first.
        recall.findViewById(R.id.bdSureBtn).performClick();
        untilShown(recall.getString(R.string.toast_pl_select_brand));
        closePrompt();
        recall.findViewById(R.id.bdSelectMachineBtn).performClick();
        untilShown(recall.getString(R.string.toast_pl_select_brand));
        closePrompt();
        pickBrand(recall, 1, "拉卡拉");
        recall.findViewById(R.id.bdSureBtn).performClick();
        // A brand alone is not enough, because committing without terminals asks for terminals.
        untilShown(recall.getString(R.string.toast_pl_select_terminal));
    }
}
