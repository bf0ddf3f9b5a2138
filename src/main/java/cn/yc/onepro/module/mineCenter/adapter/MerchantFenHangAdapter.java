/*
 * Fills each row with the outlets name of the FenhangBean.DataBean at that position, written into
 * the simple_text_name TextView.
 */
package cn.yc.onepro.module.mineCenter.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.yc.onepro.R;
import cn.yc.onepro.bean.FenhangBean;

import java.util.List;

public class MerchantFenHangAdapter extends BaseRecyclerViewAdapter<FenhangBean.DataBean> {
    private Context context;
    private String token;


    public MerchantFenHangAdapter(Context mContext, int mLayout, List<FenhangBean.DataBean> mData) {
        super(mContext, mLayout, mData);
        this.context = mContext;
    }

    @Override
    public void subTask(BaseHolder holder, int position) {
        // The row layout passed to the constructor must contain simple_text_name, or findViewById
        // returns null and setText throws.
        TextView text = holder.getView().findViewById(R.id.simple_text_name);
        text.setText(mData.get(position).getOutletsName());
    }

}
