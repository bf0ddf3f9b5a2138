/*
 * Drives the forgotten-password flow against the test backend. Each test opens the login screen,
 * confirms its first prompt, taps the forgot-password link and follows into ForgetPsdActivity.
 * newPasswordStep gets past the first step by requesting a code and reading it back from the
 * backend's sms_codes store, then waits for the new-password step. A successful reset is checked
 * in the stored record and by logging in again. Refused input is checked by the prompt it raises,
 * with the stored password left at abc12345.
 */
package cn.yc.onepro.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.activity.ForgetPsdActivity;
import cn.yc.onepro.module.login.activity.LoginActivity;
import cn.yc.onepro.module.login.fragment.ForgetOneFragment;
import cn.yc.onepro.module.login.fragment.ForgetThreeFragment;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.testing.Looping;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password from the login screen. */
public class ForgetPasswordTest extends ScreenTest {
    /**
     * The fixture account whose password gets reset; its stored password starts as abc12345, as
     * newPasswordCheck asserts.
     */
    private static final String PHONE = "13800001402";

    /**
     * Opening the login screen shows a prompt first, and the flow cannot go on until its sure
     * button is tapped.
     */
    private LoginActivity openLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        Looping.until(() -> Dialogs.prompt() != null);
        Dialogs.sure();
        return login;
    }

    /**
     * A step's fragment may not be visible straight after the tap that leads to it, so this waits
     * for one of that type and then looks it up again to return its view.
     */
    static View step(androidx.fragment.app.FragmentActivity screen, Class<? extends Fragment> type) {
        Looping.until(() -> shown(screen, type) != null);
        return shown(screen, type);
    }

    /**
     * Only a visible fragment counts, so an earlier step still held by the fragment manager but
     * hidden is skipped; null when none matches.
     */
    private static View shown(androidx.fragment.app.FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f.getView();
        }
        return null;
    }

    static void text(View step, int id, String text) {
        ((EditText) step.findViewById(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> sms() {
        // Sent codes are kept under sms_codes, keyed by phone; the cast is unchecked, and the
        // result is null if the store has no such entry.
        return (Map<String, Object>) backend.store().get("sms_codes");
    }

    /** The forgotten-password steps from the login screen up to the new password. */
    private View newPasswordStep(ForgetPsdActivity screen) {
        View one = step(screen, ForgetOneFragment.class);
        text(one, R.id.loginPhoneEt, PHONE);
        tap(one.findViewById(R.id.loginGetCodeTv));
        // The code request is answered by a prompt, which is dismissed before the step is used
        // again.
        Looping.until(() -> "验证码已发送".equals(Dialogs.prompt()));
        Dialogs.sure();
        // On this step the loginPsdEt field takes the code that the backend stored for PHONE.
        text(one, R.id.loginPsdEt, (String) sms().get(PHONE));
        tap(one.findViewById(R.id.loginBtn));
        return step(screen, ForgetThreeFragment.class);
    }

    /** Logs in on a new login screen (the first-launch notice has been agreed to). */
    private void logIn(String password) {
        LoginActivity login = open(LoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        ((EditText) login.findViewById(R.id.loginPhoneEt)).setText(PHONE);
        ((EditText) login.findViewById(R.id.loginPsdEt)).setText(password);
        tap(login.findViewById(R.id.loginBtn));
    }

    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.loginForgetPsdTv));
        ForgetPsdActivity screen = follow(login, ForgetPsdActivity.class);
        View three = newPasswordStep(screen);
        // On this step loginPhoneEt takes the new password and loginPsdEt its repeat.
        text(three, R.id.loginPhoneEt, "newpass888");
        text(three, R.id.loginPsdEt, "newpass888");
        tap(three.findViewById(R.id.loginBtn));
        // The screen finishing marks the reset as done; the toast and the stored password are
        // checked only after that.
        Looping.until(screen::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass888", backend.user(PHONE).get("password"));

        // The old password must now be refused with 密码错误 before the new one is tried on a fresh
        // login screen.
        logIn("abc12345");
        Looping.until(() -> "密码错误".equals(Dialogs.prompt()));
        logIn("newpass888");
        // started(null) looks only at the intents the app started, which is where this
        // MainActivity launch is checked.
        Looping.until(() -> started(null) != null);
        assertEquals(MainActivity.class.getName(), started(null).getComponent().getClassName());
        assertTrue(UserManager.isLogin());
    }

    @Test
    public void aWrongCodeDoesNotPassTheFirstStep() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.loginForgetPsdTv));
        ForgetPsdActivity screen = follow(login, ForgetPsdActivity.class);
        View one = step(screen, ForgetOneFragment.class);
        text(one, R.id.loginPhoneEt, PHONE);
        // No code was requested, so a typed 1 must be refused.
        text(one, R.id.loginPsdEt, "1");
        tap(one.findViewById(R.id.loginBtn));
        Looping.until(() -> "验证码错误".equals(Dialogs.prompt()));
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.loginForgetPsdTv));
        ForgetPsdActivity screen = follow(login, ForgetPsdActivity.class);
        View one = step(screen, ForgetOneFragment.class);
        // A phone with no account gets a refusal prompt in place of a code.
        text(one, R.id.loginPhoneEt, "13900000000");
        tap(one.findViewById(R.id.loginGetCodeTv));
        Looping.until(() -> "该手机号未注册".equals(Dialogs.prompt()));
    }

    /** Fills the new-password step and returns the prompt its button shows. */
    private String newPasswordCheck(String password, String confirm) {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.loginForgetPsdTv));
        ForgetPsdActivity screen = follow(login, ForgetPsdActivity.class);
        View three = newPasswordStep(screen);
        text(three, R.id.loginPhoneEt, password);
        text(three, R.id.loginPsdEt, confirm);
        tap(three.findViewById(R.id.loginBtn));
        // The refused input must leave the password at abc12345; the prompt is read without
        // waiting because tap already idled the main looper.
        assertEquals("abc12345", backend.user(PHONE).get("password"));
        return Dialogs.prompt();
    }

    @Test
    public void theNewPasswordMustBeGivenTwice() {
        assertEquals("请输入密码", newPasswordCheck("newpass888", ""));
    }

    @Test
    public void theNewPasswordNeedsEightToSixteenCharacters() {
        assertEquals("密码需为8-16位", newPasswordCheck("new", "new"));
    }

    @Test
    public void theNewPasswordsMustBeTheSame() {
        assertEquals("两次输入的密码不一致", newPasswordCheck("newpass888", "newpass889"));
    }
}
