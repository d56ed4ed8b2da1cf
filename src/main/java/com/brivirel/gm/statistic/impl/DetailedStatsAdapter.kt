/*
 * Feeds a RecyclerView that shows one detailed card per sleep, optionally preceded by a single
 * day-summary card at position 0. Callers push state through setData, setDaySummary, setPremium,
 * setMicrophoneEnabled and setDeletionEnabled; onBindViewHolder then reads that shared state to
 * fill either an AlarmHolder or a SummaryHolder. Cycles and snores are looked up per sleep by its
 * sleepId, so their arrays must be keyed the same way. User actions on a card, plus the on-screen
 * Y of its notes card, are reported back through the Callback interface.
 */
package com.brivirel.gm.statistic.impl

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.collection.LongSparseArray
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.extensions.addSleepNoteView
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.data.domain.entity.DaySummary
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepCycle
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.statistic.impl.graph.SleepStatsView
import com.brivirel.gm.statistic.impl.view.StatsViewHelper
import com.brivirel.gm.trends.impl.TrendsType
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.LiAlarmStatsBinding
import com.brivirel.goodmornings.databinding.LiDaySummaryBinding
import com.google.android.flexbox.FlexboxLayout
import java.util.TimeZone
import kotlin.random.Random

/**
 * Context is nullable; every resource lookup done through it (labels, icon, tips) then yields null
 * or is skipped instead of failing.
 */
