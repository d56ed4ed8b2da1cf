/*
 * Routes clicks on a view to SettingsFragment's static handleSleepNotesClick, passing along the
 * stored fragment and the clicked view.
 */
package com.brivirel.gm.settings.impl.fragment;

import android.view.View;

public final class SettingsActionClickListener implements View.OnClickListener {
    /**
     * Kept strongly for as long as any view holds this listener.
     */
    public final SettingsFragment settingsFragment;

    public SettingsActionClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.handleSleepNotesClick(settingsFragment, view);
    }
}
