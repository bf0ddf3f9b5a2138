/*
 * Tests paying from the wallet, either the Fq bill or risk deduction on the deductions screen, or
 * part of the current bill on the repay screen. openManager opens the payment manager and waits
 * until the summary's debt is filled in. payFromWallet picks the wallet in the pay-method dialog
 * and confirms, after which the password dialog takes the pay password. The user's wallet starts
 * at 3000.00, so paying 1500.00, 200.00 or 1000.00 leaves 1500.00, 2800.00 or 2000.00. Zero
 * amounts, amounts above what is owed and a wrong password are refused, and the balances stay as
 * they were.
 */
package cn.yc.onepro.moduleFq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.mineDeducted.activity.FqDeductedActivity;
import cn.yc.onepro.moduleFq.minePaymentManager.activity.FqPaymentManagerActivity;
import cn.yc.onepro.moduleFq.minePaymentManager.activity.HkHkActivity;
import cn.yc.onepro.testing.Looping;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

/**
 * Paying the Fq bill or risk deduction (deductions screen), and repaying the
 * current bill (the loan summary's pay button), from the balance, with their checks.
 */
public class FqPayTest extends FqTest {

    private FqPaymentManagerActivity openManager() {
        loginFq();
        RouterUtils.getInstance().launchPaymentManagerActivity();
        FqPaymentManagerActivity manager = launched(FqPaymentManagerActivity.class);
        idle(100);
        // An empty debt value means the summary has not loaded yet.
        Looping.until(() -> !text(manager, R.id.debtMoneyValueTv).isEmpty());
        return manager;
    }

    private FqDeductedActivity openDeducted() {
        FqPaymentManagerActivity manager = openManager();
        tap(manager.findViewById(R.id.pmGoDeductionTv));
        // The deductions screen is reached by following the manager's started activity, while the
        // repay screen below is simply launched.
        return opened(manager, FqDeductedActivity.class);
    }

    private HkHkActivity openRepay() {
        FqPaymentManagerActivity manager = openManager();
        tap(manager.findViewById(R.id.pmGoPayTv));
        return launched(HkHkActivity.class);
    }

    /** In the pay dialog: the wallet as the way to pay, then confirm. */
    private static void payFromWallet(FragmentActivity screen, View payDialog) {
        // Tapping the pay-method value opens the "deductedPayDialog" list, where the wallet row is
        // chosen.
        tap(payDialog.findViewById(R.id.cashAccountFeeValueTv));
        tap(dialog(screen, "deductedPayDialog").findViewById(R.id.walletCl));
        // The pay dialog's method label must read 钱包 before confirming, which shows the choice was
        // applied.
        assertEquals("钱包", text(payDialog, R.id.cashAccountFeeValueTv));
        tap(payDialog.findViewById(cn.yc.ruika.R.id.loginBtn));
    }

    @Test
    public void payFqBillFromBalance() {
        FqDeductedActivity screen = openDeducted();
        Looping.until(() -> text(screen, R.id.pmAllMoneyTv).equals("1500.00"));
        tap(screen.findViewById(R.id.pmPay));
        View pay = dialog(screen, "deductedDialog");
        assertEquals("¥1500.00", text(pay, R.id.accountTv));
        payFromWallet(screen, pay);
        typePassword(dialog(screen, "dealRatePayDialog"), "123456");
        untilToast(screen.getString(R.string.toast_success_pay));
        assertTrue(screen.isFinishing());
        // Paying the whole 1500.00 bill clears bill_money and leaves the wallet at 3000.00 −
        // 1500.00 = 1500.00.
        assertEquals("0.00", backend.user(FQ_USER).get("bill_money"));
        assertEquals("1500.00", wallet(FQ_USER));
    }

    @Test
    public void payFqRiskDeductionFromBalance() {
        FqDeductedActivity screen = openDeducted();
        Looping.until(() -> text(screen, R.id.pmAllFkTv).equals("200.00"));
        tap(screen.findViewById(R.id.pmPay));
        View pay = dialog(screen, "deductedDialog");
        // The radio button switches the pay dialog from the bill to the risk deduction, so the
        // amount becomes ¥200.00.
        tap(pay.findViewById(cn.yc.ruika.R.id.loadAllRb));
        assertEquals("¥200.00", text(pay, R.id.accountTv));
        payFromWallet(screen, pay);
        typePassword(dialog(screen, "dealRatePayDialog"), "123456");
        untilToast(screen.getString(R.string.toast_success_pay));
        assertEquals("0.00", backend.user(FQ_USER).get("risk_money"));
        // The wallet ends at 3000.00 − 200.00 = 2800.00.
        assertEquals("2800.00", wallet(FQ_USER));
    }

