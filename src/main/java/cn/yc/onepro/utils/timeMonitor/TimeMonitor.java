/*
 * Works as one stopwatch: the start time is fixed when the object is built, and each
 * recordingTimeTag logs the milliseconds since then. elapsedRealtime is used, so changes to the
 * wall clock do not skew the result and time spent in deep sleep is counted.
 */
package cn.yc.onepro.utils.timeMonitor;

import android.os.SystemClock;
import android.util.Log;

/**
 * 一次耗时统计：从创建时开始计时，每个标记输出距开始的毫秒数
 */
public class TimeMonitor {

    private static final String TAG = "TimeMonitor";

    private final int monitorId;
    private final long startTime;

    public TimeMonitor(int monitorId) {
        this.monitorId = monitorId;
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 记录 tag 距开始的耗时
     */
    public void recordingTimeTag(String tag) {
        long cost = SystemClock.elapsedRealtime() - startTime;
        Log.d(TAG, "monitor " + monitorId + " " + tag + ": " + cost + "ms");
    }
}
