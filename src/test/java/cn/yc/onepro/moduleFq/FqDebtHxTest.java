/*
 * Tests writing off a team member's Fq debt. openHx opens the member's detail and its write-off
 * entry. openOrders opens the loan-order picker, and handBack returns the picker's result to the
 * write-off screen. A write-off is either by selected orders, with a total row after the order
 * rows, or by this period's tab (loadAllRb). payWith confirms it and types the pay password. Later
 * tests cover the empty and zero-amount checks, a wrong password, selecting all orders, paging the
 * records list by invoking its load-more listener, and a record's detail.
 */
package cn.yc.onepro.moduleFq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.team.activity.team.TeamDetailActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqDebtHxActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqHxOrderNumActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqHxRecordActivity;
import cn.yc.onepro.moduleFq.debtHx.activity.FqHxRecordDetailActivity;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Writing off a team member's Fq debt (from the member's detail), picking the loan
 * orders, the write-off records and a record's detail.
 */
public class FqDebtHxTest extends FqTest {

    /** The member's detail (team list row), then its write-off entry. */
    private FqDebtHxActivity openHx(String memberId) {
        // Logs in as the Fq user and opens the member's team detail, where the write-off block
        // must be visible before its entry is tapped.
        loginFq();
        RouterUtils.getInstance().launchTeamDetail(0, memberId);
        TeamDetailActivity member = launched(TeamDetailActivity.class);
        assertEquals(View.VISIBLE, member.findViewById(R.id.fqHxCl).getVisibility());
        tap(member.findViewById(R.id.memDetailHxTv));
        return launched(FqDebtHxActivity.class);
    }

    private FqHxOrderNumActivity openOrders(FqDebtHxActivity hx) {
        tap(hx.findViewById(R.id.bdSelectOrderRl));
        FqHxOrderNumActivity orders = opened(hx, FqHxOrderNumActivity.class);
        // The picker is returned only after both loan orders have loaded.
        Looping.until(() -> rows(orders.findViewById(R.id.recyclerView)) == 2);
        return orders;
    }

    /** The picker's answer handed back to the write-off screen. */
    private static void handBack(FqDebtHxActivity hx, FqHxOrderNumActivity orders) {
        // The picker must have finished with RESULT_OK, and its result intent is passed to the
        // write-off screen as a returned activity result.
        ShadowActivity picker = shadowOf(orders);
        assertTrue(orders.isFinishing());
        assertEquals(Activity.RESULT_OK, picker.getResultCode());
        shadowOf(hx).receiveResult(new Intent(hx, FqHxOrderNumActivity.class), picker.getResultCode(), picker.getResultIntent());
    }

    private void payWith(FqDebtHxActivity hx, String password) {
        tap(hx.findViewById(R.id.bdSureBtn));
        // The confirm button opens the pay-password dialog tagged "dealRatePayDialog", which takes
        // the password.
        typePassword(dialog(hx, "dealRatePayDialog"), password);
    }

    @Test
    public void writeOffSubordinateDebtByOrderAndThisPeriod() {
        FqDebtHxActivity hx = openHx("2001");
        FqHxOrderNumActivity orders = openOrders(hx);
        // Only the second order (HK202610200005, 2000.0) is picked, so the list shows its order
        // row followed by the total row.
        row(orders.findViewById(R.id.recyclerView), 1).performClick();
        orders.findViewById(R.id.selectSureTv).performClick();
        handBack(hx, orders);
        RecyclerView rows = hx.findViewById(R.id.recyclerView);
        assertEquals(2, rows(rows));
        assertEquals("货款订单号：HK202610200005", text(row(rows, 0), R.id.keyTv));
        assertEquals("核销总金额：2000.0元", text(row(rows, 1), R.id.keyTv));
        payWith(hx, "123456");
        untilToast("核销成功");
        assertTrue(hx.isFinishing());
        // Paying it clears loan L5 and leaves the member's arrears at 1500.00.
        assertEquals("0.00", stored("fq_loans", "L5").get("lave_money"));
        assertEquals("1500.00", backend.user("13800002001").get("arrears_money"));

        // this period's tab: what the member owes now, written off in full
        FqDebtHxActivity again = openHx("2001");
        // The this-period tab shows what the member owes now (500.00), and paying it empties
        // current_wallet and leaves loan L4 at 1000.00.
        tap(again.findViewById(cn.yc.ruika.R.id.loadAllRb));
        RecyclerView current = again.findViewById(R.id.recyclerView);
        Looping.until(() -> rows(current) == 2);
        assertEquals("下级本期应还：500.00元", text(row(current, 0), R.id.keyTv));
        payWith(again, "123456");
        untilToast("核销成功");
        assertEquals("0.00", backend.user("13800002001").get("current_wallet"));
        assertEquals("1000.00", stored("fq_loans", "L4").get("lave_money"));
    }

