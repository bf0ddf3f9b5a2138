/*
 * Checks the loan screens a plain user reaches from the mine tab: the self page's balance with its
 * three record tabs, and the team page listing members. Expected counts and sums come from the
 * backend store itself, with records filtered by user_id 1001 and members by parent_id 1001, so
 * the tests follow the seeded data instead of fixed numbers. page finds a fragment of a type that
 * has a created view in a given FragmentManager. That is how both the activity's pages and the
 * self page's child tabs are reached. Main-looper idling runs posted work after page changes,
 * before the polling starts.
 */
package cn.yc.onepro.module.minePaymentManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.yc.onepro.R;
import cn.yc.onepro.bean.TeamDetailBean;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mineDeducted.MineServiceTest;
import cn.yc.onepro.module.minePaymentManager.activity.PaymentManagerActivity;
import cn.yc.onepro.module.minePaymentManager.fragment.PmSelfFragment;
import cn.yc.onepro.module.minePaymentManager.fragment.PmTeamFragment;
import cn.yc.onepro.module.teamDebt.activity.TeamDebtActivity;
import cn.yc.onepro.module.teamDebt.fragment.CounteractRecordFragment;
import cn.yc.onepro.module.teamDebt.fragment.PaymentRecordFragment;
import cn.yc.onepro.module.teamDebt.fragment.RePaymentRecordFragment;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;
import cn.yc.onepro.utils.Utils;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** My loans (non-Fq): my loan balance and the three record tabs; the team members' loans. */
public class LoanTest extends MineServiceTest {
    private static final String PLAIN = "13800000001";

    /** The loan screen as the mine tab's loan entry opens it, its pages built. */
    private PaymentManagerActivity open() {
        loginUser(PLAIN);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.loadLayout));
        PaymentManagerActivity pm = next(main, PaymentManagerActivity.class);
        // Runs main-looper tasks due within 100 ms, so work delayed while the screen opens has run
        // before the pages are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Looping.until(() -> page(pm.getSupportFragmentManager(), PmSelfFragment.class) != null);
        return pm;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
        }
        return null;
    }

    /**
     * Keeps the store entries under key whose user_id equals the string 1001. A user_id stored as
     * a number would not match.
     */
    private List<Object> records(String key) {
        List<Object> mine = new ArrayList<>();
        for (Object o : Backend.list(backend.store().get(key))) {
            if ("1001".equals(Backend.map(o).get("user_id"))) mine.add(o);
        }
        return mine;
    }

    /**
     * Counts rows in the page's own recyclerView, so each tab is measured separately from the
     * others.
     */
    private static int shownRows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        return rows(list);
    }

    @Test
    public void myLoanBalanceAndTheThreeRecordTabs() {
        PaymentManagerActivity pm = open();
        PmSelfFragment self = page(pm.getSupportFragmentManager(), PmSelfFragment.class);
        TextView money = self.getView().findViewById(R.id.pmAllMoneyTv);
        // The expected text goes through Utils.isEmptySetDouble1 rather than a literal, so the
        // check follows that formatter's output for 860.00.
        Looping.until(() -> Utils.isEmptySetDouble1("860.00").equals(money.getText().toString()));

        ViewPager tabs = self.getView().findViewById(R.id.viewPager);
        // keys and types are parallel: tab i shows a fragment of types[i], whose rows must reach
        // the number of records under keys[i].
        String[] keys = {"team_debt_payments", "team_debt_repayments", "team_debt_counteracts"};
        List<Class<? extends Fragment>> types = List.of(PaymentRecordFragment.class, RePaymentRecordFragment.class,
                CounteractRecordFragment.class);
        for (int tab = 0; tab < 3; tab++) {
            tabs.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            Class<? extends Fragment> type = types.get(tab);
            Looping.until(() -> page(self.getChildFragmentManager(), type) != null);
            Fragment records = page(self.getChildFragmentManager(), type);
            int expected = records(keys[tab]).size();
            // A count of zero would let the row check pass with an empty list, so each key must
            // have seeded records.
            assertTrue(keys[tab], expected > 0);
            // The row count is checked as at least the record count, so any extra rows the list
            // adds do not fail it.
            Looping.until(() -> records.getView() != null && shownRows(records) >= expected);
        }
    }

    @Test
    public void teamMembersLoansAMemberOpensTheTeamDebt() {
        PaymentManagerActivity pm = open();
        ViewPager pages = pm.findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Looping.until(() -> page(pm.getSupportFragmentManager(), PmTeamFragment.class) != null);
        PmTeamFragment team = page(pm.getSupportFragmentManager(), PmTeamFragment.class);

        // Members are users whose parent_id is 1001, kept in store order. arrears_money values are
        // summed as BigDecimal from their string form, skipping missing ones, which avoids
        // floating-point rounding in the total.
        List<Map<String, Object>> members = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : Backend.list(backend.store().get("users"))) {
            Map<String, Object> u = Backend.map(o);
            if (!"1001".equals(u.get("parent_id"))) continue;
            members.add(u);
            Object owed = u.get("arrears_money");
            if (owed != null) sum = sum.add(new BigDecimal(String.valueOf(owed)));
        }
        RecyclerView list = team.getView().findViewById(R.id.recyclerView);
        // The first page shows at most 10 rows, so with 12 members the wait is for 10, and with 4
        // members for 4.
        int shown = Math.min(members.size(), 10);
        Looping.until(() -> rows(list) == shown);
        TextView total = team.getView().findViewById(cn.yc.ruika.R.id.pmAllMoneyTv);
        assertEquals(Utils.isEmptySetDouble1(sum.toPlainString()), total.getText().toString());
        View first = row(list, 0).itemView;
        assertEquals(String.valueOf(members.get(0).get("phone")), text(first, R.id.agentItemDescTv));
        // The first row must be the first member in store order, showing its phone and its
        // formatted arrears. The cast expects arrears_money stored as a String.
        assertEquals(Utils.isEmptySetDouble1((String) members.get(0).get("arrears_money")), text(first, R.id.agentItemMoneyTv));

        // the page was laid out again since: tap the row as it shows now
        shadowOf(Looper.getMainLooper()).idle();
        // performClick on the freshly fetched row opens TeamDebtActivity, and the data extra must
        // carry the tapped member's id.
        row(list, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TeamDebtActivity debt = next(pm, TeamDebtActivity.class);
        TeamDetailBean bean = debt.getIntent().getParcelableExtra("data");
        assertEquals(members.get(0).get("id"), bean.id);
    }
}
