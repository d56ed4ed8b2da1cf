/*
 * Shows the picture, description and toolbar title for one sleep analysis type, read as an int
 * from the arguments that newInstance writes. getTitleRes and onViewCreated read the same key with
 * the same default, so a fragment made without arguments, or without that key, shows the
 * accelerometer variant. It has no presenter, and its DI component is built and injected the same
 * way as the other settings screens.
 */
package com.brivirel.gm.settings.impl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.gm.common.fragment.core.BaseFragment
import com.brivirel.gm.di.sleepanalysistype.SleepAnalysisTypeComponent
import com.brivirel.gm.di.sleepanalysistype.SleepAnalysisTypeModule
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentSleepAnalysisTypeBinding

class SleepAnalysisTypeFragment : BaseFragment() {

    private var _binding: FragmentSleepAnalysisTypeBinding? = null
    private val binding get() = checkNotNull(_binding)
    /**
     * When arguments are null, the elvis gives the same default as a missing key. Arguments
     * holding 5 also give the accelerometer title, since only 1001 is checked.
     */
    override fun getTitleRes(): Int {
        // 1001 is the microphone type, 1002 the accelerometer type
        val type = arguments?.getInt(SLEEP_ANALYSIS_TYPE_KEY, 1002) ?: 1002
        return if (type == 1001)
            R.string.settings_microphone_title
        else
            R.string.settings_accelerometer_title
    }

    override fun buildDiComponent() =
        activityDiComponent.plusSleepAnalysisTypeComponent(SleepAnalysisTypeModule())

    override fun getToolbarBackMode(): Int {
        return 1
    }


    /**
     * The cast throws for any component other than SleepAnalysisTypeComponent, null included.
     */
    override fun inject(diComponent: Any?) {
        (diComponent as SleepAnalysisTypeComponent).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragmentSleepAnalysisTypeBinding.inflate(inflater, container, false).also { _binding = it }.root

    /** Nullify binding reference. */
    override fun onDestroyView() {
        // After this the binding getter throws until the view is created again.
        _binding = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // This must match the lookup in getTitleRes so the picture, description and title all
        // describe the same type.
        val type = arguments?.getInt(SLEEP_ANALYSIS_TYPE_KEY, 1002) ?: 1002
        if (type == 1001) {
            binding.imvPicture.setImageResource(R.drawable.img_microphone)
            binding.tvDescription.setText(R.string.settings_microphone_description)
        } else {
            binding.imvPicture.setImageResource(R.drawable.img_accelerometer)
            binding.tvDescription.setText(R.string.settings_accelerometer_description)
        }
    }

    companion object {
        private const val SLEEP_ANALYSIS_TYPE_KEY = "sleepAnalysisTypeKey"
        /**
         * Use this instead of the constructor; without the stored argument the screen falls back
         * to the accelerometer default.
         */
        fun newInstance(sleepAnalysisType: Int): SleepAnalysisTypeFragment {
            val fragment = SleepAnalysisTypeFragment()
            val arguments = Bundle()
            arguments.putInt(SLEEP_ANALYSIS_TYPE_KEY, sleepAnalysisType)
            fragment.arguments = arguments
            return fragment
        }
    }
}
