/*
 * Drives the account-funds screen and the withdrawal flow through the UI against the test backend,
 * then checks both the screens and the user stored in the backend. funds() logs a fixture user in,
 * opens the funds screen from the mine tab and waits for its fetched figures. cash() goes on from
 * there to the withdrawal screen and waits for its three fetches. The fixture mobile picks the
 * case: a full account, no card, not verified, a debt or no pay password. A withdrawal ends on the
 * result screen, which cashResult builds from the intent the withdrawal started.
 */
package cn.yc.onepro.module.mainCash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.renneno.sbaselib.widget.pass.PasswordView;
import cn.yc.onepro.R;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mainCash.activity.CashActivity;
import cn.yc.onepro.module.mainCash.activity.CashDetailActivity;
import cn.yc.onepro.module.mine.MineAppTest;
import cn.yc.onepro.module.mineBank.activity.AccountBuildActivity;
import cn.yc.onepro.module.mineBank.activity.BankActivity;
import cn.yc.onepro.module.mineCenter.activity.AuthNewActivity;
import cn.yc.onepro.module.mineDeducted.activity.DeductedActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;
import cn.yc.onepro.widget.dialog.DealRatePayDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Account funds, the withdrawal and its result. */
public class FundsTest extends MineAppTest {

    /**
     * Returns only once the fetched figures have replaced their placeholders, so callers can
     * assert on them or tap a withdraw button without racing the fetches. The wait never ends for
     * a user whose total really is 0.00 or whose tv_FenRun wallet shows zero.
     */
    private AccountBuildActivity funds(String mobile) {
        login(mobile);
        MainActivity main = mineTab();
        tap(main, R.id.accountLayout);
        AccountBuildActivity funds = next(main, AccountBuildActivity.class);
        // both answers drawn: the total, and the wallets (each of these users has a first wallet)
        Looping.until(() -> !text(funds, R.id.walletYueValueTv).equals("0.00") && !text(funds, R.id.tv_FenRun).matches("¥ 0(\\.00)?"));
        return funds;
    }

    @Test
    public void accountFundsAndWallets() {
        // The fixture user with a card, verification and no debt. The total 2000.50 matches its
        // wallets: 1200 + 300.50 + 500 + 0.
        AccountBuildActivity funds = funds("13800001801");
        assertEquals("2000.50", text(funds, R.id.walletYueValueTv));
        assertEquals("负债金额：0.00元", text(funds, R.id.walletResidueTv));
        // The format may group thousands or add decimals, so the pattern accepts "¥ 1200", "¥
        // 1,200" and "¥ 1,200.00". The text doubles as the failure message.
        assertTrue(text(funds, R.id.tv_FenRun), text(funds, R.id.tv_FenRun).matches("¥ 1,?200(\\.00)?"));
        assertTrue(text(funds, R.id.tv_HuoDong), text(funds, R.id.tv_HuoDong).startsWith("¥ 300.5"));
        assertTrue(text(funds, R.id.tv_Yajin), text(funds, R.id.tv_Yajin).matches("¥ 500(\\.00)?"));
        assertEquals("¥ 0.00", text(funds, R.id.tv_Market));
    }

    @Test
    public void startAWithdrawalFromAWallet() {
        AccountBuildActivity funds = funds("13800001801");
        tap(funds, R.id.walletCashHuoDong);
        Intent cash = started(funds);
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        // The walletCashHuoDong button opens CashActivity directly, with type 1 in the intent.
        assertEquals(1, cash.getIntExtra("type", -1));
    }

    @Test
    public void startAWithdrawalAsksForACard() {
        // This user has no bank card, so withdrawing shows a prompt instead of the withdrawal
        // screen, and confirming it starts the card list.
        AccountBuildActivity funds = funds("13800001802");
        tap(funds, R.id.walletCashFenRun);
        assertEquals(funds.getString(R.string.dialog_content_bank_cash), dialogText());
        confirm();
        assertEquals(BankActivity.class.getName(), started(funds).getComponent().getClassName());
    }

