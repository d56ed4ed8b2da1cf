/*
 * Routes each click to onBottomTutorialShadowClick on the activity captured at construction,
 * passing the clicked view along unchanged; it holds no other state.
 */
package com.brivirel.gm.main.impl;

import android.view.View;

public final class MainActivityMenuClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainActivityMenuClickListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.mainActivity.onBottomTutorialShadowClick(view);
    }
}
