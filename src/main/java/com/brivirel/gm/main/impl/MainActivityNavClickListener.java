/*
 * Routes each click to onLeftTutorialShadowClick on the activity captured at construction, passing
 * the clicked view; the final field ties one listener to one activity.
 */
package com.brivirel.gm.main.impl;

import android.view.View;

public final class MainActivityNavClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainActivityNavClickListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.mainActivity.onLeftTutorialShadowClick(view);
    }
}
