/*
 * A ViewFlipper that shows caller-supplied rows one at a time. When there is more than one row, it
 * moves to the next on a timer with an upward slide. The constructor fixes the interval and
 * animation duration from XML attributes or defaults. setViews rebuilds the rows and gives each
 * one a click handler that reports to the listener set at the time of the click.
 */
package cn.renneno.sbaselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

import cn.renneno.sbaselib.R;

/**
 * Des: 向上滚动的公告栏
 * 每条是一个 View，按间隔自下而上轮换；只有一条时不滚动。点击某条回调它的下标和 View。
 */
public class UPMarqueeView extends ViewFlipper {

    /** 轮换间隔，ms */
    private int interval = 3000;
    /** 动画时长，ms */
    private int animDuration = 500;
    private OnItemClickListener onItemClickListener;

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = attrs == null ? null : context.obtainStyledAttributes(attrs, R.styleable.UPMarqueeView);
        if (typedArray != null) {
            interval = typedArray.getInteger(R.styleable.UPMarqueeView_mq_interval, interval);
            animDuration = typedArray.getInteger(R.styleable.UPMarqueeView_mq_anim_duration, animDuration);
            typedArray.recycle();
        }
        // The XML attributes are read first, so the flip interval set here is the XML value when
        // one is given.
        setFlipInterval(interval);
        // Y values are fractions of the row's own height. The incoming row moves from 1 (one
        // height below) to 0, and the outgoing row moves from 0 to -1, so the old row leaves
        // upward as the new one enters.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the rows and starts scrolling when there is more than one.
     */
    public void setViews(final List<View> views) {
        // Stopping and clearing first means each call replaces the rows instead of adding to them.
        // A null or empty list leaves the view empty and stopped.
        stopFlipping();
        removeAllViews();
        if (views == null || views.isEmpty()) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            // The index is captured separately for each row, so each click reports its own
            // position. The listener is read only at click time, so setOnItemClickListener may be
            // called after setViews.
            final int position = i;
            final View view = views.get(i);
            // This replaces any click listener the row view already had.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, view);
                }
            });
            // Each view must not already have a parent, because addView rejects a child that still
            // has one.
            addView(view);
        }
        // A single row stays in place without flipping.
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
