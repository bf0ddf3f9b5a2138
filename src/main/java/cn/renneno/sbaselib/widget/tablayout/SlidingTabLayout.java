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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.sbaselib.R;

/**
 * Des: 跟随 ViewPager 滑动的标签栏，标题取自 adapter 的 getPageTitle
 * 标签放得下时撑满宽度，放不下时可横向滚动；指示条随页面滑动移动，点击标签切换页面。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int currentTab;
    private float currentPositionOffset;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    private int indicatorColor;
    private float indicatorHeight;
    /** 指示条宽度，小于0时与标题文字同宽 */
    private float indicatorWidth;
    private float indicatorCornerRadius;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;
    private boolean textSelectBold;
    /** 标签左右内边距 */
    private int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        indicatorColor = Color.parseColor("#FF4E7BF5");
        indicatorHeight = dp(2);
        indicatorWidth = dp(20);
        indicatorCornerRadius = dp(1);
        textSelectColor = Color.parseColor("#FF212121");
        textUnselectColor = Color.parseColor("#FF787878");
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        textSelectBold = true;
        tabPadding = (int) dp(15);
        TypedArray typedArray = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        if (typedArray != null) {
            indicatorColor = typedArray.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, indicatorColor);
            indicatorHeight = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, indicatorHeight);
            indicatorWidth = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, indicatorWidth);
            indicatorCornerRadius = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, indicatorCornerRadius);
            textSelectColor = typedArray.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, textSelectColor);
            textUnselectColor = typedArray.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, textUnselectColor);
            textSize = typedArray.getDimension(R.styleable.SlidingTabLayout_tl_textsize, textSize);
            textSelectBold = typedArray.getBoolean(R.styleable.SlidingTabLayout_tl_textBold, textSelectBold);
            tabPadding = typedArray.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, tabPadding);
            typedArray.recycle();
        }
        indicatorPaint.setColor(indicatorColor);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager's adapter (set the adapter first) and follows the pager
     * from then on. Calling it again rebinds to the given pager.
     */
    public void setViewPager(ViewPager vp) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        tabsContainer.removeAllViews();
        if (vp == null) {
            return;
        }
        vp.addOnPageChangeListener(this);
        PagerAdapter adapter = vp.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(v -> {
                if (viewPager != null && viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Weight shares out the room left over when the tabs are narrower than the view.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = vp.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Selects the tab by moving the bound pager, which then updates this strip. */
    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTypeface(selected && textSelectBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setSelected(selected);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Keeps the current tab in the middle of the view while the strip scrolls. */
    private void scrollToCurrentTab() {
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        int center = tab.getLeft() + tab.getWidth() / 2;
        int next = currentTab + 1 < tabsContainer.getChildCount()
                ? tabsContainer.getChildAt(currentTab + 1).getLeft() + tabsContainer.getChildAt(currentTab + 1).getWidth() / 2
                : center;
        int target = (int) (center + (next - center) * currentPositionOffset) - getWidth() / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (currentTab < 0 || currentTab >= count || indicatorHeight <= 0) {
            return;
        }
        float[] bounds = indicatorBounds(currentTab);
        float left = bounds[0];
        float right = bounds[1];
        if (currentPositionOffset > 0 && currentTab + 1 < count) {
            float[] next = indicatorBounds(currentTab + 1);
            left += (next[0] - left) * currentPositionOffset;
            right += (next[1] - right) * currentPositionOffset;
        }
        float bottom = getHeight() - getPaddingBottom();
        indicatorRect.set(left, bottom - indicatorHeight, right, bottom);
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    private float[] indicatorBounds(int index) {
        TextView tab = (TextView) tabsContainer.getChildAt(index);
        float center = tabsContainer.getLeft() + (tab.getLeft() + tab.getRight()) / 2f;
        float width = indicatorWidth > 0 ? indicatorWidth
                : tab.getPaint().measureText(tab.getText().toString());
        return new float[]{center - width / 2f, center + width / 2f};
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
