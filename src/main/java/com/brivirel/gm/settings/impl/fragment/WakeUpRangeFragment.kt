/*
 * Shows the smart wake-up setting, where a switch turns the range on or off and a radio group
 * picks one of four lengths. The length is sent to the presenter as index 0 to 3. The presenter
 * pushes state back through onRangeOn and onRangeOff. Those methods detach the widget listeners
 * while setting values, so changes made in code do not echo back into the presenter.
 */
package com.brivirel.gm.settings.impl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.di.wakeuprange.WakeUpRangeComponent
import com.brivirel.gm.di.wakeuprange.WakeUpRangeModule
import com.brivirel.gm.settings.adapter.WakeUpRangeContract
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentWakeUpRangeBinding
import javax.inject.Inject

class WakeUpRangeFragment : MvpFragment<WakeUpRangeContract.Presenter>(),
    WakeUpRangeContract.View {

    @Inject
    lateinit var presenter: WakeUpRangeContract.Presenter

    /**
     * Valid only between onCreateView and onDestroyView; the binding getter throws outside that
     * span.
     */
    private var _binding: FragmentWakeUpRangeBinding? = null

    private val binding: FragmentWakeUpRangeBinding
        get() = _binding!!

    private val wakeUpSwitchListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onWakeUpSwitchChecked(button, isChecked)
        }

    private val rangeRadioListener =
        RadioGroup.OnCheckedChangeListener { group, checkId ->
            onRangeRadioChecked(group, checkId)
        }

    /**
     * Maps rb15min to 0, rb30min to 1, rb45min to 2 and rb60min to 3, and ignores any other id.
     * This must stay in step with the position mapping in onRangeOn.
     */
    private fun onRangeRadioChecked(group: RadioGroup?, checkId: Int) {
        when (checkId) {
            R.id.rb15min -> presenter.updateWakeUpRange(0)
            R.id.rb30min -> presenter.updateWakeUpRange(1)
            R.id.rb45min -> presenter.updateWakeUpRange(2)
            R.id.rb60min -> presenter.updateWakeUpRange(3)
        }

    }

    /**
     * The button argument is unused; only the checked state decides whether the presenter is told
     * on or off.
     */
    private fun onWakeUpSwitchChecked(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            presenter.wakeUpRangeOn()
        } else {
            presenter.wakeUpRangeOff()
        }
    }

    override fun getTitleRes(): Int {
        return R.string.settings_smart_wake_up
    }

    override fun getToolbarBackMode(): Int {
        return 1
    }

    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusWakeUpRangeComponent(WakeUpRangeModule())
    }

    override fun inject(daggerComponent: Any?) {
        (daggerComponent as WakeUpRangeComponent).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWakeUpRangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swtWakeUp.setOnCheckedChangeListener(wakeUpSwitchListener)
        binding.radioGroup.setOnCheckedChangeListener(rangeRadioListener)
        // Shows the 30/30 pair, the same text as position 1 and onRangeOff, until the presenter
        // reports the real state.
        binding.tvWakeUpDesc.text = getString(R.string.settings_wake_up_range_description, "30", "30")
    }

    override fun attachViewToPresenter(retainedState: Any?): WakeUpRangeContract.Presenter {
        presenter.onViewCreated(this, retainedState, arguments)
        return presenter
    }

    /**
     * Removing each listener around isChecked and check() keeps these updates from calling
     * wakeUpRangeOn or updateWakeUpRange back. For example, position 2 checks rb45min and formats
     * the text with "45" and "15".
     */
    override fun onRangeOn(position: Int) {
        binding.swtWakeUp.setOnCheckedChangeListener(null)
        binding.swtWakeUp.isChecked = true
        binding.swtWakeUp.setOnCheckedChangeListener(wakeUpSwitchListener)
        binding.radioGroup.setOnCheckedChangeListener(null)
        // In each pair the second value is 60 minus the first, written "00" for 60. A position
        // outside 0..3 leaves the selection and text unchanged, but the group is still shown.
        when(position){
            0 -> {
                binding.radioGroup.check(R.id.rb15min)
                binding.tvWakeUpDesc.text = getString(R.string.settings_wake_up_range_description, "15", "45")
            }
            1 -> {
                binding.radioGroup.check(R.id.rb30min)
                binding.tvWakeUpDesc.text = getString(R.string.settings_wake_up_range_description, "30", "30")
            }
            2 -> {
                binding.radioGroup.check(R.id.rb45min)
                binding.tvWakeUpDesc.text = getString(R.string.settings_wake_up_range_description, "45", "15")
            }
            3 -> {
                binding.radioGroup.check(R.id.rb60min)
                binding.tvWakeUpDesc.text = getString(R.string.settings_wake_up_range_description, "60", "00")
            }
        }
        binding.radioGroup.setOnCheckedChangeListener(rangeRadioListener)
        binding.radioGroup.show()
    }

    /**
     * Unchecks the switch without notifying the presenter and hides the radio group, leaving its
     * last selection in place.
     */
    override fun onRangeOff() {
        binding.tvWakeUpDesc.text = getString(R.string.settings_wake_up_range_description, "30", "30")
        binding.swtWakeUp.setOnCheckedChangeListener(null)
        binding.swtWakeUp.isChecked = false
        binding.swtWakeUp.setOnCheckedChangeListener(wakeUpSwitchListener)
        binding.radioGroup.hide()
    }

    /**
     * The binding is dropped before super so the fragment keeps no reference to the destroyed
     * views.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
