package com.brivirel.gm.settings.impl.fragment;

import android.view.View;

/**
 * Forwards view clicks to SettingsFragment's presenter.navigateToHelp. It holds the fragment for as long as
 * any view keeps this listener.
 */
public final class SettingsViewClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public SettingsViewClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        settingsFragment.getPresenter().navigateToHelp();
    }
}
