/*
 * Base for the app's activities. onCreate sets the layout from getLayoutId and then runs init,
 * which keeps the activity as mContext and registers it in AppManager. onDestroy dismisses the
 * loading dialog and unregisters the activity again, so AppManager holds each activity only while
 * it lives. One ProgressDialog is created on first use and reused by every showDialog call. Back
 * presses go through getCloseWarning, which can require a second press before the page closes.
 */
package cn.renneno.sbaselib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import cn.renneno.sbaselib.R;
import cn.renneno.sbaselib.utils.AppManager;
import cn.renneno.sbaselib.utils.ToastUtil;

/**
 * 基础 Activity：设置布局，登记到 AppManager，提供沉浸式状态栏与加载框
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mContext;
    /**
     * Applies initImerBar's default status bar when true. A subclass that styles the bar itself
     * sets it to false.
     */
    protected boolean isSetDefault = true;

    private ProgressDialog mProgressDialog;
    /**
     * Time of the last back press that showed the warning. It starts at 0, so the first press
     * always shows it.
     */
    private long mLastBackTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init, so a subclass overriding init can already find its views.
        setContentView(getLayoutId());
        init(savedInstanceState);
    }

    /**
     * A subclass that overrides init must call super, or mContext stays null and the activity is
     * missing from AppManager, which isContains and AppExit rely on.
     */
    protected void init(@Nullable Bundle savedInstanceState) {
        mContext = this;
        AppManager.addActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * 返回键退出前的提示，null 表示直接关闭
     */
    protected abstract String getCloseWarning();

    public abstract void getData();

    /**
     * 默认沉浸式状态栏：白底深色字
     */
    protected void initImerBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * With a close warning, the first back press only shows it and a second one within 2 s
     * closes the page.
     */
    @Override
    public void onBackPressed() {
        String warning = getCloseWarning();
        long now = System.currentTimeMillis();
        // Example: presses at t and t+1500 ms. The first shows the toast and stores t; the second
        // sees 1500 ≤ 2000 and closes the page. A null or empty warning skips straight to closing.
        if (!TextUtils.isEmpty(warning) && now - mLastBackTime > 2000) {
            mLastBackTime = now;
            ToastUtil.showToast(this, warning);
            return;
        }
        super.onBackPressed();
    }

    public void showDialog() {
        showDialog(getString(R.string.loading_dialog_msg));
    }

    /**
     * 显示加载框，已显示时只更新文字
     */
    public void showDialog(String msg) {
        // A dialog cannot be shown on a finishing activity, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so the dialog does not outlive its activity.
        dismissDialog();
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
