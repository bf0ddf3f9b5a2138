package cn.yc.onepro.aop;

import android.os.SystemClock;

/**
 * 快速点击判断
 */
public class AopClickUtil {

    /**
     * 默认的点击间隔（毫秒）
     */
    static final long DEFAULT_INTERVAL = 1000;

    private static long mLastClickTime;

    /**
     * true when less than intervalMillis has passed since the last click that was let through;
     * a click that is let through starts a new interval.
     */
    public static synchronized boolean isFastDoubleClick(long intervalMillis) {
        long time = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && time - mLastClickTime < intervalMillis) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }
}
