package cn.yc.onepro.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.activity.LoginActivity;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.activity.SetActivity;
import cn.yc.onepro.module.mineAccount.activity.AccountSafeActivity;
import cn.yc.onepro.module.mineCenter.activity.AuthNewActivity;
import cn.yc.onepro.module.mineChPhone.activty.ChangePhoneActivity;
import cn.yc.onepro.module.minePay.activity.PaySetActivity;
import cn.yc.onepro.testing.AppTest;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings page, opened from the mine tab. */
public class SettingsTest extends MineAppTest {

    private SetActivity settings(String mobile) {
        login(mobile);
        MainActivity main = mineTab();
        tap(main, R.id.iv_set);
        return next(main, SetActivity.class);
    }

    @Test
    public void clearTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        Files.write(cached.toPath(), new byte[300 * 1024]);
        SetActivity set = settings("13800001801");
        TextView size = set.findViewById(R.id.setCacheTv);
        assertTrue(size.getText().toString(), size.getText().toString().contains("300"));

        tap(set, R.id.logoutRl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(!cached.exists());
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void openChangePhoneFromSettings() {
        SetActivity set = settings("13800001801");
        tap(set, R.id.changePhoneRl);
        next(set, ChangePhoneActivity.class);
    }

    @Test
    public void accountSecurityFromSettings() {
        SetActivity set = settings("13800001801");
        tap(set, R.id.accountRl);
        next(set, AccountSafeActivity.class);
    }

    @Test
    public void accountSecurityAsksAnUnverifiedUserToVerify() {
        SetActivity set = settings("13800001802");
        tap(set, R.id.accountRl);
        assertEquals(set.getString(R.string.dialog_content_auth), dialogText());
        confirm();
        next(set, AuthNewActivity.class);
    }

    @Test
    public void paymentPasswordSettingsFromSettings() {
        SetActivity set = settings("13800001801");
        tap(set, R.id.payRl);
        next(set, PaySetActivity.class);
    }

    @Test
    public void paymentPasswordSettingsAskAnUnverifiedUserToVerify() {
        SetActivity set = settings("13800001802");
        tap(set, R.id.payRl);
        assertEquals(set.getString(R.string.dialog_auth_one), dialogText());
    }

    @Test
    public void logOut() {
        SetActivity set = settings("13800001801");
        tap(set, R.id.logOut);
        assertEquals(set.getString(R.string.dialog_logout), dialogText());
        confirm();
        assertTrue(set.isFinishing());
        assertNull(UserManager.getUserInfo());
        assertEquals("", UserManager.getUserToken());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
