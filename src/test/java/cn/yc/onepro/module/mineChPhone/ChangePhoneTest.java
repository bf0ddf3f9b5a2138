/*
 * Drives the change-phone screen from the mine tab's settings through its three fragment steps,
 * with an in-memory backend that records SMS codes and users. The checks are that a completed
 * change moves the stored user to the new number, logs the app out and opens login, and that each
 * invalid input stops the flow with its prompt. Each test starts from changePhone, which needs
 * login before the main page is built. step reads the activity's fragment list to tell which step
 * is showing, and sms waits for the code the backend stored for a number.
 */
package cn.yc.onepro.module.mineChPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.activity.LoginActivity;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.MineAppTest;
import cn.yc.onepro.module.mine.activity.SetActivity;
import cn.yc.onepro.module.mineBank.activity.BankActivity;
import cn.yc.onepro.module.mineBank.activity.BankVerifyForPhoneActivity;
import cn.yc.onepro.module.mineChPhone.activty.ChangePhoneActivity;
import cn.yc.onepro.module.mineChPhone.fragment.ChangePhoOneFragment;
import cn.yc.onepro.module.mineChPhone.fragment.ChangePhoThreeFragment;
import cn.yc.onepro.module.mineChPhone.fragment.ChangePhoTwoFragment;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Changing my phone number: the old number's SMS or a bank card, then the new number's SMS. */
public class ChangePhoneTest extends MineAppTest {

    /**
     * The login must come first, because mineTab waits for the fetched profile of a logged-in
     * user; settings is then reached through the set icon, as a user does.
     */
    private ChangePhoneActivity changePhone(String mobile) {
        login(mobile);
        MainActivity main = mineTab();
        tap(main, R.id.iv_set);
        SetActivity set = next(main, SetActivity.class);
        tap(set, R.id.changePhoneRl);
        return next(set, ChangePhoneActivity.class);
    }

    /** The step on screen: the last fragment the activity shows. */
    private static View step(ChangePhoneActivity activity, Class<? extends Fragment> type) {
        // Fragment transactions and view creation are queued on the main looper, so without this
        // idle the list could still end on the previous step, or the fragment could have no view
        // yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getMDatas grows by one fragment per step entered; its last entry is the step on screen,
        // so a flow at step three holds three entries.
        List<Fragment> steps = activity.getMDatas();
        Fragment current = steps.get(steps.size() - 1);
        // Checking the class turns a flow that stopped on an earlier step into a clear assertion
        // failure rather than a later null view.
        assertEquals(type, current.getClass());
        return current.requireView();
    }

    /**
     * Must be called after the get-code tap for that number, since it polls until the backend's
     * sms_codes map has an entry for the phone; both null checks are needed because the map itself
     * is absent until the first code is sent.
     */
    private String sms(String phone) {
        Looping.until(() -> backend.store().get("sms_codes") != null
                && Backend.map(backend.store().get("sms_codes")).get(phone) != null);
        // String.valueOf lets the stored code be any type while still going straight into an
        // EditText.
        return String.valueOf(Backend.map(backend.store().get("sms_codes")).get(phone));
    }

