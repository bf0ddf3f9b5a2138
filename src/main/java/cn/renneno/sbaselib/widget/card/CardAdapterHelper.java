/*
 * Sizes and spaces the cards of a horizontal gallery so the current card can sit centred with a
 * strip of each neighbour showing. onCreateViewHolder sets the card width from the list width, and
 * onBindViewHolder sets the inner padding and the extra outer margin on the first and last cards.
 */
package cn.renneno.sbaselib.widget.card;

import android.view.View;
import android.view.ViewGroup;

/**
 * Des: 卡片画廊的 item 尺寸，和 CardScaleHelper 配合
 * 每张卡比列表窄，两侧各留出 (页边距 + 露出的相邻卡宽度)，这样当前卡居中、左右能看到相邻卡的一条边。
 * 第一张和最后一张再各加一段外边距，使它们也能停在中间。
 */
public class CardAdapterHelper {

    /** 卡片左右内边距（两卡之间的间隙是它的两倍），dp */
    private static final int PAGE_PADDING = 8;
    /** 相邻卡露出的宽度，dp */
    private static final int SHOW_LEFT_CARD_WIDTH = 20;

    /** Makes the card as wide as the list less the room kept on both sides. */
    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        // Before the list is laid out its width is 0, so the item keeps its layout width.
        if (parent == null || parent.getWidth() <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp == null) {
            return;
        }
        // At density 2 with a 720px list, dp(28) is 56px, so the card is 720 - 112 = 608px wide.
        lp.width = parent.getWidth() - 2 * dp(itemView, PAGE_PADDING + SHOW_LEFT_CARD_WIDTH);
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp(itemView, PAGE_PADDING);
        itemView.setPadding(padding, 0, padding, 0);
        // At density 2 the edge is 16 + 40 = 56px, added as the first card's left margin and the
        // last card's right margin.
        int edge = padding + dp(itemView, SHOW_LEFT_CARD_WIDTH);
        int leftMargin = position == 0 ? edge : 0;
        int rightMargin = position == itemCount - 1 ? edge : 0;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            // Margins are also cleared on middle positions because views are recycled. They are
            // only written when they differ, which avoids extra layout requests.
            if (mlp.leftMargin != leftMargin || mlp.rightMargin != rightMargin) {
                mlp.setMargins(leftMargin, mlp.topMargin, rightMargin, mlp.bottomMargin);
                itemView.setLayoutParams(mlp);
            }
        }
    }

    private static int dp(View view, int value) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating.
        return (int) (value * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