    @Test
    public void writeOffChecks() {
        FqDebtHxActivity hx = openHx("2003");
        tap(hx.findViewById(R.id.bdSureBtn));
        untilPrompt("请选择订单");
        tap(hx.findViewById(cn.yc.ruika.R.id.loadAllRb));
        // This period's rows load, but member 2003 owes nothing, so confirming is refused.
        Looping.until(() -> rows(hx.findViewById(R.id.recyclerView)) == 2);
        tap(hx.findViewById(R.id.bdSureBtn));
        untilPrompt("核销金额小于等于0，无法核销");
        // Neither refused confirm adds a write-off record, so the store still holds 13.
        assertEquals(13, ((java.util.List<?>) backend.store().get("fq_writeoffs")).size());
    }

    @Test
    public void writeOffWrongPayPasswordShowsTheMessage() {
        FqDebtHxActivity hx = openHx("2002");
        tap(hx.findViewById(cn.yc.ruika.R.id.loadAllRb));
        Looping.until(() -> rows(hx.findViewById(R.id.recyclerView)) == 2);
        payWith(hx, "111111");
        untilPrompt("支付密码错误");
        // With the wrong password the member's current_wallet stays at 800.00.
        assertEquals("800.00", backend.user("13800002002").get("current_wallet"));
    }

    @Test
    public void pickLoanOrdersSingleAndSelectAll() {
        FqDebtHxActivity hx = openHx("2001");
        FqHxOrderNumActivity orders = openOrders(hx);
        orders.findViewById(R.id.selectSureTv).performClick();
        // Confirming with no order selected is refused with the select-order prompt.
        untilPrompt(orders.getString(R.string.toast_pl_select_order));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        assertEquals("HK202609150004", text(row(list, 0), cn.yc.ruika.R.id.zdOrderNumTv));
        row(list, 0).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.selectIv).getVisibility());
        orders.findViewById(R.id.selectAllTv).performClick();
        assertTrue(orders.findViewById(R.id.selectAllTv).isSelected());
        orders.findViewById(R.id.selectSureTv).performClick();
        handBack(hx, orders);
        // With both orders selected the total row moves to index 2 and reads 3500.0, that is the
        // 2000.0 order plus 1500.0 for HK202609150004.
        assertEquals("核销总金额：3500.0元", text(row(hx.findViewById(R.id.recyclerView), 2), R.id.keyTv));
        assertEquals(hx.getString(R.string.fq_hx_select_num, 2), text(hx, R.id.bdSelectOrderTv));
    }

    @Test
    public void writeOffRecordsMorePages() {
        FqDebtHxActivity hx = openHx("2002");
        tap(((cn.renneno.sbaselib.widget.title.ComTitle) hx.findViewById(R.id.comTitle)).getRightRl());
        FqHxRecordActivity records = launched(FqHxRecordActivity.class);
        // The first page shows 10 records.
        Looping.until(() -> rows(records.mRecyclerView) == 10);
        try {
            // The refresh layout keeps its load-more listener in a private field, so it is read by
            // reflection and called directly, as a pull-up would do.
            java.lang.reflect.Field listener = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) listener.get(records.mRefreshLayout)).onLoadMore(records.mRefreshLayout);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an assertion error, so the test fails rather than
            // silently skipping the load.
            throw new AssertionError(e);
        }
        // The second page adds one record, giving 11, with HX202610150013 as the last.
        Looping.until(() -> rows(records.mRecyclerView) == 11);
        assertEquals("订单号:HX202610150013", text(row(records.mRecyclerView, 10), R.id.rsTimeTv));
    }

    @Test
    public void writeOffRecordsAndDetail() {
        FqDebtHxActivity hx = openHx("2001");
        tap(((cn.renneno.sbaselib.widget.title.ComTitle) hx.findViewById(R.id.comTitle)).getRightRl());
        FqHxRecordActivity records = launched(FqHxRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        Looping.until(() -> rows(list) == 2);
        assertEquals("订单号:HK202608200009", text(row(list, 0), R.id.rsTimeTv));
        assertEquals("订单核销", text(row(list, 0), R.id.rsMoneyTv));
        assertEquals("本期核销", text(row(list, 1), R.id.rsMoneyTv));

        row(list, 1).performClick();
        FqHxRecordDetailActivity detail = launched(FqHxRecordDetailActivity.class);
        RecyclerView bottom = detail.findViewById(R.id.recyclerBottomView);
        Looping.until(() -> rows(bottom) == 2);
        assertEquals("500.00", text(detail, R.id.debtTitleTv));
        assertEquals("核销明细", text(detail, R.id.titleBottomTv));
        assertEquals("本期核销", text(row(detail.findViewById(R.id.recyclerView), 1), R.id.valueTv));
        // The detail's header shows the 500.00 this-period write-off, and its bottom list starts
        // with that write-off's number.
        assertEquals("HX202612100002", text(row(bottom, 0), R.id.valueTv));
    }
}
