/*
 * Adapts a title and two icon ids to the tab layout's CustomTabEntity interface; each getter
 * returns its field unchanged.
 */
package cn.yc.onepro.bean;

import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity;

/**
 * tab 标题和选中/未选中图标
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    /**
     * Title-only form: both icons stay 0, and the getters return that 0 as-is.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
