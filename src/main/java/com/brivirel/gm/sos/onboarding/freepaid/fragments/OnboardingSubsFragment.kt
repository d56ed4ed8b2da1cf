/*
 * Inflates the offer screen through view binding and routes its subscribe and close buttons,
 * through listener classes, to static companion methods that forward to
 * FreePaidOnboardingOfferActivity. Until updateUi runs, each time the page becomes visible the
 * activity is told through subsFragmentIsShown; the flag updateUi sets ends those notifications.
 * updateUi reads the binding, so it needs a created view.
 */
package com.brivirel.gm.sos.onboarding.freepaid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingOfferActivity
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentSubsFreePaidOnboardingBinding

/**
 * The offer page: one subscribe button under the product description.
 */
class OnboardingSubsFragment : Fragment() {

    private var _binding: FragmentSubsFreePaidOnboardingBinding? = null
    /**
     * Throws if used while no view exists, so callers of updateUi must wait until the view is
     * created.
     */
    private val binding get() = _binding!!

    /**
     * Becomes true once updateUi has filled in the texts; after that, becoming visible no longer
     * notifies the activity.
     */
    private var subsScreenShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubsFreePaidOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // lives on; binding throws until onCreateView runs again.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSubscribe.setOnClickListener(OnboardingSubsClickListener(this))
        binding.btnClose.setOnClickListener(OnboardingSubsCloseClickListener(this))
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the activity is notified here, without touching the binding, since this hint can
        // arrive before onCreateView.
        if (isVisibleToUser && !subsScreenShown) {
            FreePaidOnboardingOfferActivity.subsFragmentIsShown(activity)
        }
    }

    fun updateUi(descriptionText: String, isUppercase: Boolean, buttonTextRes: Int?) {
        // The flag is set before the binding is read, so it is already true if a call made without
        // a view throws.
        subsScreenShown = true
        binding.description.text = descriptionText
        binding.description.show()
        // A null resource id falls back to R.string.sos_try_for_free; a non-null id is used as a
        // string resource.
        binding.btnSubscribe.setText(buttonTextRes ?: R.string.sos_try_for_free)
        binding.btnSubscribe.isAllCaps = isUppercase
    }

    companion object {
        @JvmStatic
        fun onSubscribeClick(fragment: OnboardingSubsFragment, view: View) {
            // fragment.activity is passed as it is, and is null once the fragment is detached.
            FreePaidOnboardingOfferActivity.subscribe(fragment.activity)
        }

        @JvmStatic
        fun onCloseClick(fragment: OnboardingSubsFragment, view: View) {
            FreePaidOnboardingOfferActivity.closeScreen(fragment.activity)
        }

        fun logEvent(journeyStep: Int) {
            BigFoot.logEvent(TutorialShownEvent("OnboardingFreePaidSubscriptionScreen", journeyStep))
        }
    }
}
