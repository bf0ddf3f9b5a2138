/*
 * Tests the Fq deductions screen, reached from the payment manager's deductions button once the
 * summary shows 6100.00. The test checks the bill and risk totals and the failed-deduction rows
 * below a header row. Long-clicking an SN copies it without its "SN:" prefix, and the eye icon
 * masks the totals.
 */
package cn.yc.onepro.moduleFq;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.mineDeducted.activity.FqDeductedActivity;
import cn.yc.onepro.moduleFq.minePaymentManager.activity.FqPaymentManagerActivity;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;

/** The Fq bill and risk deduction with its failed deductions, and paying them. */
public class FqDeductedTest extends FqTest {

    /** My Fq loans (the mine page's loan entry), then its deductions button. */
    private FqDeductedActivity openDeducted() {
        loginFq();
        RouterUtils.getInstance().launchPaymentManagerActivity();
        FqPaymentManagerActivity manager = launched(FqPaymentManagerActivity.class);
        idle(100);
        // The summary reads 6100.00 only after its data has loaded, so the test waits for it
        // before opening the deductions.
        Looping.until(() -> text(manager, R.id.debtMoneyValueTv).equals("6100.00"));
        tap(manager.findViewById(R.id.pmGoDeductionTv));
        FqDeductedActivity screen = opened(manager, FqDeductedActivity.class);
        // More than one row means items have loaded below the header row.
        Looping.until(() -> rows(screen.findViewById(R.id.recyclerView)) > 1);
        return screen;
    }

    @Test
    public void billAndRiskDeductionAndFailedList() {
        FqDeductedActivity screen = openDeducted();
        assertEquals("1500.00", text(screen, R.id.pmAllMoneyTv));
        assertEquals("200.00", text(screen, R.id.pmAllFkTv));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // One header row plus three failed deductions, so the items are rows 1 to 3.
        assertEquals(1 + 3, rows(list));
        View first = row(list, 1);
        assertEquals("分期账单扣款", text(first, R.id.rsNameTv));
        assertEquals("扣款失败，请立即处理", text(first, R.id.rsRightTv));
        assertEquals("订单号:KK202612150001", text(first, R.id.rsBrandTv));
        assertEquals("SN:SN20260001", text(row(list, 2), R.id.rsBrandTv));
        row(list, 2).findViewById(R.id.rsBrandTv).performLongClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare SN, while the row shows it as "SN:SN20260001".
        assertEquals("SN20260001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.eyeIv).performClick();
        // The eye toggle replaces the total with "****".
        assertEquals("****", text(screen, R.id.pmAllMoneyTv));
    }
}
