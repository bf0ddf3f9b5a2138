/*
 * Draws an animated bar along the bottom of the view whose length is money as a share of total,
 * with a name label and an amount drawn above it that fade in as the bar grows. Only the filled
 * bar is drawn, with no track, and a negative money value switches its colour to proBarColorError.
 * setData stores the values and calls startAnim, whose ValueAnimator drives proLocation and
 * textAlpha and posts redraws that reach drawPro. drawPro places the amount either just after the
 * name or at the bar's moving end, depending on whether both texts fit within the final bar
 * length.
 */
package cn.renneno.sbaselib.widget.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import cn.renneno.sbaselib.R;
import cn.renneno.sbaselib.utils.LogUtils;
import cn.renneno.sbaselib.utils.Utils;

/**
 * Des: 方形进度条
 */
public class ProgressbarView extends View {

    /**
     * Measured width minus horizontal padding; the final bar length and the fit test for the
     * amount text are both fractions of it.
     */
    private int width;
    private int height;

    private RectF rectF;
    Rect rect = null;
    Rect rect1 = null;

    private Paint mPaint;

    /** 进度条的日期 */
    private String name = "sunLib";
    /** 加载进度动画时长 */
    private long animDuration = 1000;
    /** 总数*/
    private double total = 100.00;
    /** 收支*/
    private double money = 30.00;
    /** 进度条长度*/
    private float proLocation;
    /** 进度条圆角*/
    private int proRound = 9;
    /** 进度条高度  */
    private int proHeight = 18;
    /** 进度上的日期颜色 */
    private int nameColor = Color.parseColor("#787878");
    /** 进度上的金额颜色 */
    private int moneyColor = Color.parseColor("#212121");
    /** 进度条颜色*/
    private int proBarColor = Color.parseColor("#2373EB");
    /** 进度条错误颜色*/
    private int proBarColorError = Color.parseColor("#F54E5A");

    /** 进度上的日期大小 */
    private float nameSize = 42;
    /** 进度上的金额大小 */
    private float moneySize = 42;

    private ValueAnimator animator;
    /**
     * Set by setUnit; it chooses between Utils.deciFormatTwo and Utils.isEmptySetInt for the
     * amount text.
     */
    private boolean isUnitMoney;


    public ProgressbarView(Context context) {
        this(context, null);
    }

