/*
 * Shows a multi-choice dialog of the seven week days, ordered from the first day of the week given
 * by TimeProvider's calendar, and changes a WeekDays value in place as items are toggled. The
 * starting days arrive as an int bitmask in the arguments. The current state is written back to
 * the arguments on save, so a recreated dialog shows the edits. OK hands the WeekDays to the
 * target fragment if it implements Callback, otherwise to the parent fragment. onCreate must run
 * before onCreateDialog, because days is created there.
 */
package com.brivirel.gm.alarmscreen.impl

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.gm.data.domain.entity.WeekDays
import com.brivirel.gm.main.impl.MainActivity
import com.brivirel.goodmornings.R
import javax.inject.Inject

class DaysDialogFragment : SafeDialogFragment() {
    @Inject
    lateinit var timeProvider: TimeProvider
    /**
     * Holds the calendar's firstDayOfWeek minus one, so 0 means the week starts on Sunday. It is
     * set in onCreateDialog before any day mapping.
     */
    private var firstDayOfWeek: Int = 0
    private var days: WeekDays? = null

    private fun getDayNames(): Array<CharSequence> {
        // Row i shows the name of toDayOfWeek(i), so the rows start at the first day of the week.
        return Array(7) { getDayName(toDayOfWeek(it)) }
    }

    private fun getCheckedDays(): BooleanArray {
        val checked = BooleanArray(7)
        (0..6).forEach {
            // days is non-null here, because onCreate always assigns it.
            checked[it] = days!![toDayOfWeek(it)]
        }
        return checked
    }

    /**
     * Day numbers run from 1 for Sunday to 7 for Saturday. Any other value falls back to Saturday.
     */
    private fun getDayName(day: Int): String {
        return when (day) {
            1 -> getString(R.string.sunday)
            2 -> getString(R.string.monday)
            3 -> getString(R.string.tuesday)
            4 -> getString(R.string.wednesday)
            5 -> getString(R.string.thursday)
            6 -> getString(R.string.friday)
            7 -> getString(R.string.saturday)
            else -> getString(R.string.saturday)
        }
    }

    /**
     * Wraps a row position to a day number in the range 1 to 7. With firstDayOfWeek 1 (a
     * Monday-first week), position 0 gives 2 (Monday), and position 6 gives 8, which wraps to 1
     * (Sunday). With 0, positions 0 to 6 map straight to 1 to 7.
     */
    private fun toDayOfWeek(position: Int): Int {
        val day = position + firstDayOfWeek + 1
        return if (day > 7) day - 7 else day
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as MainActivity).diComponent?.inject(this)

        val args = arguments
        if (args != null) {
            days = WeekDays(args.getInt(EXTRA_DAYS))
        }
        // days is still null only when there are no arguments, which is the case when newInstance
        // received null.
        if (days == null) {
            days = WeekDays()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragment = this

        // This is computed before getDayNames and getCheckedDays, because both use it through
        // toDayOfWeek.
        firstDayOfWeek = timeProvider.getCalendar().firstDayOfWeek - 1

        val items = getDayNames()
        val checkedItems = getCheckedDays()

        val context = activity!!
        val builder = AlertDialog.Builder(context)
        // Each toggle maps the row back through toDayOfWeek and writes the change into days
        // immediately.
        builder.setTitle(R.string.title_alarm_days)
                .setMultiChoiceItems(items, checkedItems) { _, which, isChecked ->
                    fragment.days?.set(fragment.toDayOfWeek(which), isChecked)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val targetFragment = fragment.targetFragment
                    // The target fragment takes priority, and the return keeps the parent from
                    // also being notified.
                    if (targetFragment is Callback) {
                        targetFragment.onDaysSelected(days)
                        return@setPositiveButton
                    }
                    val parentFragment = fragment.parentFragment
                    if (parentFragment is Callback) {
                        parentFragment.onDaysSelected(days)
                    }
                }
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A dialog created without arguments gets a new Bundle here, so the edited bitmask is
        // available to onCreate after recreation.
        var args = arguments
        if (args == null) {
            args = Bundle()
            arguments = args
        }
        args.putInt(EXTRA_DAYS, days!!.bitDays)
    }

    interface Callback {
        fun onDaysSelected(weekDays: WeekDays?)
    }

    companion object {
        private const val EXTRA_DAYS = "days"

        /**
         * A null weekDays leaves the arguments unset, so onCreate falls back to an empty
         * WeekDays().
         */
        fun newInstance(weekDays: WeekDays?): DaysDialogFragment {
            val fragment = DaysDialogFragment()
            if (weekDays != null) {
                val args = Bundle()
                args.putInt(EXTRA_DAYS, weekDays.bitDays)
                fragment.arguments = args
            }
            return fragment
        }
    }
}
