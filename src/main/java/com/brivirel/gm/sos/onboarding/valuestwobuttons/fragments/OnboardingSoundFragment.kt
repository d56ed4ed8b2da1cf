/*
 * Runs the night-sounds onboarding page. The title is built and its phrase colored when the view
 * is created. The fade-in of title and description is deferred until the page first becomes
 * visible to the user. That fade also starts Lottie. The running animator is kept, so the view's
 * teardown can stop it.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.common.extensions.addAnimatorListener
import com.brivirel.gm.common.extensions.show
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentSoundOnboardingTwoButtonsBinding

class OnboardingSoundFragment : Fragment() {

    private var _binding: FragmentSoundOnboardingTwoButtonsBinding?= null
    private val binding get() = _binding!!

    private val nightSoundsTitle by lazy { getString(R.string.onboarding_night_sounds) }
    private val exploreText by lazy { getString(R.string.onboarding_explore_the, this.nightSoundsTitle) }
    /**
     * Falls back to -1 when no context is attached.
     */
    private val accentColor by lazy {
        context?.let {
            ContextCompat.getColor(
                it,
                R.color.electricViolet
            )
        } ?: -1
    }

    /**
     * Public flag; once true, later visibility hints never restart the intro.
     */
    var isAnimationWasPlayed = false

    private fun applyTitleHighlight() {
        val spanString = SpannableString(exploreText)
        // The phrase is a format argument of exploreText, so it is found there. The span covers
        // start up to start plus the phrase length.
        val start = exploreText.indexOf(nightSoundsTitle)

        spanString.setSpan(ForegroundColorSpan(accentColor), start, start+nightSoundsTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvTitle.text = spanString
    }

    /**
     * Kept so onDestroyView can cancel a pending or running intro, because updateAlpha reaches
     * binding without a null check.
     */
    private var introAnimator: AnimatorSet? = null

    /**
     * Waits 400 ms, then raises title and description alpha from 0 to 1 over 400 ms. The
     * listener's first callback plays Lottie and makes both views visible.
     */
    private fun startAnimation() {
        val animatorSet = AnimatorSet()
        introAnimator = animatorSet
        val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400L
            addUpdateListener { updateAlpha(it) }
            addAnimatorListener({
                binding.lottieAnimation.playAnimation()
                binding.tvTitle.show()
                binding.tvDescription.show()
            }, null)
        }

        animatorSet.play(fadeInAnimator)
        animatorSet.startDelay = 400L
        animatorSet.start()
    }

    private fun updateAlpha(it: ValueAnimator) {
        val ad = it.animatedValue as Float
        binding.tvTitle.alpha = ad
        binding.tvDescription.alpha = ad
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSoundOnboardingTwoButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling before _binding is cleared keeps updateAlpha from running against a destroyed
        // view.
        introAnimator?.cancel()
        introAnimator = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTitleHighlight()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The flag is set before starting, so repeated visible hints start the intro only once per
        // fragment instance.
        if (isVisibleToUser && !isAnimationWasPlayed) {
            isAnimationWasPlayed = true
            startAnimation()
        }
    }

    companion object {

        fun logEvent(index: Int) {
            BigFoot.logEvent(TutorialShownEvent("OnboardingNewSnoring", index))
        }
    }
}
