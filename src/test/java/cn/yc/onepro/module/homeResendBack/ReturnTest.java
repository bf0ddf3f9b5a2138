/*
 * Tests returning terminals to the superior and the records of returns. returnScreen goes from the
 * terminal manager to one brand's list and then to the return screen with that brand filled in;
 * terminals are picked on a list started for its result and handed back. Commits ask for the pay
 * password, and results are checked in the backend: terminal owners, each terminal's pending
 * return id, and the stored return record with its status, terminal count and offset money. Other
 * tests revoke a sent return, and accept or refuse one received from a subordinate.
 */
package cn.yc.onepro.module.homeResendBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackRecordActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackRecordDetailActivity;
import cn.yc.onepro.module.homeResendBack.activity.ResendBackRefuseActivity;
import cn.yc.onepro.module.homeResendBack.fragment.ResendBackRecordFragment;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgBrandActivity;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgRecordActivity;
import cn.yc.onepro.module.homeTerminalManger.fragment.ReciverRecordFragment;
import cn.yc.onepro.module.homeTrans.TerminalAppTest;
import cn.yc.onepro.module.homeTrans.activity.TerminalListActivity;
import cn.yc.onepro.module.homeTrans.fragment.TerminalSelectFragment;
import cn.yc.onepro.module.terRecall.activity.TerminalSelectActivity;
import cn.yc.onepro.testing.Looping;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Return terminals to the superior, the return records, a return's detail. */
public class ReturnTest extends TerminalAppTest {

    /** Manager → 拉卡拉 → its terminal list → 终端退回. */
    private ResendBackActivity returnScreen() {
        // The brand row opens its terminal list for a result, and that list's title right opens
        // the return screen.
        loginWithBase("13800000001");
        RouterUtils.getInstance().launchTransObject();
        TlMgBrandActivity manager = launched(TlMgBrandActivity.class);
        untilRows(manager.mRecyclerView, 2);
        tapRow(manager.mRecyclerView, "拉卡拉");
        TerminalListActivity list = forResult(manager, TerminalListActivity.class);
        title(list).getRightRl().performClick();
        idle();
        ResendBackActivity back = launched(ResendBackActivity.class);
        assertEquals("拉卡拉", ((TextView) back.findViewById(R.id.transBrandValueTv)).getText().toString());
        return back;
    }

    @Test
    public void returnTerminalsToTheSuperior() {
        ResendBackActivity back = returnScreen();
        back.findViewById(R.id.bdSelectMachineTv).performClick();
        // Tapping two rows toggles them selected; handBack delivers the pick's result to the
        // return screen.
        TerminalListActivity pick = forResult(back, TerminalListActivity.class);
        TerminalSelectFragment page = fragment(pick, TerminalSelectFragment.class);
        untilRows(page.mRecyclerView, 10);
        tapRow(page.mRecyclerView, "LD0000000009");
        tapRow(page.mRecyclerView, "LD0000000010");
        pick.findViewById(R.id.selectSureTv).performClick();
        handBack(back, pick);

        // The commit asks for the pay password, and the screen finishing is the sign of success.
        back.findViewById(R.id.commitTv).performClick();
        payPassword(back, "123456");
        Looping.until(back::isFinishing);

        // The terminal keeps its owner 1706 and holds the new return's id under "pending", which
        // finds the record: receiver 1706, 2 terminals, no offset.
        Map<String, Object> t = terminalBySn("LD0000000009");
        assertEquals("1706", t.get("user_id"));
        Map<String, Object> rec = stored("terminal_returns", String.valueOf(t.get("pending")));
        assertEquals("1706", rec.get("receive_user_id"));
        assertEquals(2, ((List<?>) rec.get("terminal_ids")).size());
        assertEquals("0.00", rec.get("offset_money"));
    }

