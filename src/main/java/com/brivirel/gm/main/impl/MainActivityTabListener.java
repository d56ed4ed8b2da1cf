/*
 * Adapts the bottom navigation's tab callback to MainActivity's static callOnBottomTabSelected,
 * passing the captured activity, tab position and wasSelected flag, and returning its boolean to
 * the navigation unchanged.
 */
package com.brivirel.gm.main.impl;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public final class MainActivityTabListener implements AHBottomNavigation.OnTabSelectedListener {
    public final MainActivity mainActivity;

    public MainActivityTabListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final boolean onTabSelected(final int position, final boolean wasSelected) {
        return MainActivity.callOnBottomTabSelected(this.mainActivity, position, wasSelected);
    }
}
