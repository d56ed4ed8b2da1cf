package com.brivirel.gm.main.impl;

import android.view.View;

/**
 * Keeps no state; the clicked view is the only input to callShowTabBanner.
 */
public final class StaticViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        MainActivity.callShowTabBanner(view);
    }
}
