/*
 * Drives the terminal-transfer screen end to end against the test backend, then reads the
 * backend's stored records to check what the commit sent. chooseAll and receivers are the shared
 * setups: a brand comes first, then terminals from the terminal list, then a receiver, each picked
 * on its own screen and handed back to the transfer screen. The tests then vary the payment, the
 * pay password, the receiver search and the checks the screen makes when a step is missing. Each
 * test logs in first, and then works only through taps, text and waits on the main looper.
 */
package cn.yc.onepro.module.homeTrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.homeTrans.activity.TerminalListActivity;
import cn.yc.onepro.module.homeTrans.activity.TerminalTransferActivity;
import cn.yc.onepro.module.homeTrans.activity.TransObjectActivity;
import cn.yc.onepro.module.homeTrans.activity.TransObjectSearchActivity;
import cn.yc.onepro.module.homeTrans.fragment.TerminalSelectFragment;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.widget.dialog.EditDealRateDialog;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Transfer terminals to a team member, and the transfer screen's checks. */
public class TransferTest extends TerminalAppTest {

    /** Home → transfer: brand, two terminals of the list, the receiver, then the pay password. */
    private TerminalTransferActivity chooseAll() {
        // The brand is chosen before anything else, because the tests at the end show that the
        // terminal and receiver buttons refuse to open without one.
        TerminalTransferActivity trans = transferWithBrand("拉卡拉");

        trans.findViewById(R.id.bdSelectMachineTv).performClick();
        TerminalListActivity list = forResult(trans, TerminalListActivity.class);
        TerminalSelectFragment page = fragment(list, TerminalSelectFragment.class);
        // The rows must have loaded before tapRow can find the two serials in the list.
        untilRows(page.mRecyclerView, 10);
        tapRow(page.mRecyclerView, "LD0000000001");
        tapRow(page.mRecyclerView, "LD0000000002");
        list.findViewById(R.id.selectSureTv).performClick();
        handBack(trans, list);
        // The terminal row's label must now carry the count of the chosen terminals, here 2.
        assertTrue(trans.bdSelectMachineTv.getText().toString(), trans.bdSelectMachineTv.getText().toString().contains("2"));

        trans.findViewById(R.id.transferObjectCl).performClick();
        TransObjectActivity receivers = forResult(trans, TransObjectActivity.class);
        untilRows(receivers.mRecyclerView, 5);
        tapRow(receivers.mRecyclerView, "刘备");
        handBack(trans, receivers);
        assertEquals("刘备", trans.transferObjectValueTv.getText().toString());
        return trans;
    }

    /**
     * Full payment: the shown amount for the two terminals is "200", and the commit is stored as
     * all_money "200.00" with pay_type 2.
     */
    @Test
    public void transferTerminalsToATeamMember() {
        loginWithBase("13800000001");
        TerminalTransferActivity trans = chooseAll();
        assertTrue(trans.transPayValueTv.getText().toString(), trans.transPayValueTv.getText().toString().contains("200"));

        trans.findViewById(R.id.bdSureBtn).performClick();
        payPassword(trans, "123456");
        // The screen closes once the pay password is accepted, so the backend is read only after
        // that.
        Looping.until(trans::isFinishing);

        Map<String, Object> sn1 = terminalBySn("LD0000000001");
        // Both terminals now belong to the receiver's user id 1601.
        assertEquals("1601", sn1.get("user_id"));
        assertEquals("1601", terminalBySn("LD0000000002").get("user_id"));
        // A moved terminal's "pending" field holds the key of its transfer record in the
        // terminal_transfers store, so the record is reached through the first terminal.
        Map<String, Object> rec = stored("terminal_transfers", String.valueOf(sn1.get("pending")));
        assertEquals("1601", rec.get("receive_user_id"));
        assertEquals("200.00", rec.get("all_money"));
        assertEquals(2L, ((Number) rec.get("pay_type")).longValue());
        // The two chosen serials are stored by their backend ids, 1 and 2, in the order they were
        // tapped.
        assertEquals(List.of("1", "2"), rec.get("terminal_ids"));
    }

