package cn.renneno.sbaselib.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import cn.renneno.sbaselib.R;
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity;
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener;

/**
 * Des: 等分宽度的标签栏，标签来自 CustomTabEntity（标题，选中/未选中图标）
 * 选中的标签下画指示条。点击其它标签时先切换再回调 onTabSelect，点击当前标签回调 onTabReselect；
 * setCurrentTab 只切换不回调。
 */
public class CommonTabLayout extends FrameLayout {

    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    /** 指示条颜色 */
    private int indicatorColor;
    /** 指示条高度 */
    private float indicatorHeight;
    /** 指示条宽度，小于0时与标签同宽 */
    private float indicatorWidth;
    /** 指示条圆角 */
    private float indicatorCornerRadius;
    /** 选中文字颜色 */
    private int textSelectColor;
    /** 未选中文字颜色 */
    private int textUnselectColor;
    /** 文字大小，px */
    private float textSize;
    /** 选中文字是否加粗 */
    private boolean textSelectBold;
    /** 图标宽高，px */
    private int iconSize;
    /** 图标与文字的间距，px */
    private int iconMargin;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        indicatorColor = Color.parseColor("#FF4E7BF5");
        indicatorHeight = dp(2);
        indicatorWidth = dp(20);
        indicatorCornerRadius = dp(1);
        textSelectColor = Color.parseColor("#FF212121");
        textUnselectColor = Color.parseColor("#FF787878");
        textSize = sp(15);
        textSelectBold = true;
        iconSize = (int) dp(20);
        iconMargin = (int) dp(4);
        TypedArray typedArray = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        if (typedArray != null) {
            indicatorColor = typedArray.getColor(R.styleable.CommonTabLayout_tl_indicator_color, indicatorColor);
            indicatorHeight = typedArray.getDimension(R.styleable.CommonTabLayout_tl_indicator_height, indicatorHeight);
            indicatorWidth = typedArray.getDimension(R.styleable.CommonTabLayout_tl_indicator_width, indicatorWidth);
            indicatorCornerRadius = typedArray.getDimension(R.styleable.CommonTabLayout_tl_indicator_corner_radius, indicatorCornerRadius);
            textSelectColor = typedArray.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, textSelectColor);
            textUnselectColor = typedArray.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, textUnselectColor);
            textSize = typedArray.getDimension(R.styleable.CommonTabLayout_tl_textsize, textSize);
            textSelectBold = typedArray.getBoolean(R.styleable.CommonTabLayout_tl_textBold, textSelectBold);
            iconSize = typedArray.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_iconSize, iconSize);
            iconMargin = typedArray.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_iconMargin, iconMargin);
            typedArray.recycle();
        }
        indicatorPaint.setColor(indicatorColor);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces all tabs. A current tab beyond the new count falls back to the last tab.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        if (tabEntitys != null) {
            tabEntities.addAll(tabEntitys);
        }
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            tabsContainer.addView(createTab(i, tabEntities.get(i)),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = Math.max(0, tabEntities.size() - 1);
        }
        updateTabStyles();
        requestLayout();
        invalidate();
    }

    private View createTab(final int position, CustomTabEntity entity) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.HORIZONTAL);
        tab.setGravity(Gravity.CENTER);

        ImageView iconIv = new ImageView(getContext());
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLp.rightMargin = iconMargin;
        tab.addView(iconIv, iconLp);
        // Tabs built from a title alone carry no icon.
        boolean hasIcon = entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0;
        iconIv.setVisibility(hasIcon ? VISIBLE : GONE);

        TextView titleTv = new TextView(getContext());
        titleTv.setText(entity.getTabTitle());
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setSingleLine(true);
        tab.addView(titleTv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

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
        return tab;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            ImageView iconIv = (ImageView) tab.getChildAt(0);
            TextView titleTv = (TextView) tab.getChildAt(1);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) {
                iconIv.setImageResource(icon);
            }
            titleTv.setTextColor(selected ? textSelectColor : textUnselectColor);
            titleTv.setTypeface(selected && textSelectBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setSelected(selected);
        }
    }

    /**
     * Selects a tab without telling the listener. It may be called before setTabData; the index is
     * kept for the tabs that come later.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (tabsContainer.getChildCount() > 0) {
            updateTabStyles();
        }
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount() || indicatorHeight <= 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft() + tabsContainer.getLeft();
        float right = tab.getRight() + tabsContainer.getLeft();
        if (indicatorWidth > 0 && indicatorWidth < right - left) {
            float center = (left + right) / 2f;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        }
        float bottom = getHeight() - getPaddingBottom();
        indicatorRect.set(left, bottom - indicatorHeight, right, bottom);
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
