/*
 * Hosts the subscription onboarding step, which reports itself to ValuesOnboardingOfferActivity
 * when shown and closes the screen through it. Until updateUi is called, each visible hint
 * notifies the activity again. updateUi sets subsScreenShown and fills in the description, which
 * stops those notifications.
 */
package com.brivirel.gm.sos.onboarding.values.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingOfferActivity
import com.brivirel.goodmornings.databinding.FragmentSubsOnboardingBinding

class OnboardingSubsFragment : Fragment() {
    private var _binding: FragmentSubsOnboardingBinding? = null
    private val binding get() = _binding!!
    /**
     * Becomes true only in updateUi, not when the activity is notified.
     */
    private var subsScreenShown = false

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSubsOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { onCloseClicked(it) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && !subsScreenShown) {
            ValuesOnboardingOfferActivity.subsFragmentIsShown(activity)
        }
    }

    private fun onCloseClicked(view: View) {
        // Closing is delegated to the activity helper, which receives the host activity, possibly
        // null.
        ValuesOnboardingOfferActivity.closeScreen(activity)
    }

    /**
     * Needs the view to exist, since binding throws while _binding is null.
     */
    fun updateUi(descriptionText: String) {
        subsScreenShown = true
        binding.description.text = descriptionText
    }

    companion object{
        fun logEvent(step: Int) = BigFoot.logEvent(TutorialShownEvent("OnboardingNewSubscriptionScreen", step) )
    }
}
