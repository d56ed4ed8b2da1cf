/*
 * Maps the fixed pager positions 0 to 3 to MEET_SLEEPZY, SLEEP_ANALYSIS, SNORING and SUBS and
 * builds a new fragment for each position.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.OnboardingSubsFragment
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.SnoringFragment

/**
 * Adapter for the view pager with available screens
 */
class ValuesWithoutPriceOnboardingPagerAdapter(
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * This list order defines page order; the activity's dot handling and its SNORING-then-SUBS
     * flow depend on it.
     */
    private val fragmentTypes = listOf(
        ValuesWithoutPriceOnboardingFragmentType.MEET_SLEEPZY,
        ValuesWithoutPriceOnboardingFragmentType.SLEEP_ANALYSIS,
        ValuesWithoutPriceOnboardingFragmentType.SNORING,
        ValuesWithoutPriceOnboardingFragmentType.SUBS
    )

    override fun getCount(): Int {
        return fragmentTypes.size
    }

    /**
     * The activity uses this to turn a selected position into a page type; a position outside 0 to
     * 3 throws from the list lookup.
     */
    fun getFragmentType(position: Int): ValuesWithoutPriceOnboardingFragmentType {
        return fragmentTypes[position]
    }

    /**
     * The when is exhaustive over the enum, so any new page type must get a fragment here before
     * it compiles.
     */
    override fun getItem(position: Int): Fragment {
        val fragmentType = fragmentTypes[position]
        return when (fragmentType) {
            ValuesWithoutPriceOnboardingFragmentType.MEET_SLEEPZY -> MeetSleepzyFragment()
            ValuesWithoutPriceOnboardingFragmentType.SLEEP_ANALYSIS -> SleepAnalysisFragment()
            ValuesWithoutPriceOnboardingFragmentType.SNORING -> SnoringFragment()
            ValuesWithoutPriceOnboardingFragmentType.SUBS -> OnboardingSubsFragment()
        }
    }
}
