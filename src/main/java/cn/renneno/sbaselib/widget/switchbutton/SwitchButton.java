package cn.renneno.sbaselib.widget.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import cn.renneno.sbaselib.R;

/**
 * Des: 开关按钮
 * 圆角轨道加圆形滑块，点击切换（CompoundButton 的 toggle），打开时轨道为主色、滑块在右侧。
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int checkedColor;
    private int uncheckedColor;
    private int thumbColor;
    /** 滑块位置，0 在左（关），1 在右（开） */
    private float progress;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkedColor = Color.parseColor("#FF4E7BF5");
        uncheckedColor = Color.parseColor("#FFDDDDDD");
        thumbColor = Color.WHITE;
        TypedArray typedArray = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        if (typedArray != null) {
            checkedColor = typedArray.getColor(R.styleable.SwitchButton_sb_checked_color, checkedColor);
            uncheckedColor = typedArray.getColor(R.styleable.SwitchButton_sb_unchecked_color, uncheckedColor);
            thumbColor = typedArray.getColor(R.styleable.SwitchButton_sb_thumb_color, thumbColor);
            typedArray.recycle();
        }
        setButtonDrawable(null);
        setBackground(null);
        setClickable(true);
        progress = isChecked() ? 1 : 0;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        float target = checked ? 1 : 0;
        if (animator != null) {
            animator.cancel();
        }
        // Runs from the CompoundButton constructor too, before this class's fields exist; there
        // and when not attached the thumb just jumps.
        if (changed && isAttachedToWindow() && isLaidOut()) {
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        float radius = height / 2f;
        rect.set(left, top, right, bottom);
        paint.setColor(blend(uncheckedColor, checkedColor, progress));
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = height * 0.08f;
        float thumbRadius = radius - inset;
        float cx = left + radius + (right - left - 2 * radius) * progress;
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    private static int blend(int from, int to, float ratio) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * ratio);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.argb(a, r, g, b);
    }
}
