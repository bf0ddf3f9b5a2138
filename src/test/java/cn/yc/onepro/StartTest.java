/*
 * Runs the launcher flow against a local Backend. The splash activity fetches and caches its start
 * page config, then finishes and starts either the login screen or, when a user is stored, the
 * main page. setUp points App and RetrofitHelper at the backend and grants storage permissions
 * before any activity is built. splashHandsOn is the shared driver, and each test builds the next
 * activity from the intent it returns.
 */
package cn.yc.onepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import cn.renneno.sbaselib.widget.bottom.BottomBar;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.login.activity.LoginActivity;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.splash.activity.SplashActivity;
import cn.yc.onepro.retrofitbuild.RetrofitHelper;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher: splash, its stored start page, then the login screen or the main page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        App.baseURL = backend.baseUrl();
        App.baseImageURL = backend.baseUrl();
        RetrofitHelper.baseURL = backend.baseUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs Looping's router wait before any activity is built.
        Looping.untilRouterReady();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the splash until it hands on to the next screen, and returns that screen's intent. */
    private Intent splashHandsOn() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        CacheManager cache = new CacheManager(RuntimeEnvironment.getApplication());
        // A non-empty SPLASH cache entry marks the splash config request as finished.
        Looping.until(() -> !cache.queryValue("SPLASH").isEmpty());
        // Advances the main looper clock by 1.5 seconds, which the assert below shows is enough
        // for the splash to finish and hand on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The next start may be recorded on the activity or on the application, so both are
        // checked.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void launcherStoresTheSplashConfigAndOpensLogin() {
        Intent next = splashHandsOn();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        String stored = new CacheManager(RuntimeEnvironment.getApplication()).queryValue("SPLASH");
        assertTrue(stored, stored.contains(backend.baseUrl() + "splash/start_page.png"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.loginBtn));
    }

    @Test
    public void storedUserReachesTheMainPageWithFourTabs() {
        UserBean user = new UserBean();
        user.id = "1001";
        user.mobile = "13800000001";
        // The token is the backend's session for this mobile, so the stored user is one the
        // backend accepts.
        user.Token = backend.session("13800000001");
        UserManager.saveUserInfo(user);

        Intent next = splashHandsOn();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        // Four children on the bottom bar means four tabs.
        assertEquals(4, bar.getChildCount());
        // Logs out so this stored user does not reach the next test.
        UserManager.logout(main);
    }
}
