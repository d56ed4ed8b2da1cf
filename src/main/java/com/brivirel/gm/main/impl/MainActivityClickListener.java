/*
 * Sends each click to MainActivity's onAddAlarmClick with the clicked view; the activity is
 * captured once at construction and never replaced.
 */
package com.brivirel.gm.main.impl;

import android.view.View;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainActivityClickListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.mainActivity.onAddAlarmClick(view);
    }
}
