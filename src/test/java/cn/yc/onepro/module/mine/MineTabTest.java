package cn.yc.onepro.module.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.module.homeBusiness.activity.BusinessActivity;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.activity.MineBrandActivity;
import cn.yc.onepro.module.mine.activity.SetActivity;
import cn.yc.onepro.module.mineBank.activity.AccountBuildActivity;
import cn.yc.onepro.module.mineBank.activity.BankActivity;
import cn.yc.onepro.module.mineCenter.activity.PersonSetActivity;
import cn.yc.onepro.module.mineCenter.activity.QrCodeActivity;
import cn.yc.onepro.module.mineMsg.activity.MsgActivity;
import cn.yc.onepro.module.minePaymentManager.activity.PaymentManagerActivity;
import cn.yc.onepro.module.serviceCenter.activity.ServiceActivity;
import cn.yc.onepro.module.webview.activity.AgreeWebActivity;
import cn.yc.onepro.testing.AppTest;
import cn.yc.onepro.testing.Looping;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The mine tab of the main page. */
public class MineTabTest extends MineAppTest {

    @Test
    public void navigateFromTheMineTab() {
        login("13800001801");
        MainActivity main = mineTab();
        Object[][] entries = {
                {R.id.iv_set, SetActivity.class}, {R.id.mineUserView, PersonSetActivity.class},
                {R.id.codeLayout, QrCodeActivity.class}, {R.id.accountLayout, AccountBuildActivity.class},
                {R.id.bankLayout, BankActivity.class}, {R.id.loadLayout, PaymentManagerActivity.class},
                {R.id.propertyLayout, MineBrandActivity.class}, {R.id.rewardLayout, MineBrandActivity.class},
                {R.id.msgLayout, MsgActivity.class}, {R.id.fwLayout, ServiceActivity.class},
                {R.id.schoolLayout, BusinessActivity.class},
        };
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent intent = started(main);
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
        }
        tap(main, R.id.propertyLayout);
        assertEquals(1, started(main).getIntExtra("status", -1));
        tap(main, R.id.rewardLayout);
        assertEquals(0, started(main).getIntExtra("status", -1));
    }

    @Test
    public void aboutUs() {
        login("13800001801");
        MainActivity main = mineTab();
        tap(main, R.id.aboutLayout);
        Looping.until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(AgreeWebActivity.class.getName());
        });
        Intent web = started(main);
        assertEquals("关于我们", web.getStringExtra("title"));
        assertEquals("https://example.com/about.html", web.getStringExtra("url"));
    }
}
