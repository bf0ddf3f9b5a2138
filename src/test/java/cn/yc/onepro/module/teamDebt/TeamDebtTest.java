/*
 * Checks member 1601's debt screen through the team tests' base class. debt() opens the member's
 * detail straight through the router, taps its debt button and waits for the debt sum, and each
 * test starts from there. The ratio tests edit a value through its dialog, save from the title bar
 * and type the pay password. They then read both the screen and the backend's stored user through
 * member(). The record tests switch the screen's pager to a page and wait for its list; most of
 * them page it once with loadMore and open a row's detail.
 */
package cn.yc.onepro.module.teamDebt;

import static cn.yc.onepro.testing.backend.Backend.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.team.TeamTest;
import cn.yc.onepro.module.team.activity.team.TeamDetailActivity;
import cn.yc.onepro.module.teamDebt.activity.RepaymentRecordDetailActivity;
import cn.yc.onepro.module.teamDebt.activity.TeamCounteractDetailActivity;
import cn.yc.onepro.module.teamDebt.activity.TeamDebtActivity;
import cn.yc.onepro.module.teamDebt.fragment.CounteractRecordFragment;
import cn.yc.onepro.module.teamDebt.fragment.PaymentRecordFragment;
import cn.yc.onepro.module.teamDebt.fragment.RePaymentRecordFragment;
import cn.yc.onepro.testing.Looping;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A team member's debt and its records, from the member's detail. */
public class TeamDebtTest extends TeamTest {

    /** Member 1601's detail (the member row's launcher), then its 欠款 button. */
    private TeamDebtActivity debt() {
        MainActivity main = main();
        // The router starts the detail from outside any screen, which is why next also watches the
        // application's started activities and not only main's.
        RouterUtils.getInstance().launchTeamDetail(0, "1601");
        TeamDetailActivity detail = next(main, TeamDetailActivity.class);
        Looping.until(() -> "刘备".equals(text(detail, R.id.agentUserNameTv)));
        tap(detail.findViewById(R.id.tvTeamMenDebt));
        TeamDebtActivity debt = next(detail, TeamDebtActivity.class);
        // 1200.00 in the debt field marks the debt answer as in, so the tests read the ratios only
        // after it.
        Looping.until(() -> "1200.00".equals(text(debt, R.id.debtMoneyValueTv)));
        return debt;
    }

    private Map<String, Object> member(String id) {
        // The backend keeps users as a list of maps, so the tests check what a save wrote and not
        // only what the screen shows; the method returns null when no user has the id.
        for (Object u : (List<?>) backend.store().get("users")) {
            if (id.equals(map(u).get("id"))) return map(u);
        }
        return null;
    }

    /** Types a ratio into the edit dialog its value opens and confirms it. */
    private Dialog editRatio(TeamDebtActivity debt, int valueId, String ratio) {
        tap(debt.findViewById(valueId));
        // The edit dialog is taken as the latest one shown, so no other dialog may open between
        // the tap and this read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogContentEt)).setText(ratio);
        tap(dialog.findViewById(R.id.dialogSureTv));
        // The dialog is returned so a caller can cancel it when the value is refused and the
        // dialog stays open.
        return dialog;
    }

    @Test
    public void memberDebtRatiosChangeAfterThePayPassword() {
        TeamDebtActivity debt = debt();
        assertEquals("20.00%", text(debt, R.id.debtProfitValueTv));
        assertEquals("10.00%", text(debt, R.id.debtActiveValueTv));

        editRatio(debt, R.id.debtProfitValueTv, "35");
        // Until it is saved, the value shows as typed, without the two decimals the screen's own
        // answer has.
        assertEquals("35%", text(debt, R.id.debtProfitValueTv));
        // The title bar's right text saves, and it asks for the pay password before the change
        // goes through.
        tap(debt.findViewById(cn.renneno.sbaselib.R.id.titleRightTv));
        typePayPassword(debt, "123456");
        Looping.until(() -> ShadowToast.showedToast("还款比例变更成功"));
        // The backend stores the ratio with two decimals, so 35 becomes 35.00.
        assertEquals("35.00", member("1601").get("debt_profit"));
        Looping.until(() -> "35.00%".equals(text(debt, R.id.debtProfitValueTv)));
    }