    @Test
    public void startAWithdrawalAsksToVerify() {
        // This user is not verified, so the prompt leads to verification.
        AccountBuildActivity funds = funds("13800001803");
        tap(funds, R.id.walletCashFenRun);
        assertEquals(funds.getString(R.string.dialog_auth_one), dialogText());
        confirm();
        assertEquals(AuthNewActivity.class.getName(), started(funds).getComponent().getClassName());
    }

    @Test
    public void startAWithdrawalAsksToSettleADebt() {
        // This user has a debt, so the prompt leads to the deduction screen.
        AccountBuildActivity funds = funds("13800001805");
        tap(funds, R.id.walletCashFenRun);
        assertEquals(funds.getString(R.string.dialog_content_bank_debt), dialogText());
        confirm();
        assertEquals(DeductedActivity.class.getName(), started(funds).getComponent().getClassName());
    }

    /**
     * Always goes through the tv_FenRun wallet's button, so the 1200.00 available that is asserted
     * later is that wallet's.
     */
    private CashActivity cash(String mobile) {
        AccountBuildActivity funds = funds(mobile);
        tap(funds, R.id.walletCashFenRun);
        CashActivity cash = next(funds, CashActivity.class);
        // the three answers drawn: the cash info, the first card (these users have one), the agreement
        Looping.until(() -> !text(cash, R.id.cashDescTv).isEmpty() && !text(cash, R.id.bankNameTv).equals("请选择到账银行卡")
                && text(cash, R.id.loginAgeTv).contains("《"));
        return cash;
    }

    /**
     * Sets the amount and taps submit. The submit runs the input checks, so each call leads to one
     * prompt or, once everything is valid, to the confirmation dialog.
     */
    private static void enter(CashActivity cash, String money) {
        ((EditText) cash.findViewById(R.id.cashMoneyEt)).setText(money);
        tap(cash, R.id.loginBtn);
    }

