/*
 * Shows short toasts through one shared Toast field. Each new message cancels the toast still on
 * screen before showing its own, and a null Context or empty text returns before anything is
 * touched.
 */
package cn.renneno.sbaselib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toast 工具：新提示替换正在显示的提示
 */
public class ToastUtil {
    private static Toast sToast;

    /**
     * An empty message shows nothing.
     */
    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context is used so that the static field never keeps an Activity alive
        // after it is gone.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showToast(Context context, @StringRes int resId) {
        if (context != null) {
            // Resolves the string resource, then goes through the text overload, so an empty
            // string resource also shows nothing.
            showToast(context, context.getString(resId));
        }
    }
}
