/*
 * Tracks the soft keyboard of one Activity through a global layout listener on the window's decor
 * view, and reports to a single listener. It keeps the last showing state and height, so layout
 * passes that change neither send no callback.
 */
package cn.renneno.sbaselib.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Des: 监听软键盘弹出和收起
 * 比较窗口可见区域的底部和根布局的高度：差值超过根布局高度的 1/4 算作键盘弹出，差值就是键盘高度。
 * onCreate 开始监听，onDestroy 结束。
 */
public class KeyboardHelper {

    private final Activity activity;
    private View rootView;
    private OnKeyboardStatusChangeListener onKeyboardStatusChangeListener;
    private boolean keyboardShowing;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Guards any layout callback that arrives while no view is set.
            if (rootView == null) {
                return;
            }
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int rootHeight = rootView.getRootView().getHeight();
            // Example: root height 2400 and visible bottom 1500 give 900, which is above 2400 / 4
            // = 600, so a pop with 900 is reported. A smaller gap, such as 120, counts as no
            // keyboard.
            int height = rootHeight - visible.bottom;
            if (height > rootHeight / 4) {
                // A change in height while the keyboard is showing, for example 900 to 1000,
                // reports a pop again with the new height.
                if (!keyboardShowing || height != keyboardHeight) {
                    keyboardShowing = true;
                    keyboardHeight = height;
                    if (onKeyboardStatusChangeListener != null) {
                        onKeyboardStatusChangeListener.onKeyboardPop(height);
                    }
                }
            } else if (keyboardShowing) {
                keyboardShowing = false;
                if (onKeyboardStatusChangeListener != null) {
                    // keyboardHeight still holds the last height shown, so the close callback
                    // receives the height from before the keyboard closed.
                    onKeyboardStatusChangeListener.onKeyboardClose(keyboardHeight);
                }
            }
        }
    };

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        rootView = activity.getWindow().getDecorView();
        // The same listener instance is later passed to removeOnGlobalLayoutListener, so this
        // field must remain the one object registered.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void onDestroy() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            // Clearing the view makes a second onDestroy call do nothing.
            rootView = null;
        }
    }

    public void setOnKeyboardStatusChangeListener(OnKeyboardStatusChangeListener onKeyboardStatusChangeListener) {
        this.onKeyboardStatusChangeListener = onKeyboardStatusChangeListener;
    }

    public interface OnKeyboardStatusChangeListener {
        /** keyboardHeight: 键盘高度，px */
        void onKeyboardPop(int keyboardHeight);

        /** keyboardHeight: 收起前键盘的高度，px */
        void onKeyboardClose(int keyboardHeight);
    }
}
