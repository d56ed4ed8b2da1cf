/*
 * Routes each click to the static MeetSleepzyFragment.onGetStartedClick, passing the fragment
 * captured at construction and the clicked view.
 */
package com.brivirel.gm.sos.onboarding.freepaid.fragments;

import android.view.View;

public final class MeetSleepzyClickListener implements View.OnClickListener {

    public final MeetSleepzyFragment fragment;

    public MeetSleepzyClickListener(MeetSleepzyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MeetSleepzyFragment.onGetStartedClick(this.fragment, view);
    }
}
