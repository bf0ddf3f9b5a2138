/*
 * A RadioGroup that restyles its RadioButton children into one joined bar. The constructor sets
 * colours, corner radius and border width from XML attributes, falling back to defaults. After
 * inflation finishes and whenever a child is added or removed, updateBackground rebuilds the
 * background, text colours, padding and overlap margin of every visible button. Because of this,
 * the styling of each button depends on its position among the visible buttons.
 */
package cn.renneno.sbaselib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.renneno.sbaselib.R;

/**
 * Des: 分段样式的 RadioGroup
 * 横向排列的 RadioButton 连成一条圆角边框，选中项填充主色、文字变白；选择逻辑仍是 RadioGroup 的。
 */
public class SegmentedGroup extends RadioGroup {

    /** 主色：边框、选中背景和未选中文字 */
    private int tintColor;
    /** 选中文字颜色 */
    private int checkedTextColor;
    /** 圆角，px */
    private float cornerRadius;
    /** 边框宽度，px */
    private int borderWidth;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tintColor = Color.parseColor("#FF4E7BF5");
        checkedTextColor = Color.WHITE;
        cornerRadius = 4 * density;
        // A one-dp border rounded to whole pixels: 1 px at density 1 and 3 px at density 2.75.
        borderWidth = (int) (density + 0.5f);
        // A group created in code has no attrs, so it keeps the defaults above.
        TypedArray typedArray = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.SegmentedGroup);
        if (typedArray != null) {
            tintColor = typedArray.getColor(R.styleable.SegmentedGroup_sg_tint_color, tintColor);
            checkedTextColor = typedArray.getColor(R.styleable.SegmentedGroup_sg_checked_text_color, checkedTextColor);
            cornerRadius = typedArray.getDimension(R.styleable.SegmentedGroup_sg_corner_radius, cornerRadius);
            // The radius is read with getDimension and stays fractional, while the border width is
            // read with getDimensionPixelSize and becomes a whole pixel count, because it is
            // reused as an integer negative margin.
            borderWidth = typedArray.getDimensionPixelSize(R.styleable.SegmentedGroup_sg_border_width, borderWidth);
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after all XML children are in place, so the first and last buttons are known.
        updateBackground();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Adding or removing a child can change which buttons are first and last, so every
        // background is rebuilt.
        updateBackground();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        updateBackground();
    }

    /**
     * Gives every visible RadioButton a checked/unchecked background. Only the outer corners of the
     * first and last buttons are rounded, and each button after the first overlaps the previous
     * border so the lines stay single.
     */
    private void updateBackground() {
        // The first pass counts the buttons that will be styled, so the second pass can recognise
        // the last one. Both passes skip children that are not RadioButtons and buttons that are
        // GONE.
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioButton && getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        int index = 0;
        // Checked buttons use checkedTextColor and all others use tintColor. The empty state set
        // matches every state, so it has to come last.
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{checkedTextColor, tintColor});
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton) || child.getVisibility() == GONE) {
                continue;
            }
            RadioButton button = (RadioButton) child;
            // a rounds the leading edge of the first button and b the trailing edge of the last
            // one. With a single button, index 0 is also count - 1, so all four corners are
            // rounded.
            float a = index == 0 ? cornerRadius : 0;
            float b = index == count - 1 ? cornerRadius : 0;
            // Corner order: top-left, top-right, bottom-right, bottom-left.
            float[] radii = getOrientation() == VERTICAL
                    ? new float[]{a, a, a, a, b, b, b, b}
                    : new float[]{a, a, b, b, b, b, a, a};

            GradientDrawable checked = new GradientDrawable();
            checked.setCornerRadii(radii);
            checked.setColor(tintColor);
            checked.setStroke(borderWidth, tintColor);
            GradientDrawable unchecked = new GradientDrawable();
            unchecked.setCornerRadii(radii);
            unchecked.setColor(Color.TRANSPARENT);
            unchecked.setStroke(borderWidth, tintColor);
            // A StateListDrawable uses the first entry whose states match, so the checked entry is
            // added before the empty catch-all.
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, checked);
            background.addState(new int[]{}, unchecked);
            button.setBackground(background);
            // Removing the radio circle leaves the background as the only sign of which button is
            // checked.
            button.setButtonDrawable(null);
            // Padding counts as unset only when both left and top are zero, so padding set in the
            // layout is kept.
            if (button.getPaddingLeft() == 0 && button.getPaddingTop() == 0) {
                // Without its check mark the button keeps no room around the text.
                float density = getResources().getDisplayMetrics().density;
                button.setPadding((int) (14 * density), (int) (6 * density), (int) (14 * density), (int) (6 * density));
            }
            button.setTextColor(textColors);

            LayoutParams lp = (LayoutParams) button.getLayoutParams();
            // Example: with borderWidth 3, every button after the first gets a leading margin of
            // -3, which pulls its stroke over its neighbour's stroke so a single 3 px line shows
            // between them.
            if (lp != null && index > 0) {
                if (getOrientation() == VERTICAL) {
                    lp.topMargin = -borderWidth;
                } else {
                    lp.leftMargin = -borderWidth;
                }
                button.setLayoutParams(lp);
            } else if (lp != null && (getOrientation() == VERTICAL ? lp.topMargin : lp.leftMargin) == -borderWidth) {
                // The first button takes no overlap, so its outer border is fully shown.
                if (getOrientation() == VERTICAL) {
                    lp.topMargin = 0;
                } else {
                    lp.leftMargin = 0;
                }
                button.setLayoutParams(lp);
            }
            index++;
        }
    }
}
