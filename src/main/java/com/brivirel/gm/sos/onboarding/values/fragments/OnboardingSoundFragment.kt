/*
 * Shows the night-sounds onboarding step. When the view is created, the title is tinted around an
 * embedded phrase. The first time the page is reported visible, a delayed fade-in reveals the
 * title and description and starts the Lottie animation. isAnimationWasPlayed limits that entrance
 * to one run per fragment instance. The running AnimatorSet is kept so onDestroyView can cancel it
 * before the binding is cleared, since its listeners read binding directly.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.common.extensions.addAnimatorListener
import com.brivirel.gm.common.extensions.show
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentSoundOnboardingBinding

class OnboardingSoundFragment : Fragment() {
    private var _binding: FragmentSoundOnboardingBinding? = null
    private val binding get() = _binding!!
    /**
     * Set once the entrance has started and not reset in this class, so returning to the page does
     * not replay it.
     */
    var isAnimationWasPlayed = false
    private var runningEntranceAnimator: AnimatorSet? = null

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSoundOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onDestroyView() {
        // Cancelling first keeps the update and start listeners from reaching the non-null binding
        // after _binding is set to null.
        runningEntranceAnimator?.cancel()
        runningEntranceAnimator = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        highlightTitle()
    }

    /**
     * Driven by the pager's visibility hints rather than lifecycle callbacks; only the first true
     * hint plays the entrance.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isAnimationWasPlayed) {
            isAnimationWasPlayed = true
            playEntranceAnimation()
        }
    }

    private fun highlightTitle() {
        val spannableStringBuilder = SpannableString(exploreTitle)

        // Tints the first occurrence of the night-sounds phrase inside the formatted explore
        // title.
        val start = exploreTitle.indexOf(nightSoundsTitle)
        val color = ForegroundColorSpan(accentColor)
        spannableStringBuilder.setSpan(color, start, start + nightSoundsTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvTitle.text = spannableStringBuilder
    }

    private fun playEntranceAnimation() {
        val entranceAnimator = AnimatorSet()
        val fadeIn = ValueAnimator.ofFloat(ALPHA_INVISIBLE, ALPHA_VISIBLE)
        fadeIn.duration = AMINATION_DURATION
        fadeIn.addUpdateListener {
            val alpha = it.animatedValue as Float
            binding.tvTitle.alpha = alpha
            binding.tvDescription.alpha = alpha
        }
        // When the fade starts, after the delay, the Lottie animation begins and both texts become
        // visible with alpha rising from 0.
        fadeIn.addAnimatorListener(doOnStart = {
            binding.lottieAnimation.playAnimation()
            binding.tvTitle.show()
            binding.tvDescription.show()
        })
        entranceAnimator.play(fadeIn)
        // Nothing changes on screen for 400 ms, then the 400 ms fade runs, so the entrance ends
        // about 800 ms after the hint.
        entranceAnimator.startDelay = ENTRANCE_ANIMATION_DELAY
        runningEntranceAnimator = entranceAnimator
        entranceAnimator.start()
    }

    private val nightSoundsTitle by lazy { getString(R.string.onboarding_night_sounds) }

    private val exploreTitle by lazy { getString(R.string.onboarding_explore_the, nightSoundsTitle) }

    private val accentColor: Int by lazy {
        // White is used when no context is attached at first access.
        context?.let { ContextCompat.getColor(it, R.color.electricViolet) } ?: Color.WHITE
    }

    companion object{
        private const val ALPHA_VISIBLE = 1.0f
        private const val ALPHA_INVISIBLE = 0.0f
        private const val AMINATION_DURATION = 400L
        private const val ENTRANCE_ANIMATION_DELAY = 400L

        fun logEvent(step: Int) = BigFoot.logEvent(TutorialShownEvent("OnboardingNewSnoring", step) )
    }
}
