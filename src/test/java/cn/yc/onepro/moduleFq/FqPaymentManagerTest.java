/*
 * Drives the Fq loan summary screen through its router launcher and checks its figures, the hide
 * and show toggle, its two buttons and the record tabs against the backend's data. openManager
 * logs the Fq user in, opens the screen and waits until the debt total is bound, so each test
 * starts from a filled screen. self finds the page fragment inside the screen, and tab turns that
 * fragment's own pager and waits for the chosen tab's list. Tests then read rows through row,
 * which lays the list out first so that view holders exist.
 */
package cn.yc.onepro.moduleFq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.mineDeducted.activity.FqDeductedActivity;
import cn.yc.onepro.moduleFq.debt.activity.FqPaymentRecordDetailActivity;
import cn.yc.onepro.moduleFq.debt.activity.FqRepaymentRecordDetailActivity;
import cn.yc.onepro.moduleFq.debt.fragment.FqPaymentRecordFragment;
import cn.yc.onepro.moduleFq.debt.fragment.FqRePaymentRecordFragment;
import cn.yc.onepro.moduleFq.minePaymentManager.activity.FqPaymentManagerActivity;
import cn.yc.onepro.moduleFq.minePaymentManager.activity.HkHkActivity;
import cn.yc.onepro.moduleFq.minePaymentManager.fragment.FqPmSelfFragment;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;

/**
 * My Fq loan summary (the mine page's loan entry for an Fq user), its loan and
 * repayment record tabs and their details.
 */
public class FqPaymentManagerTest extends FqTest {

    private FqPaymentManagerActivity openManager() {
        loginFq();
        RouterUtils.getInstance().launchPaymentManagerActivity();
        FqPaymentManagerActivity manager = launched(FqPaymentManagerActivity.class);
        // The pager and its fragments are built by work posted with a delay, so that work has to
        // run before anything looks for them.
        idle(100);
        // Until the answer is bound the total holds other text, so waiting on the exact value
        // keeps the later asserts from reading the screen too early.
        Looping.until(() -> text(manager, R.id.debtMoneyValueTv).equals("6100.00"));
        return manager;
    }

