/*
 * Base for bottom sheet dialogs. The constructor sets the layout from getLayoutId, binds its views
 * with ButterKnife and then calls initView, so every bound field is already set when initView
 * runs.
 */
package cn.renneno.sbaselib.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import butterknife.ButterKnife;

/**
 * 底部弹框：构造时加载布局、绑定视图并初始化
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialog {
    protected Context mContext;

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
