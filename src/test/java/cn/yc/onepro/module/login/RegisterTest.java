/*
 * Walks the three-step registration that starts from the login screen's register link. Step one
 * takes an invite code, step two a phone and the SMS code sent to it, and step three a nickname
 * and a password typed twice. Each step is a fragment of RegisterActivity, found once it is
 * visible; its fields are filled directly and its buttons tapped through ScreenTest. The full run
 * checks the new backend record, its parent_id and the token UserManager holds. Refused input is
 * checked by the prompt text and by the step or account that must not appear.
 */
package cn.yc.onepro.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.activity.LoginActivity;
import cn.yc.onepro.module.login.activity.RegisterActivity;
import cn.yc.onepro.module.login.fragment.RegisterOneFragment;
import cn.yc.onepro.module.login.fragment.RegisterThreeFragment;
import cn.yc.onepro.module.login.fragment.RegisterTwoFragment;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.testing.Looping;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Register in three steps from the login screen's 注册. */
public class RegisterTest extends ScreenTest {
    /**
     * The phone registered here; it has no backend user until registerInThreeSteps completes, as
     * stepThreeCheck asserts.
     */
    private static final String PHONE = "13800001490";

    /**
     * Two prompts are confirmed on the way before RegisterActivity is followed: the first-launch
     * notice, then the one the register link raises.
     */
    private RegisterActivity openRegister() {
        LoginActivity login = open(LoginActivity.class, null);
        Looping.until(() -> Dialogs.prompt() != null);
        Dialogs.sure();
        tap(login.findViewById(R.id.loginRightTv));
        Looping.until(() -> Dialogs.prompt() != null);
        Dialogs.sure();
        return follow(login, RegisterActivity.class);
    }

    /** The register step of that class, once it shows. */
    private static View step(RegisterActivity screen, Class<? extends Fragment> type) {
        // The wait is needed because a step's fragment may not be visible straight after the tap
        // that leads to it.
        Looping.until(() -> shown(screen, type) != null);
        return shown(screen, type);
    }

