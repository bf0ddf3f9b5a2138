/*
 * Exercises the app's lower layers against a local Backend started for each test: request signing,
 * the key-value cache, the user store, a presenter's three reporting paths, the cookie
 * interceptors, and a progress bar drawn with a null name. setUp points App's base URLs at the
 * backend before each test. tearDown stops the backend and logs out, so a stored user does not
 * reach the next test. The nested View records each presenter callback and counts them, and the
 * presenter test polls that count to wait for asynchronous answers.
 */
package cn.yc.onepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.retrofit.convert.AddCookiesInterceptor;
import cn.renneno.sbaselib.retrofit.convert.ReceivedCookiesInterceptor;
import cn.renneno.sbaselib.widget.progressbar.ProgressbarNorView;
import cn.yc.onepro.bean.SplashBean;
import cn.yc.onepro.bean.UserBean;
import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.splash.mvp.SplashContacts;
import cn.yc.onepro.module.splash.mvp.SplashPresenter;
import cn.yc.onepro.retrofit.HttpManager;
import cn.yc.onepro.retrofit.RequestBodyUtils;
import cn.yc.onepro.testing.Looping;
import cn.yc.onepro.testing.backend.Backend;
import cn.yc.onepro.utils.MD5;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.RobolectricTestRunner;

/**
 * The layers below the screens: request sign, cache, user store, presenter reporting, cookies,
 * the progress bar.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    /**
     * Created fresh for each test; its base URL also becomes App.baseURL and App.baseImageURL.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        App.baseURL = backend.baseUrl();
        App.baseImageURL = backend.baseUrl();
    }

    @After
    public void tearDown() {
        Looping.untilRouterReady();
        backend.stop();
        UserManager.logout(App.getContext());
    }

    @Test
    public void signSortsKeysAsSentLowerCasesThemAndReplacesAnOldSign() {
        Map<String, String> params = new HashMap<>();
        params.put("Phone", "ABC");
        params.put("date", "2024-05");
        params.put("sign", "stale");
        String sign = RequestBodyUtils.getInstance().getParams(params).get("sign");
        // In the expected signed string, phone comes before date and both key and value are
        // lowercased. The stale sign entry is left out, the key pair comes last, and the MD5 of
        // that string replaces the old sign.
        assertEquals(MD5.getStringMD5("phone=abc&date=2024-05&key=your_organization_key"), sign);

        // With no parameters, the signed string is the key pair alone, and a sign is still added.
        Map<String, String> empty = RequestBodyUtils.getInstance().getParams(new HashMap<>());
        assertEquals(MD5.getStringMD5("key=your_organization_key"), empty.get("sign"));
    }

    @Test
    public void cacheKeepsReplacesAndDeletesValues() {
        CacheManager cache = new CacheManager(RuntimeEnvironment.getApplication());
        // An unknown key reads back from queryValue as an empty string, while after delete, query
        // returns null.
        assertEquals("", cache.queryValue("SPLASH"));
        cache.save("Level_3_linkage", "a");
        // save does not overwrite: a second save under the same key leaves the first value, "a",
        // and only saveOrUpdate replaces it.
        cache.save("Level_3_linkage", "b");
        assertEquals("a", cache.queryValue("Level_3_linkage"));
        cache.saveOrUpdate("Level_3_linkage", "c");
        assertEquals("c", cache.queryValue("Level_3_linkage"));
        cache.delete("Level_3_linkage");
        assertNull(cache.query("Level_3_linkage"));
    }

    @Test
    public void logoutForgetsTheUserButKeepsThePhone() {
        UserBean user = new UserBean();
        user.id = "1001";
        user.Token = "t0k";
        user.mobile = "13800000001";
        // Saving the user is enough for isLogin to report true.
        UserManager.saveUserInfo(user);
        assertTrue(UserManager.isLogin());

        UserManager.logout(App.getContext());
        assertFalse(UserManager.isLogin());
        // logout ends the login state but leaves the mobile number in the Cfsp store.
        assertEquals("13800000001", cn.renneno.sbaselib.utils.Cfsp.getInstance().getString("SUN_CFSP_PHONE"));
    }

    /** A presenter hands success, a server failure and a network failure to its view. */
    @Test
    public void presenterReportsSuccessServerFailureAndNetworkFailure() throws Exception {
        // Sets the HTTP headers from the request utils' token before the presenter makes its first
        // request.
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        View view = new View();
        SplashPresenter presenter = new SplashPresenter();
        presenter.attachView(view);

        presenter.getData(new HashMap<>());
        // Each callback increments calls, so waiting for calls to pass 0, then 1, then 2 waits in
        // turn for the first, second and third answer.
        Looping.until(() -> view.calls > 0);
        // On the success path, the start page URL comes back under the backend's base URL.
        assertEquals(backend.baseUrl() + "splash/start_page.png", view.success.getData().app_start_page);

        // Replaces the getSplash handler so the next call fails with an API error. That error
        // reaches onRefreshFail with its code and message, not onError.
        backend.open("getSplash", r -> {
            throw new Backend.ApiError(100001, "配置不存在");
        });
        presenter.getData(new HashMap<>());
        Looping.until(() -> view.calls > 1);
        assertEquals(100001, view.failure.getCode());
        assertEquals("配置不存在", view.failure.getMsg());

        // With the backend stopped, the request fails at the network and is reported through
        // onError with show set to true.
        backend.stop();
        presenter.getData(new HashMap<>());
        Looping.until(() -> view.calls > 2);
        assertTrue(view.netFail);
    }

    @Test
    public void aNewCookieKeepsTheStoredOthers() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the request's Cookie header as the body (the text "null" when none is sent), and
        // sets the query as a cookie when one is given. Each request therefore both stores a
        // cookie and shows what was sent.
        server.createContext("/", exchange -> {
            String cookie = exchange.getRequestURI().getQuery();
            if (cookie != null) exchange.getResponseHeaders().add("Set-Cookie", cookie + "; Path=/");
            byte[] body = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor())
                .build();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            // Cookies are set in the order SESSION=1, lang=cn, SESSION=2. The last replaces the
            // stored SESSION while lang stays, so the fourth request sends both, with SESSION
            // first.
            client.newCall(new Request.Builder().url(url + "?SESSION=1").build()).execute().close();
            client.newCall(new Request.Builder().url(url + "?lang=cn").build()).execute().close();
            client.newCall(new Request.Builder().url(url + "?SESSION=2").build()).execute().close();
            try (Response sent = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals("SESSION=2; lang=cn", sent.body().string());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theBarBesideANullNameDraws() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressbarNorView bar = new ProgressbarNorView(host);
        host.setContentView(bar, new ViewGroup.LayoutParams(600, 60));
        // Lets the view lay out at 600 by 60 before its data is set.
        shadowOf(Looper.getMainLooper()).idle();
        // a null name is measured and drawn as empty
        bar.setData(null, 100, 30, null);
        shadowOf(Looper.getMainLooper()).idle();
        // There is no assertion: the test passes as long as drawing throws nothing.
        bar.draw(new Canvas(Bitmap.createBitmap(600, 60, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Records the last response from each callback and counts calls across all three callbacks.
     */
    static class View implements SplashContacts.IView {
        int calls;
        BaseResponse<SplashBean> success;
        BaseResponse failure;
        boolean netFail;

        @Override
        public void onRefreshSuccess(BaseResponse<SplashBean> response) {
            calls++;
            success = response;
        }

        @Override
        public void onRefreshFail(BaseResponse response) {
            calls++;
            failure = response;
        }

        @Override
        public void onError(String msg, boolean show) {
            // Keeps the show flag, which the network-failure case expects to be true.
            calls++;
            netFail = show;
        }
    }
}
