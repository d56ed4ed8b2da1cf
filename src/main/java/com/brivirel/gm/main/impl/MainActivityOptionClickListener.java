/*
 * Holds only the activity given to the constructor, in a final field, so every click through one
 * instance reaches that same activity with the clicked view.
 */
package com.brivirel.gm.main.impl;

import android.view.View;

/**
 * Forwards a tap to onTutorialHideTapped on the captured activity.
 */
public final class MainActivityOptionClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainActivityOptionClickListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.mainActivity.onTutorialHideTapped(view);
    }
}
