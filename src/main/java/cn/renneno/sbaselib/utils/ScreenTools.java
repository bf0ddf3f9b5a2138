/*
 * Converts dp to pixels and reads the screen size in pixels, both from the display metrics of the
 * Context's resources.
 */
package cn.renneno.sbaselib.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenTools {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
