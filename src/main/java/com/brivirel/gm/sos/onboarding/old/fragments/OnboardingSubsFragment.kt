/*
 * Offer page at the end of the old onboarding flow. Its three buttons forward to static methods on
 * the hosting offer activity: subscribe with trial, subscribe, and close. The activity fills the
 * texts through updateUi. Until updateUi has run, each time the page becomes visible it tells the
 * activity the page is showing. After that it stays silent.
 */
package com.brivirel.gm.sos.onboarding.old.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.sos.onboarding.old.OldOnboardingOfferActivity
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentSubsOldOnboardingBinding

class OnboardingSubsFragment : Fragment() {

    private var _binding: FragmentSubsOldOnboardingBinding? = null
    private val binding get() = _binding!!

    /**
     * False until updateUi first runs, then true for the rest of the fragment's life.
     */
    private var subsScreenShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubsOldOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSubscribeWithTrial.setOnClickListener(::onSubscribeWithTrialClicked)
        binding.btnSubscribe.setOnClickListener(::onSubscribeClicked)
        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Fires on every visible hint before updateUi, so the activity can be notified more than
        // once.
        if (isVisibleToUser && !subsScreenShown) {
            OldOnboardingOfferActivity.subsFragmentIsShown(activity)
        }
    }

    /**
     * Needs the view to exist, because binding throws otherwise. Only whether trialText is empty
     * matters; its content is never shown. For example, "" hides the trial button and picks the
     * no-trial legal text. Any non-empty text shows the button, labelled with
     * subsTrialButtonTextId or the default "try for free" string, and picks the three-day legal
     * text.
     */
    fun updateUi(
        trialText: String,
        descriptionText: String,
        subsButtonText: CharSequence,
        isUppercase: Boolean,
        subsTrialButtonTextId: Int?
    ) {
        if (trialText.isNotEmpty()) {
            binding.btnSubscribeWithTrial.setText(
                subsTrialButtonTextId ?: R.string.sos_try_for_free
            )
            binding.btnSubscribeWithTrial.isAllCaps = isUppercase
            binding.btnSubscribeWithTrial.show()
        } else {
            binding.btnSubscribeWithTrial.hide(true)
        }
        // Set on both branches, so later visible hints no longer call the activity.
        subsScreenShown = true

        binding.description.text = descriptionText
        binding.description.show()
        binding.btnSubscribe.text = subsButtonText
        // Chosen by the same emptiness test as the trial button, so the button and the legal text
        // always agree.
        binding.tvLegal.text = getString(
            if (trialText.isEmpty()) R.string.subs_two_buttons_legal_compliant_no_trial
            else R.string.subs_two_buttons_legal_compliant_3_days
        )
        binding.tvLegal.show()
    }

    private fun onSubscribeWithTrialClicked(v: View) {
        OldOnboardingOfferActivity.subscribeWithTrial(activity)
    }

    private fun onSubscribeClicked(v: View) {
        OldOnboardingOfferActivity.subscribe(activity)
    }

    private fun onCloseClicked(v: View) {
        OldOnboardingOfferActivity.closeScreen(activity)
    }

    companion object {
        fun logEvent(journeyStep: Int) {
            BigFoot.logEvent(TutorialShownEvent("OnboardingOldSubscriptionScreen", journeyStep))
        }
    }
}
