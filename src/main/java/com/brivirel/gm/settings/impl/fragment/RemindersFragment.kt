/*
 * Lets the user turn a tracking reminder on or off with a switch and set its time with a picker,
 * and every change goes to the presenter. Before the reminder is turned on, the fragment checks
 * that exact alarms may be scheduled. If they may not, the switch goes back to off and a dialog
 * offers the system screen for exact alarm access. The presenter answers through showTime and
 * hideTime, which set the switch with its listener detached, so updates from the presenter do not
 * turn into new activation calls.
 */
package com.brivirel.gm.settings.impl.fragment

import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.di.reminder.RemindersComponent
import com.brivirel.gm.di.reminder.RemindersModule
import com.brivirel.gm.settings.adapter.RemindersContract
import com.brivirel.gm.util.AlarmManagerCompat
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentRemindersBinding
import javax.inject.Inject

class RemindersFragment : MvpFragment<RemindersContract.Presenter>(), RemindersContract.View {

    @Inject
    lateinit var presenter: RemindersContract.Presenter

    private var _binding: FragmentRemindersBinding? = null
    private val binding get() = _binding!!

    /**
     * Lazy, so requireContext runs on first use and needs the fragment to be attached by then.
     */
    private val alarmManager by lazy { requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager }

    /**
     * Reacts only to toggles by the user, because showTime and hideTime detach it while they set
     * the switch.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            if (AlarmManagerCompat.canScheduleAlarm(alarmManager)) {
                presenter.activateTrackingReminder(requireContext(), isChecked, null)
            } else {
                requestExactAlarmDialog()
                // The switch is turned back off so it does not show a reminder that cannot be
                // scheduled. The user has to grant access and then toggle the switch again.
                binding.swtTrackingReminder.isChecked = false
            }
        } else {
            presenter.activateTrackingReminder(requireContext(), isChecked, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRemindersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps a restored checked state only while scheduling is still allowed. For example, if
        // the switch was restored as on but access has since been revoked, it becomes off. This
        // runs before the listener is attached, so it makes no presenter call.
        binding.swtTrackingReminder.isChecked = binding.swtTrackingReminder.isChecked && AlarmManagerCompat.canScheduleAlarm(alarmManager)
        binding.swtTrackingReminder.setOnCheckedChangeListener(checkedChangeListener)
        // Each time change sends a new activation with the picker's current value.
        binding.reminderTimePicker.setOnTimeChangedListener { activateReminderNow() }
    }

    override fun getTitleRes(): Int {
        return R.string.reminders_title
    }

    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusRemindersComponent(RemindersModule())
    }

    override fun inject(diComponent: Any?) {
        (diComponent as RemindersComponent).inject(this)
    }

    override fun attachViewToPresenter(savedState: Any?): RemindersContract.Presenter {
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun getToolbarBackMode(): Int {
        return 1
    }

    override fun showTime(time: Int) {
        // Detach the listener so the programmatic check doesn't trigger it
        binding.swtTrackingReminder.setOnCheckedChangeListener(null)
        binding.swtTrackingReminder.isChecked = true
        binding.swtTrackingReminder.setOnCheckedChangeListener(checkedChangeListener)
        binding.reminderTimePicker.setTime(time)
        binding.reminderTimePicker.show()
    }

    override fun hideTime() {
        // Detach the listener so the programmatic uncheck doesn't trigger it
        binding.swtTrackingReminder.setOnCheckedChangeListener(null)
        binding.swtTrackingReminder.isChecked = false
        binding.swtTrackingReminder.setOnCheckedChangeListener(checkedChangeListener)
        binding.reminderTimePicker.hide()
    }

    fun activateReminderNow() {
        // Always passes true, so changing the time counts as turning the reminder on.
        presenter.activateTrackingReminder(requireContext(), true, binding.reminderTimePicker.getTimeInMinutes24())
    }

    private fun requestExactAlarmDialog() {
        AlertDialog.Builder(context)
                .setTitle(R.string.dialog_reminders_app_access_title)
                .setMessage(R.string.dialog_reminders_app_access_message)
                .setPositiveButton(R.string.dialog_special_access_positive) { di, _ -> requestExactAlarm(di) }
                .setNegativeButton(R.string.dialog_special_access_negative) { di, _ -> cancelDialog(di) }
                .show()
    }

    fun requestExactAlarm(di: DialogInterface) {
        // Opens the system screen where the user can allow exact alarms. The dialog is then
        // closed, and the switch stays off until the user toggles it again.
        startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
        di.dismiss()
    }

    private fun cancelDialog(di: DialogInterface) {
        // cancel also notifies any cancel listener, but this dialog sets none.
        di.cancel()
    }

    override fun onDestroyView() {
        // checkedChangeListener and activateReminderNow read binding, so a callback that arrives
        // after this point would throw.
        _binding = null
        super.onDestroyView()
    }
}
