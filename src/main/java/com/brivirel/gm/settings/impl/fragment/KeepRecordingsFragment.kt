/*
 * Lets the user choose how long recordings are kept from four radio buttons and sends each choice
 * to the presenter through the matching select call. The presenter pushes the stored value back
 * through updateValue, which checks the matching button without reporting it as a new choice. The
 * binding exists only between onCreateView and onDestroyView, and reading it outside that span
 * throws.
 */
package com.brivirel.gm.settings.impl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.di.keeprecordings.KeepRecordingsComponent
import com.brivirel.gm.di.keeprecordings.KeepRecordingsModule
import com.brivirel.gm.settings.adapter.KeepRecordingsContract
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentKeepRecordingsBinding

import javax.inject.Inject

class KeepRecordingsFragment :
    MvpFragment<KeepRecordingsContract.Presenter>(),
    KeepRecordingsContract.View {

    @Inject
    lateinit var presenter: KeepRecordingsContract.Presenter

    private var _binding: FragmentKeepRecordingsBinding? = null
    private val binding get() = _binding!!

    override fun getTitleRes(): Int {
        return R.string.settings_keep_recordings
    }

    override fun getToolbarBackMode(): Int {
        return 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentKeepRecordingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From here on, every change the user makes to the checked button reaches the presenter.
        binding.radioGroup.setOnCheckedChangeListener(checkedListener)
    }

    /**
     * Maps each radio id to one presenter call; any other id, such as -1 when the group is
     * cleared, is ignored.
     */
    private val checkedListener =
        RadioGroup.OnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rbOneNight -> {
                    presenter.selectOneNight()
                }
                R.id.rbThirtyNights -> {
                    presenter.selectThirtyNights()
                }
                R.id.rbOneHundredNights -> {
                    presenter.selectOneHundredNights()
                }
                R.id.rbForever -> {
                    presenter.selectForever()
                }
            }
        }

    /**
     * Touches the radio group, so it must only be called while the binding is set.
     */
    override fun updateValue(value: Settings.KeepRecordings) {
        // detach the listener so that checking a button here is not reported to the presenter
        binding.radioGroup.setOnCheckedChangeListener(null)
        // Any value other than the four listed leaves the current check as it is.
        when (value) {
            Settings.KeepRecordings.ONE_NIGHT -> binding.radioGroup.check(R.id.rbOneNight)
            Settings.KeepRecordings.THIRTY_NIGHTS -> binding.radioGroup.check(R.id.rbThirtyNights)
            Settings.KeepRecordings.ONE_HUNDRED_NIGHTS -> binding.radioGroup.check(R.id.rbOneHundredNights)
            Settings.KeepRecordings.FOREVER -> binding.radioGroup.check(R.id.rbForever)
            else -> {}
        }
        // The listener is attached again afterwards so that later taps by the user reach the
        // presenter.
        binding.radioGroup.setOnCheckedChangeListener(checkedListener)
    }

    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusKeepRecordingsComponent(KeepRecordingsModule())
    }

    /**
     * Expects the component built by buildDiComponent; any other type makes the cast throw
     * ClassCastException.
     */
    override fun inject(diComponent: Any?) {
        (diComponent as KeepRecordingsComponent).inject(this)
    }

    override fun attachViewToPresenter(savedState: Any?): KeepRecordingsContract.Presenter {
        // Gives the presenter this view, the saved state and the fragment's arguments.
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun onDestroyView() {
        // Drops the binding along with the view, so reading binding after this throws.
        _binding = null
        super.onDestroyView()
    }
}
