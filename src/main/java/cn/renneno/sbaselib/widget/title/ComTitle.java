/*
 * Builds a title bar whose inner layout is one of three variants, swapped inside a fixed
 * container. The constructors call initView, which inflates the outer layout, reads the XML
 * attributes and calls setStatus. setStatus inflates the chosen variant into titleRootVs,
 * replacing what was there, and looks up every child view field again. The attribute text, sizes
 * and colours are applied only after that, and only to views the variant contains. The setters and
 * getters then work on whichever variant is current, and most setters do nothing when their view
 * is missing.
 */
package cn.renneno.sbaselib.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.renneno.sbaselib.R;
import cn.renneno.sbaselib.utils.ScreenTools;

public class ComTitle extends FrameLayout {
    RelativeLayout titleBackRl;
    RelativeLayout titleRootRl;
    TextView titleTv;
    TextView titleRightTv;
    ImageView titleRightIv;
    RelativeLayout titleRightRl;
    /**
     * Container for the current variant layout; it comes from the outer layout, so it stays in
     * place across variant swaps while the fields around it are looked up again.
     */
    FrameLayout titleRootVs;
    FrameLayout titleContentFl;


    private int titleColor;
    private int comBgColor;
    private String titleStr;
    private int titleSize;
    private String rightStr;
    private int rightColor;
    private int rightSize;
    /**
     * Holds the status attribute as read in initView; setStatus(int) works on its own argument and
     * does not update this field.
     */
    private int status;


    public ComTitle(Context context) {
        this(context, null);
    }

    public ComTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.title_layout, this, true);
        titleRootVs = findViewById(R.id.titleRootVs);

        // With no attrs the TypedArray holds no values, so every field takes the fallback given
        // below, and status 0 picks the iPhone-style layout.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ComTitle);
        if (typedArray != null) {
            // With the attributes absent, the title text falls back to black on a white
            // background.
            titleColor = typedArray.getColor(R.styleable.ComTitle_titleColor, getResources().getColor(R.color.black));
            comBgColor = typedArray.getColor(R.styleable.ComTitle_comBg, getResources().getColor(R.color.white));
            // Null when the attribute is absent; TextView.setText(null) then shows empty text.
            titleStr = typedArray.getString(R.styleable.ComTitle_titleStr);
            // Sizes are read in pixels. The fallbacks, 18sp and 16sp in pixels, apply only when the
            // attribute is absent.
            titleSize = typedArray.getDimensionPixelSize(R.styleable.ComTitle_titleSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
            rightColor = typedArray.getColor(R.styleable.ComTitle_rightTvColor, getResources().getColor(R.color.color_FF122764));
            rightStr = typedArray.getString(R.styleable.ComTitle_rightTv);
            rightSize = typedArray.getDimensionPixelSize(R.styleable.ComTitle_rightTvSize,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            status = typedArray.getInt(R.styleable.ComTitle_status, 0);
            typedArray.recycle();
        }
        titleRootVs.setBackgroundColor(comBgColor);

        // Must run before the text is applied below, because it is what assigns titleTv and
        // titleRightTv; before this call both are null.
        setStatus(status);


        // Skipped when the chosen variant has no view with that id.
        if (titleTv != null) {
            titleTv.setText(titleStr);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            titleTv.setTextColor(titleColor);
        }
        if (titleRightTv != null) {
            titleRightTv.setText(rightStr);
            titleRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
            titleRightTv.setTextColor(rightColor);
        }

    }

    /**
     * Any value other than 1 or 2, including negatives, falls back to the iPhone-style variant.
     * Calling this after construction builds fresh views, so the text, size and colour taken from
     * the XML attributes are not applied again.
     */
    public void setStatus(int status) {
        switch (status) {
            case 1:
                setTradition();
                break;
            case 2:
                setTrans();
                break;
            case 0:
            default:
                setIphone();
                break;
        }
    }

    /**
     * The argument goes through ScreenTools.dip2px before it becomes the container height; a width
     * of -1 is MATCH_PARENT, so after this call the bar spans its parent.
     */
    public void setHeigh(int height) {
        height = ScreenTools.dip2px(getContext(), height);
        ViewGroup.LayoutParams layoutParams = titleRootVs.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = -1;
        titleRootVs.setLayoutParams(layoutParams);
    }

    public void setBaseBg(@DrawableRes int resId) {
        titleRootVs.setBackgroundResource(resId);
    }

    /**
     * Clears the container first so that only one variant is attached at a time; the layout is
     * inflated with no parent, so the root's layout_ attributes from the XML are dropped and
     * addView gives it default params.
     */
    private void addView(int layout) {
        if (titleRootVs.getChildCount() > 0) {
            titleRootVs.removeAllViews();
        }
        titleRootVs.addView(View.inflate(getContext(), layout, null));
    }

    private void setIphone() {
        addView(R.layout.title_layout_iphone);
        // Must follow addView, because findViewById searches this view's whole tree and only then
        // sees the new variant's children; ids missing from the variant leave these fields null.
        initView();
        titleRightTv = findViewById(R.id.titleRightTv);
    }

    /**
     * titleRightTv is looked up again here, so it is null if this variant lacks it.
     */
    private void setTrans() {
        addView(R.layout.title_layout_trans);
        initView();
        titleRightTv = findViewById(R.id.titleRightTv);
    }

    private void setTradition() {
        addView(R.layout.title_layout_tradition);
        initView();
        titleRightTv = findViewById(R.id.titleRightTv);
    }

    private void initView() {
        titleRootRl = findViewById(R.id.titleRootRl);
        titleBackRl = findViewById(R.id.titleBackRl);
        titleRightRl = findViewById(R.id.titleRightRl);
        titleTv = findViewById(R.id.titleTv);
        titleContentFl = findViewById(R.id.titleContentFl);
        titleRightIv = findViewById(R.id.titleRightIv);
    }

    public String getTitle() {
        // Trims surrounding whitespace; titleTv must exist in the current variant.
        return this.titleTv.getText().toString().trim();
    }

    public void setTitle(String title) {
        // Null or empty strings are ignored, so this overload cannot clear the title; the resource
        // overload below has no such check.
        if (!TextUtils.isEmpty(title) && titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setTitle(@StringRes int title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setRightTv(String rightTv) {
        if (titleRightTv != null) {
            titleRightTv.setText(rightTv);
        }
    }

    public void setRightTv(@StringRes int rightTv) {
        if (titleRightTv != null) {
            titleRightTv.setText(rightTv);
        }
    }

    public void setRightIv(@DrawableRes int id) {
        if (titleRightIv != null) {
            titleRightIv.setImageResource(id);
        }
    }

    public RelativeLayout getBackRl() {
        return titleBackRl;
    }

    public TextView getRightTv() {
        return titleRightTv;
    }

    public View getRightRl() {
        return titleRightRl;
    }

    public ImageView getRightIv() {

        if (titleRightIv != null) {
            return titleRightIv;
        }
        return null;
    }

    /**
     * Appends to titleRightRl, so the current variant must contain it; children already there stay
     * in place.
     */
    public void addRitView(View child) {
        titleRightRl.addView(child);
    }
}
