/*
 * Keeps the entered digits in a StringBuilder of at most length characters and draws a single
 * outlined row of equal boxes, with a dot for each digit. append, delete and clean each change the
 * buffer, redraw, and pass the whole new value to the listener. onComplete comes only from append,
 * at the moment the count reaches length. onMeasure takes the full offered width and asks for a
 * height of one square box plus padding, which the parent's height spec can override.
 */
package cn.renneno.sbaselib.widget.pass;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.renneno.sbaselib.R;

/**
 * Des: 支付密码框
 * 一排方格（默认 6 个），每输入一位数字在方格里画一个圆点。数字由 KeyboardView 输入：
 * 每次变化回调 onValueChanged，输满时回调 onComplete，输满后不再接收数字；clean 清空。
 */
public class PasswordView extends View {

    /**
     * Its length is the number of dots drawn.
     */
    private final StringBuilder value = new StringBuilder();
    /**
     * The box count comes from pv_length or defaults to 6. Measuring and drawing divide by
     * Math.max(1, length), so a length of 0 does not divide by zero.
     */
    private int length;
    private int borderColor;
    private int dotColor;
    private Listener listener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        length = 6;
        borderColor = Color.parseColor("#FFDDDDDD");
        dotColor = Color.parseColor("#FF212121");
        // With no attrs, as when the view is made in code, the defaults above stay. The TypedArray
        // is recycled once it has been read.
        TypedArray typedArray = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.PasswordView);
        if (typedArray != null) {
            length = typedArray.getInt(R.styleable.PasswordView_pv_length, length);
            borderColor = typedArray.getColor(R.styleable.PasswordView_pv_border_color, borderColor);
            dotColor = typedArray.getColor(R.styleable.PasswordView_pv_dot_color, dotColor);
            typedArray.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        // A border 1 dp wide.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(borderColor);
        dotPaint.setColor(dotColor);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Adds one digit; ignored once every box is filled. */
    public void append(String digit) {
        if (value.length() >= length) {
            return;
        }
        value.append(digit);
        invalidate();
        String password = value.toString();
        // With no listener the value still changes, but nobody is told.
        if (listener != null) {
            listener.onValueChanged(password);
            // onComplete follows onValueChanged with the same string.
            if (value.length() == length) {
                listener.onComplete(password);
            }
        }
    }

    /** Removes the last digit. */
    public void delete() {
        // Delete on an empty value, like clean below, sends no callback, so the listener hears
        // only real changes.
        if (value.length() == 0) {
            return;
        }
        value.deleteCharAt(value.length() - 1);
        invalidate();
        if (listener != null) {
            listener.onValueChanged(value.toString());
        }
    }

    /** Clears every digit. */
    public void clean() {
        if (value.length() == 0) {
            return;
        }
        value.setLength(0);
        invalidate();
        if (listener != null) {
            listener.onValueChanged("");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The box side is the inner width divided by the box count. Example: a width of 600 with
        // no padding and 6 boxes gives 100, so the view asks for a height of 100.
        int boxSize = (width - getPaddingLeft() - getPaddingRight()) / Math.max(1, length);
        int height = resolveSize(boxSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole outer border inside the view.
        float half = borderPaint.getStrokeWidth() / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) Math.max(1, length);
        float boxHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        rect.set(left + half, top + half, left + boxWidth * length - half, top + boxHeight - half);
        canvas.drawRect(rect, borderPaint);
        // length - 1 dividers split the outline into length boxes.
        for (int i = 1; i < length; i++) {
            float x = left + boxWidth * i;
            canvas.drawLine(x, top, x, top + boxHeight, borderPaint);
        }
        // The dot radius is an eighth of the smaller box side, so a 100x100 box gets 12.5.
        float radius = Math.min(boxWidth, boxHeight) / 8f;
        for (int i = 0; i < value.length(); i++) {
            // Dot i sits in the center of box i.
            canvas.drawCircle(left + boxWidth * i + boxWidth / 2f, top + boxHeight / 2f, radius, dotPaint);
        }
    }

    /**
     * Called synchronously from append, delete and clean.
     */
    public interface Listener {
        /** 输入变化后的全部数字 */
        void onValueChanged(String value);

        /** 输满时的密码 */
        void onComplete(String value);
    }
}
