/*
 * Shows one fixed onboarding page from its layout resource, and its Next button hands navigation
 * to the offer activity. logEvent sits in the companion so it can be called without an instance;
 * it logs a TutorialShownEvent tagged with this page's name and the given step.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingOfferActivity
import com.brivirel.goodmornings.R

class SnoringFragment : Fragment() {

    companion object {
        fun logEvent(step: Int) {
            BigFoot.logEvent(
                TutorialShownEvent("OnboardingValuesWithoutPriceSnoring", step)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_snoring, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If btnNext is missing from the layout, the !! throws NullPointerException while the view
        // is being set up.
        view.findViewById<View>(R.id.btnNext)!!.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(view: View) {
        // activity may be null here; that case is left to showNextScreen.
        ValuesWithoutPriceOnboardingOfferActivity.showNextScreen(activity)
    }
}
