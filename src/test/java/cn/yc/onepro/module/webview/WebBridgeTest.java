/*
 * Tests the web page that a home banner opens, and its JavaScript bridge registered as "android".
 * openBanner taps the second banner's first image and follows the web activity it starts. js finds
 * the WebView under the container, calls a bridge method by reflection as page script would and
 * then drains the main looper. The tests check the loaded URL, the bridge's member-binding launch,
 * the photo picker, logout and back. They also follow an album pick through the upload to the
 * getAndroidValue callback into the page.
 */
package cn.yc.onepro.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.yc.onepro.R;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.module.home.fragment.HomeNewFragment;
import cn.yc.onepro.module.login.Dialogs;
import cn.yc.onepro.module.login.ScreenTest;
import cn.yc.onepro.module.login.Views;
import cn.yc.onepro.module.main.activity.MainActivity;
import cn.yc.onepro.module.webview.activity.AgreeWebActivity;
import cn.yc.onepro.testing.Looping;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The web page (opened from a home banner) and its JS bridge "android": the upload after the
 * picker goes to the file API's file_upload.
 */
public class WebBridgeTest extends ScreenTest {

    /**
     * Logs in, opens the main activity and finds the home fragment by scanning the fragment
     * manager, because its list holds the banners.
     */
    private AgreeWebActivity openBanner() {
        login("13800001401");
        MainActivity main = open(MainActivity.class, null);
        HomeNewFragment home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeNewFragment) home = (HomeNewFragment) f;
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        // Waits until at least two banner views have bound, since the second one is used.
        Looping.until(() -> !Views.all(list, R.id.homeBanner).isEmpty() && Views.all(list, R.id.homeBanner).size() > 1);
        ViewGroup banner = Views.<ViewGroup>all(list, R.id.homeBanner).get(1);
        View page = ((cn.bingoogolapple.bgabanner.BGABanner) banner).getItemImageView(0);
        tap(page);
        Looping.until(() -> started(main) != null);
        return follow(main, AgreeWebActivity.class);
    }

    /**
     * Searches depth-first and returns the first WebView it meets, or null when the tree holds
     * none.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Collects every TextView whose text equals the given string, in depth-first tree order, and
     * returns an empty list when none match.
     */
    private static java.util.List<View> byText(View v, String text) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(byText(((ViewGroup) v).getChildAt(i), text));
        }
        return out;
    }

    /** Calls the bridge method as the page's script would: android.name(arg), or android.name(). */
    private static void js(AgreeWebActivity page, String name, String arg) throws Exception {
        // Gets the object that the WebView registered under the name "android", which is what page
        // script calls.
        Object bridge = shadowOf(web(page.findViewById(R.id.container))).getJavascriptInterface("android");
        if (arg == null) {
            // With a null argument the bridge method is looked up with no parameters, otherwise
            // with a single String.
            bridge.getClass().getMethod(name).invoke(bridge);
        } else {
            Method m = bridge.getClass().getMethod(name, String.class);
            m.invoke(bridge, arg);
        }
        // Bridge calls can post work to the main thread, so the looper is idled before the caller
        // checks any effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theBannersPageAndItsBridge() throws Exception {
        AgreeWebActivity page = openBanner();
        assertEquals(backend.baseUrl() + "banner/spring.html", shadowOf(web(page.findViewById(R.id.container))).getLastLoadedUrl());

        js(page, "launchBindMem", "13800001402");
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.yc.onepro.module.memBind.activity.MemBindActivity", bind.getComponent().getClassName());

        js(page, "takePhoto", "2");
        Dialog sheet = ShadowDialog.getLatestDialog();
        View album = null;
        // The last view whose text is "相册" is kept as the sheet's album option.
        for (View t : byText(sheet.getWindow().getDecorView(), "相册")) album = t;
        tap(album);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // Tapping the album option starts an activity for a result with request code 114.
        assertEquals(114, pick.requestCode);
        js(page, "logoutApp", "请重新登录");
        assertEquals("请重新登录", Dialogs.prompt());
        // Confirming the logout prompt is what clears the login state.
        Dialogs.sure();
        assertFalse(UserManager.isLogin());

        js(page, "back", null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBridgesTakePhotoUploadsAndHandsThePathToThePage() throws Exception {
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.jpg");
        // Writes a small file into the cache directory that the album pick returns, so the upload
        // has known bytes.
        java.nio.file.Files.write(photo.toPath(), "a shop front".getBytes());
        AgreeWebActivity page = openBanner();
        js(page, "takePhoto", "2");
        View album = null;
        for (View t : byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册")) album = t;
        tap(album);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // Delivers the pick result as the picker would, with the photo's file Uri as the data.
        shadowOf(page).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));

        WebView web = web(page.findViewById(R.id.container));
        // The upload is asynchronous, so the test waits until the WebView has evaluated the
        // getAndroidValue call.
        Looping.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("javascript:getAndroidValue("));
        String call = shadowOf(web).getLastEvaluatedJavascript();
        // The call is cut between "('" and the final "')" and split on "','", so for instance
        // javascript:getAndroidValue('2','x/shop.jpg','<base>x/shop.jpg') gives ["2",
        // "x/shop.jpg", "<base>x/shop.jpg"].
        String[] args = call.substring(call.indexOf('(') + 2, call.length() - 2).split("','");
        assertEquals("2", args[0]);
        assertTrue(call, args[1].endsWith("shop.jpg"));
        // The third argument is the backend's base URL followed by the uploaded path.
        assertEquals(backend.baseUrl() + args[1], args[2]);
        // Fetching that URL returns the bytes written above, which shows the upload reached the
        // backend.
        assertEquals("a shop front", new String(new java.net.URL(args[2]).openStream().readAllBytes()));
    }
}
