/*
 * Checks the main page: each of its bottom bar's four tabs shows its own fragment. A
 * MessageBottomPosEvent posted on the default EventBus switches the tab, and through posChild the
 * page inside it. With notifications off, the page raises a notice whose sure button opens the
 * app's notification settings. Each test calls login with a fixture phone before opening
 * MainActivity.
 */
package cn.yc.onepro.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.yc.onepro.R;
import cn.yc.onepro.event.MessageBottomPosEvent;
import cn.yc.onepro.module.home.fragment.HomeNewFragment;
import cn.yc.onepro.module.login.Dialogs;
import cn.yc.onepro.module.login.ScreenTest;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.fragment.MineNewFragment;
import cn.yc.onepro.module.statistics.fragment.StatisticsFragment;
import cn.yc.onepro.module.team.fragment.TeamFragment;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The main page's four tabs, the tab events and the notifications notice. */
public class MainTest extends ScreenTest {

    /**
     * Dialog fragments are skipped, so a notice shown over the page is never taken for the current
     * tab; the first other visible fragment is returned, or null.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && !(f instanceof DialogFragment)) return f;
        }
        return null;
    }

    /**
     * Posts a tab event, then advances the main looper by 200 ms so the switch the event causes is
     * done before the asserts run.
     */
    private static void post(int pos, int posChild) {
        MessageBottomPosEvent event = new MessageBottomPosEvent();
        event.pos = pos;
        event.posChild = posChild;
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void theFourTabsAndTheTabEvents() {
        login("13800001401");
        MainActivity main = open(MainActivity.class, null);
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals(4, bar.getChildCount());
        assertTrue(shown(main) instanceof HomeNewFragment);
        tap(bar.getChildAt(1));
        assertTrue(shown(main) instanceof TeamFragment);
        tap(bar.getChildAt(2));
        assertTrue(shown(main) instanceof StatisticsFragment);
        tap(bar.getChildAt(3));
        assertTrue(shown(main) instanceof MineNewFragment);

        post(1, 1);
        assertTrue(shown(main) instanceof TeamFragment);
        // posChild 1 moves the team tab's ViewPager to its second page, item 1.
        assertEquals(1, ((ViewPager) shown(main).getView().findViewById(R.id.viewPager)).getCurrentItem());
        post(2, 1);
        assertTrue(shown(main) instanceof StatisticsFragment);
        assertEquals(1, ((ViewPager) shown(main).getView().findViewById(R.id.viewPager)).getCurrentItem());
        // Position 0 with child 0 brings back the home tab.
        post(0, 0);
        assertTrue(shown(main) instanceof HomeNewFragment);
    }

    @Test
    public void notificationsOffAskToTurnThemOn() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before the page opens, when the test expects the notice to
        // come up.
        shadowOf(manager).setNotificationsEnabled(false);
        login("13800001402");
        MainActivity main = open(MainActivity.class, null);
        // The notice is found by its content text among all shown dialogs, since it need not be
        // the latest one.
        Dialog notice = Dialogs.showing(main.getString(R.string.dialog_notice_content));
        notice.findViewById(R.id.dialogSureTv).performClick();
        // The settings screen is started through the app, so its intent is read from the
        // application's shadow.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
    }
}
