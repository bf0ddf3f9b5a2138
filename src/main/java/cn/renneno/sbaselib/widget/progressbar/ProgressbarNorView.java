/*
 * Draws a rounded bar whose gradient fill grows over a solid track to show money as a share of
 * total, with a name label and, in the up layout, a right-aligned description. init reads colours,
 * sizes and the layout type from XML, and onMeasure derives the usable width and, for the right
 * layout, the bar length left after room is reserved for the name. setData stores the values,
 * requests layout and calls startAnim, whose ValueAnimator moves proLocation and posts redraws;
 * onDraw then picks drawUpPro or drawRightPro from proType. The shared Paint is reset between
 * drawn elements so shader, size and bold settings do not carry over.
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
import cn.renneno.sbaselib.utils.LogUtils;

/**
 * Des: 方形进度条
 */
public class ProgressbarNorView extends View {

    /**
     * Measured width minus left and right padding; drawUpPro uses it as the track length, and
     * onMeasure derives proWidth from it.
     */
    private int width;
    /**
     * Full measured height with padding included; bars and text are placed relative to it.
     */
    private int height;

    private RectF rectF;
    /**
     * Scratch bounds reused on every draw for text measurement: rect holds the name's bounds and
     * rect1 the description's.
     */
    Rect rect = null;
    Rect rect1 = null;

    private Paint mPaint;

    /** 进度条宽度*/
    private float proWidth;
    /** 进度条的日期 */
    private String name = "sunLib";
    /** 金额 */
    private String desc = "sunLib";
    /** 加载进度动画时长 */
    private long animDuration = 1000;
    /** 总数*/
    private double total = 100.00;
    /** 收支*/
    private double money = 30.00;
    /** 进度条长度*/
    private float proLocation;
    /** 进度条圆角*/
    private float proRound = 9;
    /** 进度条高度  */
    private float proHeight = 18;
    /** 进度条上方文字边距  */
    private float proTestMarginTop = 20;
    /** 进度上的日期颜色 */
    private int nameColor = Color.parseColor("#787878");
    /** 进度上的金额颜色 */
    private int moneyColor = Color.parseColor("#212121");
    /** 进度条颜色*/
    private int proBarColor = Color.parseColor("#2373EB");
    /** 进度颜色开始颜色 */
    private int proBarColorStart = Color.parseColor("#2373EB");
    /** 进度颜色结束颜色 */
    private int proBarColorEnd = Color.parseColor("#FF2373EB");

    /** 进度上的日期大小 */
    private float nameSize = 42;
    /** 进度上的金额大小 */
    private float moneySize = 42;
    /** 金额是否加粗*/
    private boolean descIsBold = false;
    /*** 进度条显示类型 */
    public static final int RIGHT_PROTYPE = 0;
    public static final int UP_PROTYPE = -1;
    public static final int DOWN_PROTYPE = -1;
    /**
     * Selects the layout in onDraw. Without XML attributes it stays 0 (RIGHT_PROTYPE), while XML
     * that omits proType gives UP_PROTYPE.
     */
    private int proType;

    private ValueAnimator animator;

    public ProgressbarNorView(Context context) {
        this(context, null);
    }