class DetailedStatsAdapter(
    private val timeFormatter: TimeFormatter,
    val callback: Callback?,
    private val context: Context?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Runs setPremium after the primary constructor; since premium starts false, passing true
     * triggers a notify before any data exists, while false changes nothing.
     */
    constructor(
        timeFormatter: TimeFormatter,
        callback: Callback?,
        context: Context?,
        isPremium: Boolean
    ) : this(timeFormatter, callback, context) {
        setPremium(isPremium)
    }

    /**
     * Null until setData is called; while null or empty the adapter reports zero items, even if a
     * day summary is set.
     */
    private var sleeps: List<Sleep>? = null
    /**
     * Keyed by Sleep.sleepId; a missing key gives null cycles, which are passed straight to
     * SleepStatsView.
     */
    private var sleepCycles: LongSparseArray<List<SleepCycle>>? = null
    private var snores: LongSparseArray<List<Snore>>? = null
    /**
     * Non-null means an extra summary row at adapter position 0, shifting every sleep down by one.
     */
    private var daySummary: DaySummary? = null
    /**
     * Read only in bindAlarmHolder, so toggling it takes effect on the next rebind; the setter
     * does not notify.
     */
    private var deletionEnabled = false
    /**
     * Chosen at random in setDaySummary.
     */
    private var daySummaryTip: String? = null

    /**
     * Switches each sleep card between the sleep-notes view and the insights banner, and picks
     * which callback the notes button fires.
     */
    private var premium = false
    val isPremium: Boolean
        get() = premium

    private var microphoneEnabled = false
    val isMicrophoneEnabled: Boolean
        get() = microphoneEnabled
    /**
     * Captured once when the adapter is built, using the default zone's offset at that instant,
     * and added to the summary's UTC start; for a UTC+2 zone this is 7,200,000 ms.
     */
    private val timeZoneOffset =
        TimeZone.getDefault().getOffset(System.currentTimeMillis())

    /**
     * Lazy, so the string is read on first bind of a premium or non-premium card; stays null when
     * context is null.
     */
    private val addNoteLabel by lazy { context?.resources?.getString(R.string.add_sleep_notes) }
    private val insightsLabel by lazy { context?.resources?.getString(R.string.sleep_notes_get_more_info) }
    /**
     * Builds the pencil icon shown beside the add-note label for premium users, or null without a
     * context.
     */
    private val editIcon by lazy {
        val drawable: Drawable?
        if (context != null) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_edit)
            val color = ContextCompat.getColor(context, R.color.cerulean)
            // SRC_ATOP paints the cerulean colour over the icon's opaque pixels only, keeping its
            // shape.
            val pdm = PorterDuff.Mode.SRC_ATOP
            drawable?.setColorFilter(color, pdm)
        } else {
            drawable = null
        }
        drawable
    }

    /**
     * Always ends with a full notifyDataSetChanged, so a new list, its cycles and its snores are
     * shown together.
     */
    fun setData(
        sleeps: List<Sleep>,
        sleepCycles: LongSparseArray<List<SleepCycle>>?,
        snores: LongSparseArray<List<Snore>>?,
        microphoneEnabled: Boolean
    ) {
        this.sleeps = sleeps
        this.sleepCycles = sleepCycles
        this.snores = snores
        // Can itself notify when the flag changes, before the notify below.
        this.setMicrophoneEnabled(microphoneEnabled)
        notifyDataSetChanged()
    }

    /**
     * A nested (not inner) class, so it receives the adapter explicitly and forwards to the
     * companion's fetchCoordinates when the posted delay ends.
     */
    private class CoordinatesRunnable internal constructor(
        private val holder: RecyclerView.ViewHolder,
        private val coordinates: IntArray,
        private val adapter: DetailedStatsAdapter
    ) : Runnable {
        override fun run() {
            fetchCoordinates(holder, coordinates, adapter)
        }
    }

    /**
     * Does not notify; the extra summary row and shifted positions appear only after a later
     * notify such as setData.
     */
    fun setDaySummary(daySummary: DaySummary?) {
        this.daySummary = daySummary
        if (daySummary != null && context != null) {
            val trendsTypes = TrendsType.values()
            // Picks a random trend type, then a random advice string from that type's array;
            // nextInt needs a positive bound, so each array must be non-empty.
            val type = trendsTypes[Random.nextInt(trendsTypes.size)]
            val advices = context.resources.getStringArray(type.stringArrayId)
            daySummaryTip = advices[Random.nextInt(advices.size)]
        }
    }

    fun setDeletionEnabled(deletionEnabled: Boolean) {
        this.deletionEnabled = deletionEnabled
    }

    /**
     * Only position 0 can be the summary, and only while a daySummary is set; every other position
     * is a sleep card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && daySummary != null) {
            VIEW_SUMMARY
        } else VIEW_ALARM
    }

    /**
     * Rebinds everything only on an actual change, because the flag decides between the
     * allow-recording group and the recordings section.
     */
    fun setMicrophoneEnabled(microphoneEnabled: Boolean) {
        if (this.microphoneEnabled != microphoneEnabled) {
            this.microphoneEnabled = microphoneEnabled
            notifyDataSetChanged()
        }
    }

    /**
     * Same change guard as the microphone flag; premium alters labels, icons and visible note
     * views on every sleep card.
     */
    fun setPremium(premium: Boolean) {
        if (this.premium != premium) {
            this.premium = premium
            notifyDataSetChanged()
        }
    }

    /**
     * Dispatches on the holder's view type rather than the position, matching what
     * onCreateViewHolder built.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.getItemViewType() == VIEW_SUMMARY) {
            bindSummaryHolder(holder, position)
        } else {
            bindAlarmHolder(holder, position)
        }
    }

    // The summary row, when present, occupies position 0 and shifts the sleep items by one
    private fun toDataPosition(adapterPosition: Int) =
        if (daySummary != null) adapterPosition - 1 else adapterPosition

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_SUMMARY) {
            SummaryHolder(LiDaySummaryBinding.inflate(layoutInflater, parent, false))
        } else {
            AlarmHolder(LiAlarmStatsBinding.inflate(layoutInflater, parent, false))
        }
    }

    /**
     * Sleep count plus one for the summary; 3 sleeps with a summary gives 4, 3 without gives 3,
     * and 0 sleeps gives 0 either way.
     */
    override fun getItemCount(): Int {
        val sleeps = sleeps
        val count =
            if (sleeps.isNullOrEmpty()) return 0 else (sleeps?.size ?: 0) + if (daySummary != null) 1 else 0
        return count
    }

    /**
     * Fills one sleep card from the sleep at the shifted data index, then always schedules the
     * coordinate report, even if that sleep is null.
     */
    private fun bindAlarmHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val alarmHolder = holder as AlarmHolder
        val context = holder.itemView.context
        // With a summary, adapter position 1 reads sleeps[0].
        val sleep = sleeps?.get(toDataPosition(position))

        if (sleep != null) {
            // The summary row already shows the date, so cards below it carry a fixed chart title;
            // without it each card titles itself with its start–end date range.
            if (daySummary == null) {
                alarmHolder.tvChartTitle.text =
                    DateUtils.formatDateRange(context, sleep.startTime, sleep.endTime, 0)
            } else {
                alarmHolder.tvChartTitle.setText(R.string.sleep_stages_graph)
            }
            // The awake figure is the sum of the awake and REM durations.
            alarmHolder.tvAwakeTime.text =
                timeFormatter.formatRestInHoursAndMinutes(sleep.awakeDuration.toLong() + sleep.remDuration)
            alarmHolder.tvLightTime.text =
                timeFormatter.formatRestInHoursAndMinutes(sleep.liteDuration.toLong())
            alarmHolder.tvDeepTime.text =
                timeFormatter.formatRestInHoursAndMinutes(sleep.deepDuration.toLong())
            alarmHolder.tvSleepGoal.text = timeFormatter.formatDuration(sleep.getSleepGoal().toLong())
            alarmHolder.tvTimeInBed.text = timeFormatter.formatDuration(sleep.sleepTime.toLong())
            // Same sleepId keys both lookups; either may be null and is passed on as such.
            val cycles = sleepCycles?.get(sleep.sleepId)
            val sleepSnores = snores?.get(sleep.sleepId)
            alarmHolder.sleepStatsView.setSleepEvents(
                cycles,
                sleepSnores,
                sleep.endTimezoneOffset,
                sleep
            )
            // Premium cards show the edit icon, the add-note label and either the notes or an
            // empty hint; other cards clear the icon and show the insights banner.
            if (premium) {
                alarmHolder.tvAddSleepNote.setCompoundDrawablesWithIntrinsicBounds(
                    editIcon,
                    null,
                    null,
                    null
                )
                alarmHolder.tvAddSleepNote.text = addNoteLabel
                alarmHolder.sleepNotesBannerContainer.hide()
                // An empty notes list shows the placeholder text and hides the chip container.
                if (sleep.sleepNotes.isEmpty()) {
                    alarmHolder.tvEmptySleepNotes.show()
                    alarmHolder.sleepNotesContainer.hide()
                } else {
                    alarmHolder.tvEmptySleepNotes.hide()
                    // Clears chips from an earlier binding of this recycled holder, and the three
                    // labels added in the holder's init, before adding this sleep's notes.
                    alarmHolder.sleepNotesContainer.removeAllViews()
                    sleep.sleepNotes.forEach {
                        val resName = it.resourceIdName
                        val resCustom = it.customName
                        // A resource name takes priority over a custom name; a note with neither
                        // becomes an empty chip.
                        val sleepNoteString: String? = when {
                            resName != null -> {
                                // With type and package passed as null, the name must be fully
                                // qualified as package:type/entry; an unresolved name yields 0.
                                val resId: Int =
                                    context.resources.getIdentifier(resName, null, null)
                                context.getString(resId)
                            }
                            resCustom != null -> resCustom
                            else -> ""
                        }
                        alarmHolder.sleepNotesContainer.addSleepNoteView(
                            context,
                            sleepNoteString ?: String()
                        )
                    }
                    alarmHolder.sleepNotesContainer.show()
                }
            } else {
                alarmHolder.tvAddSleepNote.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                alarmHolder.tvAddSleepNote.text = insightsLabel
                alarmHolder.tvEmptySleepNotes.hide()
                alarmHolder.sleepNotesContainer.hide()
                alarmHolder.sleepNotesBannerContainer.show()
            }

            if (deletionEnabled) {
                alarmHolder.tvDeleteSleepData.show()
            } else {
                alarmHolder.tvDeleteSleepData.hide()
            }

            // A null snore list counts as zero recordings.
            val sleepSnoresSize = sleepSnores?.size ?: 0
            if (microphoneEnabled) {
                alarmHolder.allowButtonGroup.hide()
                if (sleepSnoresSize > 0) {
                    alarmHolder.tvDontHaveRecordings.hide()
                    alarmHolder.imvArrow.show()
                    alarmHolder.recordingsGroup.show()
                    alarmHolder.tvSnoresCount.text = sleepSnoresSize.toString()
                    var totalDuration: Long = 0
                    // Adds each snore's end minus start; snores of 5,000 ms and 3,000 ms give
                    // 8,000 ms.
                    sleepSnores?.map { totalDuration += it.endTime - it.startTime }
                    alarmHolder.tvSnoresTotalDuration.text =
                        context?.resources?.getString(
                            R.string.total_duration,
                            timeFormatter.formatDurationWithSeconds(totalDuration)
                        )
                            ?: ""
                    alarmHolder.btnSleepRecordings.isEnabled = true
                } else {
                    alarmHolder.tvDontHaveRecordings.show()
                    alarmHolder.imvArrow.hide()
                    alarmHolder.recordingsGroup.hide()
                    alarmHolder.btnSleepRecordings.isEnabled = false
                }
            } else {
                alarmHolder.allowButtonGroup.show()
            }
        }

        // Reports the on-screen Y position of the sleep notes card once it has been laid out
        val coordinates = IntArray(2)
        // Waits 300 ms so the card has a chance to be laid out before its screen position is read.
        alarmHolder.cvSleepNotes.postDelayed(
            CoordinatesRunnable(holder, coordinates, this),
            300
        )
    }

    /**
     * Returns early when no summary is set; otherwise fills the date, sleep debt, time asleep and
     * a colour-coded quality percentage.
     */
    private fun bindSummaryHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Local copy lets the nullable property be used without further checks.
        val daySummary = daySummary ?: return
        val summaryHolder = holder as SummaryHolder?
        val label =
            DateUtils.formatDateTime(
                context,
                daySummary.startInUtc + timeZoneOffset,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            )
        summaryHolder?.tvDaySummaryTitle?.text = label
        summaryHolder?.tvSleepDebt?.text = timeFormatter.formatRestInHoursAndMinutes(daySummary.sleepDebt.toLong())
        summaryHolder?.tvAsleep?.text = timeFormatter.formatRestInHoursAndMinutes(daySummary.sleepTime)
        // The percentage text and its colour come from different fields: sleepQualityInPercentages
        // for the number, sleepQuality for the colour.
        summaryHolder?.tvQuality?.text = "${daySummary.sleepQualityInPercentages}%"
        summaryHolder?.tvQuality?.setTextColor(
            StatsViewHelper.getQualityColor(
                context,
                daySummary.sleepQuality
            )
        )
    }

    /**
     * Implemented by the hosting screen; every call is skipped when the adapter's callback is
     * null.
     */
    interface Callback {

        fun onSleepRecordingsClick(sleep: Sleep)

        fun onAllowMicrophoneClick()

        /**
         * Receives both the index into the sleep list and the raw adapter position, which differ
         * by one when a summary row is shown.
         */
        fun onDeleteSleepClick(sleep: Sleep, position: Int, adapterPosition: Int)

        fun onAddNoteClick(sleep: Sleep)

        fun onSeeDetailsClick()

        /**
         * Receives only the Y value from getLocationOnScreen, in screen pixels.
         */
        fun onCoordinatesGot(coordinateY: Int)

        fun onGetInsightsClick()

        fun onShareSleepClick(sleep: Sleep, position: Int)
    }

    /**
     * Inner, so its click listeners read the adapter's current sleeps, premium flag and summary
     * state at click time rather than at creation.
     */
    inner class AlarmHolder(binding: LiAlarmStatsBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        val tvChartTitle: TextView
        val sleepStatsView: SleepStatsView
        val tvAwakeTime: TextView
        val tvLightTime: TextView
        val tvDeepTime: TextView
        val tvSleepGoal: TextView
        val tvTimeInBed: TextView
        val tvDeleteSleepData: TextView
        val imvArrow: ImageView
        val tvAddSleepNote: TextView
        val tvEmptySleepNotes: TextView
        val sleepNotesContainer: FlexboxLayout
        val sleepNotesBannerContainer: FrameLayout
        val btnSleepNotes: Button
        val allowButtonGroup: Group
        val btnSleepRecordings: Button
        val btnAllowSleepRecording: Button
        val tvDontHaveRecordings: TextView
        val recordingsGroup: Group
        val tvSnoresCount: TextView
        val tvSnoresTotalDuration: TextView
        val cvSleepNotes: CardView

        init {
            tvChartTitle = binding.tvChartTitle
            sleepStatsView = binding.sleepStatsView
            tvAwakeTime = binding.tvAwakeTime
            tvLightTime = binding.tvLightTime
            tvDeepTime = binding.tvDeepTime
            tvSleepGoal = binding.tvSleepGoal
            tvTimeInBed = binding.tvTimeInBed
            tvDeleteSleepData = binding.tvDeleteSleepData
            imvArrow = binding.imvArrow
            tvAddSleepNote = binding.tvAddSleepNote
            tvEmptySleepNotes = binding.tvEmptySleepNotes
            sleepNotesContainer = binding.sleepNotesContainer
            sleepNotesBannerContainer = binding.sleepNotesBannerContainer
            btnSleepNotes = binding.btnSleepNotes
            allowButtonGroup = binding.allowButtonGroup
            btnSleepRecordings = binding.btnSleepRecordings
            btnAllowSleepRecording = binding.btnAllowSleepRecording
            tvDontHaveRecordings = binding.tvDontHaveRecordings
            recordingsGroup = binding.recordingsGroup
            tvSnoresCount = binding.tvSnoresCount
            tvSnoresTotalDuration = binding.tvSnoresTotalDuration
            cvSleepNotes = binding.cvSleepNotes

            // Placeholder chips; the bind path removes them before showing real notes, and leaves
            // them hidden when there are none.
            sleepNotesContainer.addSleepNoteView(sleepNotesContainer.context, "Coffee")
            sleepNotesContainer.addSleepNoteView(sleepNotesContainer.context, "Tea")
            sleepNotesContainer.addSleepNoteView(sleepNotesContainer.context, "Walking")

            // Each position-based listener ignores clicks while the holder has no adapter
            // position, such as during removal or a pending layout.
            tvDeleteSleepData.setOnClickListener { v ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val position = toDataPosition(adapterPosition)
                val sleep: Sleep = sleeps?.get(position) ?: return@setOnClickListener
                callback?.onDeleteSleepClick(sleep, position, adapterPosition)
            }

            btnSleepRecordings.setOnClickListener { v: View? ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val position = toDataPosition(adapterPosition)
                val sleep = sleeps?.get(position)
                if (sleep != null) {
                    callback?.onSleepRecordingsClick(sleep)
                }
            }

            btnAllowSleepRecording.setOnClickListener { v: View? ->
                callback?.onAllowMicrophoneClick()
            }

            // Mirrors the label chosen in bindAlarmHolder: premium users add a note, others are
            // sent to insights.
            btnSleepNotes.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val position = toDataPosition(adapterPosition)
                val sleep = sleeps?.get(position)
                if (sleep != null) {
                    if (premium) {
                        callback?.onAddNoteClick(sleep)
                    } else {
                        callback?.onGetInsightsClick()
                    }
                }
            }
        }
    }

    inner class SummaryHolder(dailySummaryBinding: LiDaySummaryBinding) :
        RecyclerView.ViewHolder(dailySummaryBinding.root) {
        var tvDaySummaryTitle: TextView
        var tvSleepDebt: TextView
        var tvAsleep: TextView
        var tvQuality: TextView

        init {
            tvDaySummaryTitle = dailySummaryBinding.tvDaySummaryTitle
            tvSleepDebt = dailySummaryBinding.tvSleepDebt
            tvAsleep = dailySummaryBinding.tvAsleep
            tvQuality = dailySummaryBinding.tvQuality
        }
    }

    /**
     * View type values; only their being distinct matters to getItemViewType and
     * onCreateViewHolder.
     */
    companion object {
        private const val VIEW_ALARM = 2
        private const val VIEW_SUMMARY = 1

        /**
         * Posted only from bindAlarmHolder, whose holder is an AlarmHolder, which is what the cast
         * relies on.
         */
        private fun fetchCoordinates(
            holder: RecyclerView.ViewHolder,
            coordinates: IntArray,
            adapter: DetailedStatsAdapter
        ) {
            (holder as AlarmHolder).cvSleepNotes.getLocationOnScreen(coordinates)
            // getLocationOnScreen fills the array as [x, y]; only y is reported.
            adapter.callback?.onCoordinatesGot(coordinates[1])
        }
    }
}
