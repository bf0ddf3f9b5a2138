/*
 * Tests the app-update offer, both on the home page and from the settings' version entry. offer
 * polls the main activity's fragments until an UpgradeDialog exists and has a view. The tests
 * change the backend's home_releases list to get a normal offer, a forced offer with no cancel
 * button, or no newer release at all. The normal offer ends in an ACTION_VIEW install intent typed
 * as an Android package archive.
 */
package cn.yc.onepro.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.yc.onepro.R;
import cn.yc.onepro.module.login.ScreenTest;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.mine.activity.SetActivity;
import cn.yc.onepro.module.mine.fragment.MineNewFragment;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Update the app from the home page and from the settings. */
public class UpgradeTest extends ScreenTest {

    /**
     * The dialog is added asynchronously, so this waits for both the fragment and its view before
     * returning it.
     */
    private static UpgradeDialog offer(MainActivity main) {
        Looping.until(() -> find(main) != null && find(main).getView() != null);
        return find(main);
    }

    /**
     * Returns the first UpgradeDialog in the activity's fragment list, or null while none has been
     * added.
     */
    private static UpgradeDialog find(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof UpgradeDialog) return (UpgradeDialog) f;
        return null;
    }

    @Test
    public void updateFromTheHomePage() {
        // The install permission is granted and package installs are allowed, so confirming goes
        // on to the install intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        login("13800001401");
        MainActivity main = open(MainActivity.class, null);
        UpgradeDialog offer = offer(main);
        View view = offer.getView();
        assertEquals("1. 首页改版\n2. 修复已知问题", ((TextView) view.findViewById(R.id.upgradeContentTv)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.upgradeCancleBtn).getVisibility());
        tap(view.findViewById(R.id.upgradeSureBtn));
        // The next started activity is only peeked at while polling, so that earlier intents are
        // not consumed by the wait.
        Looping.until(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        // This call consumes the install intent that the poll above found.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aForcedUpdateHasNoCancel() {
        List<Object> releases = Backend.list(backend.store().get("home_releases"));
        // Setting update_type to "1" on the second release turns the offer into one that hides the
        // cancel button.
        Backend.map(releases.get(1)).put("update_type", "1");
        login("13800001402");
        MainActivity main = open(MainActivity.class, null);
        assertEquals(View.GONE, offer(main).getView().findViewById(R.id.upgradeCancleBtn).getVisibility());
    }

    @Test
    public void theSettingsSayTheAppIsNewWhenNothingIsNewer() {
        // Once the second release is removed, nothing is newer than the app, so the version check
        // says it is already up to date.
        Backend.list(backend.store().get("home_releases")).remove(1);
        login("13800001401");
        MainActivity main = open(MainActivity.class, null);
        // The fourth bottom-bar item opens the mine page, whose settings icon leads to
        // SetActivity.
        tap(((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(3));
        Fragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineNewFragment) mine = f;
        tap(mine.getView().findViewById(R.id.iv_set));
        SetActivity set = follow(main, SetActivity.class);
        tap(set.findViewById(R.id.versionIv));
        Looping.until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
