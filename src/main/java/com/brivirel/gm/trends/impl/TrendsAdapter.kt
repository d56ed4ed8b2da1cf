/*
 * Builds the list of cards for the trends screen: an optional progress banner, a sleep notes card
 * (either the notes graph or an empty card) and six graph cards with summary footers. setData
 * stores every input at once and redraws the list. getItemViewType turns each position into a
 * TrendsType ordinal that depends on periodType and showBanner. onCreateViewHolder picks a holder
 * class from that ordinal, and onBindViewHolder fills the holder with real, sample or blurred data
 * according to isPremium and nightsTracked. Button and label clicks inside the holders are passed
 * to the Callback listener.
 */
package com.brivirel.gm.trends.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.extensions.addSleepNoteProgressView
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.view.DottedLineView
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.data.domain.entity.SleepPhases
import com.brivirel.gm.data.domain.entity.Trend
import com.brivirel.gm.trends.domain.Dates
import com.brivirel.gm.trends.impl.graph.TrendsGraphView
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ItemSleepNoteGraphBinding
import com.brivirel.goodmornings.databinding.ItemSleepNoteGraphEmptyBinding
import com.brivirel.goodmornings.databinding.ItemTrendsBannerBinding
import com.brivirel.goodmornings.databinding.ItemTrendsBinding

/**
 * The same TrendsType ordinal serves three purposes: it is the view type, it picks the holder
 * class, and it indexes TrendsType.values() during binding. The enum order must therefore stay in
 * step with those lookups. isPremium is a var because setData replaces it together with the rest
 * of the state.
 */
