/*
 * Covers the login screen and the SMS login it leads to, each test starting from a fresh
 * LoginActivity whose first-launch notice is confirmed. Form values are set straight on the views,
 * and every tap idles the main looper, so local checks can be read at once while server answers
 * are awaited with Looping.until. Success is judged by MainActivity being started and by
 * UserManager holding the backend user's token. Failure is judged by the prompt text and by no
 * screen being started or no login being held. SMS codes are read back from the backend's
 * sms_codes store.
 */
package cn.yc.onepro.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.activity.LoginActivity;
import cn.yc.onepro.module.login.activity.LoginCodeActivity;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.testing.Looping;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The login screen: phone and password, the SMS login. */
public class LoginTest extends ScreenTest {

    /** The login screen as the splash opens it, its first-launch notice agreed to. */
    private LoginActivity openLogin() {
        // The notice appears after the screen opens, so the test waits for any dialog and then
        // takes the latest one.
        LoginActivity login = open(LoginActivity.class, null);
        Looping.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.dialogSureTv).performClick();
        // Confirming must close the notice, so each test starts with no prompt showing.
        assertFalse(notice.isShowing());
        return login;
    }

    /**
     * The agreement box is ticked first; without it the login is refused, as
     * theAgreementMustBeTicked shows.
     */
    private static void type(LoginActivity login, String phone, String password) {
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        ((EditText) login.findViewById(R.id.loginPhoneEt)).setText(phone);
        ((EditText) login.findViewById(R.id.loginPsdEt)).setText(password);
        tap(login.findViewById(R.id.loginBtn));
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = openLogin();
        type(login, "13800001401", "abc12345");
        Looping.until(() -> started(null) != null);
        assertEquals(MainActivity.class.getName(), started(null).getComponent().getClassName());
        // The stored token must equal the one the backend holds for this phone, and the user id
        // 1401 comes from the same fixture account.
        assertEquals(backend.user("13800001401").get("Token"), UserManager.getUserToken());
        assertEquals("1401", UserManager.getUserId());
    }

    @Test
    public void aUserWithoutPasswordIsSentToTheSmsLoginWithThePhoneLocked() {
        LoginActivity login = openLogin();
        type(login, "13800001403", "abc12345");
        // Here the login screen itself starts the next screen, so started(login) is checked rather
        // than only the app's intents.
        Looping.until(() -> started(login) != null);
        LoginCodeActivity code = follow(login, LoginCodeActivity.class);
        EditText phone = code.findViewById(R.id.loginPhoneEt);
        assertEquals("13800001403", phone.getText().toString());
        // The phone is carried over to the SMS screen, and its field there is disabled.
        assertFalse(phone.isEnabled());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        type(login, "13800001401", "wrong-password");
        Looping.until(() -> "密码错误".equals(Dialogs.prompt()));
        assertFalse(UserManager.isLogin());
    }

    /** Types into the login form as given (the box ticked or not), taps 登录, and returns the prompt. */
    private String check(boolean agreed, String phone, String password) {
        // Unlike type, the box is set to the given value, so passing false reaches the agreement
        // check.
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(agreed);
        ((EditText) login.findViewById(R.id.loginPhoneEt)).setText(phone);
        ((EditText) login.findViewById(R.id.loginPsdEt)).setText(password);
        tap(login.findViewById(R.id.loginBtn));
        // A refused form must start no screen; the prompt is read straight away because tap idled
        // the looper.
        assertNull(started(null));
        return Dialogs.prompt();
    }

    @Test
    public void theAgreementMustBeTicked() {
        assertEquals("请先阅读并同意用户协议和隐私政策", check(false, "13800001401", "abc12345"));
    }

    @Test
    public void thePhoneMustBeGiven() {
        assertEquals("请输入手机号", check(true, "", "abc12345"));
    }

    @Test
    public void thePhoneMustBeAPhoneNumber() {
        // An eleven-digit number beginning with 10 is still refused with the app's
        // toast_phone_error text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_phone_error), check(true, "10800001401", "abc12345"));
    }

    @Test
    public void thePasswordMustBeGiven() {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_psd_empty), check(true, "13800001401", ""));
    }

    /** The SMS login as 验证码登录 opens it from the login screen. */
    private LoginCodeActivity openCodeLogin() {
        LoginActivity login = openLogin();
        // loginPayTv leads to the SMS login; follow asserts that LoginCodeActivity was started and
        // then opens it with that intent.
        tap(login.findViewById(R.id.loginPayTv));
        return follow(login, LoginCodeActivity.class);
    }

    @Test
    public void logInWithAnSmsCode() {
        LoginCodeActivity screen = openCodeLogin();
        ((EditText) screen.findViewById(R.id.loginPhoneEt)).setText("13800001402");
        TextView getCode = screen.findViewById(R.id.loginGetCodeTv);
        tap(getCode);
        // codes() gives an empty map until the first code is sent, so this check works before the
        // store has an sms_codes entry.
        Looping.until(() -> codes().containsKey("13800001402"));
        Looping.until(() -> "验证码已发送".equals(Dialogs.prompt()));
        // Right after sending, the button starts its countdown at 60.
        assertEquals("60 秒", getCode.getText().toString());
        // Advancing the looper 3 seconds brings the count to 57, or to 58 if the first tick falls
        // on the boundary, so both are accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String left = getCode.getText().toString();
        assertTrue(left, left.equals("57 秒") || left.equals("58 秒")); // counts down, a tick either way

        ((EditText) screen.findViewById(R.id.loginPsdEt)).setText((String) codes().get("13800001402"));
        tap(screen.findViewById(R.id.loginBtn));
        Looping.until(() -> started(screen) != null);
        assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals(backend.user("13800001402").get("Token"), UserManager.getUserToken());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessage() {
        LoginCodeActivity screen = openCodeLogin();
        ((EditText) screen.findViewById(R.id.loginPhoneEt)).setText("13800001402");
        tap(screen.findViewById(R.id.loginGetCodeTv));
        Looping.until(() -> "验证码已发送".equals(Dialogs.prompt()));
        Dialogs.sure();
        // This picks a code that cannot be the real one: if the sent code is 000000 the test types
        // 111111, and otherwise it types 000000.
        String wrong = "000000".equals(codes().get("13800001402")) ? "111111" : "000000";
        ((EditText) screen.findViewById(R.id.loginPsdEt)).setText(wrong);
        tap(screen.findViewById(R.id.loginBtn));
        Looping.until(() -> "验证码错误".equals(Dialogs.prompt()));
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void anSmsCodeNeedsAPhoneNumber() {
        LoginCodeActivity screen = openCodeLogin();
        ((EditText) screen.findViewById(R.id.loginPhoneEt)).setText("1380000");
        tap(screen.findViewById(R.id.loginGetCodeTv));
        // A seven-digit number fails the app's phone check, and no code is stored under it.
        assertEquals(screen.getString(R.string.toast_phone_error), Dialogs.prompt());
        assertFalse(codes().containsKey("1380000"));
    }

    @Test
    public void theSmsLoginNeedsTheCode() {
        LoginCodeActivity screen = openCodeLogin();
        ((EditText) screen.findViewById(R.id.loginPhoneEt)).setText("13800001402");
        tap(screen.findViewById(R.id.loginBtn));
        // With no code typed, the login is refused with toast_code_empty and no screen is started.
        assertEquals(screen.getString(R.string.toast_code_empty), Dialogs.prompt());
        assertNull(started(screen));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> codes() {
        Object codes = backend.store().get("sms_codes");
        // The store has no sms_codes entry before any code is sent, so this falls back to an empty
        // map instead of returning null.
        return codes == null ? Collections.emptyMap() : (Map<String, Object>) codes;
    }
}
