/*
 * A Drawable that paints a rounded rectangle with a blurred shadow around it. setShadowDrawable
 * builds one and sets it as a View's background. onBoundsChange works out the inset shape
 * rectangle, and draw paints it twice: first with the shadow paint, then with the plain shape
 * paint.
 */
package cn.renneno.sbaselib.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Des: 带阴影的圆角背景
 * 形状缩进阴影半径（加偏移）后画圆角矩形，阴影用 Paint 的 shadowLayer 画在形状外围，
 * 所以 View 要留出阴影半径大小的空间；setShadowDrawable 会把 View 换成软件绘制，阴影才画得出来。
 */
public class ShadowDrawable extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;

    /**
     * The constructor is private, so every instance comes from setShadowDrawable, which also
     * switches the View to software rendering.
     */
    private ShadowDrawable(int shapeColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // A shadow layer is drawn only behind what the paint fills, so the shadow paint is filled
        // with the shape colour. shapePaint then paints the same colour over it, so the shape
        // itself looks unchanged.
        shadowPaint.setColor(shapeColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shapePaint.setColor(shapeColor);
    }

    /**
     * @param shapeColor   背景色
     * @param shapeRadius  圆角，px
     * @param shadowColor  阴影色
     * @param shadowRadius 阴影半径，px
     * @param offsetX      阴影横向偏移，px
     * @param offsetY      阴影纵向偏移，px
     */
    public static void setShadowDrawable(View view, int shapeColor, int shapeRadius, int shadowColor,
                                         int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(shapeColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The shape is inset by shadowRadius on each side and shifted against the offset, so the
        // shifted, blurred shadow still fits inside the bounds. Example: width 200, shadowRadius
        // 10 and offsetX 4 give left 6 and right 186. The shadow then spans 6 + 4 - 10 = 0 to 186
        // + 4 + 10 = 200.
        rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // The first pass paints the shape together with its shadow. The second pass repaints the
        // shape with no shadow layer on top of it.
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shapePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        shapePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter is set on the shape paint only, so the shadow keeps its colour.
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the blurred edge of the shadow is partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
