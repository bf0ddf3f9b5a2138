package cn.renneno.sbaselib.widget.tablayout.listener;

/**
 * Told when a tab of CommonTabLayout, SegmentTabLayout or SlidingTabLayout is tapped.
 */
public interface OnTabSelectListener {
    /** A tab other than the current one was tapped; it is the current tab now. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
