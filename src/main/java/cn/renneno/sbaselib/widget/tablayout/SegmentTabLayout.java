package cn.renneno.sbaselib.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.renneno.sbaselib.R;
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener;

/**
 * Des: 分段选择标签（圆角边框，选中段填充），标签为字符串
 * 点击其它段时先切换再回调 onTabSelect，点击当前段回调 onTabReselect；setCurrentTab 只切换不回调。
 */
public class SegmentTabLayout extends LinearLayout {

    private String[] titles = new String[0];
    private int currentTab;
    private OnTabSelectListener listener;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();

    /** 选中段填充色，也是边框色 */
    private int indicatorColor;
    /** 圆角 */
    private float cornerRadius;
    /** 边框宽度 */
    private float borderWidth;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorColor = Color.parseColor("#FF4E7BF5");
        cornerRadius = dp(4);
        borderWidth = dp(1);
        textSelectColor = Color.WHITE;
        textUnselectColor = indicatorColor;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        TypedArray typedArray = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout);
        if (typedArray != null) {
            indicatorColor = typedArray.getColor(R.styleable.SegmentTabLayout_tl_indicator_color, indicatorColor);
            cornerRadius = typedArray.getDimension(R.styleable.SegmentTabLayout_tl_indicator_corner_radius, cornerRadius);
            borderWidth = typedArray.getDimension(R.styleable.SegmentTabLayout_tl_bar_stroke_width, borderWidth);
            textSelectColor = typedArray.getColor(R.styleable.SegmentTabLayout_tl_textSelectColor, textSelectColor);
            textUnselectColor = typedArray.getColor(R.styleable.SegmentTabLayout_tl_textUnselectColor, indicatorColor);
            textSize = typedArray.getDimension(R.styleable.SegmentTabLayout_tl_textsize, textSize);
            typedArray.recycle();
        }
        fillPaint.setColor(indicatorColor);
        borderPaint.setColor(indicatorColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Replaces all segments. A current tab beyond the new count falls back to the last segment.
     */
    public void setTabData(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= this.titles.length) {
            currentTab = Math.max(0, this.titles.length - 1);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            tab.setSelected(i == currentTab);
        }
        invalidate();
    }

    /**
     * Selects a segment without telling the listener; it may come before setTabData.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float half = borderWidth / 2f;
        if (currentTab >= 0 && currentTab < getChildCount()) {
            View tab = getChildAt(currentTab);
            // The outer corners of the first and last segments follow the border; inner edges are
            // square.
            boolean first = currentTab == 0;
            boolean last = currentTab == getChildCount() - 1;
            float[] radii = new float[]{
                    first ? cornerRadius : 0, first ? cornerRadius : 0,
                    last ? cornerRadius : 0, last ? cornerRadius : 0,
                    last ? cornerRadius : 0, last ? cornerRadius : 0,
                    first ? cornerRadius : 0, first ? cornerRadius : 0};
            rect.set(tab.getLeft() + half, tab.getTop() + half, tab.getRight() - half, tab.getBottom() - half);
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, fillPaint);
        }
        super.dispatchDraw(canvas);
        if (getChildCount() > 0) {
            rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                    getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            for (int i = 1; i < getChildCount(); i++) {
                float x = getChildAt(i).getLeft();
                canvas.drawLine(x, rect.top, x, rect.bottom, borderPaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
