package com.brivirel.gm.settings.impl.fragment;

import android.widget.CompoundButton;

/**
 * Forwards switch changes to SettingsFragment's presenter.activateSleepTimer. The boolean is the button's
 * new checked state.
 */
public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment settingsFragment;

    public SettingsCheckedChangeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean z) {
        settingsFragment.getPresenter().activateSleepTimer(z);
    }
}
