/*
 * Plays the sleep-phase onboarding step: the title fades in, then the description, then a Lottie
 * animation starts, and its progress drives a small state machine held in phase. As playback
 * passes fixed fractions, the description cross-fades to new text. At the last threshold the
 * closing text, smiles and subtitle fade in, and the hosting ValuesOnboardingOfferActivity is
 * asked to show its continue button. phase is reset in onViewCreated, so each new view replays the
 * sequence from the start. Animator callbacks read _binding with safe calls, since they can fire
 * after onDestroyView has cleared it.
 */
package com.brivirel.gm.sos.onboarding.values.fragments

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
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
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingOfferActivity
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentPhaseOnboardingBinding

class OnboardingPhaseFragment : Fragment() {
    private var _binding: FragmentPhaseOnboardingBinding? = null
    /**
     * Non-null view of _binding; throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // Switches the description text as the Lottie animation passes each sleep phase
    @Suppress("MagicNumber")
    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
        val progress = valueAnimator.animatedValue as Float

        // Each branch advances phase by exactly one step, so every threshold fires its action
        // once, and PHASE_FINISHED has no branch, so later updates do nothing. Example: progress
        // 0.25 shows the analysis text, 0.6 the detected text, 0.8 the closing transition. If one
        // frame jumps from 0.19 to 0.6, only the move to PHASE_ANALYSIS_STARTED happens on that
        // frame, and the next update above 0.53 moves on to PHASE_DETECTED.
        when (phase) {
            PHASE_STARTED -> if (progress > FIRST_ANALYSIS_PROGRESS) {
                phase = PHASE_ANALYSIS_STARTED
                switchDescription(analyzesSleepText)
            }
            PHASE_ANALYSIS_STARTED -> if (progress > PHASE_DETECTED_PROGRESS) {
                phase = PHASE_DETECTED
                switchDescription(lightPhaseDetectedText)
            }
            PHASE_DETECTED -> if (progress > PHASE_DETECTED_ENDED_PROGRESS) {
                phase = PHASE_FINISHED
                playPhaseTransition()
                showContinueButton()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPhaseOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the state machine so a recreated view starts from the first text; the listener is
        // attached here, but playback begins only at the end of the fade chain started by
        // showTitle.
        phase = PHASE_STARTED
        binding.tvDescription.setText(setAlarmText)
        highlightTitle()
        binding.lottieAnimation.addAnimatorUpdateListener(animatorUpdateListener)
        showTitle()
    }

    private fun highlightTitle() {
        val spannableStringBuilder = SpannableString(title)

        // indexOf finds the first occurrence of the light-phase string inside the formatted title,
        // so only that span is tinted.
        val start = title.indexOf(lightPhaseTitle)
        val color = ForegroundColorSpan(accentColor)
        spannableStringBuilder.setSpan(color, start, start + lightPhaseTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvTitle.text = spannableStringBuilder
    }

    private fun showContinueButton() {
        ValuesOnboardingOfferActivity.showContinueButton(activity)
    }

    private fun playPhaseTransition() {
        val transitionAnimator = AnimatorSet()
        val fadeAway = ValueAnimator.ofFloat(ALPHA_VISIBLE, ALPHA_INVISIBLE)
        fadeAway.duration = AMINATION_DURATION
        // Safe calls here and below because these animators can still run after the view is
        // destroyed.
        fadeAway.addUpdateListener { _binding?.tvDescription?.alpha = it.animatedValue as Float }
        // The text is swapped only once the fade-out has ended, while the description is
        // invisible.
        fadeAway.addAnimatorListener(doOnEnd = {
            _binding?.tvDescription?.text = wokeUpText
        })

        val fadeIn = ValueAnimator.ofFloat(ALPHA_INVISIBLE, ALPHA_VISIBLE)
        fadeIn.duration = AMINATION_DURATION
        fadeIn.addUpdateListener {
            val alpha = it.animatedValue as Float
            _binding?.let { b ->
                b.tvDescription.alpha = alpha
                b.tvSmiles.alpha = alpha
                b.tvSubtitle.alpha = alpha
            }
        }
        // Smiles and subtitle become visible at the start of the fade-in, and their alpha follows
        // the same 0 to 1 ramp as the description.
        fadeIn.addAnimatorListener(doOnStart = {
            _binding?.let { b -> b.tvSmiles.show(); b.tvSubtitle.show() }
        })
        // The whole transition takes 400 ms: 200 ms out, then 200 ms in.
        transitionAnimator.playSequentially(fadeAway, fadeIn)
        transitionAnimator.start()
    }

    private fun showTitle() {
        // The title fade-in is chained through the animationListener callbacks to showDescription,
        // which in turn starts the Lottie playback; fillAfter keeps the final alpha once the
        // animation ends.
        AlphaAnimation(ALPHA_INVISIBLE, ALPHA_VISIBLE).apply {
            duration = FADE_IN_DURATION
            fillAfter = true
            animationListener({ binding.tvTitle.show() }, { showDescription() })
        }.also { binding.tvTitle.startAnimation(it) }
    }

    private fun showDescription() {
        AlphaAnimation(ALPHA_INVISIBLE, ALPHA_VISIBLE).apply {
            duration = FADE_IN_DURATION
            fillAfter = true
            animationListener(
                { binding.tvDescription.show() },
                {
                    binding.lottieAnimation.show()
                    binding.lottieAnimation.playAnimation()
                }
            )
        }.also { binding.tvDescription.startAnimation(it) }
    }

    /**
     * Cross-fades the description to newText with the same 200 ms out, 200 ms in timing as
     * playPhaseTransition, but touches only tvDescription.
     */
    private fun switchDescription(newText: String) {
        val transitionAnimator = AnimatorSet()
        val fadeAway = ValueAnimator.ofFloat(ALPHA_VISIBLE, ALPHA_INVISIBLE)
        fadeAway.duration = AMINATION_DURATION
        fadeAway.addUpdateListener { _binding?.tvDescription?.alpha = it.animatedValue as Float }
        fadeAway.addAnimatorListener(doOnEnd = {
            _binding?.tvDescription?.text = newText
        })

        val fadeIn = ValueAnimator.ofFloat(ALPHA_INVISIBLE, ALPHA_VISIBLE)
        fadeIn.duration = AMINATION_DURATION
        fadeIn.addUpdateListener { _binding?.tvDescription?.alpha = it.animatedValue as Float }
        transitionAnimator.playSequentially(fadeAway, fadeIn)
        transitionAnimator.start()
    }