    @Test
    public void withdrawCash() {
        CashActivity cash = cash("13800001801");
        assertEquals("可提现金额 ¥1200.00，冻结金额 ¥0.00", text(cash, R.id.cashDescTv));
        assertEquals("中国工商银行", text(cash, R.id.bankNameTv));
        // cashAllFly fills in the whole available amount; startsWith accepts 1200 with or without
        // decimals.
        tap(cash, R.id.cashAllFly);
        assertTrue(text(cash, R.id.cashMoneyEt).startsWith("1200"));

        // another card, picked on the card list (type 1 returns it)
        tap(cash, R.id.cashBankLl);
        // The card list is opened for a result and holds two cards. Tapping the second finishes
        // the list with that card instead of opening it.
        BankActivity pick = next(cash, BankActivity.class);
        RecyclerView cards = untilRows(pick, 2);
        tap(cards.getChildAt(1));
        assertTrue(pick.isFinishing());
        // Robolectric does not pass results back by itself, so the test hands the list's code and
        // intent to the withdrawal screen under the request that screen started.
        shadowOf(cash).receiveResult(shadowOf(cash).getNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("中国建设银行", text(cash, R.id.bankNameTv));
        assertEquals("尾号0456 储蓄卡", text(cash, R.id.bankTypeTv));

        // Ticks the agreement; without the tick the submit only prompts, as withdrawCashChecks
        // shows.
        tap(cash, R.id.loginAgeFly);
        enter(cash, "1000");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // the confirmation: 0.6 % fee, 6 % service fee, what arrives
        assertEquals("6.00元", ((TextView) confirm.findViewById(R.id.cashAccountFeeValueTv)).getText().toString());
        assertEquals("60.00元", ((TextView) confirm.findViewById(R.id.serviceFeeValueTv)).getText().toString());
        // What arrives is 1000 − 6.00 − 60.00 = 934.00.
        assertEquals("934.00元", ((TextView) confirm.findViewById(R.id.cashAccountValueTv)).getText().toString());
        // The dialogs' button ids come from the cn.yc.ruika R class, not the app's.
        tap(confirm.findViewById(cn.yc.ruika.R.id.loginBtn));
        DealRatePayDialog pay = (DealRatePayDialog) cash.getSupportFragmentManager().findFragmentByTag("dealRatePayDialog");
        // The pay dialog is a DialogFragment added by a fragment transaction, so the looper must
        // run before its dialog and password view exist.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PasswordView password = pay.getDialog().findViewById(cn.yc.ruika.R.id.ilPsdPv);
        // Each digit is appended as if typed; the sixth completes the password and sends the
        // withdrawal.
        for (char c : "123456".toCharArray()) password.append(String.valueOf(c));
        // The result screen starts only after the backend answers, so the test loops until an
        // intent is queued.
        Looping.until(() -> shadowOf(cash).peekNextStartedActivity() != null);
        Intent detail = started(cash);
        assertEquals(CashDetailActivity.class.getName(), detail.getComponent().getClassName());

        Map<String, Object> user = backend.user("13800001801");
        // The wallet drops from 1200.00 by the 1000.00 withdrawn to 200.00, and the record keeps
        // the second card's id.
        assertEquals("200.00", Backend.list(user.get("wallets")).get(0));
        Map<String, Object> record = Backend.map(Backend.list(user.get("withdrawals")).get(0));
        assertEquals("2", record.get("bank_id"));
        assertEquals("1000.00", record.get("money"));
        cashResult(detail, cash);
    }

    /** The result screen that the withdrawal opened. */
    private void cashResult(Intent detail, CashActivity cash) {
        CashDetailActivity result = org.robolectric.Robolectric.buildActivity(CashDetailActivity.class, detail).setup().get();
        assertEquals("¥1000.00", text(result, R.id.cashTv));
        assertEquals("中国建设银行  尾号0456", text(result, R.id.cashBankCardTv));
        // arrive_time is set by the backend, so the expected text is read back from the stored
        // record.
        String arrive = String.valueOf(Backend.map(Backend.list(backend.user("13800001801").get("withdrawals")).get(0)).get("arrive_time"));
        assertEquals(arrive, text(result, R.id.cashArriveTimeTv));
        // the confirmation's figures
        assertEquals("¥6.00", text(result, R.id.cashFeeTv));
        assertEquals("¥60.00", text(result, R.id.cashServiceTv));
        assertEquals("¥934.00", text(result, R.id.cashAccountTv));
        // sureBtn finishes the result screen with RESULT_OK.
        tap(result, R.id.sureBtn);
        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
    }

    @Test
    public void withdrawCashChecks() {
        CashActivity cash = cash("13800001801");
        // The amount checks come in this order: empty, not a whole number, below the 10.00
        // minimum, above the 1200.00 available.
        enter(cash, "");
        untilToast(cash, R.string.toast_input_cash_money);
        enter(cash, "12.5");
        untilToast(cash, R.string.toast_input_cash_money_int);
        enter(cash, "5");
        // The minimum is formatted into the message, so the expected text is built the same way.
        untilToast(String.format(cash.getString(R.string.toast_input_cash_money_to_low), "10.00"));
        enter(cash, "5000");
        untilToast(cash, R.string.toast_input_cash_money_no);
        enter(cash, "100");
        // Only a valid amount reaches the agreement check, so the missing tick shows up last.
        untilToast(cash, R.string.toast_agreen);
        tap(cash, R.id.loginAgeFly);
        enter(cash, "100");
        tap(ShadowDialog.getLatestDialog().findViewById(cn.yc.ruika.R.id.loginBtn));
        DealRatePayDialog pay = (DealRatePayDialog) cash.getSupportFragmentManager().findFragmentByTag("dealRatePayDialog");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PasswordView password = pay.getDialog().findViewById(cn.yc.ruika.R.id.ilPsdPv);
        // A wrong password: the backend refuses and the wallet keeps 1200.00.
        for (char c : "999999".toCharArray()) password.append(String.valueOf(c));
        untilToast("支付密码错误");
        assertEquals("1200.00", Backend.list(backend.user("13800001801").get("wallets")).get(0));
    }

    @Test
    public void withdrawCashAsksForAPayPassword() {
        // This user has no payment password, so a valid amount with the agreement ticked ends in a
        // dialog asking to set one, not in the confirmation.
        CashActivity cash = cash("13800001804");
        tap(cash, R.id.loginAgeFly);
        enter(cash, "50");
        assertEquals(cash.getString(R.string.toast_auth_no_set), dialogText());
    }
}
