package cn.yc.onepro.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.yc.onepro.App;
import cn.yc.onepro.module.splash.activity.SplashActivity;
import cn.yc.onepro.retrofitbuild.RetrofitHelper;
import cn.yc.onepro.testing.backend.Backend;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric is this app's host here. Starts the backend stand-in,
 * points the app's settings at it, launches the launcher activity as a device would, and for each
 * screen that shows prints its class and visible texts and saves a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend().start();
        try {
            App.baseURL = backend.baseUrl();
            App.baseImageURL = backend.baseUrl();
            RetrofitHelper.baseURL = backend.baseUrl();
            System.out.println("backend stand-in at " + backend.baseUrl());
            // Robolectric grants these at once and shows no prompt, whereas a device on Android 6
            // or later asks the user before the app gets a dangerous permission.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            waitForRouter();

            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // settle sleeps 20 ms of real time for each 100 ms it idles the main looper. The app's
            // posted delays therefore see about 1.2 s pass in roughly a quarter of that on the
            // wall clock, unlike a device, where such delays take real time.
            settle(Duration.ofMillis(1200));
            show(splash);
            settle(Duration.ofMillis(300));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                System.out.println("the splash opened no other screen");
                return;
            }
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(screen, next).setup().get();
            settle(Duration.ofMillis(500));
            show(shown);
        } finally {
            backend.stop();
        }
    }

    private static void waitForRouter() throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            try {
                ARouter.getInstance();
                return;
            } catch (InitException e) {
                Thread.sleep(10);
            }
        }
    }

    /** Lets answers from the backend arrive (on an IO thread) and the main looper run on. */
    private static void settle(Duration time) throws InterruptedException {
        for (long t = 0; t < time.toMillis(); t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("screen: " + activity.getClass().getSimpleName());
        for (String t : texts) System.out.println("  " + t);

        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png.getPath());
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
            CharSequence hint = ((TextView) view).getHint();
            if ((text == null || text.length() == 0) && hint != null) texts.add("(" + hint + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
