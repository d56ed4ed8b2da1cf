/*
 * Routes each click to the static OnboardingSubsFragment.onSubscribeClick, passing the fragment
 * captured at construction and the clicked view.
 */
package com.brivirel.gm.sos.onboarding.freepaid.fragments;

import android.view.View;

public final class OnboardingSubsClickListener implements View.OnClickListener {

    public final OnboardingSubsFragment fragment;

    public OnboardingSubsClickListener(OnboardingSubsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OnboardingSubsFragment.onSubscribeClick(this.fragment, view);
    }
}
