package cn.yc.onepro.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import cn.yc.onepro.R;

/**
 * App button with two looks: clickable (blue) and not clickable (grey). setClick gives the
 * standard rounded button, setClickNew the fully rounded one of the login page.
 */
public class MyButton extends AppCompatButton {
    private static final float RADIUS_DP = 4f;
    private static final float RADIUS_NEW_DP = 22f;

    private boolean isClick;

    public MyButton(Context context) {
        this(context, null);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClick(true);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClick(true);
    }

    public boolean isClick() {
        return isClick;
    }

    /**
     * true: blue and clickable; false: grey, and taps are ignored.
     */
    public void setClick(boolean click) {
        apply(click, RADIUS_DP);
    }

    public void setClickNew(boolean click) {
        apply(click, RADIUS_NEW_DP);
    }

    private void apply(boolean click, float radiusDp) {
        isClick = click;
        setEnabled(click);
        setClickable(click);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radiusDp * getResources().getDisplayMetrics().density);
        bg.setColor(ContextCompat.getColor(getContext(), click ? R.color.color_4E7BF5 : R.color.color_BDC0C6));
        setBackground(bg);
        setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }
}
