/*
 * Exercises the pay-password flows. They run from the settings screen into PayActivity, a
 * three-fragment sequence of current password, new password and confirmation, plus a bank-card
 * route that skips the first step and a password check before unbinding a card. Digits go in
 * through the on-screen keypad with typePassword. step waits until the wanted fragment has a view
 * and is not hidden, because the steps are swapped by hiding fragments. Outcomes are checked on
 * screen (prompts, visibility, finishing) and in the backend through storedPwd and the user's
 * bank_cards. handBack delivers a child screen's result to its parent by hand, as Robolectric
 * leaves that to the test.
 */
package cn.yc.onepro.module.minePay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.yc.onepro.R;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.activity.SetActivity;
import cn.yc.onepro.module.mineBank.activity.BankActivity;
import cn.yc.onepro.module.mineBank.activity.BankVerifyActivity;
import cn.yc.onepro.module.mineBank.activity.UnBindActivity;
import cn.yc.onepro.module.mineCenter.activity.AuthNewActivity;
import cn.yc.onepro.module.mineDeducted.MineServiceTest;
import cn.yc.onepro.module.minePay.activity.PayActivity;
import cn.yc.onepro.module.minePay.activity.PaySetActivity;
import cn.yc.onepro.module.minePay.activity.PayVerifyActivity;
import cn.yc.onepro.module.minePay.fragment.PayOneFragment;
import cn.yc.onepro.module.minePay.fragment.PayThreeFragment;
import cn.yc.onepro.module.minePay.fragment.PayTwoFragment;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Pay-password settings: forgot/reset, set or change in three steps, reset by bank card, verify. */
public class PayTest extends MineServiceTest {
    /**
     * USER is verified and holds the seeded pay password 135790, while NOT_VERIFIED is sent to
     * verification before any reset.
     */
    private static final String USER = "13800001901";
    private static final String NOT_VERIFIED = "13800001902";