    @Test
    public void payFqDeductionChecks() {
        backend.user(FQ_USER).put("bill_money", "0.00");
        backend.user(FQ_USER).put("risk_money", "0.00");
        FqDeductedActivity screen = openDeducted();
        Looping.until(() -> text(screen, R.id.pmAllMoneyTv).equals("0.00"));
        tap(screen.findViewById(R.id.pmPay));
        // With both amounts zeroed, confirming the bill is refused, and after switching to the
        // risk deduction confirming is refused too.
        tap(dialog(screen, "deductedDialog").findViewById(cn.yc.ruika.R.id.loginBtn));
        untilPrompt(screen.getString(R.string.toast_deducted_hk_fq));
        tap(screen.findViewById(R.id.pmPay));
        View pay = dialog(screen, "deductedDialog");
        tap(pay.findViewById(cn.yc.ruika.R.id.loadAllRb));
        tap(pay.findViewById(cn.yc.ruika.R.id.loginBtn));
        untilPrompt(screen.getString(R.string.toast_deducted_fk_fq));
        // Neither refused payment touches the wallet, which stays at 3000.00.
        assertEquals("3000.00", wallet(FQ_USER));
    }

    @Test
    public void repayCurrentFqBillFromBalance() {
        HkHkActivity repay = openRepay();
        assertEquals(repay.getString(R.string.fq_pm_hk_desc, "1200.00", "1500.00"), text(repay, R.id.cashDescTv));
        ((EditText) repay.findViewById(R.id.cashMoneyEt)).setText("1000");
        // The description shows 1200.00 owed now, and paying 1000 of it opens the pay dialog for
        // ¥1000.00.
        tap(repay.findViewById(R.id.loginBtn));
        View pay = dialog(repay, "deductedDialog");
        assertEquals("¥1000.00", text(pay, R.id.accountTv));
        payFromWallet(repay, pay);
        typePassword(dialog(repay, "dealRatePayDialog"), "123456");
        untilToast(repay.getString(R.string.toast_success_pay));
        assertTrue(repay.isFinishing());
        // Current_wallet falls from 1200.00 to 200.00, the wallet from 3000.00 to 2000.00, and the
        // arrears to 5100.00.
        assertEquals("200.00", backend.user(FQ_USER).get("current_wallet"));
        assertEquals("2000.00", wallet(FQ_USER));
        assertEquals("5100.00", backend.user(FQ_USER).get("arrears_money"));

        // the loan summary opened again shows the bill that is left
        FqPaymentManagerActivity manager = openManager();
        // The summary opened again shows the 200.00 of this bill that is left.
        Looping.until(() -> text(manager, R.id.pmAllMoneyTv).equals("200.00"));
    }

    @Test
    public void repayWrongPayPasswordShowsTheMessage() {
        HkHkActivity repay = openRepay();
        // Confirming with the amount field left as it is still opens the pay dialog.
        tap(repay.findViewById(R.id.loginBtn));
        payFromWallet(repay, dialog(repay, "deductedDialog"));
        typePassword(dialog(repay, "dealRatePayDialog"), "654321");
        untilPrompt("支付密码错误");
        // The wrong password leaves the 1200.00 owed unchanged.
        assertEquals("1200.00", backend.user(FQ_USER).get("current_wallet"));
    }

    @Test
    public void repayChecks() {
        HkHkActivity repay = openRepay();
        EditText amount = repay.findViewById(R.id.cashMoneyEt);
        amount.setText("0");
        tap(repay.findViewById(R.id.loginBtn));
        // An amount of 0 is refused with a prompt.
        untilPrompt("请输入还款金额");
        amount.setText("1300");
        tap(repay.findViewById(R.id.loginBtn));
        untilPrompt("已达最大应还金额");
        // 1300 is above the 1200.00 owed, so it is refused and the field is set back to 1200.00,
        // and no pay dialog is opened.
        assertEquals("1200.00", amount.getText().toString());
        assertEquals(null, repay.getSupportFragmentManager().findFragmentByTag("deductedDialog"));
    }
}
