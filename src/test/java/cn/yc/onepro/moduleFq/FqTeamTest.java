/*
 * Opens the loan screen on its team tab and checks the members' loan totals, then one member's
 * debt screen and its record tabs. openTeamTab waits until the team fragment's list has all three
 * rows. The member test clicks the second row and waits on the debt screen's total before reading
 * anything else.
 */
package cn.yc.onepro.moduleFq;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.moduleFq.debt.activity.FqTeamDebtActivity;
import cn.yc.onepro.moduleFq.debt.fragment.FqPaymentRecordFragment;
import cn.yc.onepro.moduleFq.minePaymentManager.activity.FqPaymentManagerActivity;
import cn.yc.onepro.moduleFq.minePaymentManager.fragment.FqPmTeamFragment;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;

/** The Fq team members' loans (the loan screen's team tab) and a member's Fq debt. */
public class FqTeamTest extends FqTest {

    private FqPmTeamFragment openTeamTab() {
        loginFq();
        RouterUtils.getInstance().launchPaymentManagerActivity();
        FqPaymentManagerActivity manager = launched(FqPaymentManagerActivity.class);
        // The pager is built by delayed posted work, which has to run before it can be turned.
        idle(100);
        ((ViewPager) manager.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(10);
        // A one-element array lets the waiting lambda hand the fragment out.
        FqPmTeamFragment[] team = new FqPmTeamFragment[1];
        Looping.until(() -> {
            for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
                if (f instanceof FqPmTeamFragment && f.getView() != null) team[0] = (FqPmTeamFragment) f;
            }
            // Exactly three member rows must be in.
            return team[0] != null && rows(team[0].getView().findViewById(R.id.recyclerView)) == 3;
        });
        return team[0];
    }

    @Test
    public void fqTeamMembersLoans() {
        FqPmTeamFragment team = openTeamTab();
        // The team total may be bound after the rows, so it is waited for on its own.
        Looping.until(() -> text(team.getView(), cn.yc.ruika.R.id.pmAllMoneyTv).equals("5900.00"));
        RecyclerView list = team.getView().findViewById(R.id.recyclerView);
        assertEquals("钱经理", text(row(list, 0), R.id.agentItemNameTv));
        assertEquals("3500.00", text(row(list, 0), R.id.agentItemMoneyTv));
        assertEquals("陈二", text(row(list, 1), R.id.agentItemNameTv));
        // The third member shows 0.00.
        assertEquals("0.00", text(row(list, 2), R.id.agentItemMoneyTv));
    }

    @Test
    public void memberFqDebtOverviewAndRecordTabs() {
        FqPmTeamFragment team = openTeamTab();
        // Row 1 is the member 陈二, whose debt screen is opened.
        row(team.getView().findViewById(R.id.recyclerView), 1).performClick();
        FqTeamDebtActivity debt = launched(FqTeamDebtActivity.class);
        Looping.until(() -> text(debt, R.id.debtMoneyValueTv).equals("2400.00"));
        assertEquals("陈二", text(debt, R.id.drNameTv));
        // The phone number shows masked.
        assertEquals("138****2002", text(debt, R.id.drPhoneTv));
        assertEquals("20", text(debt, R.id.fqNumTv));
        assertEquals("800.00", text(debt, R.id.debtCurrentMoneyTv));
        assertEquals("1400.00", text(debt, R.id.debtYqValueTv));
        // The overdue block is visible, since this member has an overdue amount.
        assertEquals(View.VISIBLE, debt.findViewById(R.id.yqCl).getVisibility());
        assertEquals("200.00", text(debt, R.id.debtYqMoneyValueTv));
        ViewPager pager = debt.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // the member's own loan records
        FqPaymentRecordFragment[] loans = new FqPaymentRecordFragment[1];
        // Waits for the member's loan tab to load one row whose view holds the order number field.
        Looping.until(() -> {
            for (Fragment f : debt.getSupportFragmentManager().getFragments()) {
                if (f instanceof FqPaymentRecordFragment && f.getView() != null) loans[0] = (FqPaymentRecordFragment) f;
            }
            return loans[0] != null && rows(loans[0].getView().findViewById(R.id.recyclerView)) == 1
                    && row(loans[0].getView().findViewById(R.id.recyclerView), 0) != null
                    && row(loans[0].getView().findViewById(R.id.recyclerView), 0).findViewById(R.id.paymentOrderTv) != null;
        });
        // The row shows this member's own loan order.
        assertEquals("货款订单号：HK202611110006", text(row(loans[0].getView().findViewById(R.id.recyclerView), 0), R.id.paymentOrderTv));
    }
}
