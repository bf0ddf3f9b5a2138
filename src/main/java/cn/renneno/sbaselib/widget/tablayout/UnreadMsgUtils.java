package cn.renneno.sbaselib.widget.tablayout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Des: 未读消息角标的显示
 * num <= 0 隐藏角标，1-99 显示数字，大于99 显示 "99+"。
 */
public class UnreadMsgUtils {

    /** 数字角标的左右内边距，dp */
    private static final int DEFAULT_PADDING = 6;

    public static void show(MsgView msgView, int num) {
        show(msgView, num, DEFAULT_PADDING);
    }

    /**
     * @param padding 两位数及 "99+" 时角标左右的内边距，dp
     */
    public static void show(MsgView msgView, int num, int padding) {
        if (msgView == null) {
            return;
        }
        if (num <= 0) {
            msgView.setText("");
            msgView.setVisibility(View.GONE);
            return;
        }
        float density = msgView.getResources().getDisplayMetrics().density;
        int size = (int) (18 * density + 0.5f);
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        msgView.setVisibility(View.VISIBLE);
        if (num < 10) {
            // 一位数是圆形
            if (lp != null) {
                lp.width = size;
                lp.height = size;
            }
            msgView.setPadding(0, 0, 0, 0);
            msgView.setText(String.valueOf(num));
        } else {
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = size;
            }
            int p = (int) (padding * density + 0.5f);
            msgView.setPadding(p, 0, p, 0);
            msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        }
        if (lp != null) {
            msgView.setLayoutParams(lp);
        }
    }
}
