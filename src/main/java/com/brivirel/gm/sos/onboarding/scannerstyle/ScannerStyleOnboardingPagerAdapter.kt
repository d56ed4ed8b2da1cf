/*
 * Supplies the four onboarding pages to the ViewPager in a fixed order. The fragmentTypes list is
 * the single source for the page count, for the fragments created, and for the type lookup the
 * activity uses on each page change.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.OnboardingSubsFragment
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.SnoringFragment

class ScannerStyleOnboardingPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * List order sets positions 0–3; the activity's dot list assumes the first three.
     */
    private val fragmentTypes: List<ScannerStyleOnboardingFragmentType> = listOf(
        ScannerStyleOnboardingFragmentType.MEET_SLEEPZY,
        ScannerStyleOnboardingFragmentType.SLEEP_ANALYSIS,
        ScannerStyleOnboardingFragmentType.SNORING,
        ScannerStyleOnboardingFragmentType.SUBS,
    )

    override fun getCount(): Int {
        return fragmentTypes.count()
    }

    override fun getItem(position: Int): Fragment {
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the
        // position, so a new instance is built here each time.
        val type = fragmentTypes[position]
        return when (type) {
            ScannerStyleOnboardingFragmentType.MEET_SLEEPZY -> MeetSleepzyFragment()
            ScannerStyleOnboardingFragmentType.SLEEP_ANALYSIS -> SleepAnalysisFragment()
            ScannerStyleOnboardingFragmentType.SNORING -> SnoringFragment()
            ScannerStyleOnboardingFragmentType.SUBS -> OnboardingSubsFragment()
        }
    }

    /**
     * Called from the activity's page listener; a position outside 0–3 throws
     * IndexOutOfBoundsException.
     */
    fun getFragmentType(position: Int) = fragmentTypes[position]
}
