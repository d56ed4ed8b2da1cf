package com.brivirel.gm.settings.impl.fragment;

import android.view.View;

/**
 * Forwards view clicks to SettingsFragment's presenter.navigateToFragment. It holds the fragment while any
 * view keeps this listener.
 */
public final class SettingsOptionClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public SettingsOptionClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        settingsFragment.getPresenter().navigateToFragment(new SleepGoalFragment());
    }
}
