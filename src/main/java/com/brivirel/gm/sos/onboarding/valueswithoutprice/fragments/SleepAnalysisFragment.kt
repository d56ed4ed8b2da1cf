/*
 * Shows a static onboarding page inflated straight from a layout, with no view binding. Its Next
 * button asks the offer activity to show the following page. The companion logEvent records a
 * TutorialShownEvent under this page's name with the step number the caller supplies.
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

class SleepAnalysisFragment : Fragment() {

    companion object {
        fun logEvent(step: Int) {
            BigFoot.logEvent(
                TutorialShownEvent("OnboardingValuesWithoutPriceSleepAnalysis", step)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sleep_analysis, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without btnNext fail at once with NullPointerException, instead of
        // leaving the page with no way forward.
        view.findViewById<View>(R.id.btnNext)!!.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(view: View) {
        // The activity, not this fragment, decides which page comes next.
        ValuesWithoutPriceOnboardingOfferActivity.showNextScreen(activity)
    }
}
