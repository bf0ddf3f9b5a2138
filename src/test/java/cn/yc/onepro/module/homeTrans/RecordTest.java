/*
 * Covers the user's own transfer records and the detail screen of one transfer: the tabs with
 * their counts and the search, revoking a sent transfer, and receiving or refusing one sent to the
 * user. records() opens the record list from the transfer screen's title, while receivedDetail
 * reaches the pending transfer from 陈总 through the terminal manager's records. After each action
 * the screens hand their results back along the chain, the stored transfer's status and terminal
 * fields are checked, and the test waits for the list to show the new state. The assertions expect
 * status 1 while pending, 2 after receiving, 3 after refusing and 4 after revoking.
 */
package cn.yc.onepro.module.homeTrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgBrandActivity;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgRecordActivity;
import cn.yc.onepro.module.homeTerminalManger.activity.TlMgRefuseActivity;
import cn.yc.onepro.module.homeTerminalManger.fragment.TlMgTransRecordFragment;
import cn.yc.onepro.module.homeTrans.activity.TerminalTransferActivity;
import cn.yc.onepro.module.homeTrans.activity.TransRecordActivity;
import cn.yc.onepro.module.homeTrans.activity.TransRecordDetailActivity;
import cn.yc.onepro.module.homeTrans.activity.TransRecordSearchActivity;
import cn.yc.onepro.module.homeTrans.fragment.TerminalRecordFragment;
import cn.yc.onepro.testing.Looping;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My transfer records, a record's detail (revoke / receive), refusing a received transfer. */
public class RecordTest extends TerminalAppTest {

    /** The transfer screen's title right: 划拨记录. */
    private TransRecordActivity records() {
        // launchTrans has no calling activity, so both the transfer screen and the record screen
        // it opens come from the application's started queue via launched().
        RouterUtils.getInstance().launchTrans();
        TerminalTransferActivity trans = launched(TerminalTransferActivity.class);
        title(trans).getRightTv().performClick();
        idle();
        return launched(TransRecordActivity.class);
    }

    @Test
    public void myTransferRecordsTabsAndSearch() {
        loginWithBase("13800000001");
        TransRecordActivity records = records();
        TerminalRecordFragment all = fragment(records, TerminalRecordFragment.class);
        // Three rows, matching the three in the 全部 tab's count.
        untilRows(all.mRecyclerView, 3);
        String tabs = all(records);
        // Each tab label carries its count: three in all, one each pending, confirmed and refused.
        assertTrue(tabs, tabs.contains("全部(3)") && tabs.contains("待确认(1)") && tabs.contains("已确认(1)") && tabs.contains("已拒绝(1)"));
        String rows = listText(all.mRecyclerView);
        assertTrue(rows, rows.contains("刘备") && rows.contains("张飞"));

        // The title's right icon starts the search screen for a result.
        title(records).getRightIv().performClick();
        TransRecordSearchActivity search = forResult(records, TransRecordSearchActivity.class);
        EditText box = search.findViewById(R.id.objSearchEt);
        box.setText("张飞");
        // Runs the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        untilRows(found, 1);
        rows = listText(found);
        // Only 张飞's rows are found; 刘备's must be absent.
        assertTrue(rows, rows.contains("张飞") && !rows.contains("刘备"));
    }

    @Test
    public void revokeAsTheSender() {
        loginWithBase("13800000001");
        TransRecordActivity records = records();
        TerminalRecordFragment all = fragment(records, TerminalRecordFragment.class);
        untilRows(all.mRecyclerView, 3);
        // 马超's row is the transfer stored as T4, which is still waiting for the other side.
        tapRow(all.mRecyclerView, "马超");
        TransRecordDetailActivity detail = detail(records, TransRecordDetailActivity.class, "等待对方确认");
        // The tap opens a confirm dialog; the tap on dialogSureTv below confirms the revoke.
        detail.findViewById(R.id.recordAllDescValueTv).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogSureTv).performClick();
        Looping.until(detail::isFinishing);
        handBack(records, detail);

