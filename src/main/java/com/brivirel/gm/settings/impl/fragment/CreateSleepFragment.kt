/*
 * Provides the form that creates a sleep record. Start and end dates and times are picked through
 * dialogs, a sleep goal is typed into a text field, and a button saves the record. The presenter
 * owns the state: its startCalendar and endCalendar seed each picker. Each picker result updates
 * its own label and is then forwarded to the matching presenter setter. showCurrentUI fills every
 * field at once from the presenter's values, and saving is delegated entirely to
 * presenter.saveSleep.
 */
package com.brivirel.gm.settings.impl.fragment

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker

import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.di.createsleep.CreateSleepComponent
import com.brivirel.gm.di.createsleep.CreateSleepModule
import com.brivirel.gm.settings.adapter.CreateSleepContract
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentCreateSleepBinding

import java.util.Calendar

import javax.inject.Inject

class CreateSleepFragment :
    MvpFragment<CreateSleepContract.Presenter>(),
    CreateSleepContract.View {
    @Inject
    lateinit var presenter: CreateSleepContract.Presenter

    /**
     * Formats the hour and minute labels for both the start and the end time, in showCurrentUI and
     * in the time-set handlers.
     */
    @Inject
    lateinit var timeFormatter: TimeFormatter
    /**
     * Exists only between onCreateView and onDestroyView; requireBinding throws outside that span.
     */
    private var binding: FragmentCreateSleepBinding? = null
    private val requireBinding get() = binding!!
    /**
     * The four listeners are created once per fragment and reused every time a picker opens. Each
     * one routes its result to the matching on...Set handler.
     */
    private val startDateListener = OnDateSetListener { datePicker, year, month, day ->
        onStartDateSet(datePicker, year, month, day)
    }
    private val endDateListener = OnDateSetListener { datePicker, year, month, day ->
        onEndDateSet(datePicker, year, month, day)
    }
    private val startTimeListener = OnTimeSetListener { timePicker, hour, minute ->
        onStartTimeSet(timePicker, hour, minute)
    }
    private val endTimeListener = OnTimeSetListener { timePicker, hour, minute ->
        onEndTimeSet(timePicker, hour, minute)
    }

    override fun getTitleRes(): Int {
        return R.string.settings_create_sleep
    }

    override fun getToolbarBackMode(): Int {
        return 1
    }

    override fun attachViewToPresenter(savedState: Any?): CreateSleepContract.Presenter {
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusCreateSleepComponent(CreateSleepModule())
    }

    override fun inject(component: Any?) {
        (component as CreateSleepComponent).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreateSleepBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.startDateContainer.setOnClickListener { onStartDateContainerClicked(it) }
        requireBinding.endDateContainer.setOnClickListener { onEndDateContainerClicked(it) }
        requireBinding.startTimeContainer.setOnClickListener { onStartTimeContainerClicked(it) }
        requireBinding.endTimeContainer.setOnClickListener { onEndTimeContainerClicked(it) }
        // Each edit of the goal text is forwarded as an integer; blank text is skipped, so
        // clearing the field keeps the presenter's previous goal. For example, typing "8" calls
        // setSleepGoal(8).
        requireBinding.etSleepGoal.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    charSequence
                        ?.toString()
                        ?.takeIf { it.isNotBlank() }
                        ?.apply { presenter.setSleepGoal(this.toInt()) }
                }

                override fun afterTextChanged(editable: Editable?) {}
            }
        )
        requireBinding.btnAddSleep.setOnClickListener { onSaveClicked(it) }
    }

    override fun showCurrentUI(startCalendar: Calendar, endCalendar: Calendar, sleepGoal: Int) {
        // Shown as day.month.year with the month incremented, because Calendar.MONTH is
        // zero-based; DAY_OF_MONTH 5 and MONTH 2 display as "5.3." followed by the year.
        requireBinding.tvStartDate.text = "${startCalendar[Calendar.DAY_OF_MONTH]}." +
            "${startCalendar[Calendar.MONTH] + 1}." + startCalendar[Calendar.YEAR]
        requireBinding.tvEndDate.text = "${endCalendar[Calendar.DAY_OF_MONTH]}." +
            "${endCalendar[Calendar.MONTH] + 1}." + endCalendar[Calendar.YEAR]
        requireBinding.tvStartTime.text = timeFormatter.formatDuration(
            startCalendar[Calendar.HOUR_OF_DAY],
            startCalendar[Calendar.MINUTE]
        )
        requireBinding.tvEndTime.text = timeFormatter.formatDuration(
            endCalendar[Calendar.HOUR_OF_DAY],
            endCalendar[Calendar.MINUTE]
        )
        // setText fires the TextWatcher above, so the goal shown here is also passed back to
        // presenter.setSleepGoal.
        requireBinding.etSleepGoal.setText(sleepGoal.toString())
    }

    private fun onStartDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // DatePicker months are zero-based
        requireBinding.tvStartDate.text = "$day.${month + 1}.$year"
        // The zero-based month is passed on unchanged, matching the Calendar.MONTH convention the
        // pickers are seeded with.
        presenter.setStartDate(year, month, day)
    }

    private fun onStartTimeSet(view: TimePicker, hour: Int, minute: Int) {
        requireBinding.tvStartTime.text = timeFormatter.formatDuration(hour, minute)
        presenter.setStartTime(hour, minute)
    }

    private fun onEndDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // DatePicker months are zero-based
        requireBinding.tvEndDate.text = "$day.${month + 1}.$year"
        presenter.setEndDate(year, month, day)
    }

    private fun onEndTimeSet(view: TimePicker, hour: Int, minute: Int) {
        requireBinding.tvEndTime.text = timeFormatter.formatDuration(hour, minute)
        presenter.setEndTime(hour, minute)
    }

    /**
     * If the fragment has no activity, nothing opens; otherwise the dialog starts at the
     * presenter's current start date.
     */
    private fun onStartDateContainerClicked(view: View) {
        val context = activity
        context?.let {
            val calendar = presenter.startCalendar
            DatePickerDialog(
                it,
                startDateListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            ).show()
        }
    }

    private fun onEndDateContainerClicked(view: View) {
        val context = activity
        context?.let {
            val calendar = presenter.endCalendar
            DatePickerDialog(
                it,
                endDateListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            ).show()
        }
    }

    /**
     * The final true argument opens the picker in 24-hour mode, seeded with the presenter's start
     * hour and minute.
     */
    private fun onStartTimeContainerClicked(view: View) {
        val context = activity
        context?.let {
            val startCalendar = presenter.startCalendar
            TimePickerDialog(
                it,
                startTimeListener,
                startCalendar[Calendar.HOUR_OF_DAY],
                startCalendar[Calendar.MINUTE],
                true
            ).show()
        }
    }

    /**
     * Mirrors the start-time picker but reads from and writes to the end calendar.
     */
    private fun onEndTimeContainerClicked(view: View) {
        val context = activity
        context?.let {
            val endCalendar = presenter.endCalendar
            TimePickerDialog(
                it,
                endTimeListener,
                endCalendar[Calendar.HOUR_OF_DAY],
                endCalendar[Calendar.MINUTE],
                true
            ).show()
        }
    }

    /**
     * The fragment does no checking of its own; saveSleep in the presenter handles the saved
     * values.
     */
    private fun onSaveClicked(view: View) {
        presenter.saveSleep()
    }
}
