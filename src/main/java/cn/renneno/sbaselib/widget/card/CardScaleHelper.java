/*
 * Makes a horizontal RecyclerView snap the nearest card to the centre and shrinks cards vertically
 * the further they sit from the centre. A LinearSnapHelper does the snapping, a scroll listener
 * rescales the visible children and records the snapped card's position when scrolling stops, and
 * scrollToCurrent moves to the stored position once the list has an adapter.
 */
package cn.renneno.sbaselib.widget.card;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Des: 横向卡片画廊，和 CardAdapterHelper 配合
 * 滑动停下时让最近的一张卡居中，居中的卡原大，离中间越远的卡纵向缩得越小（最小 0.9）。
 * currentItemPos 是居中那张卡的下标；未绑定列表前设置的值在绑定后滚动过去。
 */
public class CardScaleHelper {

    private static final float MIN_SCALE = 0.9f;

    private RecyclerView recyclerView;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private int currentItemPos;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            // Scale is recomputed on every scroll step so it follows the finger.
            updateScale();
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            // The position is only taken once scrolling stops, after the snap has settled.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                View snap = snapHelper.findSnapView(rv.getLayoutManager());
                if (snap != null) {
                    currentItemPos = rv.getChildAdapterPosition(snap);
                }
            }
        }
    };

    /**
     * Binds to a horizontal list. Calling it again for the same list (after new data) only moves
     * back to the current card.
     */
    public void attachToRecyclerView(final RecyclerView recyclerView) {
        // Listeners and the snap helper are only rewired for a different list, so repeat calls do
        // not stack scroll listeners.
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeOnScrollListener(scrollListener);
            }
            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(scrollListener);
            snapHelper.attachToRecyclerView(recyclerView);
        }
        scrollToCurrent();
    }

    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
        if (recyclerView != null) {
            scrollToCurrent();
        }
    }

    public int getCurrentItemPos() {
        return currentItemPos;
    }

    private void scrollToCurrent() {
        final RecyclerView rv = recyclerView;
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        // With no adapter, no layout manager or a position beyond the items, nothing moves, but
        // currentItemPos is kept for a later attach.
        if (adapter == null || rv.getLayoutManager() == null || currentItemPos >= adapter.getItemCount()) {
            return;
        }
        final int position = currentItemPos;
        rv.scrollToPosition(position);
        // Once laid out, the card is moved by what the snap helper would move it to sit centred.
        rv.post(() -> {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            View view = lm == null ? null : lm.findViewByPosition(position);
            if (view != null) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(lm, view);
                if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                    rv.scrollBy(distance[0], distance[1]);
                }
            }
            updateScale();
        });
    }

    private void updateScale() {
        RecyclerView rv = recyclerView;
        if (rv == null) {
            return;
        }
        // The fraction is the distance from the list centre in card widths, capped at 1. For
        // example, with a 600px list and a 500px card centred at 550, the fraction is 250 / 500 =
        // 0.5 and the scale is 1 - 0.1 * 0.5 = 0.95. Cards a full width or more away stay at 0.9.
        float center = rv.getWidth() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float fraction = child.getWidth() == 0 ? 0
                    : Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            child.setScaleY(1f - (1f - MIN_SCALE) * fraction);
        }
    }
}
