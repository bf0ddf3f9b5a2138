package cn.yc.onepro.widget.appbar;

import android.content.Context;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Helpers for pages whose header collapses under a transparent status bar.
 */
public class AppbarScrollerUtils {

    /**
     * Once the app bar is fully collapsed, the pinned tab row gets the status bar height as extra
     * top padding so its tabs are not covered by the status bar; when the bar opens again the
     * padding goes back to what the layout gave.
     */
    public static void setHeader(Context context, AppBarLayout appBarLayout, View tabLayout) {
        int statusBarHeight = getStatusBarHeight(context);
        int paddingTop = tabLayout.getPaddingTop();
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, verticalOffset) -> {
            int range = appBar.getTotalScrollRange();
            boolean collapsed = range > 0 && Math.abs(verticalOffset) >= range;
            int top = collapsed ? paddingTop + statusBarHeight : paddingTop;
            if (tabLayout.getPaddingTop() != top) {
                tabLayout.setPadding(tabLayout.getPaddingLeft(), top, tabLayout.getPaddingRight(), tabLayout.getPaddingBottom());
            }
        });
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
