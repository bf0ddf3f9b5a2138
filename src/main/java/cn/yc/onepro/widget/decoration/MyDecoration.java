/*
 * Reserves room after each item in getItemOffsets and paints the divider into that room in onDraw,
 * just past the child's bottom or right margin. The constructor decides the look. The theme and
 * drawable constructors set a drawable, whose intrinsic size gives the thickness. The colour
 * constructor sets a filled Paint with the given thickness. getItemOffsets and onDraw both call
 * skip, so they always agree on whether the last item gets a divider.
 */
package cn.yc.onepro.widget.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for a linear list. orientation is the list's (RecyclerView.VERTICAL draws a line under
 * each item, HORIZONTAL one to the right of each item). The line is the theme's list divider, a
 * given drawable, or a solid colour of dividerHeight px.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    /**
     * Set by the theme and drawable constructors; when present it is used instead of mPaint in
     * drawLine.
     */
    private Drawable mDivider;
    /**
     * Created only by the colour constructor. If neither it nor a divider drawable exists,
     * mDividerHeight stays 0 and items get no gap.
     */
    private Paint mPaint;
    /**
     * Thickness in px along the list's direction: a height for VERTICAL lists and a width for
     * HORIZONTAL ones.
     */
    private int mDividerHeight;
    /**
     * When true the last item gets no divider.
     */
    private boolean hideLast;

    public MyDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // Reads android:listDivider from the context's theme; the TypedArray is recycled right
        // after the drawable is taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        setDivider(a.getDrawable(0));
        a.recycle();
    }

    public MyDecoration(Context context, int orientation, int dividerHeight, int color) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public MyDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        mOrientation = orientation;
        setDivider(ContextCompat.getDrawable(context, drawableId));
    }

    public MyDecoration(Context context, int orientation, @DrawableRes int drawableId, boolean hideLast) {
        this(context, orientation, drawableId);
        this.hideLast = hideLast;
    }

    private void setDivider(Drawable divider) {
        mDivider = divider;
        if (divider != null) {
            // Depends on mOrientation, which is why each constructor assigns it before calling
            // setDivider.
            int size = mOrientation == RecyclerView.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
            // A drawable without a size still draws one pixel.
            mDividerHeight = Math.max(size, 1);
        }
    }

    private boolean skip(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares with state.getItemCount(), so with 5 items only position 4 is skipped; each
        // view's position is read fresh.
        return hideLast && parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (skip(view, parent, state)) {
            // Zero offsets keep the last item flush, and onDraw skips the same item, so no line is
            // painted into space that was never reserved.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are walked, so dividers are drawn just for the rows on screen.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (skip(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == RecyclerView.VERTICAL) {
                // Starts after the bottom margin, where getItemOffsets left room, and runs across
                // the list's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                drawLine(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight);
            } else {
                int left = child.getRight() + params.rightMargin;
                drawLine(c, left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom());
            }
        }
    }

    private void drawLine(Canvas c, int left, int top, int right, int bottom) {
        // The drawable comes first; the Paint is used only when there is no drawable, and with
        // neither nothing is drawn.
        if (mDivider != null) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        } else if (mPaint != null) {
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
