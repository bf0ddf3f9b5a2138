package cn.yc.onepro.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import cn.yc.onepro.App;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.retrofitbuild.RetrofitHelper;
import cn.yc.onepro.testing.backend.Backend;

import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests: starts the backend stand-in, points the app's settings at it, and stores
 * a logged-in user as the login screen does (login itself has its own test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start();
        App.baseURL = backend.baseUrl();
        App.baseImageURL = backend.baseUrl();
        RetrofitHelper.baseURL = backend.baseUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Looping.untilRouterReady();
        // ButterKnife's click guard is static and let go by a post on the main looper: a test that
        // ended before that post ran would leave this test's taps unheard
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopBackend() {
        // a prompt closes itself 10 s after it shows, on the main looper: closed here, its timer
        // finds nothing to close in a later test's looper
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.dismiss();
        }
        UserManager.logout(RuntimeEnvironment.getApplication());
        backend.stop();
        RxJavaPlugins.setErrorHandler(null);
    }

    /**
     * What the screens' answer callbacks throw from now on. RxJava hands such an exception to the
     * app's error handler, which only prints it: a screen that crashes on an answer shows nothing.
     */
    protected static List<Throwable> thrown() {
        // the app sets its handler as it starts, on a pool thread
        Looping.until(() -> RxJavaPlugins.getErrorHandler() != null);
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(thrown::add);
        return thrown;
    }

    /** The stored user of that mobile, logged in: login's answer saved as LoginPresenter saves it. */
    protected UserBean login(String mobile) {
        Gson gson = new Gson();
        UserBean user = gson.fromJson(gson.toJson(backend.user(mobile)), UserBean.class);
        user.Token = backend.session(mobile);
        UserManager.saveUserInfo(user);
        return user;
    }

    /** The user logged in, on the main page once it has stored his base info as the app fetched it. */
    protected cn.yc.onepro.module.main.activity.MainActivity loginThroughMainPage(String mobile) {
        login(mobile);
        cn.yc.onepro.module.main.activity.MainActivity main =
                Robolectric.buildActivity(cn.yc.onepro.module.main.activity.MainActivity.class).setup().get();
        Looping.until(() -> cn.yc.onepro.manager.UserBaseManager.getUserInfo().code != null);
        return main;
    }

    /** The stored wallet of that user: the sum of his four accounts. */
    protected String wallet(String mobile) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (Object w : Backend.list(backend.user(mobile).get("wallets"))) sum = sum.add(new java.math.BigDecimal((String) w));
        return sum.setScale(2).toPlainString();
    }

    /** The activity that {@code from} (or the app) started last, created and shown. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // ARouter runs its interceptors on a pool thread before it starts the screen
        Looping.until(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
