/*
 * Binds one MainActivity at construction and keeps a strong reference to it while a view holds
 * this listener; the clicked view is passed through unchanged.
 */
package com.brivirel.gm.main.impl;

import android.view.View;

/**
 * Forwards a tap to dismissTutorialOnTap on the captured activity.
 */
public final class MainActivityActionClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainActivityActionClickListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.mainActivity.dismissTutorialOnTap(view);
    }
}
