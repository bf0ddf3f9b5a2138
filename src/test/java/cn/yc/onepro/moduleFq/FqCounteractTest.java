/*
 * Tests an Fq offset detail, opened from the third tab of the payment manager's own-loans
 * fragment. The self fragment and then its offset-records child fragment are found by polling the
 * fragment managers. One-element arrays hold them, because the lambdas can only capture
 * effectively final locals. The test checks a record row, then taps it and checks the detail's
 * header list and its terminal rows.
 */
package cn.yc.onepro.moduleFq;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.teamDebt.fragment.CounteractRecordFragment;
import cn.yc.onepro.moduleFq.debt.activity.FqTeamCounteractDetailActivity;
import cn.yc.onepro.moduleFq.minePaymentManager.activity.FqPaymentManagerActivity;
import cn.yc.onepro.moduleFq.minePaymentManager.fragment.FqPmSelfFragment;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;

/** An Fq offset (抵消) detail, opened from the offset records tab of my Fq loans. */
public class FqCounteractTest extends FqTest {

    @Test
    public void fqOffsetDetail() {
        loginFq();
        RouterUtils.getInstance().launchPaymentManagerActivity();
        FqPaymentManagerActivity manager = launched(FqPaymentManagerActivity.class);
        idle(100);
        // The array lets the polling lambda store the fragment it finds, since a plain local could
        // not be assigned inside it.
        FqPmSelfFragment[] self = new FqPmSelfFragment[1];
        Looping.until(() -> {
            for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
                if (f instanceof FqPmSelfFragment && f.getView() != null) self[0] = (FqPmSelfFragment) f;
            }
            return self[0] != null;
        });
        ((ViewPager) self[0].getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        // After the view pager switches to index 2, the third tab, the records fragment is created
        // asynchronously and found by polling its parent's child fragments.
        idle(10);
        RecyclerView[] records = new RecyclerView[1];
        Looping.until(() -> {
            for (Fragment f : self[0].getChildFragmentManager().getFragments()) {
                if (f instanceof CounteractRecordFragment && f.getView() != null) records[0] = f.getView().findViewById(R.id.recyclerView);
            }
            // The poll ends only when the records list has its two rows, not merely when the
            // fragment exists.
            return records[0] != null && rows(records[0]) == 2;
        });
        assertEquals("订单号：DX202612060001", text(row(records[0], 0), R.id.counteractOrderTv));
        row(records[0], 0).performClick();

        FqTeamCounteractDetailActivity detail = launched(FqTeamCounteractDetailActivity.class);
        RecyclerView terminals = detail.findViewById(R.id.recyclerView);
        // The detail list holds one header row plus three terminal rows, and the terminals start
        // at row 1.
        Looping.until(() -> rows(terminals) == 1 + 3);
        RecyclerView header = row(terminals, 0).findViewById(R.id.recyclerHeaderView);
        // The header row holds a nested list of 11 key-value rows, so indices 0 to 10 are read
        // below.
        Looping.until(() -> rows(header) == 11);
        assertEquals("600.00", text(row(terminals, 0), cn.yc.ruika.R.id.debtTitleTv));
        assertEquals("HK202610010001", text(row(header, 0), R.id.valueTv));
        assertEquals("3台", text(row(header, 4), R.id.valueTv));
        assertEquals("1800.00元", text(row(header, 5), R.id.valueTv));
        assertEquals("货款调整", text(row(header, 6), R.id.valueTv));
        assertEquals("6期", text(row(header, 7), R.id.valueTv));
        assertEquals("DX202612060001", text(row(header, 10), R.id.valueTv));
        assertEquals("SN：SN20261001", text(row(terminals, 1), R.id.counteractSnTv));
    }
}