    /**
     * Looks only at the activity's top-level fragments and returns the first FqPmSelfFragment
     * among them.
     */
    private static FqPmSelfFragment self(FqPaymentManagerActivity manager) {
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (f instanceof FqPmSelfFragment) return (FqPmSelfFragment) f;
        }
        // Failing with an AssertionError gives a clear test failure instead of a
        // NullPointerException in the caller.
        throw new AssertionError("no FqPmSelfFragment");
    }

    /** The list of the record tab of that type, once its first page is in. */
    private static <T extends Fragment> RecyclerView tab(FqPaymentManagerActivity manager, int index, Class<T> type) {
        FqPmSelfFragment self = self(manager);
        ((ViewPager) self.getView().findViewById(R.id.viewPager)).setCurrentItem(index);
        // Lets the pager attach the page it was just turned to.
        idle(10);
        // A one-element array, because the lambda can only capture an effectively final local but
        // has to hand the fragment out.
        Fragment[] found = new Fragment[1];
        Looping.until(() -> {
            for (Fragment f : self.getChildFragmentManager().getFragments()) {
                // A page whose view is not created yet is skipped; when several match, the last
                // one wins.
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            // More than one row is required, not merely a non-empty list, before the list counts
            // as loaded.
            return found[0] != null && rows(found[0].getView().findViewById(R.id.recyclerView)) > 1;
        });
        return found[0].getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void fqLoanSummaryEyeTabsAndButtons() {
        FqPaymentManagerActivity manager = openManager();
        assertEquals("1200.00", text(manager, R.id.pmAllMoneyTv));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.pmGoPayTv).getVisibility());
        assertEquals("4600.00", text(manager, R.id.debtYqValueTv));
        assertEquals("300.00", text(manager, R.id.debtYqMoneyValueTv));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.debtYqMoneyCl).getVisibility());
        assertEquals("还款日：每月15", text(manager, R.id.pmHkDayTv));
        ViewPager records = self(manager).getView().findViewById(R.id.viewPager);
        // Three record pages, the third (index 2) being the offset records.
        assertEquals(3, records.getAdapter().getCount());
        assertEquals("抵消记录", records.getAdapter().getPageTitle(2).toString());

        // The eye toggles a mask: the first tap turns both amounts into ****, and the second tap
        // brings the figures back.
        tap(manager.findViewById(R.id.eyeIv));
        assertEquals("****", text(manager, R.id.pmAllMoneyTv));
        assertEquals("****", text(manager, R.id.debtMoneyValueTv));
        tap(manager.findViewById(R.id.eyeIv));
        assertEquals("1200.00", text(manager, R.id.pmAllMoneyTv));

        // Go-pay opens the repayment screen with the full amount filled in; launched finds it
        // among the application's started activities.
        tap(manager.findViewById(R.id.pmGoPayTv));
        HkHkActivity pay = launched(HkHkActivity.class);
        assertEquals("1200.00", text(pay, R.id.cashMoneyEt));
        // opened looks at the manager's started activities first, then the application's.
        tap(manager.findViewById(R.id.pmGoDeductionTv));
        opened(manager, FqDeductedActivity.class);
    }

    @Test
    public void fqLoanRecords() {
        RecyclerView list = tab(openManager(), 0, FqPaymentRecordFragment.class);
        assertEquals(3, rows(list));
        assertEquals("货款订单号：HK202610010001", text(row(list, 0), R.id.paymentOrderTv));
        assertEquals("3600.00元", text(row(list, 0), R.id.paymentMoneyTv));
        assertEquals("2026-12-01 10:00:00", text(row(list, 2), R.id.paymentTimeTv));
    }

    @Test
    public void fqLoanRecordDetail() {
        FqPaymentManagerActivity manager = openManager();
        RecyclerView list = tab(manager, 0, FqPaymentRecordFragment.class);
        // Clicking a loan row starts its detail screen from the manager.
        row(list, 0).performClick();
        FqPaymentRecordDetailActivity detail = opened(manager, FqPaymentRecordDetailActivity.class);
        RecyclerView instalments = detail.findViewById(R.id.recyclerView);
        // One header row plus one row for each instalment of the 12-period loan checked in the
        // header.
        Looping.until(() -> rows(instalments) == 1 + 12);
        View header = row(instalments, 0);
        assertEquals("3600.00元", text(header, R.id.debtMoneyTv));
        assertEquals("12期", text(header, R.id.debtYqTv));
        assertEquals("8期", text(header, R.id.debtYqMoneyTv));
        assertEquals("划拨订单号\nHB202610010001", text(header, R.id.hbOrderNumTv));
        assertEquals("货款订单号\nHK202610010001", text(header, R.id.hkOrderNumTv));
        // A long click copies only the bare order number, without the label and line break shown
        // on screen.
        header.findViewById(R.id.hkOrderNumTv).performLongClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HK202610010001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Row 0 is the header, so row n holds period n: row 1 is period 1 and row 5 is period 5.
        assertEquals("第1期（已还）", text(row(instalments, 1), R.id.nameTv));
        assertEquals("300.00元", text(row(instalments, 1), R.id.valueTv));
        assertEquals("2026-11-01", text(row(instalments, 1), R.id.timeTv));
        assertEquals("第5期（待还）", text(row(instalments, 5), R.id.nameTv));
    }

    @Test
    public void fqRepaymentRecords() {
        RecyclerView list = tab(openManager(), 1, FqRePaymentRecordFragment.class);
        assertEquals(3, rows(list));
        assertEquals("余额还款", text(row(list, 0), R.id.repaymentTypeTv));
        assertEquals("300.00元", text(row(list, 0), R.id.repaymentMoneyTv));
        assertEquals("订单号:HK202611150001", text(row(list, 0), R.id.repaymentSnTv));
        assertEquals("SN:SN20260001", text(row(list, 1), R.id.repaymentSnTv));
    }

    @Test
    public void fqRepaymentDetail() {
        RecyclerView list = tab(openManager(), 1, FqRePaymentRecordFragment.class);
        row(list, 1).performClick();
        // launched, not opened: it checks the application's started activities, not the manager's.
        FqRepaymentRecordDetailActivity detail = launched(FqRepaymentRecordDetailActivity.class);
        RecyclerView bottom = detail.findViewById(R.id.recyclerBottomView);
        // The bottom detail list is filled asynchronously, so its three rows are waited for.
        Looping.until(() -> rows(bottom) == 3);
        assertEquals("120.50", text(detail, R.id.debtTitleTv));
        assertEquals("还款明细", text(detail, R.id.titleBottomTv));
        // The first row of the top list holds the repayment type.
        assertEquals("交易分润还款", text(row(detail.findViewById(R.id.recyclerView), 0), R.id.valueTv));
        assertEquals("终端SN", text(row(bottom, 0), R.id.nameTv));
        assertEquals("SN20260001", text(row(bottom, 0), R.id.valueTv));
    }
}
