/*
 * Shows a list of alarms in a RecyclerView, one row per alarm, with its time, on/off switch,
 * indicator, repeat-days text and a highlight for the selected alarm. setAlarms replaces both the
 * list and the selection and rebinds every row. Row taps and switch toggles are passed to the
 * single callbacks registered through onAlarmClick and onAlarmSwitch. Toggling a switch also makes
 * that row's alarm the selected one, so the highlight follows the last switched alarm.
 */
package com.brivirel.gm.main.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.alarmscreen.impl.DaysSummaryHelper
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ItemAlarmBinding
import java.util.Locale

class AlarmsAdapter(
    private val context: Context,
    private val timeFormatter: TimeFormatter,
    private val daysSummaryHelper: DaysSummaryHelper
) : RecyclerView.Adapter<AlarmsAdapter.AlarmViewHolder>() {

    /**
     * Built once from the constructor context and reused for every row inflation.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Resolved once at construction, so later theme or resource changes are not picked up.
     */
    private val selectedColor = ContextCompat.getColor(context, R.color.colorAccent_30)

    /**
     * Holds the list reference passed to setAlarms as is; positions from the RecyclerView index
     * straight into it.
     */
    private var alarms: List<Alarm> = ArrayList()

    /**
     * Compared by alarmId during binding, not by object equality, so a fresh copy of the same
     * alarm still matches.
     */
    private var selectedAlarm: Alarm? = null

    /**
     * Only one click callback is kept; registering again replaces it, and with none registered
     * taps do nothing.
     */
    private var alarmClickBlock: ((Alarm) -> Unit)? = null

    /**
     * Same single-slot rule as the click callback, for switch toggles.
     */
    private var alarmSwitchBlock: ((Alarm, isChecked: Boolean) -> Unit)? = null

    override fun getItemCount(): Int {
        return alarms.size
    }

    fun onAlarmClick(block: (alarm: Alarm) -> Unit) {
        alarmClickBlock = block
    }

    fun onAlarmSwitch(block: (alarm: Alarm, isChecked: Boolean) -> Unit) {
        alarmSwitchBlock = block
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        val alarm = alarms[position]

        // The 24-hour branch hides the AM/PM view; the 12-hour branch builds the time itself and
        // fills and shows that view, so a recycled row always gets the right visibility.
        if (timeFormatter.is24Format()) {
            holder.tvTime.text = timeFormatter.formatToHoursAndMinutes(alarm.hour24, alarm.minute)
            holder.tvTimeUnit.hide()
        } else {
            val hour12 = timeFormatter.withZero(timeFormatter.getHour12(alarm.hour24))
            val minute = timeFormatter.withZero(alarm.minute)
            holder.tvTime.text = "$hour12:$minute"
            holder.tvTimeUnit.text = if (timeFormatter.isAm(alarm.hour24)) {
                context.getString(R.string.am).uppercase(Locale.getDefault())
            } else {
                context.getString(R.string.pm).uppercase(Locale.getDefault())
            }
            holder.tvTimeUnit.show()
        }

        // Cleared first because setting isChecked on a recycled row would fire the previous
        // listener, reporting a toggle the user never made and changing the selection.
        holder.switchAlarm.setOnCheckedChangeListener(null)

        if (alarm.isActive) {
            holder.tvTime.alpha = 1f
            holder.imvAlarmIndicator.setImageResource(R.drawable.ic_alarm_indicator_on)
            holder.switchAlarm.isChecked = true
        } else {
            // Inactive alarms dim the time to 60% opacity and use the off indicator.
            holder.tvTime.alpha = 0.6f
            holder.imvAlarmIndicator.setImageResource(R.drawable.ic_alarm_indicator_off)
            holder.switchAlarm.isChecked = false
        }

        // The listener reads the holder's adapterPosition when the toggle happens, not the
        // position bound here.
        holder.switchAlarm.setOnCheckedChangeListener(AlarmSwitchListener(holder))

        holder.tvRepeatDays.text = if (alarm.weekDays.hasTrueDays()) {
            daysSummaryHelper.getDaysSummary(alarm.weekDays)
        } else {
            context.getString(R.string.alarm_no_repeat)
        }

        // Reset on every bind so a recycled row that was highlighted does not keep the colour for
        // a different alarm.
        holder.container.background = null

        val sAlarm = selectedAlarm
        if (sAlarm != null && alarm.alarmId == sAlarm.alarmId) {
            holder.container.setBackgroundColor(selectedColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val binding = ItemAlarmBinding.inflate(inflater, parent, false)
        return AlarmViewHolder(binding).apply {
            // Attached once per holder at creation; the alarm is looked up at tap time, and taps
            // are ignored while the holder's position is NO_POSITION.
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    alarmClickBlock?.invoke(alarms[position])
                }
            }
        }
    }

    fun setAlarms(newAlarms: List<Alarm>, selectedAlarm: Alarm?) {
        alarms = newAlarms
        this.selectedAlarm = selectedAlarm
        // Rebinds every visible row with no diffing, which also repaints the selection highlight.
        notifyDataSetChanged()
    }

    inner class AlarmViewHolder(val view: ItemAlarmBinding) : RecyclerView.ViewHolder(view.root) {
        val container: ConstraintLayout = view.container
        val tvTime: TextView = view.tvTime
        val tvTimeUnit: TextView = view.tvTimeUnit
        val tvRepeatDays: TextView = view.tvRepeatDays
        val switchAlarm: Switch = view.switchAlarm
        val imvAlarmIndicator: ImageView = view.imvAlarmIndicator
    }

    private inner class AlarmSwitchListener(private val holder: AlarmViewHolder) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            // Skips toggles on a holder with no current position, so the index below is never
            // NO_POSITION.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            // Only this row is repainted here; other rows drop an earlier highlight when they are
            // next bound.
            holder.container.setBackgroundColor(selectedColor)

            selectedAlarm = alarms[holder.adapterPosition]
            val alarm = selectedAlarm ?: return
            alarmSwitchBlock?.invoke(alarm, isChecked)
        }

    }
}
