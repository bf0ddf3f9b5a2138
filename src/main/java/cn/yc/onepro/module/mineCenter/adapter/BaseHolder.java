/*
 * Wraps a RecyclerView row view and keeps a reference to it, so adapters can look up its child
 * views through getView.
 */
package cn.yc.onepro.module.mineCenter.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    private View mView;
    public BaseHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }
    public View getView(){
        return mView;
    }
}