    @Test
    public void returnOffsettingTheDebt() {
        ResendBackActivity back = returnScreen();
        // the debt as stored: whole terminals of 100.00 offset it, never more than it
        double debt = Double.parseDouble(String.valueOf(backend.user("13800000001").get("arrears_money")));
        int n = (int) Math.min(10, Math.floor(debt / 100));
        String offset = String.format(java.util.Locale.US, "%.2f", n * 100.0);
        // Choosing "是" turns on debt offsetting, which changes the terminal picker started below.
        tapText(back.findViewById(R.id.isYesSg), "是");
        back.findViewById(R.id.bdSelectMachineTv).performClick();
        TerminalSelectActivity pick = forResult(back, TerminalSelectActivity.class);
        untilRows(pick.mRecyclerView, 10);
        // The picker must show the debt with one decimal before select-all is used, so the cap is
        // in place.
        untilScreen(pick, String.format(java.util.Locale.US, "%.1f", debt));
        // the list's answer may come before the debt's cap and leave 全选 shown as selected:
        // then the first tap clears it, as it would for a user, and the next one selects
        Looping.until(() -> {
            pick.findViewById(R.id.selectAllTv).performClick();
            idle();
            return pick.getNum() > 0;
        });
        pick.findViewById(R.id.selectSureTv).performClick();
        handBack(back, pick);
        // The offset panel appears after the pick and shows n × 100 with one decimal.
        assertEquals(View.VISIBLE, back.findViewById(R.id.offsetIl).getVisibility());
        String panel = all(back);
        assertTrue(panel, panel.contains(String.format(java.util.Locale.US, "%.1f", n * 100.0)));

        back.findViewById(R.id.commitTv).performClick();
        payPassword(back, "123456");
        Looping.until(back::isFinishing);
        // The record is found through LD0000000001's pending id; it must store the two-decimal
        // offset and exactly n terminals.
        Map<String, Object> rec = stored("terminal_returns", String.valueOf(terminalBySn("LD0000000001").get("pending")));
        assertEquals(offset, rec.get("offset_money"));
        assertEquals(n, ((List<?>) rec.get("terminal_ids")).size());
    }

    @Test
    public void commitChecksBrandAndTerminals() {
        loginWithBase("13800000001");
        // Opened without a brand, both committing and picking terminals stop at the choose-brand
        // prompt.
        RouterUtils.getInstance().launchResendBack();
        ResendBackActivity back = launched(ResendBackActivity.class);
        back.findViewById(R.id.commitTv).performClick();
        untilShown(back.getString(R.string.toast_pl_select_brand));
        closePrompt();
        back.findViewById(R.id.bdSelectMachineTv).performClick();
        untilShown(back.getString(R.string.toast_pl_select_brand));
    }

    @Test
    public void noTerminalsPicked() {
        ResendBackActivity back = returnScreen();
        // With a brand but no terminals, committing stops at the choose-terminal prompt.
        back.findViewById(R.id.commitTv).performClick();
        untilShown(back.getString(R.string.toast_pl_select_terminal));
    }

    /** The return screen's title right: 退回记录. */
    private ResendBackRecordActivity records() {
        loginWithBase("13800000001");
        RouterUtils.getInstance().launchResendBack();
        ResendBackActivity back = launched(ResendBackActivity.class);
        // The return screen's title right opens the record list.
        title(back).getRightRl().performClick();
        idle();
        return launched(ResendBackRecordActivity.class);
    }

    @Test
    public void returnRecordsAndTheirTabs() {
        ResendBackRecordActivity records = records();
        ResendBackRecordFragment all = fragment(records, ResendBackRecordFragment.class);
        untilRows(all.mRecyclerView, 2);
        String shown = all(records);
        // The tab titles carry counts: 2 in all, 1 pending and 1 confirmed.
        assertTrue(shown, shown.contains("全部(2)") && shown.contains("待确认(1)") && shown.contains("已确认(1)"));
        shown = listText(all.mRecyclerView);
        assertTrue(shown, shown.contains("陈总") && shown.contains("拉卡拉") && shown.contains("乐刷"));
    }

