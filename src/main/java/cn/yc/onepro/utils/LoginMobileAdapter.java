/*
 * Shows phone-number strings in a list, one android simple_list_item_1 row per number. setData and
 * clearData change the adapter's own list and then notify the list view so it redraws. getCount,
 * getItem and getView all read that same list, so a list passed to setData can change later
 * without changing what is shown.
 */
package cn.yc.onepro.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of phone numbers offered under the login phone field, one number per row.
 */
public class LoginMobileAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Owned copy that only setData and clearData change; a null passed to setData leaves it empty.
     */
    private final List<String> mData = new ArrayList<>();

    public LoginMobileAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled row is passed in; a recycled row is
            // reused and only its text is replaced.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mData.get(position));
        return convertView;
    }
}
