package com.brivirel.gm.main.impl;

import android.view.View;
import android.view.WindowInsets;

/**
 * Whatever applyWindowInsets returns is handed back to the framework unchanged as the applied
 * insets.
 */
public final class MainActivityInsetsListener implements View.OnApplyWindowInsetsListener {
    public final MainActivity mainActivity;

    public MainActivityInsetsListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets windowInsets) {
        return this.mainActivity.applyWindowInsets(view, windowInsets);
    }
}
