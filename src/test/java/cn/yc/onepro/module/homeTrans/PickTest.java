/*
 * Tests the three ways of picking a brand's terminals for a transfer: the plain list with
 * select-all, an SN range that opens a verify screen, and a pasted SN table split into success and
 * failure tabs. pickScreen logs in, chooses 拉卡拉 on the transfer screen, keeps that screen in trans
 * and opens the picker from it for a result. A pick travels back in two handBack steps, from the
 * verify screen to the list and from the list to the transfer screen, where digits() reads the
 * picked count. The validation tests trigger each check in turn and wait for its toast or prompt
 * through shown().
 */
package cn.yc.onepro.module.homeTrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.yc.onepro.R;
import cn.yc.onepro.module.homeTrans.activity.BatchVerifyActivity;
import cn.yc.onepro.module.homeTrans.activity.TabulateVerifyActivity;
import cn.yc.onepro.module.homeTrans.activity.TerminalListActivity;
import cn.yc.onepro.module.homeTrans.activity.TerminalTransferActivity;
import cn.yc.onepro.module.homeTrans.fragment.TerminalBatchFragment;
import cn.yc.onepro.module.homeTrans.fragment.TerminalSelectFragment;
import cn.yc.onepro.module.homeTrans.fragment.TerminalTabulateFragment;
import cn.yc.onepro.module.homeTrans.fragment.TransTabulateVerifyFailFragment;
import cn.yc.onepro.module.homeTrans.fragment.TransTabulateVerifySuccessFragment;
import cn.yc.onepro.module.scan.activity.CustomCaptureActivity;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Pick the terminals of a brand from the list, by an SN range, or from a pasted SN table. */
public class PickTest extends TerminalAppTest {

    /**
     * Set by pickScreen, which every test calls first; the tests hand their picks back to this
     * screen.
     */
    private TerminalTransferActivity trans;

    private TerminalListActivity pickScreen() {
        loginWithBase("13800000001");
        trans = transferWithBrand("拉卡拉");
        // Tapping the machine selector starts the terminal list for a result from trans, which is
        // why forResult is asked with trans.
        trans.findViewById(R.id.bdSelectMachineTv).performClick();
        return forResult(trans, TerminalListActivity.class);
    }

    @Test
    public void pickFromTheListWithSelectAll() {
        TerminalListActivity list = pickScreen();
        TerminalSelectFragment page = fragment(list, TerminalSelectFragment.class);
        // All ten terminals of the brand must be loaded before select-all, or fewer would be
        // counted.
        untilRows(page.mRecyclerView, 10);
        list.findViewById(R.id.selectAllTv).performClick();
        idle();
        // With ten selected, the count label's digits read 10.
        assertEquals("10", digits(((TextView) list.findViewById(R.id.selectNumTv)).getText()));
        list.findViewById(R.id.selectSureTv).performClick();
        handBack(trans, list);
        assertEquals("10", digits(trans.bdSelectMachineTv.getText()));
        // After the hand-back the transfer screen shows the count and an amount text containing
        // 1000.
        assertTrue(trans.transPayValueTv.getText().toString(), trans.transPayValueTv.getText().toString().contains("1000"));
    }

    @Test
    public void confirmWithNothingPicked() {
        TerminalListActivity list = pickScreen();
        TerminalSelectFragment page = fragment(list, TerminalSelectFragment.class);
        untilRows(page.mRecyclerView, 10);
        // Confirming with nothing selected must show the select-terminal toast instead of
        // returning a pick.
        list.findViewById(R.id.selectSureTv).performClick();
        untilShown(list.getString(R.string.toast_pl_select_terminal));
    }