    /** The pay-password settings as the settings screen opens them for a verified user. */
    private PaySetActivity paySet() {
        loginUser(USER);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.iv_set));
        SetActivity set = next(main, SetActivity.class);
        tap(set.findViewById(R.id.payRl));
        return next(set, PaySetActivity.class);
    }

    private PayActivity pay() {
        PaySetActivity paySet = paySet();
        tap(paySet.findViewById(R.id.includeSetTvForgetPsd));
        return next(paySet, PayActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T step(PayActivity pay, Class<T> type) {
        Looping.until(() -> {
            for (Fragment f : pay.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && !f.isHidden()) return true;
            }
            return false;
        });
        for (Fragment f : pay.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) return (T) f;
        }
        throw new AssertionError(type);
    }

    /**
     * Reads the password the backend kept for USER, so tests check what was saved rather than what
     * the screen shows.
     */
    private String storedPwd() {
        return (String) backend.user(USER).get("pay_pwd");
    }

    @Test
    public void payPasswordSettingsForgotOpensTheReset() {
        PayActivity pay = pay();
        // The forgot link starts PayActivity with a type extra of 0, where the default of -1 would
        // mean it was missing, and the flow opens on PayOneFragment.
        assertEquals(0, pay.getIntent().getIntExtra("type", -1));
        step(pay, PayOneFragment.class);
    }

    @Test
    public void payPasswordSettingsAskANotVerifiedUserToVerify() {
        loginUser(NOT_VERIFIED);
        RouterUtils.getInstance().launchPaySet();
        PaySetActivity paySet = next(host(), PaySetActivity.class);
        tap(paySet.findViewById(R.id.includeSetTvForgetPsd));
        // Without verification, the forgot link shows a confirm dialog instead of opening
        // PayActivity, and its sure button leads to AuthNewActivity.
        assertEquals(paySet.getString(R.string.dialog_auth_one), prompt());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogSureTv));
        next(paySet, AuthNewActivity.class);
    }

    @Test
    public void changePayPasswordInThreeSteps() {
        PayActivity pay = pay();
        // 135790 is the current password. 246802 is typed as the new one and again as the
        // confirmation, after which the backend holds it and the success dialog's sure button
        // finishes the activity.
        typePassword(step(pay, PayOneFragment.class).getView(), "135790");
        typePassword(step(pay, PayTwoFragment.class).getView(), "246802");
        typePassword(step(pay, PayThreeFragment.class).getView(), "246802");
        Looping.until(() -> "246802".equals(storedPwd()));
        assertEquals(pay.getString(R.string.toast_pl_pay_reset_success), prompt());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogSureTv));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void setPayPasswordChecks() {
        PayActivity pay = pay();
        // 111111 is wrong, so an error prompt shows and the flow stays on PayOneFragment. erase
        // clears the six digits before the right password is typed.
        typePassword(step(pay, PayOneFragment.class).getView(), "111111");
        assertEquals("支付密码错误", prompt());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogSureTv));

        PayOneFragment one = step(pay, PayOneFragment.class);
        erase(one.getView());
        typePassword(one.getView(), "135790");
        PayTwoFragment two = step(pay, PayTwoFragment.class);
        // the new password may not be the current one
        typePassword(two.getView(), "135790");
        // Typing the current password as the new one shows the paySetBottomTv hint, and step still
        // returns the same PayTwoFragment, so the flow did not advance.
        assertEquals(View.VISIBLE, two.getView().findViewById(R.id.paySetBottomTv).getVisibility());
        assertTrue(step(pay, PayTwoFragment.class) == two);

        erase(two.getView());
        typePassword(two.getView(), "246802");
        // A confirmation differing only in its last digit is refused with a prompt, and storedPwd
        // still reads 135790, so nothing was saved.
        typePassword(step(pay, PayThreeFragment.class).getView(), "246803");
        assertEquals(pay.getString(R.string.toast_psd_no_equals), prompt());
        assertEquals("135790", storedPwd());
    }

    @Test
    public void resetPayPasswordThroughTheBankCard() {
        PayActivity pay = pay();
        // The first step's bottom link starts the bank-card route. The test waits for at least two
        // cards and picks row 1.
        tap(step(pay, PayOneFragment.class).getView().findViewById(R.id.paySetBottomTv));
        BankActivity bank = next(pay, BankActivity.class);
        Looping.until(() -> rows(bank) >= 2);
        RecyclerView cards = bank.findViewById(R.id.recyclerView);
        tap(row(cards, 1).itemView);
        BankVerifyActivity verify = next(bank, BankVerifyActivity.class);
        ((EditText) verify.findViewById(R.id.bankNumEt)).setText("王五");
        ((EditText) verify.findViewById(R.id.bankVerifyIdCardEt)).setText("110101199202022345");
        ((EditText) verify.findViewById(R.id.bankPhoneEt)).setText("13800001901");
        // Submitting the name, ID number and phone finishes the verify screen. Its result, handed
        // back, makes BankActivity finish too. BankActivity's own result then returns PayActivity
        // straight to PayTwoFragment, skipping the current-password step.
        tap(verify.findViewById(R.id.sureBtn));
        Looping.until(verify::isFinishing);
        handBack(bank, verify);
        assertTrue(bank.isFinishing());
        handBack(pay, bank);

        // 975310 is set without typing the current password, and the backend stores it.
        typePassword(step(pay, PayTwoFragment.class).getView(), "975310");
        typePassword(step(pay, PayThreeFragment.class).getView(), "975310");
        Looping.until(() -> "975310".equals(storedPwd()));
    }

    /** Six taps on the keyboard's delete key. */
    private static void erase(View screen) {
        ViewGroup keys = screen.findViewById(R.id.ilPsdKv);
        for (int i = 0; i < 6; i++) tap(((ViewGroup) keys.getChildAt(3)).getChildAt(2));
    }

    /** The result of a screen, handed back to the screen that started it. */
    private static void handBack(Activity parent, Activity child) {
        // Passes the child's own starting intent as the request, so the parent receives the result
        // code and data the child set before finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Opens the bank-card list from the mine tab and taps the first card to reach UnBindActivity
     * for it.
     */
    private UnBindActivity unbind() {
        loginUser(USER);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.bankLayout));
        BankActivity bank = next(main, BankActivity.class);
        RecyclerView cards = bank.findViewById(R.id.recyclerView);
        // the empty view counts as a row until the cards arrive
        Looping.until(() -> !((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().isEmpty());
        tap(row(cards, 0).itemView);
        return next(bank, UnBindActivity.class);
    }

    @Test
    public void verifyThePayPasswordBeforeUnbindingACard() {
        UnBindActivity unbind = unbind();
        tap(unbind.findViewById(R.id.btn_unbind));
        PayVerifyActivity verify = next(unbind, PayVerifyActivity.class);
        // The keypad sits in the activity's window, so the decor view is the search root. The
        // right password finishes with RESULT_OK, and once that is handed back the unbind empties
        // bank_cards.
        typePassword(verify.getWindow().getDecorView(), "135790");
        Looping.until(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        handBack(unbind, verify);
        Looping.until(() -> Backend.list(backend.user(USER).get("bank_cards")).isEmpty());
    }

    @Test
    public void aWrongPayPasswordClearsTheDigitsAndShowsTheMsg() {
        UnBindActivity unbind = unbind();
        tap(unbind.findViewById(R.id.btn_unbind));
        PayVerifyActivity verify = next(unbind, PayVerifyActivity.class);
        // A wrong entry shows the error dialog. After it is dismissed, a correct entry still
        // finishes the screen, but that result is never handed back, so the card stays stored.
        typePassword(verify.getWindow().getDecorView(), "000000");
        assertEquals("支付密码错误", prompt());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogSureTv));
        // the digits were cleared: six more complete a new entry
        typePassword(verify.getWindow().getDecorView(), "135790");
        Looping.until(verify::isFinishing);
        assertEquals(1, Backend.list(backend.user(USER).get("bank_cards")).size());
    }
}
