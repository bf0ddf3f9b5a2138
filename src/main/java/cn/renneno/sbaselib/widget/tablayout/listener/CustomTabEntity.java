/*
 * Describes one tab: its title text, plus drawable resources for its selected and unselected
 * states.
 */
package cn.renneno.sbaselib.widget.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