    /** The transfer screen with a brand → its receiver row. */
    private TransObjectActivity receivers(TerminalTransferActivity[] trans) {
        // The caller's one-slot array carries the transfer screen back out, because the return
        // value is already the receiver screen.
        loginWithBase("13800000001");
        trans[0] = transferWithBrand("拉卡拉");
        trans[0].findViewById(R.id.transferObjectCl).performClick();
        TransObjectActivity receivers = forResult(trans[0], TransObjectActivity.class);
        untilRows(receivers.mRecyclerView, 7);
        return receivers;
    }

    @Test
    public void chooseTheReceiverThroughSearch() {
        TerminalTransferActivity[] trans = new TerminalTransferActivity[1];
        TransObjectActivity receivers = receivers(trans);
        // The keyword matches one receiver only, so the search list holds exactly one row to tap.
        TransObjectSearchActivity search = search(receivers, "黄");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertEquals(1, rows(found).size());
        tapRow(found, "黄忠");
        handBack(receivers, search);
        handBack(trans[0], receivers);
        assertEquals("黄忠", trans[0].transferObjectValueTv.getText().toString());
    }

    @Test
    public void searchTheReceiverByAPlusSign() {
        // The receiver's nickname is changed in the backend before login, so the receiver list
        // loads the name with the plus sign.
        backend.user("13800001606").put("nickname", "黄忠+");
        TerminalTransferActivity[] trans = new TerminalTransferActivity[1];
        TransObjectActivity receivers = receivers(trans);
        TransObjectSearchActivity search = search(receivers, "+");
        // The whole list text is that single row. The "+" keyword therefore matches only the name
        // that contains it, and not every receiver.
        assertEquals("黄忠+(13800001606)|", listText(search.findViewById(R.id.recyclerView)));
    }

    @Test
    public void searchRefusesAReceiverWithoutTheRateRise() {
        TerminalTransferActivity[] trans = new TerminalTransferActivity[1];
        TransObjectSearchActivity search = search(receivers(trans), "张飞");
        tapRow(search.findViewById(R.id.recyclerView), "张飞");
        // A receiver without the rate rise is refused from the search list too, and the search
        // screen stays open instead of returning a choice.
        untilShown(search.getString(R.string.toast_object_rate_up));
        assertTrue(!search.isFinishing());
    }

    /** The receivers' search opened, that keyword searched, once a row has come back. */
    private TransObjectSearchActivity search(TransObjectActivity receivers, String keyword) {
        title(receivers).getRightIv().performClick();
        TransObjectSearchActivity search = forResult(receivers, TransObjectSearchActivity.class);
        EditText box = search.findViewById(R.id.objSearchEt);
        box.setText(keyword);
        // The search runs on the keyboard's search action, not on a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait holds until at least one result row is in, so callers can count or tap rows
        // right away.
        untilRows(search.findViewById(R.id.recyclerView), 1);
        return search;
    }

    @Test
    public void eachVerifyOutcomeOfAReceiver() {
        TerminalTransferActivity[] trans = new TerminalTransferActivity[1];
        TransObjectActivity receivers = receivers(trans);
        // Four receivers each fail a different check: reward card, authentication, rate and rate
        // rise. Each prompt is closed before the next row is tapped.
        tapRow(receivers.mRecyclerView, "赵云");
        untilShown(receivers.getString(R.string.toast_object_reward_card));
        closePrompt();
        tapRow(receivers.mRecyclerView, "二哥");
        untilShown(receivers.getString(R.string.toast_object_auth));
        closePrompt();
        tapRow(receivers.mRecyclerView, "孙七");
        untilShown(receivers.getString(R.string.toast_object_rate));
        closePrompt();
        tapRow(receivers.mRecyclerView, "张飞");
        untilShown(receivers.getString(R.string.toast_object_rate_up));
        // After a refusal the receiver screen stays open, so nothing is handed back.
        assertTrue(!receivers.isFinishing());
    }