    /**
     * Hidden fragments of earlier steps are skipped; null means no step of that type is visible,
     * which aWrongCodeDoesNotPassStepTwo relies on.
     */
    private static View shown(RegisterActivity screen, Class<? extends Fragment> type) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isVisible()) return f.getView();
        }
        return null;
    }

    private static void text(View step, int id, String text) {
        ((EditText) step.findViewById(id)).setText(text);
    }

    /** Steps one and two done: invite code RK2024, then PHONE with the code sent to it. */
    private View stepThree(RegisterActivity screen) {
        View one = step(screen, RegisterOneFragment.class);
        // Step one takes the invite code in its loginPhoneEt field.
        text(one, R.id.loginPhoneEt, "RK2024");
        tap(one.findViewById(R.id.loginBtn));
        View two = step(screen, RegisterTwoFragment.class);
        // Step two must show the invite code accepted in step one.
        assertEquals("RK2024", ((TextView) two.findViewById(R.id.loginCodeTv)).getText().toString());
        text(two, R.id.loginPhoneEt, PHONE);
        tap(two.findViewById(R.id.loginGetCodeTv));
        Looping.until(() -> "验证码已发送".equals(Dialogs.prompt()));
        Dialogs.sure();
        // The SMS code is read from the backend store, keyed by PHONE, and typed into
        // registerCodeEt.
        text(two, R.id.registerCodeEt, (String) sms().get(PHONE));
        tap(two.findViewById(R.id.loginBtn));
        return step(screen, RegisterThreeFragment.class);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> sms() {
        // Unlike an empty map, this returns null while the store has no sms_codes entry, and
        // aRegisteredPhoneGetsNoCode checks for exactly that.
        return (Map<String, Object>) backend.store().get("sms_codes");
    }

    @Test
    public void registerInThreeSteps() {
        RegisterActivity screen = openRegister();
        View three = stepThree(screen);
        // On step three loginPhoneEt takes the nickname, loginPsdEt the password and
        // registerSurePsdEt its repeat.
        text(three, R.id.loginPhoneEt, "新代理");
        text(three, R.id.loginPsdEt, "newpass123");
        text(three, R.id.registerSurePsdEt, "newpass123");
        tap(three.findViewById(R.id.loginBtn));

        Looping.until(() -> started(screen) != null);
        assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
        Map<String, Object> agent = backend.user(PHONE);
        assertEquals("新代理", agent.get("nickname"));
        assertEquals("newpass123", agent.get("password"));
        // The new agent is linked to parent 1401, the account that the invite code RK2024 leads to
        // in the backend's data.
        assertEquals("1401", agent.get("parent_id"));
        assertEquals(agent.get("Token"), UserManager.getUserToken());
        // A completed registration also finishes RegisterActivity.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnknownInviteCodeShowsTheDirectorysMessage() {
        View one = step(openRegister(), RegisterOneFragment.class);
        // XX0000 is not a known invite code, so the test waits for the 邀请码不存在 prompt.
        text(one, R.id.loginPhoneEt, "XX0000");
        tap(one.findViewById(R.id.loginBtn));
        Looping.until(() -> "邀请码不存在".equals(Dialogs.prompt()));
    }

    @Test
    public void theInviteCodeMustBeGiven() {
        View one = step(openRegister(), RegisterOneFragment.class);
        tap(one.findViewById(R.id.loginBtn));
        // An empty invite code is refused at once, so the prompt is already showing after the tap.
        assertEquals("请输入邀请码", Dialogs.prompt());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() {
        RegisterActivity screen = openRegister();
        View one = step(screen, RegisterOneFragment.class);
        text(one, R.id.loginPhoneEt, "RK2024");
        tap(one.findViewById(R.id.loginBtn));
        View two = step(screen, RegisterTwoFragment.class);
        text(two, R.id.loginPhoneEt, "13800001401");
        tap(two.findViewById(R.id.loginGetCodeTv));
        Looping.until(() -> "该手机号已注册".equals(Dialogs.prompt()));
        // A registered phone must get no code at all, so the store never gains an sms_codes entry.
        assertNull(sms());
    }

    @Test
    public void stepTwoNeedsAPhoneNumberAndTheCode() {
        RegisterActivity screen = openRegister();
        View one = step(screen, RegisterOneFragment.class);
        text(one, R.id.loginPhoneEt, "RK2024");
        tap(one.findViewById(R.id.loginBtn));
        View two = step(screen, RegisterTwoFragment.class);
        // Five digits fail the phone check; that prompt is then confirmed, so the next check shows
        // a fresh prompt.
        text(two, R.id.loginPhoneEt, "12345");
        tap(two.findViewById(R.id.loginBtn));
        assertEquals(screen.getString(R.string.toast_phone_error), Dialogs.prompt());
        Dialogs.sure();
        text(two, R.id.loginPhoneEt, PHONE);
        tap(two.findViewById(R.id.loginBtn));
        // With a valid phone but no code typed, the code check is the one that fails.
        assertEquals(screen.getString(R.string.toast_code_empty), Dialogs.prompt());
    }

    @Test
    public void aWrongCodeDoesNotPassStepTwo() {
        RegisterActivity screen = openRegister();
        View one = step(screen, RegisterOneFragment.class);
        text(one, R.id.loginPhoneEt, "RK2024");
        tap(one.findViewById(R.id.loginBtn));
        View two = step(screen, RegisterTwoFragment.class);
        text(two, R.id.loginPhoneEt, PHONE);
        // No code was requested, so 12 cannot match and is refused.
        text(two, R.id.registerCodeEt, "12");
        tap(two.findViewById(R.id.loginBtn));
        Looping.until(() -> "验证码错误".equals(Dialogs.prompt()));
        // After the refusal step two stays in place and no step three is visible.
        assertNull(shown(screen, RegisterThreeFragment.class));
    }

    /** Fills step three and returns the prompt its 完成 shows. */
    private String stepThreeCheck(String nickname, String password, String confirm) {
        RegisterActivity screen = openRegister();
        View three = stepThree(screen);
        text(three, R.id.loginPhoneEt, nickname);
        text(three, R.id.loginPsdEt, password);
        text(three, R.id.registerSurePsdEt, confirm);
        tap(three.findViewById(R.id.loginBtn));
        // Each refusal here comes before the account is created, so the backend still has no user
        // for PHONE.
        assertNull(backend.user(PHONE));
        return Dialogs.prompt();
    }

    @Test
    public void theNicknameMustBeGiven() {
        assertEquals("请输入昵称", stepThreeCheck("", "newpass123", "newpass123"));
    }

    @Test
    public void bothPasswordsMustBeGiven() {
        assertEquals("请输入密码", stepThreeCheck("新代理", "newpass123", ""));
    }

    @Test
    public void thePasswordNeedsEightToSixteenCharacters() {
        // short has five characters, below the eight the prompt asks for.
        assertEquals("密码需为8-16位", stepThreeCheck("新代理", "short", "short"));
    }

    @Test
    public void thePasswordsMustBeTheSame() {
        assertEquals("两次输入的密码不一致", stepThreeCheck("新代理", "newpass123", "newpass124"));
    }
}
