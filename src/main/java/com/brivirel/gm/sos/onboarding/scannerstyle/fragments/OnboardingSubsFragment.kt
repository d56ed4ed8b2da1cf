/*
 * Shows the scanner-style subscription screen. Its trial, plain subscribe and close buttons each
 * forward to a matching static call on the offer activity. The screen becomes visible before its
 * prices are filled in. Until updateUi runs, each visible hint tells the activity the screen is
 * shown. updateUi then sets the buttons and marks subsShown, which stops those notices.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.sos.onboarding.scannerstyle.ScannerStyleOnboardingOfferActivity
import com.brivirel.goodmornings.databinding.FragmentSubsScannerStyleOnboardingBinding

class OnboardingSubsFragment : Fragment() {

    /**
     * False until updateUi runs. While false, every visible hint notifies the activity again.
     */
    private var subsShown = false
    private var _binding: FragmentSubsScannerStyleOnboardingBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun logEvent(step: Int) {
            BigFoot.logEvent(
                TutorialShownEvent("OnboardingScannerStyleSubscriptionScreen", step)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        _binding = FragmentSubsScannerStyleOnboardingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Drops the views so the fragment holds none after the view is destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lambda forwards to a handler that passes the current activity, which may be null,
        // to the offer activity.
        binding.btnSubscribeWithTrial.setOnClickListener { onSubscribeWithTrialClicked(it) }
        binding.btnSubscribe.setOnClickListener { onSubscribeClicked(it) }
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
    }

    // Notifies the activity as long as the UI has not been updated yet
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Uses no binding, so this is fine even if the hint arrives before the view exists.
        if (isVisibleToUser && !subsShown) {
            ScannerStyleOnboardingOfferActivity.subsFragmentIsShown(activity)
        }
    }

    private fun onSubscribeWithTrialClicked(view: View) {
        ScannerStyleOnboardingOfferActivity.subscribeWithTrial(activity)
    }

    private fun onSubscribeClicked(view: View) {
        ScannerStyleOnboardingOfferActivity.subscribe(activity)
    }

    private fun onCloseClicked(view: View) {
        ScannerStyleOnboardingOfferActivity.closeScreen(activity)
    }

    /**
     * A null trial text id hides the trial button. Otherwise it shows the button with that text
     * and the given caps setting. The plain button always gets the price.
     */
    fun updateUi(
        price: String,
        isUppercase: Boolean,
        buttonTextRes: Int?
    ) {
        // Reads binding, so updateUi must run while the view exists. For example, price "$4.99"
        // with a null id hides the trial button and sets the plain one to "$4.99".
        if (buttonTextRes != null) {
            binding.btnSubscribeWithTrial.setText(buttonTextRes)
            binding.btnSubscribeWithTrial.isAllCaps = isUppercase
            binding.btnSubscribeWithTrial.show()
        } else {
            binding.btnSubscribeWithTrial.hide(true)
        }
        // Set in both branches, so later visibility changes no longer notify the activity.
        subsShown = true
        binding.btnSubscribe.text = price
    }
}
