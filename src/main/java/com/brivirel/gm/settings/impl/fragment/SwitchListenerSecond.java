/*
 * Relays each checked-state change of one switch to a listener that the fragment exposes, passing
 * both the button and the new state.
 */
package com.brivirel.gm.settings.impl.fragment;

import android.widget.CompoundButton;

/**
 * Sends check changes of one settings switch to SettingsFragment's weatherListener.
 */
public final class SwitchListenerSecond implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public SwitchListenerSecond(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The fragment is asked for its listener on every change, so the target need not exist
        // when this relay is built.
        this.fragment.getWeatherListener().onCheckedChanged(compoundButton, isChecked);
    }
}
