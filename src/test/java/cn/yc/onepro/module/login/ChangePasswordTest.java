/*
 * Walks a logged-in user from the Mine tab through settings and account security to the password
 * screen. It then changes the password either with the current one or with an SMS code. The steps
 * are fragments of ForgetPsdActivity that ForgetPasswordTest's step and text helpers find and
 * fill. Both successful paths end in the relogin prompt, which must log the user out and start the
 * login screen. After that the backend's stored password for PHONE is compared with the new one.
 */
package cn.yc.onepro.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.activity.ForgetPsdActivity;
import cn.yc.onepro.module.login.activity.LoginActivity;
import cn.yc.onepro.module.login.fragment.ForgetOneFragment;
import cn.yc.onepro.module.login.fragment.ForgetThreeFragment;
import cn.yc.onepro.module.login.fragment.ForgetTwoFragment;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.activity.SetActivity;
import cn.yc.onepro.module.mine.fragment.MineNewFragment;
import cn.yc.onepro.module.mineAccount.activity.AccountSafeActivity;
import cn.yc.onepro.testing.Looping;

import java.util.Map;

import org.junit.Test;

/** The account-security page, then a new password while logged in. */
public class ChangePasswordTest extends ScreenTest {
    /**
     * The backend user whose password the tests change; its current password is "abc12345".
     */
    private static final String PHONE = "13800001401";

    /** Mine tab → settings → 账号安全 → 修改密码, for the logged-in PHONE. */
    private ForgetPsdActivity openChangePassword() {
        login(PHONE);
        MainActivity main = open(MainActivity.class, null);
        // Navigation waits until the user's authentication state is loaded.
        Looping.until(() -> UserBaseManager.isAuth());
        tap(((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(3));
        Fragment mine = null;
        // The Mine fragment is found by type, with the last match kept. Without one, the next line
        // fails on null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineNewFragment) mine = f;
        tap(mine.getView().findViewById(R.id.iv_set));
        SetActivity set = follow(main, SetActivity.class);
        tap(set.findViewById(R.id.accountRl));
        AccountSafeActivity safe = follow(set, AccountSafeActivity.class);
        tap(safe.findViewById(R.id.forgetTv));
        return follow(safe, ForgetPsdActivity.class);
    }

    /** The relogin notice: 我知道了 logs out and opens the login screen. */
    private void relogin(ForgetPsdActivity screen) {
        Looping.until(() -> screen.getString(R.string.toast_success_to_relogin).equals(Dialogs.prompt()));
        Dialogs.sure();
        // Confirming the prompt must leave the user logged out before login is started.
        assertFalse(UserManager.isLogin());
        Looping.until(() -> started(screen) != null);
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void changeThePasswordWithTheCurrentOne() {
        ForgetPsdActivity screen = openChangePassword();
        // The change flow starts on the current-password step. Its loginPhoneEt field takes the
        // password, not a phone number.
        View current = ForgetPasswordTest.step(screen, ForgetTwoFragment.class);
        ForgetPasswordTest.text(current, R.id.loginPhoneEt, "abc12345");
        tap(current.findViewById(R.id.loginBtn));
        View next = ForgetPasswordTest.step(screen, ForgetThreeFragment.class);
        // The new password goes into both fields of the last step, which asks for it twice.
        ForgetPasswordTest.text(next, R.id.loginPhoneEt, "changed123");
        ForgetPasswordTest.text(next, R.id.loginPsdEt, "changed123");
        tap(next.findViewById(R.id.loginBtn));
        relogin(screen);
        assertEquals("changed123", backend.user(PHONE).get("password"));
    }

    @Test
    public void changeThePasswordThroughAnSmsCode() {
        ForgetPsdActivity screen = openChangePassword();
        View current = ForgetPasswordTest.step(screen, ForgetTwoFragment.class);
        // This link leaves the current-password step for the SMS-code step.
        tap(current.findViewById(R.id.loginPsdTv));
        View one = ForgetPasswordTest.step(screen, ForgetOneFragment.class);
        tap(one.findViewById(R.id.loginGetCodeTv));
        // The sent-code prompt must be closed before the code field is filled.
        Looping.until(() -> "验证码已发送".equals(Dialogs.prompt()));
        Dialogs.sure();
        // The code is the one the backend recorded for PHONE in its sms_codes store.
        ForgetPasswordTest.text(one, R.id.loginPsdEt, (String) sms().get(PHONE));
        tap(one.findViewById(R.id.loginBtn));
        View next = ForgetPasswordTest.step(screen, ForgetThreeFragment.class);
        ForgetPasswordTest.text(next, R.id.loginPhoneEt, "bycode1234");
        ForgetPasswordTest.text(next, R.id.loginPsdEt, "bycode1234");
        tap(next.findViewById(R.id.loginBtn));
        relogin(screen);
        assertEquals("bycode1234", backend.user(PHONE).get("password"));
    }

    @Test
    public void aWrongCurrentPasswordShowsTheServersMessage() {
        ForgetPsdActivity screen = openChangePassword();
        View current = ForgetPasswordTest.step(screen, ForgetTwoFragment.class);
        ForgetPasswordTest.text(current, R.id.loginPhoneEt, "not-it-123");
        tap(current.findViewById(R.id.loginBtn));
        // The backend's refusal text is shown as it is, and the flow does not move on to the
        // new-password step.
        Looping.until(() -> "密码错误".equals(Dialogs.prompt()));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> sms() {
        // The store is untyped, so the cast is unchecked. A store without "sms_codes" gives null
        // here.
        return (Map<String, Object>) backend.store().get("sms_codes");
    }
}
