/*
 * Routes each click to the static SleepAnalysisFragment.onNextClick, passing the fragment captured
 * at construction and the clicked view.
 */
package com.brivirel.gm.sos.onboarding.freepaid.fragments;

import android.view.View;

public final class SleepAnalysisClickListener implements View.OnClickListener {

    public final SleepAnalysisFragment fragment;

    public SleepAnalysisClickListener(SleepAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SleepAnalysisFragment.onNextClick(this.fragment, view);
    }
}
