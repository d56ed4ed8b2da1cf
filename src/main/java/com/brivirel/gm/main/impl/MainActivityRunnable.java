package com.brivirel.gm.main.impl;

/**
 * Holds a strong reference to the activity until released, and runs
 * fitMultipleAlarmsTutorialText on it.
 */
public final class MainActivityRunnable implements Runnable {
    public final MainActivity mainActivity;

    public MainActivityRunnable(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        this.mainActivity.fitMultipleAlarmsTutorialText();
    }
}
