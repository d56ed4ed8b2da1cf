/*
 * Routes view clicks to SettingsFragment's static handleRateUpClick, passing the stored fragment
 * and the clicked view.
 */
package com.brivirel.gm.settings.impl.fragment;

import android.view.View;

public final class SettingsToggleClickListener implements View.OnClickListener {
    /**
     * Holds the fragment for as long as any view keeps this listener.
     */
    public final SettingsFragment settingsFragment;

    public SettingsToggleClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.handleRateUpClick(settingsFragment, view);
    }
}
