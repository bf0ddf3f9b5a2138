/*
 * Drives the home page of the main screen and checks where each tap leads: the unread badge and
 * rate alert, the title's message and customer-service icons, the grid and tile shortcuts,
 * merchant onboarding and the transfer tile. Every test first goes through main(), which logs in,
 * waits until the home list has bound rows, closes any upgrade offer and clears earlier starts.
 * Because of that clearing, nextClass() sees only what the test's own tap started. nextClass()
 * also removes each intent it reads, so taps can be checked one after another. Tab switches are
 * checked with shown(), which finds the visible fragment that is not a dialog.
 */
package cn.yc.onepro.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.home.fragment.HomeNewFragment;
import cn.yc.onepro.module.login.Dialogs;
import cn.yc.onepro.module.login.ScreenTest;
import cn.yc.onepro.module.login.Views;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.statistics.fragment.StatisticsFragment;
import cn.yc.onepro.module.team.fragment.TeamFragment;
import cn.yc.onepro.module.upgrade.UpgradeDialog;
import cn.yc.onepro.module.webview.activity.AgreeWebActivity;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home page's title icons, its rate alert, customer service and its shortcuts. */
public class HomeActionsTest extends ScreenTest {

    /** The main page of that user, its home page loaded, the upgrade offer closed. */
    private MainActivity main(String mobile) {
        login(mobile);
        MainActivity main = open(MainActivity.class, null);
        HomeNewFragment home = HomeTest.home(main);
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        // Both counts must be positive: the adapter may hold data before any child view exists,
        // and later taps go to child views.
        Looping.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // An upgrade offer can be among the fragments once the page opens; it is dismissed with
        // state loss allowed so it is not left over the home page or picked up later.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpgradeDialog) ((DialogFragment) f).dismissAllowingStateLoss();
        }
        // Idling runs the pending dismissal and any posted work before the start queue is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops activities started while the page loaded, so nextClass() in a test only reports
        // what that test's tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /**
     * Names the next started activity by its simple class name, or by its action when the intent
     * has no component, and fails if nothing was started.
     */
    private static String nextClass(MainActivity main) {
        Intent intent = started(main);
        assertNotNull("nothing started", intent);
        // Pops the intent just read from the application's queue, so the next check looks at a
        // later start.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The text after the last dot is kept, e.g. a class name ending in .activity.MsgActivity
        // gives MsgActivity; with no dot, lastIndexOf gives -1 and the whole name is kept.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName().substring(intent.getComponent().getClassName().lastIndexOf('.') + 1);
    }

    /**
     * Returns the first visible non-dialog fragment in fragment-manager order, or null; used to
     * tell which bottom tab a shortcut switched to.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && !(f instanceof DialogFragment)) return f;
        }
        return null;
    }

    @Test
    public void theUnreadBadgeAndTheRateAlert() {
        MainActivity main = main("13800001401");
        View home = HomeTest.home(main).getView();
        // This user's fixture must give a badge of 2 on msgTv.
        assertEquals("2", ((android.widget.TextView) home.findViewById(R.id.msgTv)).getText().toString());
        // The rate alert is found by its hint text and can appear after the page has loaded, hence
        // the wait.
        Looping.until(() -> Dialogs.showing(main.getString(R.string.dialog_js_hint)) != null);
        Dialog alert = Dialogs.showing(main.getString(R.string.dialog_js_hint));
        alert.findViewById(R.id.dialogSureTv).performClick();
        assertEquals("MsgJsActivity", nextClass(main));
    }

    @Test
    public void theTitleIconOpensTheMessageCentre() {
        MainActivity main = main("13800001402");
        tap(HomeTest.home(main).getView().findViewById(R.id.titleMsgTv));
        assertEquals("MsgActivity", nextClass(main));
    }

    /**
     * Sets the type of entry "1" in the backend's shared home_kf map, which decides what the next
     * tap on the title's service icon does; the test runs types 1, 2 and 3 in turn.
     */
    private void kf(int type) {
        Backend.map(Backend.map(backend.store().get("home_kf")).get("1")).put("type", type);
    }

