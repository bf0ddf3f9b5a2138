package cn.renneno.sbaselib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 日志工具：只在可调试的包里输出
 */
public class LogUtils {
    private static final String TAG = "SunLog";
    /**
     * Logs until init says otherwise, so messages written before init are not lost.
     */
    private static boolean sEnabled = true;

    public static void init(Context context) {
        sEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void i(Object... contents) {
        if (sEnabled) {
            Log.i(TAG, format(contents));
        }
    }

    public static void d(Object... contents) {
        if (sEnabled) {
            Log.d(TAG, format(contents));
        }
    }

    public static void e(Object... contents) {
        if (sEnabled) {
            Log.e(TAG, format(contents));
        }
    }

    /**
     * Joins the parts with spaces; a Throwable is written with its stack trace, and each element
     * of a StackTraceElement[] passed alone goes on a line of its own.
     */
    private static String format(Object... contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append(content instanceof StackTraceElement ? "\n" : " ");
            }
            sb.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
        }
        return sb.toString();
    }
}
