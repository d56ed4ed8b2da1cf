package com.brivirel.gm.settings.impl.fragment;

import android.view.View;

/**
 * Forwards view clicks to SettingsFragment.handleSleepGoalClick. It holds the fragment while any
 * view keeps this listener.
 */
public final class SettingsOptionClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public SettingsOptionClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.handleSleepGoalClick(settingsFragment, view);
    }
}