    private var phase = PHASE_STARTED

    private val lightPhaseTitle by lazy { getString(R.string.onboarding_title_light_phase) }

    private val title by lazy { getString(R.string.onboarding_title, lightPhaseTitle) }

    private val setAlarmText by lazy { getString(R.string.onboarding_set_alarm) }

    private val analyzesSleepText by lazy { getString(R.string.onboarding_analyzes_sleep) }

    private val lightPhaseDetectedText by lazy { getString(R.string.onboarding_light_phase_detected) }

    private val wokeUpText by lazy { getString(R.string.onboarding_woke_up) }

    /**
     * Falls back to white when the fragment has no context at first access, and the lazy value is
     * then kept.
     */
    private val accentColor: Int by lazy {
        context?.let { ContextCompat.getColor(it, R.color.dodgerBlue) } ?: Color.WHITE
    }

    companion object{
        private const val PHASE_STARTED = 0
        private const val PHASE_ANALYSIS_STARTED = 1
        private const val PHASE_DETECTED = 2
        private const val PHASE_FINISHED = 3

        /**
         * Fractions of the Lottie animatedValue, which runs from 0 to 1, at which the phase state
         * machine advances.
         */
        private const val FIRST_ANALYSIS_PROGRESS = 0.2
        private const val PHASE_DETECTED_PROGRESS = 0.53
        private const val PHASE_DETECTED_ENDED_PROGRESS = 0.75

        private const val ALPHA_VISIBLE = 1.0f
        private const val ALPHA_INVISIBLE = 0.0f
        private const val AMINATION_DURATION = 200L
        private const val FADE_IN_DURATION = 400L

        /**
         * Logs a TutorialShownEvent for this screen with the given step; callable without a
         * fragment instance.
         */
        fun logEvent(step: Int) = BigFoot.logEvent(TutorialShownEvent("OnboardingNewSleepPhase", step) )
    }
}
