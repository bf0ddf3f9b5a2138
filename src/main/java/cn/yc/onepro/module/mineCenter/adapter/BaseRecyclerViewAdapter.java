/*
 * Generic adapter that inflates every row from the single layout id given to the constructor,
 * wraps it in a BaseHolder, and leaves filling the row to the subclass's subTask. onBindViewHolder
 * first sets a row-wide click listener that forwards to the optional OnItemClickListener, then
 * calls subTask. The data list is kept by reference, so its size at each call is what getItemCount
 * reports.
 */
package cn.yc.onepro.module.mineCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    protected List<T> mData;
    protected Context mContext;
    protected int mLayout;

    public BaseRecyclerViewAdapter(Context context, int layout, List<T> data) {
        this.mContext = context;
        this.mLayout = layout;
        this.mData = data;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建itemView的布局
        View itemView = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
        //把此布局传给ViewHolder
        return new BaseHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, final int position) {
        // Each bind replaces the row's previous listener, so a recycled row reports the position
        // it was most recently bound to.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setOnItemClickListener has been called.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.OnClick(v,holder,position);
                }
            }
        });
        /** 绑定数据 */
        subTask(holder, position);
    }

    public abstract void subTask(BaseHolder holder, int position);

    @Override
    public int getItemCount() {
        //返回数据的size
        return mData.size();
    }

    protected OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnClick(View view, BaseHolder holder, int position);
    }
}
