/*
 * Keeps a static list of the live activities, which BaseActivity's init adds to and its onDestroy
 * removes from. The list answers whether a page of a given class is open and lets every page be
 * finished at once.
 */
package cn.renneno.sbaselib.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈
 */
public class AppManager {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * 栈中是否有该类的页面
     */
    public static boolean isContains(Class<?> cls) {
        for (Activity activity : sActivities) {
            // Exact class match: an instance of a subclass does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 退出应用：关闭所有页面
     */
    public static void AppExit(Context context) {
        // Iterates over a copy, so the loop does not depend on the list changing while activities
        // finish.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
    }
}
