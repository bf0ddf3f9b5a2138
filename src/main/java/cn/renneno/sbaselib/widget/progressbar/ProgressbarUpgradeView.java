/*
 * Draws a rounded track with a gradient fill whose width is progress percent of the usable width,
 * plus a percent label under the left end and a "money/total M" size label under the right end.
 * init reads colours, text sizes and bar height from XML and derives the corner radius and text
 * padding from the height, and onMeasure stores the padded width and the full height. setData
 * stores progress, total and money and posts a redraw, and drawPro reads those fields directly on
 * each draw.
 */
package cn.renneno.sbaselib.widget.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import cn.renneno.sbaselib.R;
import cn.renneno.sbaselib.utils.FileUtil;
import cn.renneno.sbaselib.utils.LogUtils;
import cn.renneno.sbaselib.utils.Utils;

/**
 * Des: 方形进度条
 */
public class ProgressbarUpgradeView extends View {

    /**
     * Measured width minus horizontal padding; the track spans from x 0 to this width.
     */
    private int width;
    private int height;
    private RectF rectF;
    Rect rect = null;
    Rect rect1 = null;
    private Paint mPaint;
    /** 进度百分比文字 */
    private String name = "sunLib";
    /** 加载进度动画时长 */
    private long animDuration = 100;
    /** 进度 0-100 */
    int progress = 0;
    /** 总数*/
    private double total = 100;
    /** 当前数*/
    private double money = 0;
    /** 进度条长度*/
    private float proLocation;
    /** 进度条圆角*/
    private int proRound = 9;
    /** 进度条高度  */
    private float proHeight = 18;
    /** 文本上下padding  */
    private int textPadding;
    /** 进度文字颜色 */
    private int nameColor = Color.parseColor("#787878");
    /** 大小文字颜色 */
    private int moneyColor = Color.parseColor("#212121");
    /** 进度条颜色 */
    private int proBarColor = Color.parseColor("#2373EB");
    /** 进度颜色开始颜色 */
    private int proBarColorStart = Color.parseColor("#FF2373EB");
    /** 进度颜色结束颜色 */
    private int proBarColorEnd = Color.parseColor("#FF2373EB");

    /** 进度文字大小 */
    private float nameSize = 50;
    /** 大小文字大小 */
    private float moneySize = 42;

    private ValueAnimator animator;

    public ProgressbarUpgradeView(Context context) {
        this(context, null);
    }

    public ProgressbarUpgradeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        rectF = new RectF();
        rect = new Rect();
        rect1 = new Rect();
        mPaint = new Paint();

        // Read only when inflated from XML. The gradient colours are not read here and keep their
        // field defaults.
        TypedArray typedArray = (attrs == null) ? null : getContext().obtainStyledAttributes(attrs, R.styleable.ProgressbarView);
        if (typedArray != null) {
            proBarColor = typedArray.getColor(R.styleable.ProgressbarView_proColor, Color.parseColor("#4E7BF5"));
            nameColor = typedArray.getColor(R.styleable.ProgressbarView_proNameColor, Color.parseColor("#787878"));
            moneyColor = typedArray.getColor(R.styleable.ProgressbarView_proMoneyColor, Color.parseColor("#212121"));
            nameSize = typedArray.getDimension(R.styleable.ProgressbarView_proNameSize, 16);
            moneySize = typedArray.getDimension(R.styleable.ProgressbarView_proMoneySize, 16);
            proHeight = typedArray.getDimension(R.styleable.ProgressbarView_proHeight, 18);
            typedArray.recycle();
        }
        // The radius is half the bar height truncated to an int, and the text padding is half of
        // that; e.g. proHeight 18 gives 9 and 4.
        proRound = (int) (proHeight / 2);
        textPadding = proRound / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i("onDetachedFromWindow");
        if (null != animator) {
            animator.cancel();
        }
    }

    /**
     * 启动动画
     */
    private void startAnim() {
        animator = ValueAnimator.ofFloat(0f, 100f);
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value == 100f) {
                    proLocation = (float) ((money / total) * width);
                } else {
                    proLocation = (float) (value * ((money / total) * width) / 100);
                }
                postInvalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPro(canvas);
    }

    /*** 绘制进度条及下方文字 */
    private void drawPro(Canvas canvas) {

        reSetPaint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(proBarColor);

        // 一个大矩阵
        rectF.set(0, 0, width, proHeight);
        canvas.drawRoundRect(rectF, proRound, proRound, mPaint);
        // 绘制游标
        float p = Float.valueOf(progress);
        // 下面这个小矩阵根据进度改变它的宽度。
        rectF.set(0, 0, p / 100 * width, proHeight);
        // The gradient runs from x 0 to the fill's right edge, which is progress percent of width;
        // e.g. progress 40 on a 500 px width gives a 200 px fill.
        mPaint.setShader(new LinearGradient(0, 0, rectF.right, 0, proBarColorStart, proBarColorEnd, Shader.TileMode.MIRROR));
        canvas.drawRoundRect(rectF, proRound, proRound, mPaint);
        // Clears the gradient so the percent text below is drawn in nameColor rather than with the
        // shader.
        mPaint.setShader(null);
        mPaint.setTextSize(nameSize);
        // 绘制百分比
        if (TextUtils.isEmpty(name)) {
            // name starts non-empty and is only ever set to a non-empty string here, so the label
            // is the current progress followed by a percent sign.
            name = "0%";
        } else {
            name = progress + "%";
        }
        mPaint.getTextBounds(name, 0, name.length(), rect);
        mPaint.setColor(nameColor);
        // The baseline sits one text height plus textPadding below the bottom of the bar; e.g.
        // proHeight 18, text 30 px tall and padding 4 give 52.
        canvas.drawText(name, 0, proHeight + rect.height() + textPadding, mPaint);

        // 绘制大小
        reSetPaint();

        // money and total are each turned into a string, passed through Utils.isEmptySetInt,
        // parsed as a long and formatted with FileUtil.formatFileSizeToStringM, then joined as
        // current "/" total with an "M" suffix.
        String formatFileSizeToStringBmp = FileUtil.formatFileSizeToStringM(Long.parseLong(Utils.isEmptySetInt(String.valueOf(money)))) + "/" +
                FileUtil.formatFileSizeToStringM(Long.parseLong(Utils.isEmptySetInt(String.valueOf(total)))) + "M";

        mPaint.setTextSize(moneySize);
        mPaint.getTextBounds(formatFileSizeToStringBmp, 0, formatFileSizeToStringBmp.length(), rect1);
        mPaint.setColor(moneyColor);
        // Right-aligned so the text ends textPadding short of width, on a baseline computed like
        // the percent label's but from this text's own height.
        canvas.drawText(formatFileSizeToStringBmp, width - rect1.width() - (textPadding), proHeight + rect1.height() + textPadding, mPaint);
    }


    /**
     * Resets the shared Paint between elements, keeping anti-aliasing, dithering, full alpha and
     * the default typeface.
     */
    private void reSetPaint() {
        mPaint.reset();
        mPaint.setAntiAlias(true); // 设置是否抗锯齿
        mPaint.setDither(true); // 设置是否抗抖动处理 会使绘制的图片更加平滑
        mPaint.setAlpha(255);
        mPaint.setTypeface(null);
    }

    /**
     * Only stores the values and posts a redraw, so the fill jumps straight to the new progress
     * without animation; in drawPro, total and money feed only the size text.
     */
    public void setData(int progress ,double total, double money ) {
        this.total = total;
        this.money = money;
        this.progress = progress;
        postInvalidate();
    }
}