    @Test
    public void loanTransferWithDownPaymentAndPostponeDate() {
        loginWithBase("13800000001");
        TerminalTransferActivity trans = chooseAll();
        // Picking the loan option loads the loan section, which shows the deduction row this test
        // waits for.
        trans.findViewById(R.id.loadRb).performClick();
        // the receiver's repayment ratios, from his debt settings
        Looping.until(() -> all(trans).contains("交易分润扣除"));
        trans.findViewById(R.id.transRatioIv).performClick();
        // The wait lets the ratio dialog be created before getEditDealRateDialog reads it.
        idle();
        EditDealRateDialog ratio = trans.getEditDealRateDialog();
        ((EditText) ratio.findViewById(R.id.dialogContentEt)).setText("50");
        ratio.findViewById(R.id.dialogSureTv).performClick();
        idle();
        // The entered 50 comes back as "50.0". With the 200 total it is stored as down_money
        // "50.00", loan_money 200 − 50 = "150.00" and down_proportion 50 / 200 = "25.00".
        assertEquals("50.0", trans.transRatioRightValueTv.getText().toString());
        // postponed (是) without a date is refused
        trans.findViewById(R.id.bdSureBtn).performClick();
        // The commit is refused until a postpone date is set.
        untilShown(trans.getString(R.string.transfer_last_time));
        closePrompt();
        // the date row, filled as the date picker fills it
        String date = "2027-01-20";
        // The text is set straight on the date row; the same string must come back as
        // postponed_date.
        trans.transEnterAccountValueTv.setText(date);
        trans.findViewById(R.id.bdSureBtn).performClick();
        payPassword(trans, "123456");
        Looping.until(trans::isFinishing);

        Map<String, Object> rec = stored("terminal_transfers", String.valueOf(terminalBySn("LD0000000001").get("pending")));
        // A loan is stored with pay_type 1, against 2 for full payment.
        assertEquals(1L, ((Number) rec.get("pay_type")).longValue());
        assertEquals("50.00", rec.get("down_money"));
        assertEquals("150.00", rec.get("loan_money"));
        assertEquals("25.00", rec.get("down_proportion"));
        assertEquals("1", rec.get("is_postponed"));
        assertEquals(date, rec.get("postponed_date"));
    }

    @Test
    public void wrongPayPasswordIsRefusedAndNothingMoves() {
        loginWithBase("13800000001");
        TerminalTransferActivity trans = chooseAll();
        trans.findViewById(R.id.bdSureBtn).performClick();
        payPassword(trans, "111111");
        // A wrong password shows the server's message, and the terminal keeps its user id 1001
        // instead of moving to the receiver.
        untilShown("支付密码错误");
        assertEquals("1001", terminalBySn("LD0000000001").get("user_id"));
    }

    @Test
    public void commitChecksBrandTerminalsAndReceiver() {
        loginWithBase("13800000001");
        // The transfer screen is opened with no brand chosen.
        RouterUtils.getInstance().launchTrans();
        TerminalTransferActivity trans = launched(TerminalTransferActivity.class);
        trans.findViewById(R.id.bdSureBtn).performClick();
        // Without a brand, each of commit, terminal choice, receiver choice and the loan option
        // shows the same brand prompt.
        untilShown(trans.getString(R.string.toast_pl_select_brand));
        closePrompt();
        trans.findViewById(R.id.bdSelectMachineTv).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_brand));
        closePrompt();
        trans.findViewById(R.id.transferObjectCl).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_brand));
        closePrompt();
        // the loan option needs a brand too
        trans.findViewById(R.id.loadRb).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_brand));
    }

    @Test
    public void commitChecksTerminalsAndReceiverOfABrand() {
        loginWithBase("13800000001");
        TerminalTransferActivity trans = transferWithBrand("拉卡拉");
        trans.findViewById(R.id.bdSureBtn).performClick();
        // With a brand but no terminals, both commit and the ratio icon ask for terminals first.
        untilShown(trans.getString(R.string.toast_pl_select_terminal));
        closePrompt();
        trans.findViewById(R.id.transRatioIv).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_terminal));
        closePrompt();
        trans.findViewById(R.id.bdSelectMachineTv).performClick();
        TerminalListActivity list = forResult(trans, TerminalListActivity.class);
        TerminalSelectFragment page = fragment(list, TerminalSelectFragment.class);
        untilRows(page.mRecyclerView, 10);
        tapRow(page.mRecyclerView, "LD0000000001");
        list.findViewById(R.id.selectSureTv).performClick();
        handBack(trans, list);
        trans.findViewById(R.id.bdSureBtn).performClick();
        // With one terminal chosen, the receiver is the next missing step, for both commit and the
        // loan option.
        untilShown(trans.getString(R.string.toast_pl_select_object));
        closePrompt();
        trans.findViewById(R.id.loadRb).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_object));
    }
}
