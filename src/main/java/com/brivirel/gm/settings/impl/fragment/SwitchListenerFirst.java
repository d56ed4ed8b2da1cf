/*
 * Forwards each checked-state change of one switch to the fragment's presenter, passing the new
 * state through unchanged.
 */
package com.brivirel.gm.settings.impl.fragment;

import android.widget.CompoundButton;

/**
 * Sends check changes of one settings switch to SettingsFragment's presenter.setSleepSoundRecordings.
 */
public final class SwitchListenerFirst implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public SwitchListenerFirst(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The presenter is fetched from the fragment on every change, so it need not exist when
        // this listener is built.
        this.fragment.getPresenter().setSleepSoundRecordings(isChecked);
    }
}
