package cn.renneno.sbaselib.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Des: 环形图
 * 每项按金额占总额的比例画一段圆环，从 12 点方向顺时针排列。isShowLine(true) 时每段从外沿引一条折线，
 * 末端写 "标签 百分比"。金额不是数字时按 0 计。
 */
public class PieChartView extends View {

    private final List<ItemType> items = new ArrayList<>();
    private boolean showLine;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void isShowLine(boolean showLine) {
        this.showLine = showLine;
        invalidate();
    }

    public void setNewData(List<ItemType> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = 0;
        for (ItemType item : items) {
            total += Math.max(0, item.value);
        }
        if (total <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // Room around the ring for the leader lines (30dp) and their text beside them.
        float marginX = showLine ? 80 * density : 0;
        float marginY = showLine ? 20 * density : 0;
        float outer = Math.min(width - 2 * marginX, height - 2 * marginY) / 2f;
        if (outer <= 0) {
            outer = Math.min(width, height) / 2f;
        }
        float ringWidth = outer * 0.35f;
        float radius = outer - ringWidth / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(ringWidth);

        float start = -90f;
        for (ItemType item : items) {
            if (item.value <= 0) {
                continue;
            }
            float sweep = (float) (item.value / total * 360f);
            arcPaint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, false, arcPaint);
            if (showLine) {
                drawLine(canvas, item, cx, cy, outer, start + sweep / 2f, item.value / total);
            }
            start += sweep;
        }
    }

    private void drawLine(Canvas canvas, ItemType item, float cx, float cy, float outer, float angle, double ratio) {
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float x1 = cx + outer * cos;
        float y1 = cy + outer * sin;
        float x2 = cx + (outer + 14 * density) * cos;
        float y2 = cy + (outer + 14 * density) * sin;
        boolean right = cos >= 0;
        float x3 = x2 + (right ? 16 : -16) * density;
        linePaint.setColor(item.color);
        canvas.drawLine(x1, y1, x2, y2, linePaint);
        canvas.drawLine(x2, y2, x3, y2, linePaint);
        String percent = String.format(Locale.getDefault(), "%.2f%%", ratio * 100);
        String text = TextUtils.isEmpty(item.label) ? percent : item.label + " " + percent;
        textPaint.setColor(item.color);
        textPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float baseline = y2 - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(text, x3 + (right ? 2 : -2) * density, baseline, textPaint);
    }

    /**
     * 环形图的一项：标签、金额（数字字符串）、颜色
     */
    public static class ItemType {
        public final String label;
        public final double value;
        public final int color;

        public ItemType(String label, String money, int color) {
            this.label = label;
            this.color = color;
            double parsed;
            try {
                parsed = TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money.trim());
            } catch (NumberFormatException e) {
                parsed = 0;
            }
            this.value = parsed;
        }
    }
}
