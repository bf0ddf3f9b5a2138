/*
 * Base `DialogFragment` that inflates the layout from `getLayoutId`, binds it, and attaches the
 * presenter from `initPresenter`. The binding and presenter are released in `onDestroyView`. In
 * `onStart` the dialog window becomes transparent, centered, full screen width and full height,
 * dimmed behind, and cancelable according to `isCancel`. Showing and dismissing both allow state
 * loss, so they can run after the host has saved its state. It also offers the same one-button
 * message dialog helpers, guarded by `isShowing` but with no auto-close.
 */
package cn.yc.onepro.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renneno.sbaselib.base.BaseDialog;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.Utils;
import cn.yc.onepro.R;
import cn.yc.onepro.widget.dialog.ComDialog;

import java.lang.reflect.Field;

public abstract class SunBaseDialogFragment<P extends BaseMvp.RxPresenter> extends DialogFragment {
    protected P mPresenter;
    protected Context mContext;
    private Unbinder mBind;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mBind = ButterKnife.bind(this, view);
        // `mContext` is the host activity, read at view creation. It is null if the fragment is
        // not attached.
        mContext = getActivity();
        mPresenter = initPresenter();
        // The presenter is optional. When one is returned, the fragment must implement `BaseView`,
        // or the cast throws `ClassCastException`.
        if (mPresenter != null)
            mPresenter.attachView((BaseMvp.BaseView) this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void initView() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBind != null) mBind.unbind();
        if (mPresenter != null) mPresenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the host activity's display size, so `getActivity()` must be non-null whenever
        // `onStart` runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            //这里换成透明背景就没有边框
            dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            // The multiplier is 1, so the width equals the display width: on a 1080-pixel-wide
            // screen, lp.width is 1080.
            lp.width = (int) (dm.widthPixels * 1);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Subclasses can override `getAlpha` (0.95 by default) to change the dialog's own
            // opacity. The dim behind the dialog is fixed at 0.4.
            lp.alpha = getAlpha();
            lp.dimAmount = 0.4f;
            dialogWindow.setAttributes(lp);

            setCancelable(isCancel()); //点击外部区域能否取消, false不能取消,true可以取消
        }
    }

    public float getAlpha() {
        return 0.95f;
    }

    public boolean isCancel() {
        return true;
    }

    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    /**
     * Sets the two private `DialogFragment` fields that `show()` normally sets, then commits the
     * add with `commitAllowingStateLoss`. This avoids the exception a plain `show()` throws after
     * the host saved its state. If either field can't be found or set, it falls back to a plain
     * `show()`.
     */
    public void showAllowingLoss(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (Exception e) {
            show(manager, tag);
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Dismissing a fragment that no longer has a fragment manager is a no-op. Otherwise it
        // always dismisses allowing state loss.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    protected void showToast(String toastMsg, String buttonStr) {
        if (!isShowing) {
            mComToastDialog = new ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_ONE)
                    .setRight(buttonStr)
                    .setContext(toastMsg)
                    .build();
            mComToastDialog.setOnclickListener(new BaseDialog.OnclickListenerAndDismiss() {
                @Override
                public void leftListener() {

                }

                @Override
                public void rightListener() {
                    Utils.dismiss(mComToastDialog);
                    isShowing = false;
                }

                @Override
                public void onDismiss() {
                    isShowing = false;
                }
            });
            // `isShowing` is set as soon as the dialog is built. It goes back to false only on the
            // right button or on dismiss, because no timeout is armed here.
            isShowing = true;
        }
    }

    protected void showToast(String mag) {
        showToast(mag, getString(R.string.dialog_know));
    }

    protected void showToast(int toastRes, int buttonRes) {
        showToast(getString(toastRes), getString(buttonRes));
    }

    protected void showToast(int toastRes) {
        showToast(getString(toastRes), getString(R.string.dialog_know));
    }

    protected ComDialog mComToastDialog;
    boolean isShowing = false;
}
