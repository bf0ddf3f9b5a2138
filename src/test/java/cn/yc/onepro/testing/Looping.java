package cn.yc.onepro.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: answers come back on an IO thread. */
public final class Looping {
    private Looping() {}

    /**
     * App.onCreate starts ARouter on an IO thread and App.onTerminate, which Robolectric calls
     * after each test, needs it: a test waits for that start before it ends.
     */
    public static void untilRouterReady() {
        until(() -> {
            try {
                ARouter.getInstance();
                return true;
            } catch (InitException e) {
                return false;
            }
        });
    }

    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
