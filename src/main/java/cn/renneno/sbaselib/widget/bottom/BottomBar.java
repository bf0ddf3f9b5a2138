/*
 * Horizontal tab bar that keeps one tab selected and, when fragment data is set, shows the
 * matching fragment in a container while hiding the others. addItem wires each tab's click to
 * select(), setCurrentItem calls the same path without the user flag, and the listener hears
 * unselect, select or reselect. Fragments are added to the manager the first time their tab is
 * selected and are only shown or hidden after that.
 */
package cn.renneno.sbaselib.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 底部导航栏，每项一个 BottomBarTab，第 i 项对应 setDatas 传入列表的第 i 个 Fragment
 * 选中一项时在容器里显示它的 Fragment（第一次选中时才 add），其它的隐藏。
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int containerId;
    private List<Fragment> fragments;
    /** Fragments already handed to the manager; a commit runs later, so isAdded() may lag. */
    private final List<Fragment> added = new ArrayList<>();
    private int currentPosition = -1;
    private OnTabSelectedListener listener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The position is fixed when the tab is added, so tabs must be added in the same order as
        // the fragment list.
        final int position = tabs.size();
        tabs.add(tab);
        tab.setOnClickListener(v -> select(position, true));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return this;
    }

    /**
     * The fragments are shown in the container with id containerId; the list index is the tab
     * index.
     */
    public void setDatas(FragmentManager fragmentManager, @IdRes int containerId, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public void setCurrentItem(int position) {
        select(position, false);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int position, boolean fromUser) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Selecting the current tab again changes nothing and only reports a reselect.
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position, fromUser);
            }
            return;
        }
        int prePosition = currentPosition;
        currentPosition = position;
        // Each tab's selected state is set, so the tab view can restyle itself.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        showFragment(position);
        if (listener != null) {
            // The old tab is reported before the new one. No unselect is sent for the first
            // selection, when prePosition is -1.
            if (prePosition >= 0) {
                listener.onTabUnselected(prePosition);
            }
            listener.onTabSelected(position, prePosition, fromUser);
        }
    }

    private void showFragment(int position) {
        // Without setDatas, or with fewer fragments than tabs, only the tab state changes and no
        // fragment is shown.
        if (fragmentManager == null || fragments == null || position >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                // The local added list is checked because isAdded() can still be false before the
                // earlier commit has run, and adding the same fragment twice would fail.
                if (added.contains(fragment)) {
                    transaction.show(fragment);
                } else {
                    added.add(fragment);
                    transaction.add(containerId, fragment, "bottom_bar_" + i);
                }
            } else if (added.contains(fragment)) {
                transaction.hide(fragment);
            }
        }
        // Commits even after the host has saved its state, so a switch made then is not rejected.
        transaction.commitAllowingStateLoss();
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition, boolean fromUser);

        void onTabUnselected(int position);

        void onTabReselected(int position, boolean fromUser);
    }
}
