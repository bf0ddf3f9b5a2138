/*
 * Walks the Fq terminal return flow: the return screen opened with a brand, the choice to offset
 * against arrears, a loan order, its terminals, the number of periods and the pay password, and
 * then checks the backend store. Robolectric does not deliver activity results on its own, so
 * handBack takes the result a finished screen set and feeds it to the screen that started it,
 * deepest screen first. openResendBack and openOrders each stop at a loaded screen, ready for the
 * next step.
 */
package cn.yc.onepro.moduleFq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.bean.TransBrandBean;
import cn.yc.onepro.module.terRecall.activity.TerminalSelectActivity;
import cn.yc.onepro.moduleFq.homeResendBack.activity.FqOrderNumActivity;
import cn.yc.onepro.moduleFq.homeResendBack.activity.FqResendBackActivity;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * An Fq user hands terminals back to the superior, offset against a loan order's
 * arrears: the return screen (the terminal list's 终端退回, which hands on its brand), the loan
 * order batch, the terminals of it, the pay password.
 */
public class FqResendBackTest extends FqTest {

    private FqResendBackActivity openResendBack() {
        loginFq();
        // The brand id "1" is the same brand_id that ownTerminals later counts by.
        TransBrandBean brand = new TransBrandBean();
        brand.id = "1";
        brand.brand_name = "拉卡拉";
        RouterUtils.getInstance().launchResendBack(brand);
        FqResendBackActivity resend = launched(FqResendBackActivity.class);
        assertEquals("拉卡拉", text(resend, R.id.transBrandValueTv));
        // 是否抵扣欠款: 是
        tap(((ViewGroup) resend.findViewById(R.id.isYesSg)).getChildAt(0));
        // The loan order row shows only after the yes choice.
        assertEquals(View.VISIBLE, resend.findViewById(R.id.transOrderCl).getVisibility());
        return resend;
    }

    private FqOrderNumActivity openOrders(FqResendBackActivity resend) {
        tap(resend.findViewById(R.id.transOrderCl));
        FqOrderNumActivity orders = opened(resend, FqOrderNumActivity.class);
        // Waits for the two loan orders to load.
        Looping.until(() -> rows(orders.findViewById(R.id.recyclerView)) == 2);
        return orders;
    }

    /** A screen's result handed to the screen that started it for one. */
    private static void handBack(Activity to, Activity from, Class<? extends Activity> type) {
        // The shadow holds the result code and intent the screen set before finishing.
        ShadowActivity result = shadowOf(from);
        // The result is only final once the screen is finishing, so anything else fails here.
        assertTrue(from.isFinishing());
        // receiveResult looks up the request made for the intent's component, so type must be the
        // class the parent started for a result.
        shadowOf(to).receiveResult(new Intent(to, type), result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void pickLoanOrderBatchForReissue() {
        FqOrderNumActivity orders = openOrders(openResendBack());
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        View first = row(list, 0);
        assertEquals(orders.getString(R.string.fq_trans_resend_item_one, "HK202610010001"), text(first, cn.yc.ruika.R.id.zdOrderNumTv));
        assertEquals(orders.getString(R.string.fq_trans_resend_item_two, "3600.00"), text(first, cn.yc.ruika.R.id.zdDebtTv));
        assertEquals(orders.getString(R.string.fq_trans_resend_item_four, "300.00"), text(first, cn.yc.ruika.R.id.zdRecallNumTv));
        // The second line reads the order's total and the third its per-period amount.
        assertEquals("剩余应还金额：2400.00元", text(first, cn.yc.ruika.R.id.zdQkTv));
        // The second order hides its recall line.
        assertEquals(View.GONE, row(list, 1).findViewById(cn.yc.ruika.R.id.zdRecallNumTv).getVisibility());
        // Picking an order opens the terminal picker from the orders screen.
        first.performClick();
        opened(orders, TerminalSelectActivity.class);
    }

    @Test
    public void fqReissueOffsetAgainstArrears() {
        FqResendBackActivity resend = openResendBack();
        FqOrderNumActivity orders = openOrders(resend);
        row(orders.findViewById(R.id.recyclerView), 0).performClick();
        TerminalSelectActivity select = opened(orders, TerminalSelectActivity.class);
        RecyclerView terminals = select.findViewById(R.id.recyclerView);
        // The order offers three terminals.
        Looping.until(() -> rows(terminals) == 3);
        // the order's rest, not the user's whole arrears (6100.00)
        Looping.until(() -> "2400.00".equals(text(select, R.id.debtMoneyTv)));
        // Two of the three terminals are picked.
        row(terminals, 0).performClick();
        row(terminals, 1).performClick();
        select.findViewById(R.id.selectSureTv).performClick();
        // Order matters: the orders screen gets the picker's result first and finishes with its
        // own, which is then handed on to the return screen.
        handBack(orders, select, TerminalSelectActivity.class);
        handBack(resend, orders, FqOrderNumActivity.class);
        assertEquals("HK202610010001", text(resend, R.id.bdSelectOrderTv));
        assertEquals(View.VISIBLE, resend.findViewById(R.id.offsetIl).getVisibility());
        // Two terminals offset 200.00, so the 2400.00 left on the order drops to the 2200.00
        // checked in the store.
        assertEquals(resend.getString(R.string.terminal_offset_money, "200.00"), text(resend, R.id.zdOffsetTv));
        assertEquals(resend.getString(R.string.terminal_debt, "2400.00"), text(resend, R.id.zdDebtTv));
        // the 2200.00 left of the order in two periods
        tap(resend.findViewById(R.id.fqNumCl));
        android.app.Dialog periods = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Wheel index 1 is two periods; the same wheel gives three periods at index 2 in
        // FqTransferTest.
        FqTransferTest.turn(FqTransferTest.find(periods.getWindow().getDecorView(), android.widget.NumberPicker.class), 1);
        tap(periods.findViewById(cn.renneno.sbaselib.R.id.widgetsPickerSubmitTv));

        tap(resend.findViewById(R.id.bdSureBtn));
        // The pay password keyboard sits in the dialog fragment tagged dealRatePayDialog.
        typePassword(dialog(resend, "dealRatePayDialog"), "123456");
        // The screen finishes only once the return has gone through.
        Looping.until(resend::isFinishing);
        assertEquals("2200.00", stored("fq_loans", "L1").get("lave_money"));
        assertEquals(2, stored("fq_loans", "L1").get("loan_period"));
        // 2200.00 over 2 periods is 1100.00 a period.
        assertEquals("1100.00", stored("fq_loans", "L1").get("every_period_money"));
        // The Fq user keeps one terminal of the brand, and user 1706 holds its two plus the two
        // returned.
        assertEquals(1, ownTerminals("1002"));
        assertEquals(2 + 2, ownTerminals("1706"));
    }

    private long ownTerminals(String userId) {
        // Counts the store's terminal_list entries held by that user with brand_id "1".
        return cn.yc.onepro.testing.backend.Backend.list(backend.store().get("terminal_list")).stream()
                .map(cn.yc.onepro.testing.backend.Backend::map)
                .filter(t -> userId.equals(t.get("user_id")) && "1".equals(t.get("brand_id"))).count();
    }

    @Test
    public void fqReissueChecks() {
        FqResendBackActivity resend = openResendBack();
        // Confirming with no terminals picked brings up the select-terminal prompt.
        tap(resend.findViewById(R.id.bdSureBtn));
        untilPrompt(resend.getString(R.string.toast_pl_select_terminal));
    }
}