    public ProgressbarView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context ,@Nullable AttributeSet attrs){
        rectF =  new RectF();
        rect = new Rect();
        rect1 = new Rect();
        mPaint = new Paint();

        // Read only when inflated from XML; bar height and corner radius keep their field defaults
        // either way.
        TypedArray typedArray = (attrs == null) ? null : getContext().obtainStyledAttributes(attrs, R.styleable.ProgressbarView);
        if (typedArray != null){
            proBarColor = typedArray.getColor(R.styleable.ProgressbarView_proColor, Color.parseColor("#4E7BF5"));
            proBarColorError = typedArray.getColor(R.styleable.ProgressbarView_proErrorColor, Color.parseColor("#F54E5A"));
            nameColor = typedArray.getColor(R.styleable.ProgressbarView_proNameColor, Color.parseColor("#787878"));
            moneyColor = typedArray.getColor(R.styleable.ProgressbarView_proMoneyColor, Color.parseColor("#212121"));
            nameSize = typedArray.getDimension(R.styleable.ProgressbarView_proNameSize, 14);
            moneySize = typedArray.getDimension(R.styleable.ProgressbarView_proMoneySize, 14);

            typedArray.recycle();
        }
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
        if(null != animator) {
            animator.cancel();
        }
    }

    /**
     * 启动动画
     */
    private void startAnim(){
        // Caps money at total and writes it back, so neither the bar nor the amount text exceeds
        // total. Negative values pass through unchanged.
        money = Math.min(money, total);
        if (null != animator) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 100f);
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value == 100f) {
                    proLocation = (float) ((money / total) * width);
                    textAlpha = 255;
                } else {
                    proLocation = (float) (value * ((money / total) * width) / 100);
                    // The text fades in with the bar: alpha is value percent of 255, e.g. 127 at
                    // value 50, and both text draws apply it.
                    textAlpha = (int) ((value / 100) * 255);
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

    private void drawPro(Canvas canvas) {
        /*** 绘制进度条的 */
        reSetPaint();
        mPaint.setStyle(Paint.Style.FILL);
        //进度条颜色
        double rate = total == 0? 0 :money / total;
        int barPixels = (int) (rate * width);
        // Negative money draws the bar in proBarColorError; its length is taken through Math.abs
        // because the animated proLocation is negative then.
        if (money < 0){
            mPaint.setColor(proBarColorError);
        } else {
            mPaint.setColor(proBarColor);
        }
        // 负数使用错误颜色，否则使用进度条颜色。
        // 下面这个小矩阵是滑动动画的矩阵，我们会根据数值的变化改变它的宽度。
        rectF.set(0, height - proHeight, Math.abs(proLocation), height);
        canvas.drawRoundRect(rectF,proRound, proRound,mPaint);
        /*** 绘制左边日期文字  */
        mPaint.setTextSize(nameSize);
        if (TextUtils.isEmpty(name)){
            name = "";
        }
        mPaint.getTextBounds(name,0,name.length(), rect);
        mPaint.setColor(nameColor);
        mPaint.setAlpha(textAlpha);
        // text的宽度，用于金额绘制text的位置
        int textLength = rect.width();
        // proHeight is an int, so proHeight / 2 is integer division; e.g. height 100, proHeight 18
        // and a name 30 px tall give baseline 61. The amount reuses rect, the name's bounds, so
        // both texts share this baseline.
        canvas.drawText(name,0,height - proHeight / 2  - rect.height(),mPaint);
        /*** 绘制进度右边的金额文字 */
        reSetPaint();
        String formatOtherPriceText;
        if (isUnitMoney) {
            formatOtherPriceText = Utils.deciFormatTwo(money);
        } else {
            formatOtherPriceText = Utils.isEmptySetInt(String.valueOf(money));
        }

        mPaint.setTextSize(moneySize);
        mPaint.getTextBounds(formatOtherPriceText,0,formatOtherPriceText.length(), rect1);
        mPaint.setColor(moneyColor);
        mPaint.setAlpha(textAlpha);
        // When name and amount together are wider than the final bar, the amount is drawn one
        // proHeight after the name; otherwise its right edge follows the bar's moving end. E.g. a
        // 80 px name, a 40 px amount and barPixels 300: the 120 px fits, so at the last frame the
        // amount starts at 300 - 40 = 260. A negative barPixels always takes the first branch.
        if ((textLength + rect1.width()) > barPixels){
            canvas.drawText(formatOtherPriceText, textLength + proHeight,height - proHeight / 2  - rect.height(), mPaint);
        } else {
            // Math.abs keeps x non-negative early in the animation; e.g. proLocation 10 and a 40
            // px amount give x 30.
            canvas.drawText(formatOtherPriceText, Math.abs(proLocation - rect1.width()),height - proHeight / 2  - rect.height(), mPaint);
        }
    }

    public void setUnit(boolean isOtherMoney){
        isUnitMoney = isOtherMoney;
    }

    /**
     * Alpha for both texts, set by the animation listener; it stays 0 until startAnim's first
     * frame, so the texts are transparent before then.
     */
    private int textAlpha;

    private void reSetPaint(){
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setAlpha(255);
        mPaint.setTypeface(null);
    }

    /**
     * Stores the values and restarts the fill animation from zero through startAnim, which also
     * clamps money to total.
     */
    public void setData(String name, double total, double money) {
        this.name = name;
        this.total = total;
        this.money = money;
        startAnim();
    }
}
