/*
 * Each onDraw works out the data bounds and a content rectangle from padding, label widths and
 * legend space. It maps entries onto that rectangle linearly and paints axes, lines, highlight,
 * description and legend in that order. Unlike the library's chart, it has no viewport, zoom,
 * marker or value-selected listener.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, not served here). A View
 * that draws its LineData on the Canvas: the grid and labels of the x axis and both y axes, each
 * line (straight or smooth) with its point circles, the highlighted point, the description and
 * the legend. With no data it draws the no-data text. animateX/animateY reveal the lines from left
 * to right and grow them from the bottom; a tap highlights the nearest point while touch is
 * enabled. The content always fits the view, so there is nothing to drag or zoom.
 */
public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();

    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mTouchEnabled = true;
    private String mNoDataText = "No chart data available.";

    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private ValueAnimator mAnimatorX;
    private ValueAnimator mAnimatorY;

    private Entry mHighlighted;
    private int mHighlightedSet = -1;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    /** Chart bounds of the data being drawn, worked out in onDraw. */
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LineData getData() {
        return mData;
    }

    /**
     * Replaces the lines; an earlier highlight is dropped.
     */
    public void setData(LineData data) {
        mData = data;
        mHighlighted = null;
        mHighlightedSet = -1;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /**
     * The flag is only stored and read back, so no dragging ever happens; the library's chart pans
     * a zoomed view while this is on.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Stored and never read: the pinch and double-tap zoom that the library's chart gives while
     * this is on does not exist here.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * Reveals the lines from left to right over the given milliseconds.
     */
    public void animateX(int durationMillis) {
        mAnimatorX = animatePhase(mAnimatorX, durationMillis, true);
    }

    /**
     * Grows the lines up from the bottom over the given milliseconds.
     */
    public void animateY(int durationMillis) {
        mAnimatorY = animatePhase(mAnimatorY, durationMillis, false);
    }

    private ValueAnimator animatePhase(ValueAnimator old, int durationMillis, final boolean x) {
        if (old != null) {
            old.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMillis));
        animator.addUpdateListener(animation -> {
            float phase = (float) animation.getAnimatedValue();
            if (x) {
                mPhaseX = phase;
            } else {
                mPhaseY = phase;
            }
            invalidate();
        });
        animator.start();
        return animator;
    }

    /**
     * Drops the lines, so the no-data text shows.
     */
    public void clear() {
        setData(null);
    }

    /**
     * Marks the point of data set dataSetIndex at x (the one closest to y when several share x);
     * an index out of range clears the highlight.
     */
    public void highlightValue(float x, float y, int dataSetIndex) {
        mHighlighted = null;
        mHighlightedSet = -1;
        LineDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        if (set != null) {
            for (Entry e : set.getEntries()) {
                if (e.getX() == x && (mHighlighted == null
                        || Math.abs(e.getY() - y) < Math.abs(mHighlighted.getY() - y))) {
                    mHighlighted = e;
                    mHighlightedSet = dataSetIndex;
                }
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Any tap highlights the nearest point, however far away it is. The library's chart
            // clears the highlight when the same point is tapped again, and it ignores points
            // beyond its maximum highlight distance.
            highlightNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    private void highlightNearest(float touchX, float touchY) {
        float best = Float.MAX_VALUE;
        Entry bestEntry = null;
        int bestSet = -1;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                float dx = toPixelX(e.getX()) - touchX;
                float dy = toPixelY(e.getY()) - touchY;
                float d = dx * dx + dy * dy;
                if (d < best) {
                    best = d;
                    bestEntry = e;
                    bestSet = i;
                }
            }
        }
        if (bestEntry != null) {
            mHighlighted = bestEntry;
            mHighlightedSet = bestSet;
            invalidate();
        }
    }

    private boolean hasEntries() {
        if (mData == null) {
            return false;
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float toPixelY(float y) {
        float grown = mYMin + (y - mYMin) * mPhaseY;
        return mContent.bottom - (grown - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeBounds();
        computeContent();

        if (mDrawGridBackground) {
            mGridPaint.setStyle(Paint.Style.FILL);
            mGridPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mGridPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        if (mDrawBorders) {
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setStrokeWidth(dp(1f));
            mGridPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mGridPaint);
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i));
        }
        drawHighlight(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
    }

    private void computeBounds() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (mXAxis.isAxisMinCustom()) {
            xMin = mXAxis.getAxisMinimum();
        }
        // Only a custom minimum is honoured, and only the left axis's: the right axis shares the
        // left axis's range, and no maximum can be fixed. The library gives each y axis its own
        // range and also adds spacing below the lowest value, not just above the highest.
        if (mAxisLeft.isAxisMinCustom()) {
            yMin = mAxisLeft.getAxisMinimum();
        }
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        // Some room above the highest point, so its circle is not cut off.
        yMax += (yMax - yMin) * 0.1f;
        mXMin = xMin;
        mXMax = xMax;
        mYMin = yMin;
        mYMax = yMax;
    }

    private void computeContent() {
        float pad = dp(10f);
        float left = getPaddingLeft() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad;
        float bottom = getHeight() - getPaddingBottom() - pad;
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += mTextPaint.measureText(mAxisLeft.getFormattedLabel(mYMax)) + dp(5f);
        }
        mTextPaint.setTextSize(dp(mAxisRight.getTextSize()));
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right -= mTextPaint.measureText(mAxisRight.getFormattedLabel(mYMax)) + dp(5f);
        }
        float xLabelHeight = dp(mXAxis.getTextSize()) + dp(5f);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= xLabelHeight;
            } else {
                top += xLabelHeight;
            }
        }
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float legendHeight = Math.max(dp(mLegend.getTextSize()), dp(8f)) + dp(5f);
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legendHeight;
            } else {
                bottom -= legendHeight;
            }
        }
        mContent.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    /**
     * Values at which the axis puts its grid lines and labels.
     */
    private float[] axisValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + (max - min) * i / (count - 1);
            }
            return values;
        }
        // The step is taken straight from the range, so labels can fall on uneven values; the
        // library rounds the interval to a round number and aligns the first label to a multiple
        // of it.
        float step = (max - min) / (count - 1);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        int n = (int) Math.floor((max - min) / step) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = min + step * i;
        }
        return values;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(dp(1f));
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : axisValues(axis, mYMin, mYMax)) {
            float y = mContent.bottom - (value - mYMin) / (mYMax - mYMin) * mContent.height();
            if (axis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(Color.GRAY);
                canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? mContent.left - dp(5f) : mContent.right + dp(5f);
                canvas.drawText(axis.getFormattedLabel(value), x, y + dp(axis.getTextSize()) / 3f, mTextPaint);
            }
        }
        mGridPaint.setColor(axis.getAxisLineColor());
        float x = left ? mContent.left : mContent.right;
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mContent.bottom : mContent.top;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(dp(1f));
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float value : axisValues(mXAxis, mXMin, mXMax)) {
            float x = toPixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(Color.GRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float y = bottom ? lineY + dp(mXAxis.getTextSize()) + dp(2f) : lineY - dp(5f);
                canvas.drawText(mXAxis.getFormattedLabel(value), x, y, mTextPaint);
            }
        }
        mGridPaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mGridPaint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        int shown = Math.max(1, (int) Math.ceil(entries.size() * mPhaseX));
        shown = Math.min(shown, entries.size());
        Path path = new Path();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < shown; i++) {
            float x = toPixelX(entries.get(i).getX());
            float y = toPixelY(entries.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Both control points sit at the horizontal midpoint, a fixed curve shape; the
                // library's CUBIC_BEZIER mode bends by the set's cubic intensity, 0.2 by default.
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(prevX, mContent.bottom);
            fill.lineTo(toPixelX(entries.get(0).getX()), mContent.bottom);
            fill.close();
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setAlpha(85);
            canvas.drawPath(fill, mLinePaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, mLinePaint);

        mLinePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float radius = dp(set.getCircleRadius());
        for (int i = 0; i < shown; i++) {
            Entry e = entries.get(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            mLinePaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, mLinePaint);
            if (set.isDrawCircleHoleEnabled()) {
                mLinePaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2f, mLinePaint);
            }
            if (set.isDrawValuesEnabled()) {
                // Values are printed with String.valueOf; the library formats them through a value
                // formatter.
                canvas.drawText(String.valueOf(e.getY()), x, y - radius - dp(3f), mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        LineDataSet set = mData.getDataSetByIndex(mHighlightedSet);
        if (mHighlighted == null || set == null || !set.isHighlightEnabled()) {
            return;
        }
        float x = toPixelX(mHighlighted.getX());
        float y = toPixelY(mHighlighted.getY());
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(dp(1f));
        mGridPaint.setColor(set.getHighLightColor());
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
        canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled()
                || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5f),
                getHeight() - getPaddingBottom() - dp(5f), mTextPaint);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float textSize = dp(mLegend.getTextSize());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float gap = dp(6f);
        float total = 0f;
        for (LineDataSet set : mData.getDataSets()) {
            float width = formSize(set) + gap + mTextPaint.measureText(label(set)) + gap;
            total = horizontal ? total + width : Math.max(total, width);
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - getPaddingRight() - dp(5f) - total;
                break;
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            default:
                x = getPaddingLeft() + dp(5f);
                break;
        }
        float lineHeight = Math.max(textSize, dp(8f)) + dp(5f);
        int rows = horizontal ? 1 : mData.getDataSetCount();
        float y;
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            y = getPaddingTop() + lineHeight;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            y = (getHeight() - rows * lineHeight) / 2f + lineHeight;
        } else {
            y = getHeight() - getPaddingBottom() - dp(5f) - (rows - 1) * lineHeight;
        }
        float startX = x;
        for (LineDataSet set : mData.getDataSets()) {
            float form = formSize(set);
            float centerY = y - textSize / 3f;
            mLinePaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mLinePaint.setStyle(Paint.Style.STROKE);
                float width = Float.isNaN(set.getFormLineWidth()) ? 3f : set.getFormLineWidth();
                mLinePaint.setStrokeWidth(dp(width));
                canvas.drawLine(x, centerY, x + form, centerY, mLinePaint);
            } else if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + form / 2f, centerY, form / 2f, mLinePaint);
            } else {
                mLinePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mLinePaint);
            }
            canvas.drawText(label(set), x + form + gap, y, mTextPaint);
            if (horizontal) {
                x += form + gap + mTextPaint.measureText(label(set)) + gap;
            } else {
                x = startX;
                y += lineHeight;
            }
        }
    }

    private float formSize(LineDataSet set) {
        return dp(Float.isNaN(set.getFormSize()) ? 8f : set.getFormSize());
    }

    private static String label(LineDataSet set) {
        return set.getLabel() == null ? "" : set.getLabel();
    }
}