class TrendsAdapter(
    private val context: Context,
    private val timeProvider: TimeProvider,
    private val timeFormatter: TimeFormatter,
    private var isPremium: Boolean,
    private val listener: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nights shown in the graph cards. When this list is empty, any card that would show real data
     * shows the sample nights instead.
     */
    private var trends = emptyList<Trend>()
    /**
     * Passed to every graph, including graphs that show sample data. An empty list makes
     * getItemCount return 0, which hides every row.
     */
    private var dates = emptyList<Dates>()
    /**
     * Real notes for the sleep notes card. Whether the list is empty decides between the empty
     * card, the real notes and the sample notes.
     */
    private var sleepNotes = emptyList<SleepNote>()
    /**
     * Compared against 3 throughout. Below 3, the notes card and the graphs for non-premium users
     * show sample data, and the banner shows how many nights are still needed.
     */
    private var nightsTracked = 0
    // Period type 4 is the only one that also shows the sleep notes card
    private var periodType = 1
    /**
     * When true, the banner takes position 0 and every other row moves down by one.
     */
    private var showBanner = false
    /**
     * Shows or hides the "new" badge on both kinds of sleep notes card.
     */
    private var showExtras = false

    /**
     * Three ordinals get their own layouts: SLEEP_NOTES, SLEEP_NOTES_EMPTY and TRENDS_BANNER. Any
     * other ordinal, which means any graph type, uses the shared TrendsViewHolder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TrendsType.SLEEP_NOTES.ordinal) {
            SleepNotesViewHolder(
                ItemSleepNoteGraphBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == TrendsType.SLEEP_NOTES_EMPTY.ordinal) {
            SleepNoteEmptyViewHolder(
                ItemSleepNoteGraphEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == TrendsType.TRENDS_BANNER.ordinal) {
            TrendsBannerViewHolder(
                ItemTrendsBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            val holder =
                TrendsViewHolder(ItemTrendsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // Time provider, formatter and period type are set on the graph when the holder is
            // created. Binding sets the period type again, along with the graph type and its data.
            holder.graph.apply {
                timeProvider = this@TrendsAdapter.timeProvider
                timeFormatter = this@TrendsAdapter.timeFormatter
                periodType = this@TrendsAdapter.periodType
            }
            return holder
        }
    }

    /**
     * Maps a position to a TrendsType ordinal in one of four layouts: period type 4 or not, with
     * or without the banner. The banner is always at position 0. The graphs keep a fixed order:
     * quality, asleep, debt, went to bed, wake up, stages. Positions past the last mapped index
     * fall back to SLEEP_QUALITY.
     */
    override fun getItemViewType(position: Int): Int {
        return if (periodType == 4) {
            if (showBanner) {
                when (position) {
                    0 -> TrendsType.TRENDS_BANNER.ordinal
                    1 -> {
                        // The empty notes card is chosen only when all three hold: premium, no
                        // notes, and at least 3 nights. For example, premium with no notes and 2
                        // nights gives SLEEP_NOTES, whose binder then shows sample notes under the
                        // block view.
                        if (isPremium && sleepNotes.isEmpty() && nightsTracked >= 3) {
                            TrendsType.SLEEP_NOTES_EMPTY.ordinal
                        } else {
                            TrendsType.SLEEP_NOTES.ordinal
                        }
                    }
                    2 -> TrendsType.SLEEP_QUALITY.ordinal
                    3 -> TrendsType.ASLEEP.ordinal
                    4 -> TrendsType.SLEEP_DEBT.ordinal
                    5 -> TrendsType.WENT_TO_BED.ordinal
                    6 -> TrendsType.WAKE_UP.ordinal
                    7 -> TrendsType.SLEEP_STAGES.ordinal
                    else -> TrendsType.SLEEP_QUALITY.ordinal
                }
            } else {
                when (position) {
                    0 -> {
                        // Same rule as in the banner layout, one position earlier.
                        if (isPremium && sleepNotes.isEmpty() && nightsTracked >= 3) {
                            TrendsType.SLEEP_NOTES_EMPTY.ordinal
                        } else {
                            TrendsType.SLEEP_NOTES.ordinal
                        }
                    }
                    1 -> TrendsType.SLEEP_QUALITY.ordinal
                    2 -> TrendsType.ASLEEP.ordinal
                    3 -> TrendsType.SLEEP_DEBT.ordinal
                    4 -> TrendsType.WENT_TO_BED.ordinal
                    5 -> TrendsType.WAKE_UP.ordinal
                    6 -> TrendsType.SLEEP_STAGES.ordinal
                    else -> TrendsType.SLEEP_QUALITY.ordinal
                }
            }
        } else {
            // Without the sleep notes card, the graphs start right after the banner.
            if (showBanner) {
                when (position) {
                    0 -> TrendsType.TRENDS_BANNER.ordinal
                    1 -> TrendsType.SLEEP_QUALITY.ordinal
                    2 -> TrendsType.ASLEEP.ordinal
                    3 -> TrendsType.SLEEP_DEBT.ordinal
                    4 -> TrendsType.WENT_TO_BED.ordinal
                    5 -> TrendsType.WAKE_UP.ordinal
                    6 -> TrendsType.SLEEP_STAGES.ordinal
                    else -> TrendsType.SLEEP_QUALITY.ordinal
                }
            } else {
                when (position) {
                    0 -> TrendsType.SLEEP_QUALITY.ordinal
                    1 -> TrendsType.ASLEEP.ordinal
                    2 -> TrendsType.SLEEP_DEBT.ordinal
                    3 -> TrendsType.WENT_TO_BED.ordinal
                    4 -> TrendsType.WAKE_UP.ordinal
                    5 -> TrendsType.SLEEP_STAGES.ordinal
                    else -> TrendsType.SLEEP_QUALITY.ordinal
                }
            }
        }
    }

    /**
     * The row count depends only on dates, periodType and showBanner, never on trends or notes.
     * For period type 4 it is 4 with the banner and 3 without. Otherwise it is 7 with the banner
     * (the banner plus all six graphs) and 6 without.
     */
    override fun getItemCount(): Int {
        return if (dates.isEmpty()) 0
        else if (periodType == 4) {
            if (showBanner) 4 else 3
        } else {
            if (showBanner) 7 else 6
        }
    }

    /**
     * Dispatches on the holder's class, not on viewType. viewType is recomputed here only to
     * choose the graph type and labels for TrendsViewHolder. For that reason the position-to-type
     * mapping must give the same answer at bind time as it did when the holder was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The empty notes card only toggles its badge here. Its button listener was set once in
        // the holder's init.
        if (holder is SleepNoteEmptyViewHolder) {
            if (showExtras) {
                holder.newLabel.show()
            } else {
                holder.newLabel.hide()
            }
        } else if (holder is SleepNotesViewHolder) {
            holder.titleLabel.setText(R.string.sleep_notes_graph)
            // A recycled holder still has the note views and visibility from its last bind. The
            // container is emptied, and the blur, demo label and block view are hidden, before any
            // branch decides what to show.
            holder.reset()
            holder.blurGroup.hide()
            holder.demoLabel.hide()
            holder.blockView.hide()
            // With fewer than 3 nights, the sample notes are drawn and covered by the block view,
            // whether or not the user is premium.
            if (nightsTracked < 3) {
                bindSleepNotes(holder)
                holder.blockView.show()
            } else {
                // From 3 nights on, real notes are shown when there are any. Otherwise the sample
                // notes appear, and the demo label that bindSleepNotes shows is hidden again.
                // Given getItemViewType, this empty case reaches this holder only for non-premium
                // users.
                if (!sleepNotes.isEmpty()) {
                    bindSleepNotesData(holder)
                } else {
                    bindSleepNotes(holder)
                    holder.demoLabel.hide()
                }
                // Non-premium users see the card blurred, with the show-more button visible but
                // disabled. This overrides whatever the binders set for the button.
                if (!isPremium) {
                    holder.blurGroup.show()
                    holder.showMoreButton.show()
                    holder.showMoreButton.isEnabled = false
                }
            }
            if (showExtras) {
                holder.newBadge.show()
            } else {
                holder.newBadge.hide()
            }
        } else if (holder is TrendsBannerViewHolder) {
            // Maps the tracked night count to a banner state. Values 0, 1 and 2 show progress. Any
            // other value, including 3 or more and negatives, shows the finished state.
            when (nightsTracked) {
                0 -> holder.showEmptyState()
                1 -> holder.showTwoNightsLeft()
                2 -> holder.showOneNightLeft()
                else -> holder.showHoorayState()
            }
        } else if (holder is TrendsViewHolder) {
            // viewType is a TrendsType ordinal here, so indexing values() gives the graph type.
            // The graph also receives the current period type, because the holder may have been
            // created under a different one.
            holder.titleLabel.text = getGraphTitle(viewType)
            val type = TrendsType.values()[viewType]
            holder.graph.type = type
            holder.graph.periodType = periodType
            holder.blurGroup.hide()
            // Premium users always get real data, which itself falls back to samples when trends
            // is empty. Non-premium users get samples below 3 nights, and real data under the blur
            // from 3 nights on.
            if (isPremium) {
                bindTrendData(holder, type, viewType)
            } else {
                if (nightsTracked < 3) {
                    bindSampleData(holder, type, viewType)
                } else {
                    bindTrendData(holder, type, viewType)
                    holder.blurGroup.show()
                }
            }
        }
    }

    /**
     * Fills the notes card with three built-in sample notes and marks it as demo data. The average
     * is the summed avgQuality divided by the note count as a Float, with null qualities adding 0.
     * For the samples, (56 + 92 + 88) / 3 = 78.67. Each progress view then gets 78, the dotted
     * line's bias is 0.7867 and the label reads "78%".
     */
    private fun bindSleepNotes(holder: SleepNotesViewHolder) {
        holder.demoLabel.show()
        val sampleNotes = holder.createSampleNotes()
        var sumOfNotes = 0
        for (note in sampleNotes) {
            sumOfNotes += note.avgQuality ?: 0
        }
        // Float division keeps the fraction for the dotted line's bias. The progress views and the
        // label receive the value truncated by toInt.
        val avg = sumOfNotes / sampleNotes.size.toFloat()
        for (note in sampleNotes) {
            // addSleepNoteProgressView may return null, and only non-null views are kept. As a
            // result, notesViews can hold fewer entries than there are notes.
            holder.graphContainer.addSleepNoteProgressView(context, note, avg.toInt())?.let {
                holder.notesViews.add(it)
            }
        }
        // Three sample notes fit without collapsing, so the expand toggle is hidden.
        holder.showMoreButton.hide()
        (holder.dottedLine.layoutParams as ConstraintLayout.LayoutParams).horizontalBias =
            avg / 100
        holder.avgLabel.text = "${avg.toInt()}%"
    }

    /**
     * Uses the same averaging as bindSleepNotes, applied to the real notes. It is only called when
     * sleepNotes is non-empty, so the divisor is at least 1. For example, qualities 70, 80 and
     * null give 150 / 3 = 50.0, placing the dotted line at bias 0.5 and labelling it "50%".
     */
    private fun bindSleepNotesData(holder: SleepNotesViewHolder) {
        var sumOfNotes = 0
        for (note in sleepNotes) {
            sumOfNotes += note.avgQuality ?: 0
        }
        val avg = sumOfNotes / sleepNotes.size.toFloat()
        holder.blockView.hide()
        for (note in sleepNotes) {
            holder.graphContainer.addSleepNoteProgressView(context, note, avg.toInt())?.let {
                holder.notesViews.add(it)
            }
        }
        // Only the first three note views stay visible. With five views, indices 3 and 4 are
        // hidden and the enabled button lets the user expand them. reset() has already set
        // expanded to false, so the button text matches the collapsed state.
        if (holder.notesViews.size > 3) {
            holder.showMoreButton.show()
            for (i in 3..holder.notesViews.lastIndex) {
                holder.notesViews[i].hide()
            }
            holder.showMoreButton.isEnabled = true
        } else {
            holder.showMoreButton.hide()
        }
        (holder.dottedLine.layoutParams as ConstraintLayout.LayoutParams).horizontalBias =
            avg / 100
        holder.avgLabel.text = "${avg.toInt()}%"
    }

    /**
     * Plots the real trends on the graph, then reduces one field per night into three summary
     * texts. These go to bindSummary in the slot order its labels expect. The demo overlay and
     * header are hidden first; bindSampleData shows them again when trends is empty.
     */
    private fun bindTrendData(
        holder: TrendsViewHolder,
        type: TrendsType,
        viewType: Int
    ) {
        holder.demoShadow.hide()
        holder.headerLabel.hide()
        if (trends.isEmpty()) {
            bindSampleData(holder, type, viewType)
        } else {
            when (type) {
                TrendsType.SLEEP_QUALITY -> {
                    holder.graph.setSleepQualityData(trends, dates)
                    // Example: qualities 64, 81 and 72 give best "81%", worst "64%" and average
                    // "72%" (217 / 3 = 72.33, truncated by toInt).
                    val qualities = trends.map { trend -> trend.sleepQualityInPercentages }
                    val max = qualities.maxOrNull() ?: 0
                    val min = qualities.minOrNull() ?: 0
                    val average = qualities.average().toInt()
                    bindSummary(holder, viewType, "$max%", "$min%", "$average%")
                }
                TrendsType.ASLEEP -> {
                    holder.graph.setAsleepData(trends, dates)
                    // The maximum goes first and the minimum second, matching the highest and
                    // lowest labels. Since trends is non-empty on this path, maxOrNull and
                    // minOrNull always return a value and the 0L fallbacks are not reached.
                    val asleep = trends.map { trend -> trend.timeAsleep }
                    val max = asleep.maxOrNull() ?: 0L
                    val min = asleep.minOrNull() ?: 0L
                    val average = asleep.average().toLong()
                    val firstText = timeFormatter.formatDurationHoursMinutes(max, true)
                    val lastText = timeFormatter.formatDurationHoursMinutes(min, true)
                    val avgText = timeFormatter.formatDurationHoursMinutes(average, true)
                    bindSummary(holder, viewType, firstText, lastText, avgText)
                }
                TrendsType.SLEEP_DEBT -> {
                    holder.graph.setSleepDebtData(trends, dates)
                    val debt = trends.map { trend -> trend.sleepDebt }
                    val max = debt.maxOrNull() ?: 0L
                    val min = debt.minOrNull() ?: 0L
                    val average = debt.average().toLong()
                    val firstText = timeFormatter.formatDurationHoursMinutes(max, true)
                    val lastText = timeFormatter.formatDurationHoursMinutes(min, true)
                    val avgText = timeFormatter.formatDurationHoursMinutes(average, true)
                    bindSummary(holder, viewType, firstText, lastText, avgText)
                }
                TrendsType.WENT_TO_BED -> {
                    holder.graph.setWentToBedData(trends, dates)
                    // The order is reversed compared with the duration cards: the minimum goes
                    // first as earliest and the maximum second as latest. The average is the plain
                    // arithmetic mean of the stored values.
                    val wentToBed = trends.map { trend -> trend.wentToBed }
                    val max = wentToBed.maxOrNull() ?: 0L
                    val min = wentToBed.minOrNull() ?: 0L
                    val average = wentToBed.average().toLong()
                    val firstText = timeFormatter.formatDurationHoursMinutes(min, false)
                    val lastText = timeFormatter.formatDurationHoursMinutes(max, false)
                    val avgText = timeFormatter.formatDurationHoursMinutes(average, false)
                    bindSummary(holder, viewType, firstText, lastText, avgText)
                }
                TrendsType.WAKE_UP -> {
                    holder.graph.setWakeUpData(trends, dates)
                    // Uses the same earliest-then-latest order as went to bed.
                    val wakeUp = trends.map { trend -> trend.wakeUp }
                    val max = wakeUp.maxOrNull() ?: 0L
                    val min = wakeUp.minOrNull() ?: 0L
                    val average = wakeUp.average().toLong()
                    val firstText = timeFormatter.formatDurationHoursMinutes(min, false)
                    val lastText = timeFormatter.formatDurationHoursMinutes(max, false)
                    val avgText = timeFormatter.formatDurationHoursMinutes(average, false)
                    bindSummary(holder, viewType, firstText, lastText, avgText)
                }
                TrendsType.SLEEP_STAGES -> {
                    holder.graph.setSleepStagesData(trends, dates)
                    val stages = trends.map { trend -> trend.sleepPhases }
                    // Nights whose awake, lite and deep durations add up to zero are left out of
                    // the divisor, so each average covers only nights with stage data. Empty
                    // nights add nothing to the sums either. With no such night the divisor is
                    // one, so every average is zero.
                    val nonEmptyCount = stages
                        .map { phases -> phases.liteDuration + phases.awakeDuration + phases.deepDuration }
                        .count { duration -> duration > 0 }
                        .toLong()
                        .coerceAtLeast(1L)
                    // Each average is a Long sum divided with integer division. Example: night A
                    // has awake 1800000, lite 3600000, deep 0; night B has awake 0, lite 3600000,
                    // deep 3600000; night C is all zero. The count is 2, giving awake 900000, lite
                    // 3600000 and deep 1800000.
                    val awake = stages
                        .sumOf { phases -> phases.awakeDuration }
                        .div(nonEmptyCount)
                    val lite = stages
                        .sumOf { phases -> phases.liteDuration }
                        .div(nonEmptyCount)
                    val deep = stages
                        .sumOf { phases -> phases.deepDuration }
                        .div(nonEmptyCount)
                    val awakeText = timeFormatter.formatDurationHoursMinutes(awake, false)
                    val liteText = timeFormatter.formatDurationHoursMinutes(lite, false)
                    val deepText = timeFormatter.formatDurationHoursMinutes(deep, false)
                    // The three values fill the awake, lite and deep slots in that order, matching
                    // bindSummary's SLEEP_STAGES labels.
                    bindSummary(holder, viewType, awakeText, liteText, deepText)
                }
                else -> {}
            }
        }
    }

    /**
     * Shows seven fixed sample nights in place of real data and marks the card with the demo
     * shadow and header. The list is rebuilt on every bind and plotted together with the adapter's
     * current dates list. The summaries use the same reductions as bindTrendData, so the footer
     * shows figures computed from these nights.
     */
    private fun bindSampleData(
        holder: TrendsViewHolder,
        type: TrendsType,
        viewType: Int
    ) {
        holder.demoShadow.show()
        holder.headerLabel.show()
        // Each entry sets every field the graph setters and summaries read here. Every night has
        // non-zero stage durations.
        val sampleData =
            listOf(
                Trend().apply {
                    trendType = 1
                    startDate = 1561939200000
                    sleepQualityInPercentages = 64
                    timeAsleep = 28800000
                    sleepDebt = 0
                    wentToBed = 77400000
                    wakeUp = 19800000
                    position = 0
                    sleepPhases = SleepPhases().apply {
                        deepDuration = 12600000
                        liteDuration = 14400000
                        awakeDuration = 1800000
                        noDataDuration = 0
                    }
                },
                Trend().apply {
                    trendType = 1
                    startDate = 1562025600000
                    sleepQualityInPercentages = 81
                    timeAsleep = 25200000
                    sleepDebt = 3600000
                    wentToBed = 79200000
                    wakeUp = 18000000
                    position = 1
                    sleepPhases = SleepPhases().apply {
                        deepDuration = 12600000
                        liteDuration = 10800000
                        awakeDuration = 1800000
                        noDataDuration = 0
                    }
                },
                Trend().apply {
                    trendType = 1
                    startDate = 1562112000000
                    sleepQualityInPercentages = 95
                    timeAsleep = 22680000
                    sleepDebt = 5400000
                    wentToBed = 84600000
                    wakeUp = 19800000
                    position = 2
                    sleepPhases = SleepPhases().apply {
                        deepDuration = 10800000
                        liteDuration = 10800000
                        awakeDuration = 1800000
                        noDataDuration = 0
                    }
                },
                Trend().apply {
                    trendType = 1
                    startDate = 1562198400000
                    sleepQualityInPercentages = 50
                    timeAsleep = 28800000
                    sleepDebt = 0
                    wentToBed = 79200000
                    wakeUp = 21600000
                    position = 3
                    sleepPhases = SleepPhases().apply {
                        deepDuration = 14400000
                        liteDuration = 12600000
                        awakeDuration = 1800000
                        noDataDuration = 0
                    }
                },
                Trend().apply {
                    trendType = 1
                    startDate = 1562284800000
                    sleepQualityInPercentages = 74
                    timeAsleep = 29880000
                    sleepDebt = 0
                    wentToBed = 82800000
                    wakeUp = 25200000
                    position = 4
                    sleepPhases = SleepPhases().apply {
                        deepDuration = 14400000
                        liteDuration = 14400000
                        awakeDuration = 0
                        noDataDuration = 0
                    }
                },
                Trend().apply {
                    trendType = 1
                    startDate = 1562371200000
                    sleepQualityInPercentages = 58
                    timeAsleep = 19080000
                    sleepDebt = 9000000
                    wentToBed = 82800000
                    wakeUp = 16200000
                    position = 5
                    sleepPhases = SleepPhases().apply {
                        deepDuration = 7200000
                        liteDuration = 10800000
                        awakeDuration = 1800000
                        noDataDuration = 0
                    }
                },
                Trend().apply {
                    trendType = 1
                    startDate = 1562457600000
                    sleepQualityInPercentages = 87
                    timeAsleep = 21600000
                    sleepDebt = 3600000
                    wentToBed = 82800000
                    wakeUp = 25200000
                    position = 6
                    sleepPhases = SleepPhases().apply {
                        deepDuration = 12600000
                        liteDuration = 10800000
                        awakeDuration = 1800000
                        noDataDuration = 0
                    }
                }
            )
        when (type) {
            TrendsType.SLEEP_QUALITY -> {
                holder.graph.setSleepQualityData(sampleData, dates)
                // Over the samples: best is 95%, worst is 50%, and the average is 509 / 7 = 72.71,
                // shown as "72%".
                val qualities = sampleData.map { trend -> trend.sleepQualityInPercentages }
                val max = qualities.maxOrNull() ?: 0
                val min = qualities.minOrNull() ?: 0
                val average = qualities.average().toInt()
                bindSummary(holder, viewType, "$max%", "$min%", "$average%")
            }
            TrendsType.ASLEEP -> {
                holder.graph.setAsleepData(sampleData, dates)
                val asleep = sampleData.map { trend -> trend.timeAsleep }
                val max = asleep.maxOrNull() ?: 0L
                val min = asleep.minOrNull() ?: 0L
                val average = asleep.average().toLong()
                val firstText = timeFormatter.formatDurationHoursMinutes(max, true)
                val lastText = timeFormatter.formatDurationHoursMinutes(min, true)
                val avgText = timeFormatter.formatDurationHoursMinutes(average, true)
                bindSummary(holder, viewType, firstText, lastText, avgText)
            }
            TrendsType.SLEEP_DEBT -> {
                holder.graph.setSleepDebtData(sampleData, dates)
                val debt = sampleData.map { trend -> trend.sleepDebt }
                val max = debt.maxOrNull() ?: 0L
                val min = debt.minOrNull() ?: 0L
                val average = debt.average().toLong()
                val firstText = timeFormatter.formatDurationHoursMinutes(max, true)
                val lastText = timeFormatter.formatDurationHoursMinutes(min, true)
                val avgText = timeFormatter.formatDurationHoursMinutes(average, true)
                bindSummary(holder, viewType, firstText, lastText, avgText)
            }
            TrendsType.WENT_TO_BED -> {
                holder.graph.setWentToBedData(sampleData, dates)
                val wentToBed = sampleData.map { trend -> trend.wentToBed }
                val max = wentToBed.maxOrNull() ?: 0L
                val min = wentToBed.minOrNull() ?: 0L
                val average = wentToBed.average().toLong()
                val firstText = timeFormatter.formatDurationHoursMinutes(min, false)
                val lastText = timeFormatter.formatDurationHoursMinutes(max, false)
                val avgText = timeFormatter.formatDurationHoursMinutes(average, false)
                bindSummary(holder, viewType, firstText, lastText, avgText)
            }
            TrendsType.WAKE_UP -> {
                holder.graph.setWakeUpData(sampleData, dates)
                val wakeUp = sampleData.map { trend -> trend.wakeUp }
                val max = wakeUp.maxOrNull() ?: 0L
                val min = wakeUp.minOrNull() ?: 0L
                val average = wakeUp.average().toLong()
                val firstText = timeFormatter.formatDurationHoursMinutes(min, false)
                val lastText = timeFormatter.formatDurationHoursMinutes(max, false)
                val avgText = timeFormatter.formatDurationHoursMinutes(average, false)
                bindSummary(holder, viewType, firstText, lastText, avgText)
            }
            TrendsType.SLEEP_STAGES -> {
                holder.graph.setSleepStagesData(sampleData, dates)
                val stages = sampleData.map { trend -> trend.sleepPhases }
                // Every sample night has non-zero stage durations, so the count is 7 and the
                // divisor is never zero.
                val nonEmptyCount = stages
                    .map { phases -> phases.liteDuration + phases.awakeDuration + phases.deepDuration }
                    .count { duration -> duration > 0 }
                    .toLong()
                // Over the samples, awake sums to 10800000, giving 1542857 after integer division
                // by 7. Lite and deep both sum to 84600000, giving 12085714 each.
                val awake = stages
                    .sumOf { phases -> phases.awakeDuration }
                    .div(nonEmptyCount)
                val lite = stages
                    .sumOf { phases -> phases.liteDuration }
                    .div(nonEmptyCount)
                val deep = stages
                    .sumOf { phases -> phases.deepDuration }
                    .div(nonEmptyCount)
                val awakeText = timeFormatter.formatDurationHoursMinutes(awake, false)
                val liteText = timeFormatter.formatDurationHoursMinutes(lite, false)
                val deepText = timeFormatter.formatDurationHoursMinutes(deep, false)
                bindSummary(holder, viewType, awakeText, liteText, deepText)
            }
            else -> {}
        }
    }

    /**
     * Fills the card footer. The three label texts come from the card's type, and the three values
     * are written as given, with null clearing a value. Both footer rows are shown and the no-data
     * labels are hidden. Callers must pass values in the slot order the labels imply, for example
     * best, worst, average for sleep quality.
     */
    private fun bindSummary(
        holder: TrendsViewHolder,
        viewType: Int,
        firstSum: String?,
        secondSum: String?,
        thirdSum: String?
    ) {
        holder.noDataLabel.hide()
        holder.noDataDescLabel.hide()
        // viewType is read as a TrendsType ordinal again, so it must be one the list produced.
        when (TrendsType.values()[viewType]) {
            TrendsType.SLEEP_QUALITY -> {
                holder.firstSumDesc.text = context.getString(R.string.best)
                holder.secondSumDesc.text = context.getString(R.string.worst)
                holder.thirdSumDesc.text = context.getString(R.string.average)
            }
            TrendsType.ASLEEP, TrendsType.SLEEP_DEBT -> {
                holder.firstSumDesc.text = context.getString(R.string.highest)
                holder.secondSumDesc.text = context.getString(R.string.lowest)
                holder.thirdSumDesc.text = context.getString(R.string.average)
            }
            TrendsType.WENT_TO_BED, TrendsType.WAKE_UP -> {
                holder.firstSumDesc.text = context.getString(R.string.earliest)
                holder.secondSumDesc.text = context.getString(R.string.latest)
                holder.thirdSumDesc.text = context.getString(R.string.average)
            }
            TrendsType.SLEEP_STAGES -> {
                holder.firstSumDesc.text = context.getString(R.string.avg_awake)
                holder.secondSumDesc.text = context.getString(R.string.avg_lite)
                holder.thirdSumDesc.text = context.getString(R.string.avg_deep)
            }
            else -> {
                holder.firstSumDesc.text = null
                holder.secondSumDesc.text = null
                holder.thirdSumDesc.text = null
            }
        }
        holder.firstSumValue.text = firstSum
        holder.secondSumValue.text = secondSum
        holder.thirdSumValue.text = thirdSum
        holder.footerDescs.show()
        holder.footerSums.show()
    }

    /**
     * Returns the localized card title for a type ordinal. The banner and the empty notes type get
     * an empty string.
     */
    private fun getGraphTitle(viewType: Int): String {
        return when (TrendsType.values()[viewType]) {
            TrendsType.SLEEP_QUALITY -> context.getString(R.string.sleep_quality_graph)
            TrendsType.ASLEEP -> context.getString(R.string.asleep_graph)
            TrendsType.SLEEP_DEBT -> context.getString(R.string.sleep_debt_graph)
            TrendsType.WAKE_UP -> context.getString(R.string.woke_up_graph)
            TrendsType.WENT_TO_BED -> context.getString(R.string.went_to_bed_graph)
            TrendsType.SLEEP_STAGES -> context.getString(R.string.sleep_stages_graph)
            TrendsType.SLEEP_NOTES -> context.getString(R.string.sleep_notes_graph)
            else -> ""
        }
    }

    /**
     * Replaces the whole adapter state at once and redraws every row with notifyDataSetChanged.
     * Row count, row types and bindings all follow the new values. Existing holders pick up the
     * new period type when they are rebound.
     */
    fun setData(
        periodType: Int,
        trends: List<Trend>,
        dates: List<Dates>,
        sleepNotes: List<SleepNote>,
        nightsTracked: Int,
        showBanner: Boolean,
        showExtras: Boolean,
        premium: Boolean
    ) {
        this.periodType = periodType
        this.trends = trends
        this.dates = dates
        this.sleepNotes = sleepNotes
        this.nightsTracked = nightsTracked
        this.showBanner = showBanner
        this.showExtras = showExtras
        this.isPremium = premium
        notifyDataSetChanged()
    }

    /**
     * Holds one graph card. Some views come from findViewById with !!, which throws when the
     * inflated layout lacks that id; the rest come from the binding. Being an inner class gives it
     * access to the adapter's listener.
     */
    private inner class TrendsViewHolder(private val binding: ItemTrendsBinding) : RecyclerView.ViewHolder(binding.root) {
        val firstSumDesc: TextView = itemView.findViewById(R.id.tvFirstSumDesc)!!
        val secondSumDesc: TextView = itemView.findViewById(R.id.tvSecondSumDesc)!!
        val thirdSumDesc: TextView = itemView.findViewById(R.id.tvThirdSumDesc)!!
        val firstSumValue: TextView = itemView.findViewById(R.id.tvFirstSumValue)!!
        val secondSumValue: TextView = itemView.findViewById(R.id.tvSecondSumValue)!!
        val thirdSumValue: TextView = itemView.findViewById(R.id.tvThirdSumValue)!!
        val footerDescs: LinearLayout = itemView.findViewById(R.id.footerDescs)!!
        val footerSums: LinearLayout = itemView.findViewById(R.id.footerSums)!!
        val noDataLabel: TextView = itemView.findViewById(R.id.tvNoData)!!
        val noDataDescLabel: TextView = itemView.findViewById(R.id.tvNoDataDesc)!!
        val graph: TrendsGraphView = binding.graph
        val blurGroup: Group = binding.blurGroup
        val titleLabel: TextView = itemView.findViewById(R.id.tvTitle)!!
        val demoShadow: View = binding.vDemoDataShadow
        /** The header's "Demo data" label, shown only over sample data. */
        val headerLabel: TextView = itemView.findViewById(R.id.tvDemoData)!!
        val tapToSeeLabel: TextView = binding.tvTrendsTapToSee
        val unlockLabel: TextView = binding.tvTrendsUnlockToSee

        /**
         * Both labels report the same event. The listeners are set once when the holder is
         * created, not on every bind.
         */
        init {
            tapToSeeLabel.setOnClickListener { listener.onSeeResultsClicked() }
            unlockLabel.setOnClickListener { listener.onSeeResultsClicked() }
        }
    }

    /**
     * Holds the sleep notes card and its expandable list of note rows. notesViews mirrors, in
     * order, the rows added to graphContainer. The first three rows always stay visible.
     */
    private inner class SleepNotesViewHolder(private val binding: ItemSleepNoteGraphBinding) : RecyclerView.ViewHolder(binding.root) {
        val graphContainer: LinearLayout = binding.graphContainer
        val titleLabel: TextView = binding.tvNoteTitle
        val newBadge: TextView = binding.tvNoteNew
        val demoLabel: TextView = binding.tvNoteDemoData
        val dottedLine: DottedLineView = binding.dottedLineView
        val avgLabel: TextView = binding.tvAvgLabel
        val showMoreButton: Button = binding.bthShowMore
        /**
         * True while the rows from index 3 on are visible. It flips with the show-more button and
         * returns to false in reset().
         */
        var expanded = false
        val blockView: View = binding.viewBlock
        val blurGroup: Group = binding.blurNotesGroup
        val tapToSeeLabel: TextView = binding.tvTapToSee
        val unlockLabel: TextView = binding.tvUnlockToSee
        val notesViews = mutableListOf<View>()

        init {
            // Each tap switches between the collapsed and expanded states and updates the button
            // text.
            showMoreButton.setOnClickListener {
                if (expanded) collapseNotes() else expandNotes()
            }
            tapToSeeLabel.setOnClickListener { listener.onSeeResultsClicked() }
            unlockLabel.setOnClickListener { listener.onSeeResultsClicked() }
        }

        /**
         * Must run before each bind: removes the previous rows from the container, forgets them,
         * and collapses. With the list empty, collapseNotes only resets the flag and the button
         * text.
         */
        fun reset() {
            graphContainer.removeAllViews()
            notesViews.clear()
            collapseNotes()
        }

        /**
         * Builds three notes with localized names and fixed average qualities of 56, 92 and 88.
         * The names are read through the adapter's context.
         */
        fun createSampleNotes(): List<SleepNote> {
            val notesList = mutableListOf<SleepNote>()
            SleepNote().apply {
                customName = context.resources.getString(R.string.sleep_note_alcohol)
                avgQuality = 56
            }.let { notesList.add(it) }
            SleepNote().apply {
                customName = context.resources.getString(R.string.sleep_note_healthy_food)
                avgQuality = 92
            }.let { notesList.add(it) }
            SleepNote().apply {
                customName = context.resources.getString(R.string.sleep_note_meditation)
                avgQuality = 88
            }.let { notesList.add(it) }
            return notesList
        }

        /**
         * The range 3..lastIndex is empty when there are three or fewer views, so in that case
         * only the flag and the text change.
         */
        private fun collapseNotes() {
            for (i in 3..notesViews.lastIndex) {
                notesViews[i].hide()
            }
            expanded = false
            showMoreButton.setText(R.string.sleep_notes_show_more)
        }

        /**
         * Shows every row after the third.
         */
        private fun expandNotes() {
            for (i in 3..notesViews.lastIndex) {
                notesViews[i].show()
            }
            expanded = true
            showMoreButton.setText(R.string.sleep_notes_show_less)
        }
    }

    /**
     * Shown to premium users who have at least 3 nights and no notes. Its only action reports
     * onAddNoteClicked.
     */
    private inner class SleepNoteEmptyViewHolder(private val binding: ItemSleepNoteGraphEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val newLabel: TextView = binding.tvNew
        private val addNotesButton: Button = binding.btnAddNotes

        init {
            addNotesButton.setOnClickListener { listener.onAddNoteClicked() }
        }
    }

    /**
     * The progress banner. Each of its four show methods sets the title, description, both
     * buttons, the congratulations label and all three counter views. A recycled holder therefore
     * carries nothing over from its previous state.
     */
    private inner class TrendsBannerViewHolder(private val binding: ItemTrendsBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val titleLabel: TextView = binding.tvTitleTrends
        private val descriptionLabel: TextView = binding.tvDescription
        private val setAlarmButton: Button = binding.btnSetAlarm
        private val counterImage: ImageView = binding.imvCounter
        private val counterLabel: TextView = binding.tvCounter
        private val counterSuffixLabel: TextView = binding.tvCounterConst
        private val seeResultsButton: Button = binding.btnSeeResults
        private val congratsLabel: TextView = binding.tvCongratulationsDesc

        init {
            setAlarmButton.setOnClickListener { listener.onSetAlarmClicked() }
            seeResultsButton.setOnClickListener { listener.onSeeResultsClicked() }
        }

        /**
         * Zero nights: counter 0 with the empty background, and the set-alarm button.
         */
        fun showEmptyState() {
            titleLabel.setText(R.string.start_your_first_alarm)
            descriptionLabel.setText(R.string.track_three_nights)
            setAlarmButton.show()
            seeResultsButton.hide()
            congratsLabel.hide()
            counterImage.setImageResource(R.drawable.bg_counter_empty)
            counterImage.show()
            counterLabel.text = "0"
            counterLabel.show()
            counterSuffixLabel.show()
        }

        /**
         * Finished state: counter 3 with the full background. Premium users see the
         * congratulations text; others see the see-results button. isPremium is read at bind time,
         * so it reflects the last setData.
         */
        fun showHoorayState() {
            titleLabel.setText(R.string.trends_hooray)
            descriptionLabel.setText(R.string.tap_to_see_all_info)
            setAlarmButton.hide()
            counterImage.setImageResource(R.drawable.bg_counter_full)
            counterImage.show()
            counterLabel.text = "3"
            counterLabel.show()
            counterSuffixLabel.show()
            if (isPremium) {
                seeResultsButton.hide()
                congratsLabel.show()
            } else {
                congratsLabel.hide()
                seeResultsButton.show()
            }
        }

        /**
         * One night tracked: counter 1, two nights still needed.
         */
        fun showTwoNightsLeft() {
            titleLabel.setText(R.string.two_nights_left)
            descriptionLabel.setText(R.string.two_nights_left_desc)
            setAlarmButton.show()
            seeResultsButton.hide()
            congratsLabel.hide()
            counterImage.setImageResource(R.drawable.bg_counter_one)
            counterImage.show()
            counterLabel.text = "1"
            counterLabel.show()
            counterSuffixLabel.show()
        }

        /**
         * Two nights tracked: counter 2, one night still needed.
         */
        fun showOneNightLeft() {
            titleLabel.setText(R.string.one_nights_left)
            descriptionLabel.setText(R.string.one_night_left_desc)
            setAlarmButton.show()
            seeResultsButton.hide()
            congratsLabel.hide()
            counterImage.setImageResource(R.drawable.bg_counter_two)
            counterImage.show()
            counterLabel.text = "2"
            counterLabel.show()
            counterSuffixLabel.show()
        }
    }

    /**
     * Events forwarded by the holders. Set alarm comes from the banner; see results from the
     * banner and from the unlock labels on the graph and notes cards; add note from the empty
     * notes card.
     */
    interface Callback {
        fun onSetAlarmClicked()
        fun onSeeResultsClicked()
        fun onAddNoteClicked()
    }
}
