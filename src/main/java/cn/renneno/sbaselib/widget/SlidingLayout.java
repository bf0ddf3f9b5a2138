/*
 * A FrameLayout that wraps an Activity's content so that a drag from the left edge moves the
 * content to the right. onInterceptTouchEvent records where a touch starts and takes over the
 * gesture once a move from the edge strip turns clearly rightward. onTouchEvent then follows the
 * finger through the content view's translationX, and on release settle either slides the content
 * out and finishes the Activity or slides it back. dispatchDraw paints a gradient shadow along the
 * content's left edge while it is shifted. The downX, fromEdge and dragging fields are shared
 * between the two touch methods.
 */
package cn.renneno.sbaselib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Des: 右滑返回
 * bindActivity 把 Activity 的内容放进本布局；从屏幕左边缘向右拖动时内容跟手移动，
 * 松手时拖过三分之一宽度（或快速右滑）就滑出并 finish，否则弹回。
 */
public class SlidingLayout extends FrameLayout {

    /** 左边缘可开始拖动的宽度，dp */
    private static final int EDGE_DP = 24;
    /** 内容左侧阴影宽度，dp */
    private static final int SHADOW_DP = 12;

    private Activity activity;
    private View contentView;
    private final int touchSlop;
    private final int edgeSize;
    private final int shadowWidth;
    private final int minFlingVelocity;
    private final Paint shadowPaint = new Paint();
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean fromEdge;

    public SlidingLayout(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fling requires eight times the system's minimum fling velocity, so only a fast
        // rightward swipe finishes a short drag.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 8;
        // The edge strip width in pixels, for example 24 dp at density 3 gives 72 px.
        edgeSize = (int) (EDGE_DP * density + 0.5f);
        shadowWidth = (int) (SHADOW_DP * density + 0.5f);
        setWillNotDraw(false);
    }

    /**
     * Moves the activity's content (the decor view's child) into this layout and puts this layout
     * in its place.
     */
    public void bindActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View child = decorView.getChildAt(0);
        // With no child, nothing is moved and contentView stays null, so onTouchEvent falls back
        // to FrameLayout's handling.
        if (child == null) {
            return;
        }
        // A view can have only one parent, so the child is removed from the decor view before it
        // is added here.
        decorView.removeView(child);
        addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView = child;
        // This layout is added as the last child of the decor view, taking the place of the
        // content it now holds.
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Only a touch that starts within edgeSize pixels of the left side can start a
                // drag.
                fromEdge = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The move must go right by more than the touch slop and be more horizontal than
                // vertical. With a slop of 16, dx 20 and dy 10 start a drag, while dx 20 and dy 25
                // leave the gesture to the child.
                if (fromEdge && dx > touchSlop && dx > Math.abs(dy)) {
                    dragging = true;
                    // Resetting downX to the current point makes later move deltas start from
                    // here, so the content does not jump by the slop distance.
                    downX = ev.getX();
                    // Returning true sends ACTION_CANCEL to the child and routes the rest of the
                    // gesture to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            // The tracker is created on first use and recycled on up or cancel, so each gesture
            // measures its own velocity.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; a drag may still start from the edge.
                downX = event.getX();
                fromEdge = downX <= edgeSize;
                // Returning true for a touch that starts at the edge keeps later moves coming
                // here. Any other touch goes back to the parents.
                return fromEdge;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && fromEdge && event.getX() - downX > touchSlop) {
                    dragging = true;
                    downX = event.getX();
                }
                if (dragging) {
                    // Adds the move delta to the current translation, and the max with 0 stops the
                    // content at its start. For example, a translation of 5 followed by a move of
                    // 12 to the left gives 0.
                    float offset = Math.max(0, contentView.getTranslationX() + event.getX() - downX);
                    downX = event.getX();
                    contentView.setTranslationX(offset);
                    // Redraws so that dispatchDraw moves the shadow along with the content edge.
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The argument 1000 makes getXVelocity report pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    boolean fling = velocityTracker.getXVelocity() > minFlingVelocity;
                    // A cancel always slides the content back, because finishing requires
                    // ACTION_UP. On a 1080 px wide layout, a translation above 360 finishes even
                    // without a fling.
                    boolean finish = event.getActionMasked() == MotionEvent.ACTION_UP
                            && (fling || contentView.getTranslationX() > getWidth() / 3f);
                    settle(finish);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private void settle(final boolean finish) {
        // Animates from the current translation to the full width when finishing, or back to 0,
        // over 200 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(contentView.getTranslationX(), finish ? getWidth() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            contentView.setTranslationX((float) animation.getAnimatedValue());
            invalidate();
        });
        if (finish) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    activity.finish();
                    // The page has already slid out; no closing animation on top of that.
                    activity.overridePendingTransition(0, 0);
                }
            });
        }
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (contentView != null && contentView.getTranslationX() > 0) {
            float right = contentView.getTranslationX();
            // The shader is rebuilt on every draw because the content edge moves. It fades from
            // fully transparent to a translucent black that ends exactly at the edge.
            shadowPaint.setShader(new LinearGradient(right - shadowWidth, 0, right, 0,
                    0x00000000, 0x33000000, Shader.TileMode.CLAMP));
            // The strip lies just left of the content, over the area the content has uncovered.
            canvas.drawRect(right - shadowWidth, 0, right, getHeight(), shadowPaint);
        }
    }
}
