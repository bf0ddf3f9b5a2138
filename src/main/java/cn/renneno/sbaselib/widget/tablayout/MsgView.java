package cn.renneno.sbaselib.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.renneno.sbaselib.R;

/**
 * Des: 未读消息角标，圆角背景的TextView，数字由 UnreadMsgUtils 设置
 */
public class MsgView extends AppCompatTextView {

    private final GradientDrawable bg = new GradientDrawable();
    private int bgColor;
    private int strokeColor;
    private int strokeWidth;
    /** 圆角，小于0时取高度的一半 */
    private int cornerRadius;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgColor = Color.parseColor("#FFF74C31");
        strokeColor = Color.WHITE;
        strokeWidth = 0;
        cornerRadius = -1;
        TypedArray typedArray = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.MsgView);
        if (typedArray != null) {
            bgColor = typedArray.getColor(R.styleable.MsgView_mv_backgroundColor, bgColor);
            strokeColor = typedArray.getColor(R.styleable.MsgView_mv_strokeColor, strokeColor);
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.MsgView_mv_strokeWidth, strokeWidth);
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.MsgView_mv_cornerRadius, cornerRadius);
            typedArray.recycle();
        }
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        if (attrs == null) {
            setTextColor(Color.WHITE);
            setTextSize(11);
        }
        setBgSelector();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (cornerRadius < 0) {
            setBgSelector();
        }
    }

    private void setBgSelector() {
        bg.setColor(bgColor);
        bg.setCornerRadius(cornerRadius < 0 ? getHeight() / 2f : cornerRadius);
        bg.setStroke(strokeWidth, strokeColor);
        setBackground(bg);
    }
}
