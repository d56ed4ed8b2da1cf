package com.brivirel.gm.settings.impl.fragment;

import android.view.View;

/**
 * Forwards view clicks to SleepGoalFragment's presenter.onPlusClicked. It holds the fragment while any view
 * keeps this listener.
 */
public final class SleepGoalClickListener implements View.OnClickListener {
    public final SleepGoalFragment sleepGoalFragment;

    public SleepGoalClickListener(SleepGoalFragment sleepGoalFragment) {
        this.sleepGoalFragment = sleepGoalFragment;
    }

    @Override
    public final void onClick(View view) {
        sleepGoalFragment.getPresenter().onPlusClicked();
    }
}