    @Test
    public void pickAnSnRangeScannedAndTyped() {
        TerminalListActivity list = pickScreen();
        tapText(list.getWindow().getDecorView(), "批量选择");
        TerminalBatchFragment page = fragment(list, TerminalBatchFragment.class);

        // the start SN through the scan screen
        page.requireView().findViewById(R.id.imgEndIv).performClick();
        // The capture screen is started for a result from the list; startedFor finds that request
        // so the scan answer can be fed back.
        ShadowActivity.IntentForResult scan = startedFor(list, CustomCaptureActivity.class);
        // Answers the scan with RESULT_OK and a SCAN_RESULT extra, as the capture screen would,
        // which fills the start SN field.
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "LD0000000003"));
        idle();
        EditText start = page.requireView().findViewById(R.id.transBatchStartEt);
        assertEquals("LD0000000003", start.getText().toString());
        ((EditText) page.requireView().findViewById(R.id.transBatchEndEt)).setText("LD0000000006");
        // Saving the range from 03 to 06 starts the batch verify screen for a result from the
        // list.
        page.requireView().findViewById(R.id.transSaveBtn).performClick();

        BatchVerifyActivity verify = forResult(list, BatchVerifyActivity.class);
        // Lets 60 ms of looper time pass, past the 50 ms after opening that the verify screen
        // waits before setting up its list.
        later(60);
        untilScreen(verify, "LD0000000006");
        assertTrue(all(verify), all(verify).contains("LD0000000003"));
        TransTabulateVerifySuccessFragment found = fragment(verify, TransTabulateVerifySuccessFragment.class);
        // The range 03 to 06 is inclusive: 03, 04, 05 and 06 make four rows.
        untilRows(found.mRecyclerView, 4);
        assertEquals(4, rows(found.mRecyclerView).size());
        verify.findViewById(R.id.selectAllTv).performClick();
        idle();
        verify.findViewById(R.id.selectSureTv).performClick();
        // The verify screen hands back to the list first, then the list to the transfer screen;
        // the reverse order would leave the list without the pick.
        handBack(list, verify);
        handBack(trans, list);
        assertEquals("4", digits(trans.bdSelectMachineTv.getText()));
    }

    @Test
    public void confirmTheRangeResultRightAway() {
        TerminalListActivity list = pickScreen();
        tapText(list.getWindow().getDecorView(), "批量选择");
        TerminalBatchFragment page = fragment(list, TerminalBatchFragment.class);
        ((EditText) page.requireView().findViewById(R.id.transBatchStartEt)).setText("LD0000000003");
        ((EditText) page.requireView().findViewById(R.id.transBatchEndEt)).setText("LD0000000006");
        page.requireView().findViewById(R.id.transSaveBtn).performClick();
        // No looper time is let pass here, so the confirm below lands before the verify screen's
        // list is set up.
        BatchVerifyActivity verify = forResult(list, BatchVerifyActivity.class);
        // before its list is set up (50 ms after it opens)
        verify.findViewById(R.id.selectSureTv).performClick();
        // An early confirm gives the same toast as confirming an empty pick.
        untilShown(verify.getString(R.string.toast_pl_select_terminal));
    }

    @Test
    public void rangeChecks() {
        // Each step adds one field, taps save and expects the next message; closePrompt in between
        // dismisses the prompt and resets toasts, so the next wait cannot match the previous
        // message.
        TerminalListActivity list = pickScreen();
        tapText(list.getWindow().getDecorView(), "批量选择");
        TerminalBatchFragment page = fragment(list, TerminalBatchFragment.class);
        EditText start = page.requireView().findViewById(R.id.transBatchStartEt);
        EditText end = page.requireView().findViewById(R.id.transBatchEndEt);
        EditText num = page.requireView().findViewById(R.id.transBatchNumEt);

        page.requireView().findViewById(R.id.transSaveBtn).performClick();
        // With every field empty, the start SN is asked for first.
        untilShown(list.getString(R.string.toast_pl_edit_start_sn));
        closePrompt();
        start.setText("LD0000000001");
        page.requireView().findViewById(R.id.transSaveBtn).performClick();
        // A start SN alone is not enough: an end SN or a count is required.
        untilShown(list.getString(R.string.toast_pl_input_end_sn_or_num));
        closePrompt();
        end.setText("LD0000000004");
        num.setText("4");
        page.requireView().findViewById(R.id.transSaveBtn).performClick();
        // Giving both an end SN and a count is refused; only one of the two may be set.
        untilShown(list.getString(R.string.toast_pl_input_end_sn_or_num_one));
        closePrompt();
        end.setText("");
        // A count of 1001 with no end SN triggers the max-lines message.
        num.setText("1001");
        page.requireView().findViewById(R.id.transSaveBtn).performClick();
        untilShown(list.getString(R.string.toast_pl_select_maxlines));
        closePrompt();
        // a start SN the user does not hold: the server's answer
        start.setText("LD9999999999");
        // These inputs pass the local checks, so the request reaches the server and its message
        // text is shown as sent.
        num.setText("3");
        page.requireView().findViewById(R.id.transSaveBtn).performClick();
        untilShown("起始SN不存在");
    }

    @Test
    public void pickFromAPastedSnTable() {
        TerminalListActivity list = pickScreen();
        tapText(list.getWindow().getDecorView(), "制表选择");
        TerminalTabulateFragment page = fragment(list, TerminalTabulateFragment.class);
        // the rule link opens the table rule (agreement type 3) once it has loaded
        Looping.until(() -> page.getAgreementBean() != null);
        page.requireView().findViewById(R.id.agreenTv).performClick();
        idle();
        // Polls the application's started queue up to 50 times, letting 10 ms pass after each
        // miss, about 500 ms of looper time in all.
        Intent rule = null;
        for (int i = 0; i < 50 && rule == null; i++) {
            rule = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (rule == null) later(10);
        }
        // The rule screen gets its title and a url ending in agreement/transfer.html as extras.
        assertEquals("终端划拨协议", rule.getStringExtra("title"));
        assertTrue(rule.getStringExtra("url"), rule.getStringExtra("url").endsWith("agreement/transfer.html"));
        ((EditText) page.requireView().findViewById(R.id.transBatchStartEt)).setText("LD0000000007\nLD0000000008\nXX0000000001");
        // Three pasted lines: two LD SNs that the user holds and one XX SN, which must fail.
        page.requireView().findViewById(R.id.transSaveBtn).performClick();

        TabulateVerifyActivity verify = forResult(list, TabulateVerifyActivity.class);
        // The three counts read 3, 2 and 1 once verified: every line, the two successes and the
        // one failure.
        Looping.until(() -> digits(((TextView) verify.findViewById(R.id.zdDebtTv)).getText()).equals("3"));
        assertEquals("2", digits(((TextView) verify.findViewById(R.id.zdUnitTv)).getText()));
        assertEquals("1", digits(((TextView) verify.findViewById(R.id.zdRecallNumTv)).getText()));
        TransTabulateVerifySuccessFragment ok = fragment(verify, TransTabulateVerifySuccessFragment.class);
        untilRows(ok.mRecyclerView, 2);
        // The failure tab lists the XX SN.
        tapText(verify.getWindow().getDecorView(), "失败数据");
        TransTabulateVerifyFailFragment bad = fragment(verify, TransTabulateVerifyFailFragment.class);
        untilRows(bad.mRecyclerView, 1);
        assertTrue(listText(bad.mRecyclerView).contains("XX0000000001"));

        // The test goes back to the success tab before selecting all, so the two good terminals
        // are the ones selected and confirmed.
        tapText(verify.getWindow().getDecorView(), "成功数据");
        verify.findViewById(R.id.selectAllTv).performClick();
        idle();
        verify.findViewById(R.id.selectSureTv).performClick();
        handBack(list, verify);
        handBack(trans, list);
        // Both good terminals reach the transfer screen.
        assertEquals("2", digits(trans.bdSelectMachineTv.getText()));
    }

    /**
     * Like forResult, but returns the intent without building the activity, so the test can answer
     * it with receiveResult. Requests for other classes are taken off the queue while searching
     * and lost.
     */
    private ShadowActivity.IntentForResult startedFor(Activity from, Class<?> type) {
        // A one-slot array lets the lambda hand the found request out, since a lambda cannot
        // assign a local variable.
        ShadowActivity.IntentForResult[] hit = new ShadowActivity.IntentForResult[1];
        Looping.until(() -> {
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            while (next != null && !type.getName().equals(next.intent.getComponent().getClassName())) {
                next = shadowOf(from).getNextStartedActivityForResult();
            }
            hit[0] = next;
            return next != null;
        });
        return hit[0];
    }

    /**
     * Strips every character that is not a digit, so "12 台" compares as "12". A text with two
     * numbers in it would run them together.
     */
    static String digits(CharSequence s) {
        return s.toString().replaceAll("[^0-9]", "");
    }
}
