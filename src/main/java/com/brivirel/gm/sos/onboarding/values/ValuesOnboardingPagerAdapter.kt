/*
 * Supplies the three onboarding pages in a fixed order: phase, sound, subscription. getItem
 * creates a new fragment for a position, and getFragmentType maps a selected position back to its
 * type, so the activity and the adapter read the same list.
 */
package com.brivirel.gm.sos.onboarding.values

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brivirel.gm.sos.onboarding.values.fragments.OnboardingPhaseFragment
import com.brivirel.gm.sos.onboarding.values.fragments.OnboardingSoundFragment
import com.brivirel.gm.sos.onboarding.values.fragments.OnboardingSubsFragment

class ValuesOnboardingPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val pageTypes: List<ValuesOnboardingFragmentType> = listOf(
        ValuesOnboardingFragmentType.PHASE,
        ValuesOnboardingFragmentType.SOUND,
        ValuesOnboardingFragmentType.SUBS
    )

    override fun getCount() = pageTypes.size

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so each
     * page type gets a fresh instance.
     */
    override fun getItem(position: Int): Fragment {
        return when (pageTypes[position]) {
            ValuesOnboardingFragmentType.PHASE -> {
                OnboardingPhaseFragment()
            }
            ValuesOnboardingFragmentType.SOUND -> {
                OnboardingSoundFragment()
            }
            ValuesOnboardingFragmentType.SUBS -> {
                OnboardingSubsFragment()
            }
        }
    }

    fun getFragmentType(position: Int): ValuesOnboardingFragmentType {
        return pageTypes[position]
    }
}
