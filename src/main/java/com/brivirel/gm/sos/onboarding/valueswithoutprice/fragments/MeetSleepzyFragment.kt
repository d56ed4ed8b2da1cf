/*
 * Shows an onboarding page whose title is painted with a three-color gradient and whose one button
 * asks the offer activity to move on. The view binding exists only from onCreateView until
 * onDestroyView, and onViewCreated reads it in between to style the title and attach the click
 * handler. The companion logEvent needs no fragment instance; it sends a TutorialShownEvent with
 * this page's name and whatever step number the caller passes.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.TutorialShownEvent
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingOfferActivity
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentMeetSleepzyBinding

class MeetSleepzyFragment : Fragment() {

    /**
     * Null before onCreateView and again after onDestroyView; non-null only while the view
     * hierarchy exists.
     */
    private var _binding: FragmentMeetSleepzyBinding? = null
    
    /**
     * Throws NullPointerException if read outside that window, for example from code that runs
     * after the view is destroyed.
     */
    private val binding get() = _binding!!

    companion object {
        fun logEvent(step: Int) {
            BigFoot.logEvent(
                TutorialShownEvent("OnboardingValuesWithoutPriceMeetSleepzy", step)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        _binding = FragmentMeetSleepzyBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed views be collected while the fragment instance
        // itself lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment has no context, the gradient is skipped, but the click listener below
        // is still attached.
        context?.let { ctx ->

            // Paint the title text with a gradient spanning its measured width
            val paintWidth = binding.tvSleepzy.paint.measureText(ctx.getString(R.string.onboarding_sleepzy))
            val color1 = ContextCompat.getColor(ctx, R.color.dodgerBlue)
            val color2 = ContextCompat.getColor(ctx, R.color.brightTurquoise)
            val color3 = ContextCompat.getColor(ctx, R.color.broom)

            // The gradient runs from (0,0) to (paintWidth, textSize). With a 300px-wide title at
            // 60px text size it ends at (300,60). Null positions spread the three colors evenly at
            // 0, 0.5 and 1, and CLAMP keeps the end colors beyond that range.
            val gradient = LinearGradient(
                0f, 0f, paintWidth, binding.tvSleepzy.textSize,
                intArrayOf(
                    color1,
                    color2,
                    color3
                ),
                null,
                Shader.TileMode.CLAMP
            )
            binding.tvSleepzy.paint.shader = gradient
            // While a shader is set it decides the glyph fill; color1 matches the gradient's
            // starting color.
            binding.tvSleepzy.setTextColor(color1)
        }

        binding.btnGetStarted.setOnClickListener { onGetStartedClicked(it) }
    }

    private fun onGetStartedClicked(view: View) {
        // Passes activity even when it is null; showNextScreen decides which page follows.
        ValuesWithoutPriceOnboardingOfferActivity.showNextScreen(activity)
    }
}