    @Test
    public void revokeAReturnAndTheListRefreshes() {
        ResendBackRecordActivity records = records();
        ResendBackRecordFragment all = fragment(records, ResendBackRecordFragment.class);
        untilRows(all.mRecyclerView, 2);
        tapRow(all.mRecyclerView, "乐刷");
        // The 乐刷 row's detail is the pending one; revoking it and confirming the dialog closes the
        // detail.
        ResendBackRecordDetailActivity detail = detail(records, ResendBackRecordDetailActivity.class, "等待对方确认");
        detail.findViewById(R.id.recordAllDescValueTv).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogSureTv).performClick();
        Looping.until(detail::isFinishing);

        // A revoked return has status 4, its terminal is back with user 1001, and the list row
        // must refresh to show "已撤回".
        assertEquals(4L, ((Number) stored("terminal_returns", "R4").get("status")).longValue());
        assertEquals("1001", terminalBySn("LK0000000004").get("user_id"));
        Looping.until(() -> listText(all.mRecyclerView).contains("已撤回"));
    }

    /** Manager → records → 下级退回 → 刘备's return → its detail. */
    private ResendBackRecordDetailActivity receivedReturn(TlMgRecordActivity[] holder) {
        // The record screen is handed out through the one-slot array, since the method returns the
        // detail screen.
        loginWithBase("13800000001");
        RouterUtils.getInstance().launchTransObject();
        TlMgBrandActivity manager = launched(TlMgBrandActivity.class);
        ((View) manager.rightTv.getParent()).performClick();
        idle();
        TlMgRecordActivity records = launched(TlMgRecordActivity.class);
        holder[0] = records;
        tapText(records.getWindow().getDecorView(), "下级退回");
        ReciverRecordFragment below = fragment(records, ReciverRecordFragment.class);
        untilRows(below.mRecyclerView, 1);
        tapRow(below.mRecyclerView, "刘备");
        ResendBackRecordDetailActivity detail = detail(records, ResendBackRecordDetailActivity.class, "待处理");
        return detail;
    }

    @Test
    public void receiveAReturn() {
        TlMgRecordActivity[] records = new TlMgRecordActivity[1];
        ResendBackRecordDetailActivity detail = receivedReturn(records);
        // Accepting sets status 2, clears the terminal's pending id and moves it to user 1001;
        // handBack returns the closed detail's result to the record screen.
        detail.findViewById(R.id.selectAllTv).performClick();
        Looping.until(detail::isFinishing);
        handBack(records[0], detail);
        assertEquals(2L, ((Number) stored("terminal_returns", "R1").get("status")).longValue());
        assertEquals("", terminalBySn("LK0000000301").get("pending"));
        assertEquals("1001", terminalBySn("LK0000000301").get("user_id"));
    }

    @Test
    public void refuseAReturnWithAReason() {
        TlMgRecordActivity[] records = new TlMgRecordActivity[1];
        ResendBackRecordDetailActivity detail = receivedReturn(records);
        detail.findViewById(R.id.selectRefuseTv).performClick();
        ResendBackRefuseActivity refuse = forResult(detail, ResendBackRefuseActivity.class);
        EditText reason = refuse.findViewById(R.id.refuseEt);
        // Saving an empty reason only prompts; once a reason is given, the refusal is stored with
        // status 3 and the reason, and the terminal stays with 1601.
        refuse.findViewById(R.id.transSaveBtn).performClick();
        untilShown(refuse.getString(R.string.toast_pl_edit_reason));
        closePrompt();
        reason.setText("终端有损坏");
        refuse.findViewById(R.id.transSaveBtn).performClick();
        Looping.until(refuse::isFinishing);
        handBack(detail, refuse);

        Map<String, Object> rec = stored("terminal_returns", "R1");
        assertEquals(3L, ((Number) rec.get("status")).longValue());
        assertEquals("终端有损坏", rec.get("reason"));
        assertEquals("1601", terminalBySn("LK0000000301").get("user_id"));
    }
}
