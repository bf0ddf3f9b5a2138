/*
 * Covers the screen for an outstanding deduction, reached from the mine tab's account screen: its
 * detail list, the explanation dialog, paying the debt from the wallet with a pay password, and
 * the deduction records. open logs in a user, waits for the account screen to show the stored
 * wallet balance, then opens the deduction screen and waits for its list. The payment tests pass
 * through three tagged dialog fragments in order: the choice dialog, the pay-method picker, then
 * the password dialog.
 */
package cn.yc.onepro.module.mineDeducted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.sbaselib.widget.pass.KeyboardView;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mineBank.activity.AccountBuildActivity;
import cn.yc.onepro.module.mineDeducted.activity.DeductedActivity;
import cn.yc.onepro.module.mineDeducted.activity.DeductedDetailActivity;
import cn.yc.onepro.module.mineDeducted.activity.DeductedRecordActivity;
import cn.yc.onepro.testing.AppTest;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The outstanding deduction: its detail list, the explanation, paying it, and the records. */
public class DeductedTest extends MineServiceTest {
    /**
     * This user has a debt of 120.00 against a wallet of 500.00 in the store, which the payment
     * test relies on.
     */
    private static final String PLAIN = "13800000001";

    /** The deduction screen as the mine tab's account screen opens it (its 待扣款 entry). */
    private DeductedActivity open(String mobile) {
        // loginUser also saves base info such as the pay-password flag, which the pay dialogs
        // depend on.
        loginUser(mobile);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.accountLayout));
        AccountBuildActivity account = next(main, AccountBuildActivity.class);
        String balance = wallet(mobile);
        // The account screen loads its balance asynchronously, and the residue entry is tapped
        // only after the balance shown matches the store.
        Looping.until(() -> balance.equals(text(account, R.id.walletYueValueTv)));
        tap(account.findViewById(R.id.walletResidueTv));
        DeductedActivity screen = next(account, DeductedActivity.class);
        Looping.until(() -> rows(screen) > 0);
        return screen;
    }

    @Test
    public void outstandingDeductionAndItsDetailList() {
        DeductedActivity screen = open(PLAIN);
        // rows counts the header as well, so 1 + 3 is the header plus three detail rows.
        Looping.until(() -> rows(screen) == 1 + 3);
        // Laying the list out gives its rows views, so the texts below are bound before they are
        // read.
        row(screen.findViewById(R.id.recyclerView), 0);
        assertEquals("120.00", text(screen, R.id.pmAllMoneyTv));
        // The wallet balance reaches this screen as a string extra in the intent.
        assertEquals("500.00", screen.getIntent().getStringExtra("selectData"));
        assertEquals("入账 20.00元　扣款 140.00元", text(screen, R.id.wlDealNumTv));
        assertEquals(1 + 3, rows(screen));
    }

    @Test
    public void deductionExplanation() {
        DeductedActivity screen = open(PLAIN);
        tap(screen.findViewById(cn.renneno.sbaselib.R.id.titleRightRl));
        View desc = dialog(screen, "deductedDescDialog");
        assertEquals(backend.store().get("mine_deducted_quest"), ((TextView) desc.findViewById(R.id.contentTv)).getText().toString());
    }

    @Test
    public void payOutstandingDeductionFromBalance() {
        DeductedActivity screen = open(PLAIN);
        // The pay entry opens the choice dialog only while a debt is outstanding.
        tap(screen.findViewById(R.id.payRl));
        View choice = dialog(screen, "deductedDialog");
        tap(choice.findViewById(R.id.cashAccountFeeValueTv));
        tap(dialog(screen, "deductedPayDialog").findViewById(R.id.walletCl));
        // The choice dialog's method field must show the wallet before confirming, which shows the
        // picker's choice came back to it.
        Looping.until(() -> "钱包".contentEquals(((TextView) choice.findViewById(R.id.cashAccountFeeValueTv)).getText()));
        tap(choice.findViewById(cn.yc.ruika.R.id.loginBtn));
        // typePassword maps each digit to a keyboard key: '1' is row 0 column 0 and '6' is row 1
        // column 2, while '0' is index 10, row 3 column 1.
        typePassword(dialog(screen, "dealRatePayDialog"), "123456");
        Looping.until(screen::isFinishing);
        Map<String, Object> user = backend.user(PLAIN);
        assertEquals("0.00", user.get("debt_wallet"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // the account screen, opened again, shows the wallet the payment came from
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.accountLayout));
        AccountBuildActivity account = next(main, AccountBuildActivity.class);
        // With 500.00 in the wallet and 120.00 paid, the balance shown must be 380.00.
        Looping.until(() -> "380.00".equals(text(account, R.id.walletYueValueTv)));
    }

    @Test
    public void payWithoutDeductionShowsToast() {
        // The debt is cleared in the store before the screen loads, so the screen believes nothing
        // is owed.
        Backend.map(backend.user(PLAIN)).put("debt_wallet", "0");
        DeductedActivity screen = open(PLAIN);
        tap(screen.findViewById(R.id.payRl));
        assertEquals(screen.getString(R.string.toast_deducted), prompt());
        // No choice dialog may be shown, because the prompt replaces it.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("deductedDialog") == null);
    }

    @Test
    public void wrongPayPasswordClearsDigitsAndShowsMsg() {
        DeductedActivity screen = open(PLAIN);
        tap(screen.findViewById(R.id.payRl));
        View choice = dialog(screen, "deductedDialog");
        tap(choice.findViewById(R.id.cashAccountFeeValueTv));
        tap(dialog(screen, "deductedPayDialog").findViewById(R.id.walletCl));
        tap(choice.findViewById(cn.yc.ruika.R.id.loginBtn));
        typePassword(dialog(screen, "dealRatePayDialog"), "654321");
        assertEquals("支付密码错误", prompt());
        // A wrong password leaves the stored debt unchanged at 120.00.
        assertEquals("120.00", backend.user(PLAIN).get("debt_wallet"));
    }

    @Test
    public void deductionRecordsAndARowOpensItsDetail() {
        DeductedActivity screen = open(PLAIN);
        tap(screen.findViewById(R.id.recordTv));
        DeductedRecordActivity records = next(screen, DeductedRecordActivity.class);
        // At least ten rows are needed so that the first page has loaded before the first row is
        // read.
        Looping.until(() -> rows(records) >= 10);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder first = row(list, 0);
        assertNotNull(first);
        Map<String, Object> newest = null;
        // Finds the latest deduction by comparing "date time" strings, which sorts correctly only
        // because both parts use fixed-width fields.
        for (Object o : Backend.list(backend.user(PLAIN).get("deal_records"))) {
            Map<String, Object> d = Backend.map(o);
            if ("deduct".equals(d.get("kind")) && (newest == null
                    || (d.get("date") + " " + d.get("time")).compareTo(newest.get("date") + " " + newest.get("time")) > 0)) {
                newest = d;
            }
        }
        // The records list must begin with the latest deduction.
        assertEquals(newest.get("date") + " " + newest.get("time"), text(first.itemView, R.id.rsTimeTv));
        String money = (String) newest.get("money");
        tap(first.itemView);
        DeductedDetailActivity detail = next(records, DeductedDetailActivity.class);
        Looping.until(() -> rows(detail) > 1);
        // The detail screen's title shows that record's amount.
        assertEquals(money, text(detail, cn.yc.ruika.R.id.debtTitleTv));
    }
}
