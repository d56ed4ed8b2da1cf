/*
 * Runs the light-phase onboarding page as a chain of animations. onViewCreated resets the state,
 * sets the first description, colors the title phrase, hooks the Lottie listener and starts the
 * title fade. The title fade then starts the description fade, which starts Lottie. Lottie
 * progress then moves phase from 0 to 3, swapping the description text at fixed points. At the
 * last step the host activity is told to show its continue button.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons.fragments

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.common.extensions.addAnimatorListener
import com.brivirel.gm.common.extensions.animationListener
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsOnboardingOfferActivity
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentPhaseOnboardingTwoButtonsBinding

class OnboardingPhaseFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window, which
     * is why the ValueAnimator callbacks check _binding first.
     */
    private var _binding: FragmentPhaseOnboardingTwoButtonsBinding?= null
    private val binding get() = _binding!!

    /**
     * Only moves forward, one step per Lottie frame at most. onViewCreated sets it back to 0, so a
     * new view replays from the start.
     */
    private var phase = 0 // 0,1,2,3

    private val lightPhaseTitle by lazy { getString(R.string.onboarding_title_light_phase) }
    /**
     * The light-phase phrase is passed as a format argument, so applyTitleHighlight can find it
     * inside this text and color it.
     */
    private val phaseTitle by lazy { getString(R.string.onboarding_title, this.lightPhaseTitle) }
    private val alarmText by lazy { getString(R.string.onboarding_set_alarm) }
    private val analyzesSleepText by lazy { getString(R.string.onboarding_analyzes_sleep) }
    private val lightPhaseDetectedText by lazy { getString(R.string.onboarding_light_phase_detected) }
    private val wokeUpText by lazy { getString(R.string.onboarding_woke_up) }
    /**
     * Falls back to -1 when no context is attached.
     */
    private val accentColor by lazy {
        context?.let {
            ContextCompat.getColor(
                it,
                R.color.dodgerBlue
            )
        } ?: -1
    }

    /**
     * Built once per fragment instance; each onViewCreated adds it to the newly inflated Lottie
     * view.
     */
    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { onPhaseAnimationUpdate(it) }

    // Advances the description text as the Lottie animation progresses
    private fun onPhaseAnimationUpdate(valueAnimator: ValueAnimator) {
        // Example: a frame at 0.3 while phase is 0 sets phase 1 and shows the sleep-analysis text.
        // If progress jumps from 0.1 to 0.6, that frame reaches only phase 1; the next frame above
        // 0.53 sets phase 2.
        val ad = valueAnimator.animatedValue as Float
        if (phase == 0) {
            if (ad > 0.2) {
                phase = 1
                animateDescriptionChange(analyzesSleepText)
            }
        } else if (phase == 1) {
            if (ad > 0.53) {
                phase = 2
                animateDescriptionChange(lightPhaseDetectedText)
            }
        } else if (phase == 2) {
            if (ad > 0.75) {
                phase = 3
                // Phase 3 matches no branch, so this final transition and the button request
                // happen once per run.
                startDescriptionTransition()
                showContinueButton()
            }
        }
    }

    private fun applyTitleHighlight() {
        val spanString = SpannableString(phaseTitle)
        // The span covers exactly the phrase: at index 8 with length 11 it colors characters 8 up
        // to 19.
        val start = phaseTitle.indexOf(lightPhaseTitle)

        spanString.setSpan(ForegroundColorSpan(accentColor), start, start+lightPhaseTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvTitle.text = spanString
    }

    private fun showContinueButton() {
        ValuesTwoButtonsOnboardingOfferActivity.showContinueButton(activity)
    }

    private fun startDescriptionTransition() {
        // Fades the description out over 200 ms and swaps in the woke-up text through the
        // fade-out's listener. It then fades description, smiles and subtitle in over another 200
        // ms.
        val animatorSet = AnimatorSet()
        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200L
            // Animators can outlive the view, and the check keeps this update from reaching
            // binding after onDestroyView.
            addUpdateListener { if (_binding != null) updateDescriptionAlpha(it) }
            addAnimatorListener(
                null,
                { _binding?.tvDescription?.text = wokeUpText }
            )
        }

        val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            addUpdateListener { if (_binding != null) updateDescriptionAndSmilesAlpha(it) }
            addAnimatorListener(
                { _binding?.let { b -> b.tvSmiles.show(); b.tvSubtitle.show() } },
                null
            )
        }

        animatorSet.playSequentially(fadeOutAnimator, fadeInAnimator)
        animatorSet.start()
    }

    private fun updateDescriptionAlpha(it: ValueAnimator) {
        val ad = it.animatedValue as Float
        binding.tvDescription.alpha = ad
    }

    private fun updateDescriptionAndSmilesAlpha(it: ValueAnimator) {
        val ad = it.animatedValue as Float
        binding.tvDescription.alpha = ad
        binding.tvSmiles.alpha = ad
        binding.tvSubtitle.alpha = ad
    }

    /**
     * Second link of the intro chain: a 400 ms fade, then the Lottie view is shown and played, and
     * its progress drives onPhaseAnimationUpdate.
     */
    private fun animateDescriptionIn() {
        with(binding.tvDescription) {
            val animation = AlphaAnimation(0f, 1f).apply {
                duration = 400L
                // Keeps the final alpha of 1 after the animation ends instead of reverting.
                fillAfter = true
                animationListener(
                    {
                        binding.tvDescription.show()
                    },
                    {
                        binding.lottieAnimation.show()
                        binding.lottieAnimation.playAnimation()
                    }
                )
            }
            startAnimation(animation)
        }
    }

    /**
     * First link of the intro chain; its end callback starts animateDescriptionIn.
     */
    private fun animateTitleIn() {
        with(binding.tvTitle) {
            val animation = AlphaAnimation(0f, 1f).apply {
                duration = 400L
                fillAfter = true
                animationListener(
                    { binding.tvTitle.show() },
                    { animateDescriptionIn() }
                )
            }
            startAnimation(animation)
        }
    }

    /**
     * Cross-fades the description to the given text. Alpha goes 1 to 0 over 200 ms, the first
     * animator's listener sets the text, then alpha goes 0 to 1 over 200 ms.
     */
    private fun animateDescriptionChange(text: String) {
        val animatorSet = AnimatorSet()
        val animatorIn = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200L
            addUpdateListener { if (_binding != null) updateDescriptionFadeIn(it) }
            addAnimatorListener(
                null,
                { _binding?.tvDescription?.text = text }
            )
        }
        val animatorOut = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            addUpdateListener { if (_binding != null) updateDescriptionFadeOut(it) }
        }
        animatorSet.playSequentially(animatorIn, animatorOut)
        animatorSet.start()
    }

    private fun updateDescriptionFadeIn(it: ValueAnimator) {
        val ad = it.animatedValue as Float
        binding.tvDescription.alpha = ad
    }

    private fun updateDescriptionFadeOut(it: ValueAnimator) {
        val ad = it.animatedValue as Float
        binding.tvDescription.alpha = ad
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPhaseOnboardingTwoButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing it makes the guarded animator callbacks skip their view work once the view is
        // gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phase = 0
        binding.tvDescription.text = alarmText
        applyTitleHighlight()
        // Registered before the intro chain starts, so it is in place by the time the chain plays
        // Lottie.
        binding.lottieAnimation.addAnimatorUpdateListener(animatorUpdateListener)
        animateTitleIn()
    }

    companion object {

        /**
         * Reports this tutorial screen as shown, tagged with the given index.
         */
        fun logEvent(index: Int) {
            BigFoot.logEvent(TutorialShownEvent("OnboardingNewSleepPhase", index))
        }
    }
}
