/*
 * Hosts the subscription page of the onboarding. Its trial, subscribe and close buttons each
 * forward to a static method on the offer activity. The activity sends labels back through
 * updateUi. Until updateUi has run, every time the page becomes visible, setUserVisibleHint tells
 * the activity that this page is showing. updateUi writes to the binding, so it must be called
 * between onCreateView and onDestroyView.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingOfferActivity
import com.brivirel.goodmornings.databinding.FragmentSubsValuesWithoutPriceOnboardingBinding

class OnboardingSubsFragment : Fragment() {

    /**
     * Starts false and is set true by updateUi. Nothing resets it, so it stays true for the
     * lifetime of this instance.
     */
    private var subsShown = false
    private var _binding: FragmentSubsValuesWithoutPriceOnboardingBinding? = null

    private val binding get() = _binding!!

    companion object {
        fun logEvent(step: Int) {
            BigFoot.logEvent(
                TutorialShownEvent("OnboardingValuesWithoutPriceSubscriptionScreen", step)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        _binding = FragmentSubsValuesWithoutPriceOnboardingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSubscribeWithTrial.setOnClickListener { onSubscribeWithTrialClicked(it) }
        binding.btnSubscribe.setOnClickListener { onSubscribeClicked(it) }
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
    }

    // Notifies the activity as long as the UI has not been updated yet
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This branch touches no binding, so it runs correctly even if the hint arrives before
        // onCreateView.
        if (isVisibleToUser && !subsShown) {
            // Repeats on every visible hint until updateUi runs. If the user leaves and returns
            // twice before labels arrive, the activity is notified twice.
            ValuesWithoutPriceOnboardingOfferActivity.subsFragmentIsShown(activity)
        }
    }

    private fun onSubscribeWithTrialClicked(view: View) {
        ValuesWithoutPriceOnboardingOfferActivity.subscribeWithTrial(activity)
    }

    private fun onSubscribeClicked(view: View) {
        ValuesWithoutPriceOnboardingOfferActivity.subscribe(activity)
    }

    private fun onCloseClicked(view: View) {
        ValuesWithoutPriceOnboardingOfferActivity.closeScreen(activity)
    }

    /**
     * Precondition: the view must exist, because binding throws once _binding is null.
     */
    fun updateUi(
        subsButtonText: String,
        isUppercase: Boolean,
        subsTrialButtonTextId: Int?
    ) {
        // A null resource id hides the trial button; a non-null id labels the button and shows it.
        if (subsTrialButtonTextId != null) {
            binding.btnSubscribeWithTrial.setText(subsTrialButtonTextId)
            // isUppercase affects only the trial button; btnSubscribe keeps its layout setting.
            binding.btnSubscribeWithTrial.isAllCaps = isUppercase
            binding.btnSubscribeWithTrial.show()
        } else {
            binding.btnSubscribeWithTrial.hide(true)
        }
        // From here on, visibility hints no longer notify the activity.
        subsShown = true
        // The text is used verbatim, for example a price string already built by the caller.
        binding.btnSubscribe.text = subsButtonText
    }
}
