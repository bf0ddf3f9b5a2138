/*
 * Base for fragments. onAttach keeps the host activity as mContext. onCreateView inflates the
 * layout into parentView without attaching it to the container, and runs initInject before
 * returning the view. A single loading dialog is created on the host activity when first needed
 * and then reused. onDestroyView dismisses and drops that dialog and resets isInit, so a view
 * created again later starts from a fresh state.
 */
package cn.renneno.sbaselib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.renneno.sbaselib.R;

/**
 * 基础 Fragment：加载布局到 parentView，注入在 onViewCreated 之前完成
 */
public abstract class BaseFragment extends Fragment {
    public Activity mContext;
    protected View parentView;
    /**
     * True once the subclass has set up its views.
     */
    protected boolean isInit;

    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        parentView = inflater.inflate(getLayoutId(), container, false);
        // The presenter must be injected before onViewCreated attaches it.
        initInject();
        return parentView;
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initViews();

    /**
     * 读取缓存数据，视图创建完成后调用
     */
    public abstract void setCache();

    public void showDialog() {
        // mContext is null before onAttach, and a finishing activity cannot show a dialog, so both
        // cases skip the call.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(getString(R.string.loading_dialog_msg));
        }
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
    public void onDestroyView() {
        dismissDialog();
        // Dropped so that the first showDialog after a recreated view builds a new dialog.
        mProgressDialog = null;
        isInit = false;
        super.onDestroyView();
    }
}
