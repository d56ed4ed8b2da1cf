/*
 * Shows the free-paid onboarding's opening screen. It inflates a view binding, paints the title
 * with a three-color gradient and wires the Get Started button. A tap goes through a
 * MeetSleepzyClickListener built with this fragment. The JVM-static onGetStartedClick asks the
 * offer activity for its next screen. logEvent records the screen as shown at the journey step the
 * caller passes.
 */
package com.brivirel.gm.sos.onboarding.freepaid.fragments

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
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingOfferActivity
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentMeetSleepzyBinding

class MeetSleepzyFragment : Fragment() {

    private var _binding: FragmentMeetSleepzyBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: FragmentMeetSleepzyBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMeetSleepzyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so dropping the binding here keeps it from holding
        // destroyed views.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no attached context the gradient is skipped, but the button listener below is still
        // set.
        context?.let { c ->
            binding.tvSleepzy.paint.apply {
                // The gradient's width comes from the string resource, so it spans that text as
                // drawn with this paint.
                val textWidth = measureText(c.getString(R.string.onboarding_sleepzy))
                val textHeight = binding.tvSleepzy.textSize
                val blueColor = ContextCompat.getColor(c, R.color.dodgerBlue)

                // Runs from (0,0) to (width, text size). For example, a width of 300 and a size of
                // 40 put blue at (0,0), turquoise at (150,20) and broom at (300,40). The null
                // positions space the colors evenly, and CLAMP holds the end colors beyond those
                // points.
                shader = LinearGradient(
                    0f, 0f, textWidth, textHeight,
                    intArrayOf(
                        blueColor,
                        ContextCompat.getColor(c, R.color.brightTurquoise),
                        ContextCompat.getColor(c, R.color.broom)
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
                binding.tvSleepzy.setTextColor(blueColor)
            }
        }

        binding.btnGetStarted.setOnClickListener(MeetSleepzyClickListener(this))
    }

    companion object {
        @JvmStatic
        fun onGetStartedClick(fragment: MeetSleepzyFragment, view: View) {
            // fragment.activity is null once the fragment is detached, and it is passed on as is.
            FreePaidOnboardingOfferActivity.showNextScreen(fragment.activity)
        }

        fun logEvent(journeyStep: Int) {
            BigFoot.logEvent(TutorialShownEvent("OnboardingFreePaidMeetSleepzy", journeyStep))
        }
    }
}
