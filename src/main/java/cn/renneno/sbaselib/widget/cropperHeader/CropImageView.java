/*
 * Shows a bitmap scaled to fit the view and lets the user move or resize a crop rectangle over it,
 * then maps that rectangle back to bitmap pixels. layoutImage works out imageRect (where the
 * bitmap lands in view coordinates), the matching matrix and a fresh cropRect. It runs from
 * setImageBitmap, setAspectRatio and onSizeChanged, so each of these replaces whatever frame the
 * user had made. ACTION_DOWN picks a gesture mode, and ACTION_MOVE then either offsets cropRect or
 * calls resize against the fixed opposite corner, with each step bounded by imageRect. onDraw and
 * getCroppedImage read the same rectangles, so all three must stay in view coordinates.
 */
package cn.renneno.sbaselib.widget.cropperHeader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Des: 裁剪视图
 * 图片按比例居中显示，上面是一个裁剪框，框外变暗。拖框内部移动裁剪框，拖四个角缩放；
 * 设了宽高比时裁剪框保持这个比例。getCroppedImage 按裁剪框从原图切出对应的部分。
 */
public class CropImageView extends View {

    /** 裁剪框里的九宫格辅助线 */
    public enum Guidelines {
        /** 不显示 */
        OFF,
        /** 拖动时显示 */
        ON_TOUCH,
        /** 一直显示 */
        ON
    }

    /**
     * The gesture in progress; MODE_NONE also hides the guidelines when they are set to ON_TOUCH.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_RESIZE = 2;

    /**
     * Null until setImageBitmap. While null, onDraw draws nothing of its own, touches are refused
     * and getCroppedImage returns null.
     */
    private Bitmap bitmap;
    /**
     * Scales first and then translates to imageRect's top-left, so drawing through it puts the
     * bitmap exactly inside imageRect.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Both rectangles are in view pixels. cropRect starts inside imageRect, and moving and
     * resizing keep it there.
     */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    /**
     * Zero in either part means the frame's ratio is free.
     */
    private int aspectX;
    private int aspectY;

