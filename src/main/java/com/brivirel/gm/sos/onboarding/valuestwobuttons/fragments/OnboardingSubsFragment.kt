/*
 * Shows the subscription page of the onboarding. Subscribe and close taps are passed to the host
 * activity. While the page has not been filled in, each visible hint asks the activity to supply
 * its content. The activity's call to updateUi sets the texts and stops those requests.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsOnboardingOfferActivity
import com.brivirel.goodmornings.databinding.FragmentSubsOnboardingTwoButtonsBinding

class OnboardingSubsFragment : Fragment() {

    private var _binding: FragmentSubsOnboardingTwoButtonsBinding?= null
    private val binding get() = _binding!!

    /**
     * Stays false until updateUi runs; while false, every visible hint notifies the activity
     * again.
     */
    private var animationWasPlayed = false

    private fun onSubscribeClick(view: View) {
        ValuesTwoButtonsOnboardingOfferActivity.subscribe(activity)
    }

    private fun onCloseClick(view: View) {
        ValuesTwoButtonsOnboardingOfferActivity.closeScreen(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubsOnboardingTwoButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Click listeners are attached per view, so a recreated view gets fresh ones.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSubscribe.setOnClickListener { onSubscribeClick(it) }
        binding.btnClose.setOnClickListener { onCloseClick(it) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !animationWasPlayed) {
            ValuesTwoButtonsOnboardingOfferActivity.subsFragmentIsShown(activity)
        }
    }

    /**
     * Needs a live view, since it goes through binding. Setting the flag first marks the page as
     * filled, so later visibility hints stop notifying the activity.
     */
    fun updateUi(descriptionText: String, subsButtonText: CharSequence) {
        animationWasPlayed = true
        binding.description.text = descriptionText
        binding.btnSubscribe.text = subsButtonText
    }

    companion object {

        /**
         * Reports this tutorial screen as shown, tagged with the given index.
         */
        fun logEvent(index: Int) {
            BigFoot.logEvent(TutorialShownEvent("OnboardingNewSubscriptionScreen", index))
        }
    }
}