        // T4 gets status 4, and terminal LK0000000003 is held by user 1001 again.
        assertEquals(4L, ((Number) stored("terminal_transfers", "T4").get("status")).longValue());
        assertEquals("1001", terminalBySn("LK0000000003").get("user_id"));
        // the list row changes to 划拨已撤回
        Looping.until(() -> listText(all.mRecyclerView).contains("已撤回"));
    }

    /** Terminal manager → records → the transfer from 陈总 waiting for the user. */
    private TransRecordDetailActivity receivedDetail(TlMgRecordActivity[] holder) {
        loginWithBase("13800000001");
        RouterUtils.getInstance().launchTransObject();
        TlMgBrandActivity manager = launched(TlMgBrandActivity.class);
        ((android.view.View) manager.rightTv.getParent()).performClick();
        idle();
        TlMgRecordActivity records = launched(TlMgRecordActivity.class);
        holder[0] = records;
        TlMgTransRecordFragment above = fragment(records, TlMgTransRecordFragment.class);
        untilRows(above.mRecyclerView, 1);
        tapRow(above.mRecyclerView, "陈总");
        // The detail waits for the 待处理 status, as the transfer has not been answered yet.
        TransRecordDetailActivity detail = detail(records, TransRecordDetailActivity.class, "待处理");
        return detail;
    }

    @Test
    public void receiveAsTheReceiver() {
        TlMgRecordActivity[] records = new TlMgRecordActivity[1];
        TransRecordDetailActivity detail = receivedDetail(records);
        // The debt before receiving, kept to compare with the debt afterwards.
        double debt = Double.parseDouble(String.valueOf(backend.user("13800000001").get("arrears_money")));
        String header = all(detail);
        // The header shows sender, brand and order number before any action.
        assertTrue(header, header.contains("陈总") && header.contains("拉卡拉") && header.contains("HB202612011"));
        // On this screen selectAllTv accepts the transfer, which then finishes the detail.
        detail.findViewById(R.id.selectAllTv).performClick();
        Looping.until(detail::isFinishing);
        handBack(records[0], detail);

        // T1 goes from 1 to 2, and terminal LD0000000401's pending mark is cleared to an empty
        // string.
        assertEquals(2L, ((Number) stored("terminal_transfers", "T1").get("status")).longValue());
        assertEquals("", terminalBySn("LD0000000401").get("pending"));
        // the loan (200 less the 50 down payment) is now the user's debt
        assertEquals(String.format(java.util.Locale.US, "%.2f", debt + 150), backend.user("13800000001").get("arrears_money"));
        // The expected debt is formatted with two decimals in Locale.US, e.g. 100.0 before gives
        // "250.00"; the manager's list then shows 已完成.
        TlMgTransRecordFragment above = fragment(records[0], TlMgTransRecordFragment.class);
        Looping.until(() -> listText(above.mRecyclerView).contains("已完成"));
    }

    @Test
    public void refuseAReceivedTransferWithAReason() {
        TlMgRecordActivity[] records = new TlMgRecordActivity[1];
        TransRecordDetailActivity detail = receivedDetail(records);
        // Refusing starts the refuse screen for a result from the detail.
        detail.findViewById(R.id.selectRefuseTv).performClick();
        TlMgRefuseActivity refuse = forResult(detail, TlMgRefuseActivity.class);
        ((EditText) refuse.findViewById(R.id.refuseEt)).setText("数量不对");
        refuse.findViewById(R.id.transCommitTv).performClick();
        Looping.until(refuse::isFinishing);
        // Hands back in order: refuse screen to detail, then detail to the record screen.
        handBack(detail, refuse);
        handBack(records[0], detail);

        Map<String, Object> rec = stored("terminal_transfers", "T1");
        // T1 gets status 3 with the typed reason, and LD0000000401's user_id is 1706.
        assertEquals(3L, ((Number) rec.get("status")).longValue());
        assertEquals("数量不对", rec.get("reason"));
        assertEquals("1706", terminalBySn("LD0000000401").get("user_id"));
        TlMgTransRecordFragment above = fragment(records[0], TlMgTransRecordFragment.class);
        // The record list row changes to 已拒绝.
        Looping.until(() -> listText(above.mRecyclerView).contains("已拒绝"));
    }

    @Test
    public void aBlankReasonIsRefused() {
        TlMgRecordActivity[] records = new TlMgRecordActivity[1];
        TransRecordDetailActivity detail = receivedDetail(records);
        detail.findViewById(R.id.selectRefuseTv).performClick();
        TlMgRefuseActivity refuse = forResult(detail, TlMgRefuseActivity.class);
        ((EditText) refuse.findViewById(R.id.refuseEt)).setText("   ");
        // A reason of spaces only counts as blank and gets the reason toast.
        refuse.findViewById(R.id.transCommitTv).performClick();
        untilShown(refuse.getString(R.string.toast_pl_edit_reason));
        // Nothing is sent: T1 keeps status 1.
        assertEquals(1L, ((Number) stored("terminal_transfers", "T1").get("status")).longValue());
    }
}
