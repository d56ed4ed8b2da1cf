/*
 * Shows the free-paid snoring screen, whose Next button asks the offer activity for the following
 * screen. logEvent records the screen as shown at the caller's journey step.
 */
package com.brivirel.gm.sos.onboarding.freepaid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingOfferActivity
import com.brivirel.goodmornings.R

class SnoringFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_snoring, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the inflated layout has no btnNext view.
        view.findViewById<View>(R.id.btnNext)!!.setOnClickListener(::onNextClicked)
    }

    private fun onNextClicked(v: View) {
        // activity is null when the fragment is detached, and showNextScreen receives it
        // unchanged.
        FreePaidOnboardingOfferActivity.showNextScreen(activity)
    }

    companion object {
        fun logEvent(journeyStep: Int) {
            BigFoot.logEvent(TutorialShownEvent("OnboardingFreePaidSnoring", journeyStep))
        }
    }
}
