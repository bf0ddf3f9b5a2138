/*
 * Runs an Fq user's transfer as an instalment loan and checks the loan's fields as the store
 * records them. It builds on TerminalAppTest rather than FqTest, using its login, picker,
 * hand-back, row and prompt helpers. chooseAll fills in the brand, two terminals and the receiver,
 * each through a picker whose result is handed back. The tests then choose loan mode, set the down
 * payment and the periods, and confirm with the pay password. turn and find are package-visible
 * static helpers that FqResendBackTest also uses.
 */
package cn.yc.onepro.moduleFq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.homeTrans.TerminalAppTest;
import cn.yc.onepro.module.homeTrans.activity.TerminalListActivity;
import cn.yc.onepro.module.homeTrans.activity.TransObjectActivity;
import cn.yc.onepro.module.homeTrans.fragment.TerminalSelectFragment;
import cn.yc.onepro.module.terRecall.activity.TerminalBrandActivity;
import cn.yc.onepro.moduleFq.trans.activity.FqTerminalTransferActivity;
import cn.yc.onepro.testing.Looping;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * An Fq user's transfer (home → 划拨): brand, terminals, receiver, then an instalment loan
 * with down payment and periods, and the pay password; the terminals move in the store. Uses the
 * terminal tests' helpers for the pickers that hand their result back.
 */
public class FqTransferTest extends TerminalAppTest {

    private FqTerminalTransferActivity chooseAll() {
        // The same number as FqTest's FQ_USER, the Fq user.
        loginWithBase("13800000002");
        RouterUtils.getInstance().launchTrans();
        FqTerminalTransferActivity trans = launched(FqTerminalTransferActivity.class);
        trans.findViewById(R.id.bdSelectBrandTv).performClick();
        // The brand picker is started from the transfer screen for a result.
        TerminalBrandActivity brands = forResult(trans, TerminalBrandActivity.class);
        untilRows(brands.mRecyclerView, 1);
        tapRow(brands.mRecyclerView, "拉卡拉");
        handBack(trans, brands);

        trans.findViewById(R.id.bdSelectMachineTv).performClick();
        TerminalListActivity list = forResult(trans, TerminalListActivity.class);
        // The terminal list shows its terminals in a TerminalSelectFragment page.
        TerminalSelectFragment page = fragment(list, TerminalSelectFragment.class);
        untilRows(page.mRecyclerView, 3);
        tapRow(page.mRecyclerView, "LD0000000101");
        tapRow(page.mRecyclerView, "LD0000000102");
        // Confirming the selection finishes the list with its result.
        list.findViewById(R.id.selectSureTv).performClick();
        handBack(trans, list);

        trans.findViewById(R.id.transferObjectCl).performClick();
        TransObjectActivity receivers = forResult(trans, TransObjectActivity.class);
        untilRows(receivers.mRecyclerView, 3);
        tapRow(receivers.mRecyclerView, "钱经理");
        handBack(trans, receivers);
        // The receiver's name shows once the result is handed back.
        assertEquals("钱经理", trans.transferObjectValueTv.getText().toString());
        return trans;
    }

    @Test
    public void fqTransferAsInstalmentLoan() {
        FqTerminalTransferActivity trans = chooseAll();
        // Choosing loan mode loads the repayment day, day 15 here.
        trans.findViewById(cn.yc.ruika.R.id.loadRb).performClick();
        Looping.until(() -> text(trans, R.id.fqDayValueCl).equals(trans.getString(R.string.fq_trans_hk_day, "15")));
        assertEquals(View.VISIBLE, trans.loadIl.getVisibility());

        // down payment 50 of 200
        trans.findViewById(R.id.ratioTv).performClick();
        idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((EditText) rate.findViewById(R.id.dialogContentEt)).setText("50");
        rate.findViewById(R.id.dialogSureTv).performClick();
        idle();
        assertEquals(trans.getString(R.string.transfer_first_money_hint_ratio, "25.0 %"), trans.transRatioValueTv.getText().toString());

        // three periods
        trans.findViewById(R.id.fqNumFl).performClick();
        idle();
        Dialog periods = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(periods.getWindow().getDecorView(), NumberPicker.class);
        // Wheel index 2 is three periods.
        turn(wheel, 2);
        periods.findViewById(cn.renneno.sbaselib.R.id.widgetsPickerSubmitTv).performClick();
        idle();
        assertEquals("3期", text(trans, R.id.fqNumValueCl));
        // (200 - 50) / 3 = 50.0 a period.
        assertEquals("50.0", text(trans, R.id.fqMoneyValueTv));

        // not postponed
        ((ViewGroup) trans.findViewById(R.id.isYesSg)).getChildAt(1).performClick();
        // Confirming asks for the pay password, and the screen finishes once the transfer is
        // saved.
        trans.findViewById(R.id.bdSureBtn).performClick();
        payPassword(trans, "123456");
        Looping.until(trans::isFinishing);

        Map<String, Object> sn = terminalBySn("LD0000000101");
        assertEquals("2001", sn.get("user_id"));
        // The terminal's pending field holds the id of its transfer record.
        Map<String, Object> rec = stored("terminal_transfers", String.valueOf(sn.get("pending")));
        assertEquals("3", rec.get("loan_period"));
        assertEquals("50.0", rec.get("every_period_money"));
        assertEquals("50.00", rec.get("down_money"));
        // A down payment of 50.00 plus a loan of 150.00 makes the 200 total.
        assertEquals("150.00", rec.get("loan_money"));
    }

    @Test
    public void fqTransferDownPaymentOutOfRange() {
        FqTerminalTransferActivity trans = chooseAll();
        trans.findViewById(cn.yc.ruika.R.id.loadRb).performClick();
        trans.findViewById(R.id.ratioTv).performClick();
        idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((EditText) rate.findViewById(R.id.dialogContentEt)).setText("300");
        rate.findViewById(R.id.dialogSureTv).performClick();
        untilShown(trans.getString(R.string.toast_dr_set_error_one, "0", "200.0"));
    }

    /** The wheel turned to that index as a swipe ends (NumberPicker tells its listener). */
    static void turn(NumberPicker wheel, int index) {
        try {
            // Calls NumberPicker's private setValueInternal; with true it tells the value-change
            // listener, as a swipe would, which public setValue does not.
            java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(wheel, index, true);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible method fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void fqTransferLoanChecksBrandReceiverAndTerminals() {
        loginWithBase("13800000002");
        RouterUtils.getInstance().launchTrans();
        FqTerminalTransferActivity trans = launched(FqTerminalTransferActivity.class);
        // With nothing chosen, both loan mode and the ratio ask for a brand first.
        trans.findViewById(cn.yc.ruika.R.id.loadRb).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_brand));
        closePrompt();
        trans.findViewById(R.id.ratioTv).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_brand));
        closePrompt();

        trans.findViewById(R.id.bdSelectBrandTv).performClick();
        TerminalBrandActivity brands = forResult(trans, TerminalBrandActivity.class);
        untilRows(brands.mRecyclerView, 1);
        tapRow(brands.mRecyclerView, "拉卡拉");
        handBack(trans, brands);
        // With a brand but no receiver or terminals, loan mode asks for the receiver while the
        // ratio asks for terminals.
        trans.findViewById(cn.yc.ruika.R.id.loadRb).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_object));
        closePrompt();
        trans.findViewById(R.id.ratioTv).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_terminal));
    }

    private static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that checks the view itself, then each child in order, and returns the
     * first match or null.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = find(((ViewGroup) v).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
