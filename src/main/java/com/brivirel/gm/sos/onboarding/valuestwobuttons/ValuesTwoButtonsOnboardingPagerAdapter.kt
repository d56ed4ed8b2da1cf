/*
 * Supplies the onboarding pages in the fixed order phase, sound, offer, and maps a pager position
 * back to its page type for the activity. getItem builds a new fragment for the type at that
 * position, and positions outside 0 to 2 throw from the list lookup.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brivirel.gm.sos.onboarding.valuestwobuttons.fragments.OnboardingPhaseFragment
import com.brivirel.gm.sos.onboarding.valuestwobuttons.fragments.OnboardingSoundFragment
import com.brivirel.gm.sos.onboarding.valuestwobuttons.fragments.OnboardingSubsFragment

class ValuesTwoButtonsOnboardingPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * This order sets the page positions, and the activity's dots and next-page step rely on it.
     */
    private val pageTypes = listOf(ValuesTwoButtonsOnboardingFragmentType.PHASE,
            ValuesTwoButtonsOnboardingFragmentType.SOUND,
            ValuesTwoButtonsOnboardingFragmentType.SUBS)

    override fun getCount(): Int {
        return pageTypes.size
    }

    fun getFragmentType(position: Int): ValuesTwoButtonsOnboardingFragmentType {
        return pageTypes[position]
    }

    override fun getItem(position: Int): Fragment {
        return when (pageTypes[position]) {
            ValuesTwoButtonsOnboardingFragmentType.PHASE -> OnboardingPhaseFragment()
            ValuesTwoButtonsOnboardingFragmentType.SOUND -> OnboardingSoundFragment()
            ValuesTwoButtonsOnboardingFragmentType.SUBS -> OnboardingSubsFragment()
        }
    }
}
