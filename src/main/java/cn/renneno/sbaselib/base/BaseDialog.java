/*
 * Base for centred dialogs without a title. The constructor sets the layout and makes the window
 * background transparent so the layout's own shape shows, then calls initPresenter and initContent
 * in that order. The width comes from getViewWidth each time the dialog starts, and the height
 * wraps the content. Two listener interfaces let callers react to a left and a right button, and
 * one of them also to dismissal.
 */
package cn.renneno.sbaselib.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.ScreenTools;

/**
 * 基础弹框：构造时加载布局并初始化内容，显示时按 getViewWidth 设置宽度
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    protected OnclickListener mOnclickListener;
    protected OnclickListenerAndDismiss mOnclickListenerAndDismiss;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initPresenter();
        initContent();
    }

    protected abstract int getLayoutId();

    protected abstract BaseMvp.RxPresenter initPresenter();

    protected abstract void initContent();

    /**
     * 弹框宽度，默认屏幕宽度的 85%
     */
    protected int getViewWidth() {
        // Example: on a 1080 px wide screen this gives 918 px; the cast drops any fraction.
        return (int) (ScreenTools.getWidthInPx(mContext) * 0.85);
    }

    /**
     * The width is applied here rather than in the constructor, so a width a subclass sets after
     * construction is honoured.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(getViewWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        mOnclickListener = onclickListener;
    }

    public void setOnclickListener(OnclickListenerAndDismiss onclickListenerAndDismiss) {
        mOnclickListenerAndDismiss = onclickListenerAndDismiss;
    }

    /**
     * dialog 的点击事件 左右两个按钮的点击。leftListener 默认不做事，
     * 所以只处理右按钮时可直接传 lambda
     */
    public interface OnclickListener {
        default void leftListener() {
        }

        void rightListener();
    }

    /**
     * dialog 的点击事件，另加关闭回调
     */
    public interface OnclickListenerAndDismiss {
        void leftListener();

        void rightListener();

        void onDismiss();
    }
}