    public ProgressbarNorView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context,@Nullable AttributeSet attrs){
        rectF =  new RectF();
        rect = new Rect();
        rect1 = new Rect();
        mPaint = new Paint();

        // Attributes are read only when the view is inflated from XML; a view built in code keeps
        // the field defaults above.
        TypedArray typedArray = (attrs == null) ? null : getContext().obtainStyledAttributes(attrs, R.styleable.ProgressbarView);
        if (typedArray != null){
            proBarColor = typedArray.getColor(R.styleable.ProgressbarView_proColor, Color.parseColor("#4E7BF5"));
            proBarColorStart = typedArray.getColor(R.styleable.ProgressbarView_proStartColor, Color.parseColor("#FF4EBCF5"));
            proBarColorEnd = typedArray.getColor(R.styleable.ProgressbarView_proEndColor, Color.parseColor("#FF4E7BF5"));
            nameColor = typedArray.getColor(R.styleable.ProgressbarView_proNameColor, Color.parseColor("#787878"));
            moneyColor = typedArray.getColor(R.styleable.ProgressbarView_proMoneyColor, Color.parseColor("#212121"));
            nameSize = typedArray.getDimension(R.styleable.ProgressbarView_proNameSize, 14);
            proTestMarginTop = typedArray.getDimension(R.styleable.ProgressbarView_proTestMarginTop, 20);
            moneySize = typedArray.getDimension(R.styleable.ProgressbarView_proMoneySize, 14);
            proType = typedArray.getInt(R.styleable.ProgressbarView_proType, UP_PROTYPE);
            descIsBold = typedArray.getBoolean(R.styleable.ProgressbarView_proDescBold, false);
            proHeight = typedArray.getDimension(R.styleable.ProgressbarView_proHeight, 18);

            typedArray.recycle();
        }
        // The corner radius is half the bar height, so the ends of both track and fill are
        // semicircles; e.g. height 18 gives radius 9. It runs after the XML read so it follows an
        // XML proHeight.
        proRound = proHeight / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        if (proType == RIGHT_PROTYPE){
            // In the right layout the name sits after the bar, so twice the name's width plus a
            // proHeight gap is taken off; e.g. width 600, a 100 px name and proHeight 18 give a
            // 382 px bar. getTextWidth writes nameSize into mPaint, which the draw methods reset
            // before use.
            proWidth = width  - getTextWidth(name, mPaint) *2 - proHeight;
            LogUtils.i("文字长度 : " + getTextWidth(name, mPaint));
            LogUtils.i("proWidth长度 : " + proWidth);
        } else {
            proWidth = width;
        }
        height = getMeasuredHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i("onDetachedFromWindow");
        // Stops further updates, which would otherwise keep calling postInvalidate after the view
        // leaves the window.
        if(null != animator) {
            animator.cancel();
        }
    }

    /**
     * 启动动画
     */
    private void startAnim(){
        // Caps money at total and writes it back, so the fill never runs past the bar length.
        money = Math.min(money, total);
        if(null != animator) {
            animator.cancel();
        }
        // Each call restarts from zero: the animator runs from 0 to 100 linearly over
        // animDuration, and its value is read as a percentage of the final fill length.
        animator = ValueAnimator.ofFloat(0f, 100f);
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The last frame sets the exact final length and full alpha without scaling by
                // value.
                if (value == 100f) {
                    proLocation = (float) ((money / total) * proWidth);
                    textAlpha = 255;
                } else {
                    // The fill is value percent of money/total of proWidth; e.g. money 30, total
                    // 100 and proWidth 382 at value 50 give 50 * 114.6 / 100 = 57.3 px. textAlpha
                    // rises from 0 toward 255 with it.
                    proLocation = (float) (value * ((money / total) * proWidth) / 100);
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
        // UP_PROTYPE is checked first, and DOWN_PROTYPE has the same value -1, so it takes this
        // branch too. Any value other than -1 and 0 draws nothing.
        if (proType == UP_PROTYPE){
            drawUpPro(canvas);
        } else if (proType == RIGHT_PROTYPE){
            drawRightPro(canvas);
        }
    }


    /*** 绘制进度条在右边的 */
    private void drawRightPro(Canvas canvas) {
        reSetPaint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(proBarColor);
        mPaint.getTextBounds(name,0,name.length(), rect);
        // Top of the bar, chosen to centre it vertically; e.g. height 60 and proHeight 18 give 21.
        float tempHeight = (height - proHeight) / 2;
        rectF.set(0,tempHeight, proWidth, tempHeight + proHeight);
        // 一个大矩阵
        canvas.drawRoundRect(rectF,proRound, proRound,mPaint);
        // 绘制游标
        // 下面这个小矩阵是滑动动画的矩阵，我们会根据数值的变化改变它的宽度。
        rectF.set(0,tempHeight, Math.abs(proLocation),tempHeight + proHeight);
        // The gradient spans only the filled part, from x 0 to its current right edge, so the
        // whole start-to-end colour range shows at every fill length.
        mPaint.setShader(new LinearGradient(0, 0, rectF.right, 0, proBarColorStart, proBarColorEnd, Shader.TileMode.MIRROR));
        canvas.drawRoundRect(rectF,proRound, proRound,mPaint);
        mPaint.setTextSize(nameSize);
        // 绘制日期
        if (TextUtils.isEmpty(name)){
            name = "";
        }
        reSetPaint();
        mPaint.setColor(nameColor);
        mPaint.setTextSize(nameSize);
        mPaint.getTextBounds(name,0,name.length(), rect);
        // The name starts one proHeight past the track's end, matching the gap reserved in
        // onMeasure, and its baseline sits two-thirds of the way down the bar.
        canvas.drawText(name,proWidth + proHeight,tempHeight + (proHeight * 2 / 3),mPaint);
        reSetPaint();
    }

    /*** 绘制进度条在日期下面的 */
    private void drawUpPro(Canvas canvas) {

        reSetPaint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(proBarColor);

        // 绘制一个大的矩阵，其中height是控件实际高度。
        rectF.set(0, height - proHeight, width, height);
        // 一个大矩阵
        canvas.drawRoundRect(rectF,proRound, proRound,mPaint);
        // 绘制游标
        // 下面这个小矩阵是滑动动画的矩阵，我们会根据数值的变化改变它的宽度。
        rectF.set(0, height - proHeight, Math.abs(proLocation), height);
        mPaint.setShader(new LinearGradient(0, 0, rectF.right, 0, proBarColorStart, proBarColorEnd, Shader.TileMode.MIRROR));
        canvas.drawRoundRect(rectF,proRound, proRound,mPaint);
        mPaint.setTextSize(nameSize);
        // 绘制日期，过长时截断
        if (TextUtils.isEmpty(name)){
            name = "";
        } else {
            // Names longer than six characters become their first five plus "..."; the shortened
            // text is stored back into name, so later draws and measures use it.
            if (name.length() > 6){
                name = name.substring(0,5) + "...";
            }
        }
        reSetPaint();
        mPaint.getTextBounds(name,0,name.length(), rect);
        mPaint.setColor(nameColor);
        mPaint.setTextSize(nameSize);

        // The name's baseline sits proTestMarginTop above the top of the bar, which is drawn at
        // the bottom of the view.
        canvas.drawText(name,0,(height - proHeight) - proTestMarginTop,mPaint);

        reSetPaint();
        // Bold applies only to the description, because it is set after the reset that follows the
        // name.
        mPaint.setFakeBoldText(descIsBold);
        mPaint.setTextSize(moneySize);
        mPaint.getTextBounds(desc,0,desc.length(), rect1);
        mPaint.setColor(moneyColor);
        // The description is right-aligned on the same baseline as the name, with its right edge
        // inset from width by a third of proHeight.
        canvas.drawText(desc, width - rect1.width() - (proHeight / 3),(height - proHeight) - proTestMarginTop, mPaint);
    }

    private int textAlpha;

    /**
     * Clears everything set on the Paint, including shader and text size, then restores
     * anti-aliasing, dithering, full alpha, the default typeface and no fake bold.
     */
    private void reSetPaint(){
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setAlpha(255);
        mPaint.setTypeface(null);
        mPaint.setFakeBoldText(false);
    }

    /**
     * Replaces all values and restarts the fill from zero. A null or empty name is shown as an
     * empty string. Layout runs again, since the right layout's bar width follows the name.
     */
    public void setData(String name, double total, double money,String text){
        this.name = name == null ? "" : name;
        this.total = total;
        this.money = money;
        this.desc = text;
        requestLayout();
        startAnim();
    }

    /***
     * 设置渐变色 如果不设置 ，走的xml里面设置的或者默认值
     * @param starColor  开始颜色
     * @param endColor 结束颜色
     * */
    public void setStartAndEndColor(int starColor,int endColor){
        this.proBarColorStart = starColor;
        this.proBarColorEnd = endColor;
    }

    /**
     * 获取控件文字的宽度
     *
     * @param contents 控件中的文本
     * @param paint    控件的画笔
     * @return 返回文字宽度
     */
    private int getTextWidth(String contents, Paint paint) {
        // Measures contents at nameSize, leaving that size set on the given paint, and returns the
        // pixel width of the text's bounding box.
        Rect rect = new Rect();
        paint.setTextSize(nameSize);
        paint.getTextBounds(contents, 0, contents.length(), rect);
        return rect.width();
    }

    /**
     * 进度条显示位置
     * @param proType RIGHT_PROTYPE = 0;  UP_PROTYPE = -1;
     */
    public void setProType(int proType) {
        // Only stores the value. proWidth is derived from proType in onMeasure, so the right
        // layout's bar length changes after the next measure pass.
        this.proType = proType;
    }
}
