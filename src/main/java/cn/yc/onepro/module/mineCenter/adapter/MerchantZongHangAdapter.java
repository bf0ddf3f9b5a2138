/*
 * Fills each row's simple_text_name TextView from an OcrBean, showing either the bank name or the
 * branch name depending on the type fixed at construction.
 */
package cn.yc.onepro.module.mineCenter.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.yc.onepro.R;
import cn.yc.onepro.bean.OcrBean;

import java.util.List;

public class MerchantZongHangAdapter extends BaseRecyclerViewAdapter<OcrBean> {
    private Context context;
    private String token;
    private int type;


    public MerchantZongHangAdapter(Context mContext, int mLayout, List<OcrBean> mData, int type) {
        super(mContext, mLayout, mData);
        this.context = mContext;
        this.type = type;
    }

    @Override
    public void subTask(BaseHolder holder, int position) {
        TextView text = holder.getView().findViewById(R.id.simple_text_name);
        // Only type 1 shows bank_name; any other value, such as 0 or 2, shows bank_branch.
        if(type == 1){
            //总行
            text.setText(mData.get(position).bank_name);
        } else {
            //分行
            text.setText(mData.get(position).bank_branch);
        }

    }
}
