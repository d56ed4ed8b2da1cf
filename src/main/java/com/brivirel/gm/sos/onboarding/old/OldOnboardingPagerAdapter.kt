/*
 * Maps pager positions to four onboarding pages in a fixed order: meet, sleep analysis, snoring,
 * subscription. getItem builds a fresh fragment for a position, and getFragmentType tells the
 * activity which page a position shows.
 */
package com.brivirel.gm.sos.onboarding.old

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brivirel.gm.sos.onboarding.old.OldOnboardingFragmentType.MEET_SLEEPZY
import com.brivirel.gm.sos.onboarding.old.OldOnboardingFragmentType.SLEEP_ANALYSIS
import com.brivirel.gm.sos.onboarding.old.OldOnboardingFragmentType.SNORING
import com.brivirel.gm.sos.onboarding.old.OldOnboardingFragmentType.SUBS
import com.brivirel.gm.sos.onboarding.old.fragments.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.old.fragments.OnboardingSubsFragment
import com.brivirel.gm.sos.onboarding.old.fragments.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.old.fragments.SnoringFragment

class OldOnboardingPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * This order is the page order; the activity's dot, lock and close rules depend on SNORING and
     * SUBS staying last.
     */
    private val fragmentTypes = listOf(MEET_SLEEPZY, SLEEP_ANALYSIS, SNORING, SUBS)

    override fun getCount() = fragmentTypes.size

    fun getFragmentType(position: Int) = fragmentTypes[position]

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position; the when
     * covers every type, so it needs no else.
     */
    override fun getItem(position: Int): Fragment {
        return when (fragmentTypes[position]) {
            MEET_SLEEPZY -> MeetSleepzyFragment()
            SLEEP_ANALYSIS -> SleepAnalysisFragment()
            SNORING -> SnoringFragment()
            SUBS -> OnboardingSubsFragment()
        }
    }
}