    /**
     * Semi-transparent black, painted over the four bands outside the frame.
     */
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The density scales the sizes below from dp to pixels.
     */
    private final float density;
    /**
     * A down must land within this distance of a corner to resize; minSize is the smallest width
     * and height a resize may produce.
     */
    private final float touchRadius;
    private final float minSize;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private int mode = MODE_NONE;
    /** 缩放时不动的那个角 */
    private float fixedX;
    private float fixedY;
    /**
     * The previous touch point, from which ACTION_MOVE takes its deltas; it is updated on every
     * down and move.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 48 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
        guidePaint.setColor(0x99FFFFFF);
        // One raw pixel wide, so unlike the border and corners the guides do not scale with
        // density.
        guidePaint.setStrokeWidth(1);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        // Null falls back to ON_TOUCH, the same default that CropImage's builder uses.
        this.guidelines = guidelines == null ? Guidelines.ON_TOUCH : guidelines;
        invalidate();
    }

    /** 裁剪框的宽高比；任一为 0 时不限比例 */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        // Relaying out rebuilds the frame at the new ratio and drops any change the user made.
        layoutImage();
        invalidate();
    }

    /** The part of the original bitmap under the crop frame, or null with no bitmap. */
    public Bitmap getCroppedImage() {
        // Before the first layout, imageRect is still empty, so this also returns null.
        if (bitmap == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return null;
        }
        // One factor serves both axes because layoutImage scales width and height alike. Example:
        // a bitmap 2000 px wide shown 500 px wide gives 4, so a frame edge 10 px right of
        // imageRect.left starts at bitmap x 40.
        float scale = bitmap.getWidth() / imageRect.width();
        // Rounding can land one pixel outside the bitmap. The clamps keep the origin inside it and
        // the size at least 1 and no larger than what is left, so createBitmap gets a region that
        // fits.
        int left = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(cropRect.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(cropRect.height() * scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change of view size recomputes everything and resets the frame.
        layoutImage();
    }

    /** Fits the bitmap in the view and puts the largest frame of the ratio, at 90 %, in its middle. */
    private void layoutImage() {
        // The view has no size before layout, so a bitmap set early waits for onSizeChanged.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller factor fits the whole bitmap. Example: a 1000x1500 view and a 2000x1000
        // bitmap give min(0.5, 1.5) = 0.5, so the bitmap shows at 1000x500 with left 0 and top
        // 500.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(left, top);

        // The frame starts at 90 % of the shown image, and one side is then shrunk to the ratio.
        // Continuing the example, 900x450 with 1:1 has 900/450 = 2 > 1, so cw becomes 450 and the
        // frame is 450x450 around (500, 750).
        float cw = w * 0.9f;
        float ch = h * 0.9f;
        // With either part 0 or negative, the frame keeps the image's own shape at 90 %.
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / (float) aspectY;
            if (cw / ch > ratio) {
                cw = ch * ratio;
            } else {
                ch = cw / ratio;
            }
        }
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        cropRect.set(cx - cw / 2f, cy - ch / 2f, cx + cw / 2f, cy + ch / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        // Full-width bands above and below the frame, and side bands only between its top and
        // bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        // Two vertical and two horizontal lines at one and two thirds of the frame.
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && mode != MODE_NONE)) {
            for (int i = 1; i <= 2; i++) {
                float x = cropRect.left + cropRect.width() * i / 3f;
                float y = cropRect.top + cropRect.height() * i / 3f;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, guidePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, guidePaint);
            }
        }
        canvas.drawRect(cropRect, borderPaint);
        // The signs of dx and dy turn each 16 dp corner mark inward along the frame's two edges.
        float len = 16 * density;
        drawCorner(canvas, cropRect.left, cropRect.top, len, len);
        drawCorner(canvas, cropRect.right, cropRect.top, -len, len);
        drawCorner(canvas, cropRect.left, cropRect.bottom, len, -len);
        drawCorner(canvas, cropRect.right, cropRect.bottom, -len, -len);
    }

    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, cornerPaint);
        canvas.drawLine(x, y, x, y + dy, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no bitmap means the view is not sent the rest of the gesture.
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the inside, so a touch near a corner resizes rather
                // than moves. The first corner in range wins, in the order top-left, top-right,
                // bottom-left, bottom-right.
                mode = MODE_NONE;
                float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                        {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.bottom}};
                for (float[] corner : corners) {
                    if (Math.hypot(x - corner[0], y - corner[1]) <= touchRadius) {
                        mode = MODE_RESIZE;
                        // The opposite corner stays where it is.
                        fixedX = corner[0] == cropRect.left ? cropRect.right : cropRect.left;
                        // Comparing with the frame's own edges finds which corner was hit, and
                        // fixedX and fixedY take the opposite one.
                        fixedY = corner[1] == cropRect.top ? cropRect.bottom : cropRect.top;
                        break;
                    }
                }
                if (mode == MODE_NONE && cropRect.contains(x, y)) {
                    mode = MODE_MOVE;
                }
                lastX = x;
                lastY = y;
                invalidate();
                // A down outside the frame returns false, so the gesture goes elsewhere; true
                // keeps the MOVE and UP events coming here.
                return mode != MODE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    // The delta is clamped between the gaps to the image edges, one of them zero
                    // or negative and the other zero or positive, so the frame stops at the image
                    // border. Example: frame right at 950, image right at 1000 and a finger move
                    // of +80 give dx 50.
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(x - lastX, imageRect.right - cropRect.right));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(y - lastY, imageRect.bottom - cropRect.bottom));
                    cropRect.offset(dx, dy);
                } else if (mode == MODE_RESIZE) {
                    resize(x, y);
                }
                // The last point is updated even when the move was clamped, so after hitting an
                // edge the frame follows relative motion rather than the finger's position.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the mode before redrawing hides ON_TOUCH guidelines.
                mode = MODE_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Moves the dragged corner to (x, y) within the image, keeping the ratio and a minimum size. */
    private void resize(float x, float y) {
        // The signs record which side of the fixed corner the finger is on, so dragging past it
        // flips the frame instead of giving a negative size.
        float signX = x >= fixedX ? 1 : -1;
        float signY = y >= fixedY ? 1 : -1;
        // The room from the fixed corner to the image edge in the direction of the drag.
        float maxW = signX > 0 ? imageRect.right - fixedX : fixedX - imageRect.left;
        float maxH = signY > 0 ? imageRect.bottom - fixedY : fixedY - imageRect.top;
        float w = Math.min(Math.abs(x - fixedX), maxW);
        float h = Math.min(Math.abs(y - fixedY), maxH);
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / (float) aspectY;
            // The larger of the two drags decides, then both sides are trimmed to fit the image.
            if (w / ratio > h) {
                h = w / ratio;
            } else {
                w = h * ratio;
            }
            // After matching the ratio, the size is trimmed to maxH and then to maxW, and the
            // second trim only shrinks. Example: ratio 1, maxW 300, maxH 200 and a drag of 250x100
            // give h 250, which is trimmed to 200x200 and fits maxW.
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
            if (w > maxW) {
                w = maxW;
                h = w / ratio;
            }
        }
        // Too small a result leaves the previous frame as it was, so the frame stops shrinking
        // rather than jumping to the minimum.
        if (w < minSize || h < minSize) {
            return;
        }
        // The dragged corner is placed from the fixed one, and min and max order the edges so
        // cropRect stays well formed after a flip.
        float otherX = fixedX + signX * w;
        float otherY = fixedY + signY * h;
        cropRect.set(Math.min(fixedX, otherX), Math.min(fixedY, otherY), Math.max(fixedX, otherX), Math.max(fixedY, otherY));
    }
}
