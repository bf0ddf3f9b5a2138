/*
 * Opens the system settings page showing the application details of the app that owns the given
 * Activity, where the user can change its permissions.
 */
package cn.renneno.sbaselib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转到本应用的系统权限设置页
 */
public class PermissionPageUtils {
    private final Activity mActivity;

    public PermissionPageUtils(Activity activity) {
        mActivity = activity;
    }

    public void jumpPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with the app's package name tells the settings screen which app's
        // details to open.
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivity(intent);
    }
}
