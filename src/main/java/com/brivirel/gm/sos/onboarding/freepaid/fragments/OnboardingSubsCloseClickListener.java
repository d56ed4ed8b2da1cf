/*
 * Holds one fragment and forwards each click, with the clicked view, to the static
 * OnboardingSubsFragment.onCloseClick.
 */
package com.brivirel.gm.sos.onboarding.freepaid.fragments;

import android.view.View;

/**
 * Routes clicks to OnboardingSubsFragment.onCloseClick; the subscribe action goes through
 * OnboardingSubsClickListener.
 */
public final class OnboardingSubsCloseClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor; the listener keeps the fragment reachable for as long as a view
     * holds the listener.
     */
    public final OnboardingSubsFragment fragment;

    public OnboardingSubsCloseClickListener(OnboardingSubsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OnboardingSubsFragment.onCloseClick(this.fragment, view);
    }
}
