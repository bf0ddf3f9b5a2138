package cn.yc.onepro.module.homeTrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.homeTrans.activity.TerminalListActivity;
import cn.yc.onepro.module.homeTrans.activity.TerminalTransferActivity;
import cn.yc.onepro.module.homeTrans.activity.TransObjectActivity;
import cn.yc.onepro.module.homeTrans.fragment.TerminalSelectFragment;
import cn.yc.onepro.testing.Looping;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** J1: transfer terminals to a team member, and the transfer screen's checks. */
public class TransferTest extends TerminalAppTest {

    /** Home → transfer: brand, two terminals of the list, the receiver, then the pay password. */
    private TerminalTransferActivity chooseAll() {
        TerminalTransferActivity trans = transferWithBrand("拉卡拉");

        trans.findViewById(R.id.bdSelectMachineTv).performClick();
        TerminalListActivity list = forResult(trans, TerminalListActivity.class);
        TerminalSelectFragment page = fragment(list, TerminalSelectFragment.class);
        untilRows(page.mRecyclerView, 10);
        tapRow(page.mRecyclerView, "LD0000000001");
        tapRow(page.mRecyclerView, "LD0000000002");
        list.findViewById(R.id.selectSureTv).performClick();
        handBack(trans, list);
        assertTrue(trans.bdSelectMachineTv.getText().toString(), trans.bdSelectMachineTv.getText().toString().contains("2"));

        trans.findViewById(R.id.transferObjectCl).performClick();
        TransObjectActivity receivers = forResult(trans, TransObjectActivity.class);
        untilRows(receivers.mRecyclerView, 5);
        tapRow(receivers.mRecyclerView, "王五");
        handBack(trans, receivers);
        assertEquals("王五", trans.transferObjectValueTv.getText().toString());
        return trans;
    }

    @Test
    public void j1TransferTerminalsToATeamMember() {
        loginWithBase("13800000001");
        TerminalTransferActivity trans = chooseAll();
        assertTrue(trans.transPayValueTv.getText().toString(), trans.transPayValueTv.getText().toString().contains("200"));

        trans.findViewById(R.id.bdSureBtn).performClick();
        payPassword(trans, "123456");
        Looping.until(trans::isFinishing);

        Map<String, Object> sn1 = terminalBySn("LD0000000001");
        assertEquals("1601", sn1.get("user_id"));
        assertEquals("1601", terminalBySn("LD0000000002").get("user_id"));
        Map<String, Object> rec = stored("terminal_transfers", String.valueOf(sn1.get("pending")));
        assertEquals("1601", rec.get("receive_user_id"));
        assertEquals("200.00", rec.get("all_money"));
        assertEquals(2L, ((Number) rec.get("pay_type")).longValue());
        assertEquals(List.of("1", "2"), rec.get("terminal_ids"));
    }

    @Test
    public void j1WrongPayPasswordIsRefusedAndNothingMoves() {
        loginWithBase("13800000001");
        TerminalTransferActivity trans = chooseAll();
        trans.findViewById(R.id.bdSureBtn).performClick();
        payPassword(trans, "111111");
        untilShown("支付密码错误");
        assertEquals("1001", terminalBySn("LD0000000001").get("user_id"));
    }

    @Test
    public void j1CommitChecksBrandTerminalsAndReceiver() {
        loginWithBase("13800000001");
        RouterUtils.getInstance().launchTrans();
        TerminalTransferActivity trans = launched(TerminalTransferActivity.class);
        trans.findViewById(R.id.bdSureBtn).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_brand));
        closePrompt();
        trans.findViewById(R.id.bdSelectMachineTv).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_brand));
        closePrompt();
        trans.findViewById(R.id.transferObjectCl).performClick();
        untilShown(trans.getString(R.string.toast_pl_select_brand));
    }
}
