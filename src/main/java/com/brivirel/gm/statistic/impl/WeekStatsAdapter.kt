/*
 * Shows weekly sleep summaries in a RecyclerView, with one card per week and a row per day.
 * setWeeks replaces the list and records whether it holds exactly one week. In that case
 * getItemCount and getItemViewType add a second, blank item of type 1, which onCreateViewHolder
 * inflates from a placeholder layout and onBindViewHolder skips. Each week card builds its day
 * rows once from its days container; binding fills them in order and hides the rest. Day and share
 * clicks go to the optional callback.
 */
package com.brivirel.gm.statistic.impl

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.data.domain.entity.Day
import com.brivirel.gm.data.domain.entity.Week
import com.brivirel.gm.statistic.impl.view.StatsViewHelper
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ItemWeekStatsBinding

class WeekStatsAdapter(
    private val callback: Callback?,
    private val timeFormatter: TimeFormatter,
    timeProvider: TimeProvider,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Offset in milliseconds, fixed for the adapter's lifetime, added to UTC-based week and day
     * starts before they are formatted.
     */
    private val timezoneOffset: Int
    private var weeks = listOf<Week>()

    /**
     * Set only by setWeeks, and only when the list has exactly one week.
     */
    private var hasSingleWeek = false

    override fun getItemCount(): Int {
        val initialCount = weeks.size
        // One week gives 2 items (the card plus the placeholder). Three weeks give 3, and an empty
        // list gives 0.
        return if (hasSingleWeek && initialCount == 1) {
            initialCount + 1
        } else {
            initialCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 1 in the single-week case uses the placeholder type; every other position
        // is a week card.
        if (hasSingleWeek && position == 1) {
            return 1
        }
        return 0
    }

    fun getWeeks(): List<Week> = weeks

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder has nothing to bind, and with one week weeks[1] would be out of range.
        if (holder.itemViewType != 0) return
        holder as WeekStatsHolder

        val week = weeks[position]
        val context = holder.itemView.context

        holder.tvSleepDebt.text = timeFormatter.formatRestInHoursAndMinutes(week.sleepDebt)
        holder.tvAvgSleep.text = timeFormatter.formatRestInHoursAndMinutes(week.avgSleepTime)
        holder.tvAvgQuality.text = week.avgSleepQualityInPercentages.toString() + "%"
        holder.tvAvgQuality.setTextColor(StatsViewHelper.getQualityColor(context, week.avgSleepQuality))
        val start = week.start + timezoneOffset
        // The end is the midnight after the last day, which formatDateRange takes as exclusive, so
        // the label covers the first to the last day inclusive.
        holder.tvWeekDate.text = DateUtils.formatDateRange(
            context,
            start,
            start + DateUtils.WEEK_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR,
        )

        val days = week.days
        // Loops over the layout's rows, not over the days. For example, with seven rows and a
        // five-day week, rows 5 and 6 are hidden.
        for (i in 0 until holder.days.size) {
            val dayHolder = holder.days[i]
            if (i < days.size) {
                // Holders are reused, so a row hidden for a shorter week must be shown again.
                dayHolder.itemView.visibility = View.VISIBLE

                val day = days[i]
                // Kept so the row's click listener can report this day.
                dayHolder.day = day
                dayHolder.tvDayOfWeek.text = StatsViewHelper.getDayOfWeekName(day)
                dayHolder.tvSleepDuration.text =
                    timeFormatter.formatRestInHoursAndMinutes(day.sleepTime)
                dayHolder.tvDayOfMonth.text = DateUtils.formatDateTime(
                    context,
                    day.startInUtc + timezoneOffset,
                    DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR,
                )
                dayHolder.tvSleepQuality.text = day.sleepQualityInPercentages.toString() + "%"
                dayHolder.tvSleepQuality.setTextColor(StatsViewHelper.getQualityColor(context, day.sleepQuality))

                val sleepCount = day.sleeps.size
                // A count appears only when the day has more than one sleep.
                if (sleepCount > 1) {
                    dayHolder.tvSleepsCount.show()
                    dayHolder.tvSleepsCount.text = sleepCount.toString()
                } else {
                    dayHolder.tvSleepsCount.hide()
                }

                // The last bound row has no divider, even when later rows exist but are hidden.
                if (i == days.size - 1) {
                    dayHolder.vDivider.hide()
                } else {
                    dayHolder.vDivider.show()
                }

                if (day.snoresCount > 0) {
                    dayHolder.tvSounds.text = day.snoresCount.toString()
                    dayHolder.soundsContainer.show()
                } else {
                    // With no snores, the sounds block is hidden with keepSpace set, unlike the
                    // other hide calls here.
                    dayHolder.soundsContainer.hide(keepSpace = true)
                }
            } else {
                dayHolder.itemView.hide()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // Type 0 is a week card; any other type gets the placeholder view.
        return if (viewType == 0) {
            val binding =
                ItemWeekStatsBinding.inflate(layoutInflater, viewGroup, false /* attachToRoot */)
            WeekStatsHolder(binding)
        } else {
            FakeViewHolder(
                layoutInflater.inflate(
                    R.layout.li_fake,
                    viewGroup,
                    false /* attachToRoot */,
                ),
            )
        }
    }

    fun setWeeks(value: List<Week>) {
        weeks = value
        hasSingleWeek = weeks.size == 1
        // The whole list is rebound, including the change in item count caused by the single-week
        // placeholder.
        notifyDataSetChanged()
    }

    interface Callback {
        fun onDayClick(day: Day)
        fun onWeekShareClick(week: Week, weekIndex: Int)
    }

    companion object

    private class FakeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class WeekStatsHolder(itemView: ItemWeekStatsBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val tvWeekDate = itemView.tvWeekDate
        val tvSleepDebt = itemView.tvSleepDebt
        val tvAvgSleep = itemView.tvAvgSleep
        val tvAvgQuality = itemView.tvAvgQuality
        val btnShare = itemView.btnShare
        /**
         * Filled in init with one holder per child of the days container; the 7 is only the
         * initial capacity.
         */
        var days: MutableList<DayViewHolder> = ArrayList(7)

        init {
            val daysContainer = itemView.daysContainer
            for (i in 0 until daysContainer.childCount) {
                val dayHolder = DayViewHolder(daysContainer.getChildAt(i))
                days.add(dayHolder)
            }

            btnShare.setOnClickListener { v ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // A week card's position equals its index in weeks, because the only extra item
                // comes after the single week.
                callback?.onWeekShareClick(weeks[adapterPosition], adapterPosition)
            }
        }
    }

    inner class DayViewHolder(var itemView: View) {
        /**
         * Null until the first bind, so clicks before then are ignored.
         */
        var day: Day? = null

        var tvDayOfWeek: TextView = itemView.findViewById(R.id.tvDayOfWeek)!!
        var tvDayOfMonth: TextView = itemView.findViewById(R.id.tvDayOfMonth)!!
        var tvSleepDuration: TextView = itemView.findViewById(R.id.tvSleepDuration)!!
        var tvSleepQuality: TextView = itemView.findViewById(R.id.tvSleepQuality)!!
        var tvSleepsCount: TextView = itemView.findViewById(R.id.tvSleepsCount)!!
        var tvSounds: TextView = itemView.findViewById(R.id.tvSounds)!!
        var soundsContainer: LinearLayout = itemView.findViewById(R.id.soundsContainer)!!
        var vDivider: View = itemView.findViewById(R.id.vDivider)!!
        init {
            itemView.setOnClickListener { view ->
                val day = day
                if (day != null) {
                    callback?.onDayClick(day)
                }
            }
        }
    }

    init {
        timezoneOffset = timeProvider.timezone().getOffset(timeProvider.currentTimeMillis())
    }
}