    @Test
    public void checksUnchangedRatiosOutOfRangeAndTheWrongPayPassword() {
        TeamDebtActivity debt = debt();
        // Saving with no ratio changed only prompts, and the pay dialog is not added, as the next
        // check shows.
        tap(debt.findViewById(cn.renneno.sbaselib.R.id.titleRightTv));
        assertTrue(prompt().contains("系统未检测到修改"));
        assertNull(debt.getSupportFragmentManager().findFragmentByTag("dealRatePayDialog"));

        // 120 lies above the 0.00 to 100.00 range, so the prompt shows and the ratio stays at
        // 10.00%.
        Dialog edit = editRatio(debt, R.id.debtActiveValueTv, "120");
        assertTrue(prompt().contains("可设置范围为0.00~100.00，请重新输入"));
        assertEquals("10.00%", text(debt, R.id.debtActiveValueTv));

        // The test cancels the refused edit's dialog before the next edit takes the latest dialog.
        tap(edit.findViewById(R.id.dialogCancleTv));
        editRatio(debt, R.id.debtActiveValueTv, "60");
        tap(debt.findViewById(cn.renneno.sbaselib.R.id.titleRightTv));
        // 654321 differs from 123456, the password the first test's save accepts.
        typePayPassword(debt, "654321");
        // The error comes as a dialog, not a toast, so the wait reads the latest dialog's texts.
        Looping.until(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付密码错误"));
        // The refused save leaves the stored ratio as it was.
        assertEquals("10.00", member("1601").get("debt_active"));
    }

    @Test
    public void repaymentRecordsPageAndOpenTheDetail() {
        TeamDebtActivity debt = debt();
        debt.findViewById(R.id.viewPager);
        ((androidx.viewpager.widget.ViewPager) debt.findViewById(R.id.viewPager)).setCurrentItem(1);
        RePaymentRecordFragment records = fragment(debt, RePaymentRecordFragment.class);
        Looping.until(() -> records.mAdapter.getData().size() >= 5);
        List<String> shown = rows(records.mRecyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("交易分润", "120.00", "SN：SN20000001", "激活奖励")));
        // A first page of at least five records plus one more page make six.
        loadMore(records.mRefreshLayout, () -> records.mAdapter.getData().size() == 6);

        // Adapter position 1, headers counted, opens the record that the detail shows as a 50.00
        // activation reward.
        tapRow(records.mRecyclerView, 1);
        RepaymentRecordDetailActivity detail = next(debt, RepaymentRecordDetailActivity.class);
        assertEquals("50.00", text(detail, R.id.debtTitleTv));
        assertEquals("激活奖励", text(detail, R.id.teamPeopleNumValueTv));
        assertEquals("RP202612030002", text(detail, R.id.debtRepaymentOrderNumValueTv));
        // isShown is false when the view or any of its parents is not visible.
        assertFalse(detail.findViewById(R.id.teamPeopleActiveValueTv).isShown());
    }

    @Test
    public void paymentRecordsOfTheMember() {
        TeamDebtActivity debt = debt();
        // No page change is made here, because the pager's opening page already holds the payment
        // records.
        PaymentRecordFragment records = fragment(debt, PaymentRecordFragment.class);
        Looping.until(() -> records.mAdapter.getData().size() == 3);
        List<String> shown = rows(records.mRecyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("货款订单号：HK202612010001", "2026-12-01 10:00:00")));
    }

    @Test
    public void counteractRecordsAndTheDetailWithItsTerminals() {
        TeamDebtActivity debt = debt();
        ((androidx.viewpager.widget.ViewPager) debt.findViewById(R.id.viewPager)).setCurrentItem(2);
        CounteractRecordFragment records = fragment(debt, CounteractRecordFragment.class);
        Looping.until(() -> records.mAdapter.getData().size() == 2);
        List<String> shown = rows(records.mRecyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("订单号：DX202612040001", "400.00", "订单号：DX202611180002")));

        // Position 1 opens the order DX202611180002, as the detail's order number confirms.
        tapRow(records.mRecyclerView, 1);
        TeamCounteractDetailActivity detail = next(debt, TeamCounteractDetailActivity.class);
        // The detail's fields fill in from its answer, so the wait is on the order number before
        // the other fields are read.
        Looping.until(() -> "DX202611180002".equals(detail.debtCounteractNumValueTv.getText().toString()));
        assertEquals("乐刷", detail.teamPeopleNumValueTv.getText().toString());
        assertEquals("下级发起", detail.debtCounteractZtValueTv.getText().toString());
        // The detail also lists the order's terminals, paged like the other lists, with at least
        // five on the first page.
        Looping.until(() -> detail.mAdapter.getData().size() >= 5);
                // the header's answer leaves the page index alone: the second page holds the sixth terminal
        loadMore(detail.mRefreshLayout, () -> detail.mAdapter.getData().size() == 6);
        // The sixth terminal, at index 5, is the one the second page brings.
        assertEquals("SN30000016", detail.mAdapter.getData().get(5).terminal_sn);
    }
}