    @Test
    public void changeMyPhoneNumber() {
        // The user 13800001801 takes the branch where the old number still receives SMS.
        ChangePhoneActivity change = changePhone("13800001801");
        // Step one must name the current number in its description, which shows the profile
        // reached the fragment.
        View one = step(change, ChangePhoOneFragment.class);
        assertTrue(((TextView) one.findViewById(R.id.descTv)).getText().toString().contains("13800001801"));
        // onReceive picks the old number's SMS route, so the next step is the code step.
        tap(one.findViewById(R.id.onReceive));

        View two = step(change, ChangePhoTwoFragment.class);
        tap(two.findViewById(R.id.bankGetCodeTv));
        ((EditText) two.findViewById(R.id.bankCodeValueTv)).setText(sms("13800001801"));
        tap(two.findViewById(R.id.nextBtn));
        // The code is checked by the backend before step three is added, so the test waits for the
        // list to reach three entries instead of reading the last fragment right away.
        Looping.until(() -> change.getMDatas().size() == 3);

        View three = step(change, ChangePhoThreeFragment.class);
        ((EditText) three.findViewById(R.id.phoneEt)).setText("13800001899");
        // The code for the new number is requested only after the number is typed, so sms polls
        // the new number's entry, not the old one.
        tap(three.findViewById(R.id.getCode));
        ((EditText) three.findViewById(R.id.codeEt)).setText(sms("13800001899"));
        tap(three.findViewById(R.id.nextBtn));
        // The success toast alone does not prove the store changed, so the following wait reads
        // the users list directly.
        untilToast(change, R.string.toast_pl_phone_set_success);
        // The user with id 1801 must exist in the store, because findFirst().get() throws
        // otherwise; the null check on the store guards the poll while the backend is not yet set
        // up.
        Looping.until(() -> "13800001899".equals(backend.store() == null ? null
                : Backend.map(Backend.list(backend.store().get("users")).stream()
                .filter(u -> "1801".equals(Backend.map(u).get("id"))).findFirst().get()).get("mobile")));

        // the stored user now logs in with the new number
        Map<String, Object> user = backend.user("13800001899");
        // The same id under the new number shows the user record was moved and not created again.
        assertEquals("1801", user.get("id"));
        assertEquals("13800001899", user.get("phone"));
        // The old number must no longer find a user.
        assertNull(backend.user("13800001801"));
        // A null user info means the app logged out after the change, which is why the next
        // started activity is the login screen.
        assertNull(UserManager.getUserInfo());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void changeMyPhoneNumberChecks() {
        ChangePhoneActivity change = changePhone("13800001801");
        tap(step(change, ChangePhoOneFragment.class).findViewById(R.id.onReceive));
        View two = step(change, ChangePhoTwoFragment.class);
        // Tapping next with no code gives the empty-code toast before any request is made.
        tap(two.findViewById(R.id.nextBtn));
        untilToast(change, R.string.toast_code_empty);
        ((EditText) two.findViewById(R.id.bankCodeValueTv)).setText("000000");
        tap(two.findViewById(R.id.nextBtn));
        untilToast("验证码错误");
        tap(two.findViewById(R.id.bankGetCodeTv));
        ((EditText) two.findViewById(R.id.bankCodeValueTv)).setText(sms("13800001801"));
        tap(two.findViewById(R.id.nextBtn));
        // Only a code that was actually sent moves the flow to step three.
        Looping.until(() -> change.getMDatas().size() == 3);

        View three = step(change, ChangePhoThreeFragment.class);
        EditText phone = three.findViewById(R.id.phoneEt);
        EditText code = three.findViewById(R.id.codeEt);
        // Both buttons on step three check for an empty number first, so each gives the same
        // empty-phone toast.
        tap(three.findViewById(R.id.nextBtn));
        untilToast(change, R.string.toast_phone_empty);
        tap(three.findViewById(R.id.getCode));
        untilToast(change, R.string.toast_phone_empty);
        // Seven digits is too short, and both buttons report a format error, which shows the
        // format is checked before the code.
        phone.setText("1380000");
        tap(three.findViewById(R.id.getCode));
        untilToast(change, R.string.toast_phone_error);
        tap(three.findViewById(R.id.nextBtn));
        untilToast(change, R.string.toast_phone_error);
        // With a well-formed number, next now stops at the empty code, while getCode reaches the
        // backend, which refuses a number that already belongs to another user.
        phone.setText("13800001802");
        tap(three.findViewById(R.id.nextBtn));
        untilToast(change, R.string.toast_code_empty);
        tap(three.findViewById(R.id.getCode));
        untilToast("该手机号已注册");
        // A code never sent for this number is rejected, so the old number must still be the
        // stored phone at the end.
        code.setText("123456");
        tap(three.findViewById(R.id.nextBtn));
        untilToast("验证码错误");
        assertEquals("13800001801", backend.user("13800001801").get("phone"));
    }

    @Test
    public void goBackFromTheCodeStepWhileTheCodeCountsDown() {
        ChangePhoneActivity change = changePhone("13800001801");
        tap(step(change, ChangePhoOneFragment.class).findViewById(R.id.onReceive));
        // Requesting a code starts the resend countdown on the code step.
        tap(step(change, ChangePhoTwoFragment.class).findViewById(R.id.bankGetCodeTv));
        // Waiting for the sent code makes sure the request finished before going back.
        sms("13800001801");
        change.onBackPressed();
        // the countdown ticks each second: none reaches the step that is gone
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Step one must again be the last fragment, and the ticks must not have thrown.
        step(change, ChangePhoOneFragment.class);
    }

    @Test
    public void verifyACardToFinishChangingPhone() {
        ChangePhoneActivity change = changePhone("13800001801");
        // onNonReceive skips the old number's SMS and goes straight to entering the new number.
        tap(step(change, ChangePhoOneFragment.class).findViewById(R.id.onNonReceive));
        View three = step(change, ChangePhoThreeFragment.class);
        ((EditText) three.findViewById(R.id.phoneEt)).setText("13800001898");
        tap(three.findViewById(R.id.getCode));
        ((EditText) three.findViewById(R.id.codeEt)).setText(sms("13800001898"));
        tap(three.findViewById(R.id.nextBtn));
        // After the new number's code, the flow opens the bank card screen as a separate activity,
        // so the test waits for a started intent instead of a fourth fragment.
        Looping.until(() -> shadowOf(change).peekNextStartedActivity() != null);
        BankActivity cards = next(change, BankActivity.class);
        // The card screen opened here is titled for verification, which is found among all texts
        // in its window.
        assertEquals(cards.getString(R.string.title_mine_bank_verify), texts(cards.getWindow().getDecorView()).stream()
                .filter(t -> t.equals(cards.getString(R.string.title_mine_bank_verify))).findFirst().orElse(""));
        // untilRows waits for three rows before the tap, so getChildAt(2) has a view.
        RecyclerView list = untilRows(cards, 3);
        tap(list.getChildAt(2));
        BankVerifyForPhoneActivity verify = next(cards, BankVerifyForPhoneActivity.class);
        ((EditText) verify.findViewById(R.id.bankNameValueEt)).setText("6217001234567890456");
        ((EditText) verify.findViewById(R.id.bankNumEt)).setText("王小五");
        ((EditText) verify.findViewById(R.id.bankVerifyIdCardEt)).setText("110101199001011234");
        ((EditText) verify.findViewById(R.id.bankPhoneEt)).setText("13800001801");
        tap(verify, R.id.sureBtn);
        untilToast(verify, R.string.toast_pl_phone_set_success);
        // A verified card ends the change: the verify screen finishes, the new number finds user
        // 1801, and the app is logged out.
        assertTrue(verify.isFinishing());
        assertEquals("1801", backend.user("13800001898").get("id"));
        assertNull(UserManager.getUserInfo());
    }

    @Test
    public void verifyACardToFinishChangingPhoneChecks() {
        ChangePhoneActivity change = changePhone("13800001801");
        tap(step(change, ChangePhoOneFragment.class).findViewById(R.id.onNonReceive));
        View three = step(change, ChangePhoThreeFragment.class);
        ((EditText) three.findViewById(R.id.phoneEt)).setText("13800001898");
        tap(three.findViewById(R.id.getCode));
        ((EditText) three.findViewById(R.id.codeEt)).setText(sms("13800001898"));
        tap(three.findViewById(R.id.nextBtn));
        Looping.until(() -> shadowOf(change).peekNextStartedActivity() != null);
        BankActivity cards = next(change, BankActivity.class);
        // The second row is tapped here, unlike the third in the passing test.
        tap(untilRows(cards, 3).getChildAt(1));
        BankVerifyForPhoneActivity verify = next(cards, BankVerifyForPhoneActivity.class);
        EditText card = verify.findViewById(R.id.bankNameValueEt);
        EditText name = verify.findViewById(R.id.bankNumEt);
        EditText idCard = verify.findViewById(R.id.bankVerifyIdCardEt);
        EditText phone = verify.findViewById(R.id.bankPhoneEt);
        // Each tap adds one field, and the prompts follow card, card format, name, ID card and
        // phone, so each field is reported only once the earlier ones pass.
        tap(verify, R.id.sureBtn);
        untilToast(verify, R.string.toast_pl_add_bank);
        // Eleven digits is too short for a card number and gives the check-card prompt.
        card.setText("62220212345");
        tap(verify, R.id.sureBtn);
        untilToast(verify, R.string.toast_pl_check_bank);
        card.setText("6222021234567890123");
        tap(verify, R.id.sureBtn);
        untilToast(verify, R.string.bank_verify_name_hint);
        name.setText("王小五");
        tap(verify, R.id.sureBtn);
        untilToast(verify, R.string.bank_verify_id_card_hint);
        idCard.setText("110101199001011234");
        tap(verify, R.id.sureBtn);
        untilToast(verify, R.string.bank_verify_phone_hint);
        phone.setText("13800001801");
        // All fields are now filled, but the name no longer matches the card holder, so the
        // backend refuses the identity and the stored phone stays the old one.
        name.setText("王五");
        tap(verify, R.id.sureBtn);
        untilToast("身份信息不匹配");
        assertEquals("13800001801", backend.user("13800001801").get("phone"));
    }

    @Test
    public void changePhoneWithoutSmsAsksAnUnverifiedUserToVerify() {
        // 13800001802 is a user who is not verified, so onNonReceive opens a dialog asking for
        // verification.
        ChangePhoneActivity change = changePhone("13800001802");
        tap(step(change, ChangePhoOneFragment.class).findViewById(R.id.onNonReceive));
        assertEquals(change.getString(R.string.dialog_auth_one), dialogText());
        // The list stays at one entry, so the flow did not move past step one.
        assertEquals(1, change.getMDatas().size());
    }
}
