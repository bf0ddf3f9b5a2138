/*
 * A vertical tab item with a 24dp icon above an 11sp title, and the title colour follows the
 * view's selected state. BottomBar toggles that state through setSelected.
 */
package cn.renneno.sbaselib.widget.bottom;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import cn.renneno.sbaselib.R;

/**
 * Des: 底部导航的一项，图标在上文字在下
 * 图标通常是按 state_selected 区分的 selector；选中时文字换成选中色。
 */
public class BottomBarTab extends LinearLayout {

    private final ImageView iconIv;
    private final TextView titleTv;

    public BottomBarTab(Context context, @DrawableRes int icon, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 4dp of padding above and below, converted to pixels for the screen density.
        int padding = (int) dp(4);
        setPadding(0, padding, 0, padding);

        iconIv = new ImageView(context);
        iconIv.setImageResource(icon);
        int size = (int) dp(24);
        addView(iconIv, new LayoutParams(size, size));

        titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleTv.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = (int) dp(2);
        addView(titleTv, titleLp);
        // Sets the unselected text colour from the start, since the override below is the only
        // place the colour is set.
        setSelected(false);
    }

    /**
     * ViewGroup passes the state on to the icon, so a state_selected selector switches too.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        titleTv.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.widgets_bottom_tab_selected : R.color.widgets_bottom_tab_normal));
    }

    private float dp(float value) {
        // Converts dp to pixels for the current display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