    @Test
    public void customerServiceOfEachKind() {
        // Granted before the screen opens because type 2 ends in an ACTION_CALL intent, which
        // needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = main("13800001402");
        View title = HomeTest.home(main).getView().findViewById(R.id.titleKfTv);

        // Type 1 only shows a connecting toast; nothing is checked to start.
        kf(1);
        tap(title);
        Looping.until(() -> "正在连接客服…".equals(ShadowToast.getTextOfLatestToast()));

        // Type 2 shows a prompt with the hotline number, and confirming it starts a call to that
        // number.
        kf(2);
        tap(title);
        Looping.until(() -> Dialogs.prompt() != null && Dialogs.prompt().equals("客服热线：4000001401"));
        Dialogs.sure();
        // Taken straight from the queue so that both the action and the tel: data can be checked.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000001401", call.getDataString());

        // Type 3 opens the service web page; the start is awaited, then its title extra and its
        // URL built on the backend base URL are checked.
        kf(3);
        tap(title);
        Looping.until(() -> started(main) != null);
        AgreeWebActivity page = follow(main, AgreeWebActivity.class);
        assertEquals("客服", page.getIntent().getStringExtra("title"));
        assertEquals(backend.baseUrl() + "kf/index.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void everyShortcutOpensItsScreenOrTab() {
        MainActivity main = main("13800001401");
        View list = HomeTest.home(main).getView().findViewById(R.id.recyclerView);
        // The first homeGridRecy under the home list is the shortcut grid; its parent also holds
        // the fixed tiles viewBg to viewBg4.
        RecyclerView grid = Views.<RecyclerView>all(list, R.id.homeGridRecy).get(0);
        View tiles = (View) grid.getParent();
        // Grid children 0 and 3 and tiles viewBg to viewBg3 each start an activity; each start is
        // checked right after its tap because nextClass() consumes it.
        tap(grid.getChildAt(0));
        assertEquals("TlMgBrandActivity", nextClass(main));
        tap(grid.getChildAt(3));
        assertEquals("AcListActivity", nextClass(main));
        tap(tiles.findViewById(R.id.viewBg));
        assertEquals("RecruitActivity", nextClass(main));
        tap(tiles.findViewById(R.id.viewBg1));
        assertEquals("ShopActivity", nextClass(main));
        tap(tiles.findViewById(R.id.viewBg2));
        assertEquals("TerminalTransferActivity", nextClass(main));
        tap(tiles.findViewById(R.id.viewBg3));
        assertEquals("WalletDayActivity", nextClass(main));

        // Children 1 and 2 switch the bottom bar to the team tab instead, on pager pages 1 and 0;
        // the 200 ms idle lets the switch finish, and the bar is set back to item 0 after each
        // check so the grid can be tapped again.
        tap(grid.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shown(main) instanceof TeamFragment);
        assertEquals(1, ((ViewPager) shown(main).getView().findViewById(R.id.viewPager)).getCurrentItem());
        ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(0);
        tap(grid.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shown(main) instanceof TeamFragment);
        assertEquals(0, ((ViewPager) shown(main).getView().findViewById(R.id.viewPager)).getCurrentItem());
        ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(0);
        // viewBg4 switches to the statistics tab on its first page.
        tap(tiles.findViewById(R.id.viewBg4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shown(main) instanceof StatisticsFragment);
        assertEquals(0, ((ViewPager) shown(main).getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void merchantOnboardingOpensItsPageOnlyWhenOpen() {
        MainActivity main = main("13800001401");
        View list = HomeTest.home(main).getView().findViewById(R.id.recyclerView);
        RecyclerView grid = Views.<RecyclerView>all(list, R.id.homeGridRecy).get(0);
        // Child 4 is merchant onboarding; with this user's fixture it opens a web page whose URL
        // carries the current user token.
        tap(grid.getChildAt(4));
        Looping.until(() -> started(main) != null);
        AgreeWebActivity page = follow(main, AgreeWebActivity.class);
        assertEquals("商户入网", page.getIntent().getStringExtra("title"));
        assertFalse(page.getIntent().getBooleanExtra("hideTitle", true));
        String url = page.getIntent().getStringExtra("url");
        // Only the prefix up to the start of the header object is compared; the URL itself is the
        // failure message.
        assertTrue(url, url.startsWith(backend.baseUrl() + "shrw/index.html?token=" + UserManager.getUserToken() + "&header={"));

        // With shrw_open set to 0 in the backend, the same tap only shows the toast_success_no_do
        // text.
        backend.user("13800001401").put("shrw_open", 0);
        tap(grid.getChildAt(4));
        Looping.until(() -> main.getString(R.string.toast_success_no_do).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(started(main) == null);
    }

    @Test
    public void anInstalmentUsersTransferIsTheInstalmentTransfer() {
        MainActivity main = main("13800001402");
        View list = HomeTest.home(main).getView().findViewById(R.id.recyclerView);
        View tiles = (View) Views.all(list, R.id.homeGridRecy).get(0).getParent();
        // repayment_type comes with the user info; waiting for "2" makes sure the tile tap sees
        // it, and for such a user viewBg2 starts FqTerminalTransferActivity instead of
        // TerminalTransferActivity.
        Looping.until(() -> "2".equals(cn.yc.onepro.manager.UserBaseManager.getUserInfo().repayment_type));
        tap(tiles.findViewById(R.id.viewBg2));
        assertEquals("FqTerminalTransferActivity", nextClass(main));
    }
}
