/*
 * Draws and turns a wheel of adapter rows with an OverScroller and a GestureDetector, and its
 * colours, text size and spacing are fixed in code; the XML attributes only reach View, while the
 * library's WheelView also reads its own pickerview styleable attributes for gravity, colours and
 * text size.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for contrarywind's WheelView (com.contrarywind.view, from Android-PickerView), which
 * no registry here serves. A vertical wheel of text rows: the row in the middle, between two
 * lines, is the current item. It is dragged and flung with a finger, always comes to rest on a
 * whole row, and tells its OnItemSelectedListener the row it rests on after the user moved it.
 * A tap on another row turns the wheel to that row. With setCyclic(true) the rows repeat without
 * an end.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.4f;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean mCyclic = true;
    private float mItemHeight;
    /**
     * How far the wheel is turned, in pixels: row i sits in the middle at i * mItemHeight.
     */
    private int mScrollY;
    private boolean mUserMoved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(0xFF2A2A2A);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(textSize * 0.9f);
        mOuterPaint.setColor(0xFFA8A8A8);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(0xFFD5D5D5);
        mDividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        mItemHeight = textSize * LINE_SPACING;
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mUserMoved = true;
                mScrollY = clamp(mScrollY + Math.round(distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mUserMoved = true;
                mScroller.fling(0, mScrollY, 0, Math.round(-velocityY), 0, 0, minScroll(), maxScroll());
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int rows = Math.round((e.getY() - getHeight() / 2f) / mItemHeight);
                if (rows != 0) {
                    mUserMoved = true;
                    scrollToOffset(clamp(snapped(mScrollY) + Math.round(rows * mItemHeight)));
                }
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mScroller.forceFinished(true);
        mScrollY = clamp(snapped(mScrollY));
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mScrollY = clamp(mScrollY);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Turns the wheel to row index at once; the listener is not told.
     */
    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        mUserMoved = false;
        mScrollY = clamp(Math.round(index * mItemHeight));
        invalidate();
    }

    /**
     * The row in the middle, always a valid index of the adapter (0 when it is empty).
     */
    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        int index = Math.round(mScrollY / mItemHeight);
        if (mCyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int minScroll() {
        return mCyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxScroll() {
        return mCyclic ? Integer.MAX_VALUE / 2 : Math.round(Math.max(0, itemCount() - 1) * mItemHeight);
    }

    private int clamp(int scrollY) {
        return Math.max(minScroll(), Math.min(maxScroll(), scrollY));
    }

    private int snapped(int scrollY) {
        return Math.round(Math.round(scrollY / mItemHeight) * mItemHeight);
    }

    private void scrollToOffset(int target) {
        mScroller.forceFinished(true);
        mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mScroller.forceFinished(true);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = clamp(mScroller.getCurrY());
            postInvalidateOnAnimation();
            if (mScroller.isFinished()) {
                settle();
            }
        }
    }

    /**
     * Brings the wheel to rest on a whole row, then tells the listener once it rests.
     */
    private void settle() {
        int target = clamp(snapped(mScrollY));
        if (target != mScrollY) {
            scrollToOffset(target);
            return;
        }
        if (mUserMoved) {
            mUserMoved = false;
            if (mOnItemSelectedListener != null && itemCount() > 0) {
                // The listener is called at once, during settle; the library's WheelView posts
                // this call to run about 200 ms later.
                mOnItemSelectedListener.onItemSelected(getCurrentItem());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = Math.round(mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mDividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mDividerPaint);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(mScrollY / mItemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (mCyclic) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float rowCenter = centerY + i * mItemHeight - mScrollY;
            if (rowCenter < -mItemHeight || rowCenter > getHeight() + mItemHeight) {
                continue;
            }
            Object item = mAdapter.getItem(index);
            String text = item == null ? "" : item.toString();
            boolean inCenter = Math.abs(rowCenter - centerY) < half;
            Paint paint = inCenter ? mCenterPaint : mOuterPaint;
            float distance = Math.min(1f, Math.abs(rowCenter - centerY) / (centerY == 0 ? 1 : centerY));
            paint.setAlpha(Math.round(255 * (1f - 0.6f * distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }
}
