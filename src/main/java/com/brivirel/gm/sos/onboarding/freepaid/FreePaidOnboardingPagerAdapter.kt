/*
 * Supplies the four onboarding pages to the ViewPager in a fixed order: MEET_SLEEPZY,
 * SLEEP_ANALYSIS, SNORING, SUBS. It also lets the activity turn a page position back into its
 * type, so the page-change logic can branch on type instead of index.
 */
package com.brivirel.gm.sos.onboarding.freepaid

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brivirel.gm.sos.onboarding.freepaid.fragments.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.freepaid.fragments.OnboardingSubsFragment
import com.brivirel.gm.sos.onboarding.freepaid.fragments.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.freepaid.fragments.SnoringFragment

class FreePaidOnboardingPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val fragmentTypes = listOf(
        FreePaidOnboardingFragmentType.MEET_SLEEPZY,
        FreePaidOnboardingFragmentType.SLEEP_ANALYSIS,
        FreePaidOnboardingFragmentType.SNORING,
        FreePaidOnboardingFragmentType.SUBS,
    )

    /**
     * FragmentPagerAdapter calls this only when the manager does not already hold the fragment for
     * a position; a position outside 0 to 3 throws from the list lookup.
     */
    override fun getItem(position: Int): Fragment =
        when (fragmentTypes[position]) {
            FreePaidOnboardingFragmentType.MEET_SLEEPZY -> MeetSleepzyFragment()
            FreePaidOnboardingFragmentType.SLEEP_ANALYSIS -> SleepAnalysisFragment()
            FreePaidOnboardingFragmentType.SNORING -> SnoringFragment()
            FreePaidOnboardingFragmentType.SUBS -> OnboardingSubsFragment()
        }

    override fun getCount(): Int = fragmentTypes.size

    fun getFragmentType(position: Int): FreePaidOnboardingFragmentType = fragmentTypes[position]
}
