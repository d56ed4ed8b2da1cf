/*
 * Renders a seven-slot trend chart on MPAndroidChart's CombinedChart, showing one sleep metric at
 * a time as a line or bar series, mostly with a three-point trend line. Callers set type,
 * periodType, timeProvider and timeFormatter, then call one public set...Data method or setNoData.
 * Each of these installs axis formatters chosen from type and the dates list and sets colors
 * before building data sets. The shared noData flag, written by setColors, decides whether series
 * and the trend bubble use muted or normal colors, so setColors must run before the private
 * builders. setNoData plots random placeholder values instead of real trends, and a custom
 * renderer draws the one- or two-line x labels that the date formatter returns.
 */
package com.brivirel.gm.trends.impl.graph

import android.content.Context
import android.graphics.Canvas
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.extensions.dpToPx
import com.brivirel.gm.common.extensions.getDayShortName
import com.brivirel.gm.data.domain.entity.Trend
import com.brivirel.gm.trends.domain.Dates
import com.brivirel.gm.trends.impl.TrendsType
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.random.Random

class TrendsGraphView : CombinedChart {

    /**
     * Base colors for axis text and grid; setColors swaps them for mutedColor when there is no
     * data and restores them otherwise.
     */
    private val gridColor = ContextCompat.getColor(context, R.color.white_10)
    private val mutedColor = ContextCompat.getColor(context, R.color.blueDianne)
    private val textColor = ContextCompat.getColor(context, R.color.white_60)
    private val accentColor = ContextCompat.getColor(context, R.color.colorAccent)

    private val lineColor = ContextCompat.getColor(context, R.color.smaltBlue)
    /**
     * Stack colors for the sleep stages bars, in the same order as the deep, lite and awake values
     * packed into each stacked BarEntry.
     */
    private val phaseColors = listOf(
        ContextCompat.getColor(context, R.color.phaseDeep),
        ContextCompat.getColor(context, R.color.phaseLite),
        ContextCompat.getColor(context, R.color.phaseAwake)
    )

    /**
     * Icon attached to the middle trend point when real data is shown; noDataBubble carries the
     * same uppercase label in the muted color.
     */
    private val normalBubble = TrendBubbleDrawable(
        context.getString(R.string.trend).uppercase(Locale.getDefault()),
        ContextCompat.getColor(context, R.color.smaltBlue),
        context
    )
    private val noDataBubble = TrendBubbleDrawable(
        context.getString(R.string.trend).uppercase(Locale.getDefault()),
        ContextCompat.getColor(context, R.color.blueDianne),
        context
    )
    /**
     * Picks muted series colors and the muted bubble. setColors sets it from its hasData argument.
     */
    private var noData = false
    private val bottomOffset = 25
    /**
     * Used as both the minimum and the maximum width of the left axis, so the label column keeps
     * one width whatever the y formatter returns.
     */
    private val axisWidth: Int = 64

    /**
     * Read by the y-axis formatters at draw time; when it is null those labels become only padding
     * spaces.
     */
    var timeFormatter: TimeFormatter? = null
    /**
     * Supplies the calendar and time zone captured when createXAxisFormatter runs; without it the
     * calendar-based x labels are null and the zone offset is zero.
     */
    var timeProvider: TimeProvider? = null
    /**
     * Picks the y formatter in applyAxisFormatters and the placeholder generator in
     * fillPlaceholderData, so it must be set before any set...Data or setNoData call.
     */
    var type = TrendsType.SLEEP_QUALITY

    /**
     * Chooses the x label layout in createXAxisFormatter; it is read only when formatters are
     * applied, so a change takes effect on the next data call.
     */
    var periodType: Int = 1

    /**
     * Configures a chart with no touch, legend, description or right axis, five forced left labels
     * and seven forced bottom labels. The other two constructors repeat this setup line for line,
     * so a change here must be copied to both.
     */
    constructor(context: Context) : super(context) {
        setDrawGridBackground(false)

        description.isEnabled = false
        legend.isEnabled = false


        xAxis.isEnabled = true
        axisLeft.isEnabled = true
        axisRight.isEnabled = false

        setTouchEnabled(false)

        // With force true the five labels are spread evenly from axisMinimum to axisMaximum, so
        // the end labels sit on the rounded limits computed by the axis helpers below.
        axisLeft.setLabelCount(5, true)
        axisLeft.textColor = textColor
        axisLeft.textSize = 12f
        axisLeft.setDrawAxisLine(false)
        axisLeft.gridLineWidth = 1f
        axisLeft.gridColor = gridColor
        axisLeft.minWidth = axisWidth.toFloat()
        axisLeft.maxWidth = axisWidth.toFloat()

        // Seven forced labels over an axis of 0..6 land on each whole x; over the bar axis of
        // -0.15..6.15 they land at -0.15, 0.9, 1.95, 3.0, 4.05, 5.1 and 6.15, which still round to
        // indexes 0 to 6 in the date formatter.
        xAxis.setLabelCount(7, true)
        xAxis.textColor = textColor
        xAxis.textSize = 12f
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        // Replaces the default x renderer so labels containing a newline are drawn as two stacked
        // lines.
        setXAxisRenderer(
            MultiLineXAxisRenderer(
                viewPortHandler,
                xAxis,
                getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        // Leaves room under the plot for the second label line, which MultiLineXAxisRenderer draws
        // below the default label position.
        extraBottomOffset = bottomOffset.toFloat()

        // Bars are drawn first so the trend line on duration charts stays on top of them.
        drawOrder = arrayOf(DrawOrder.BAR, DrawOrder.LINE)
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setDrawGridBackground(false)

        description.isEnabled = false
        legend.isEnabled = false
        xAxis.isEnabled = true
        axisLeft.isEnabled = true
        axisRight.isEnabled = false

        setTouchEnabled(false)

        axisLeft.setLabelCount(5, true)
        axisLeft.textColor = textColor
        axisLeft.textSize = 12f
        axisLeft.setDrawAxisLine(false)
        axisLeft.gridLineWidth = 1f
        axisLeft.gridColor = gridColor
        axisLeft.minWidth = axisWidth.toFloat()
        axisLeft.maxWidth = axisWidth.toFloat()

        xAxis.setLabelCount(7, true)
        xAxis.textColor = textColor
        xAxis.textSize = 12f
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        setXAxisRenderer(
            MultiLineXAxisRenderer(
                viewPortHandler,
                xAxis,
                getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        extraBottomOffset = bottomOffset.toFloat()

        drawOrder = arrayOf(DrawOrder.BAR, DrawOrder.LINE)
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setDrawGridBackground(false)

        description.isEnabled = false
        legend.isEnabled = false
        xAxis.isEnabled = true
        axisLeft.isEnabled = true
        axisRight.isEnabled = false

        setTouchEnabled(false)

        axisLeft.setLabelCount(5, true)
        axisLeft.textColor = textColor
        axisLeft.textSize = 12f
        axisLeft.setDrawAxisLine(false)
        axisLeft.gridLineWidth = 1f
        axisLeft.gridColor = gridColor
        axisLeft.minWidth = axisWidth.toFloat()
        axisLeft.maxWidth = axisWidth.toFloat()

        xAxis.setLabelCount(7, true)
        xAxis.textColor = textColor
        xAxis.textSize = 12f
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        setXAxisRenderer(
            MultiLineXAxisRenderer(
                viewPortHandler,
                xAxis,
                getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        extraBottomOffset = bottomOffset.toFloat()

        drawOrder = arrayOf(DrawOrder.BAR, DrawOrder.LINE)
    }

    // Three-point trend line through the first value and the average, placed at x 0, 3 and 6.
    private fun trendLinePoints(rawData: List<Entry>): List<Entry> {
        // Fits a line through the first entry and the point (x of the entry at index (size + 1) /
        // 2, average y), then evaluates it at the last entry's x. Example: y = 10, 20, ... 70 at x
        // 0..6 gives average 40, end entry at x 4, slope (40 - 10) / 4 = 7.5, offset 10 and endY
        // 7.5 * 6 + 10 = 55, so the points are (0,10), (3,32.5), (6,55). With a single entry the
        // slope is 0 / 0, so the second and third y values are NaN.
        val average = rawData.map { it.y }.sum() / rawData.size

        val startX = rawData[0]
        val endX = rawData[if (rawData.size > 1) (rawData.size + 1) / 2 else 0]

        val div = (average - startX.y) / (endX.x - startX.x)
        val offset = startX.y - startX.x * div

        val startY = startX.y
        val endY = div * rawData.last().x + offset

        return listOf(Entry(0f, startY), Entry(3f, (startY + endY) / 2), Entry(6f, endY))
    }

    private fun applyAxisFormatters(dates: List<Dates>) {
        // Types not listed fall back to the percent format; the x formatter is rebuilt each time
        // from the current dates, periodType and timeProvider.
        val formatter: IAxisValueFormatter = when (type) {
            TrendsType.SLEEP_QUALITY -> PercentFormatter()
            TrendsType.ASLEEP,
            TrendsType.SLEEP_DEBT -> DurationFormatter()

            TrendsType.WENT_TO_BED,
            TrendsType.WAKE_UP -> TimeOfDayFormatter()

            TrendsType.SLEEP_STAGES -> SleepStagesFormatter()
            else -> PercentFormatter()
        }

        axisLeft.valueFormatter = formatter
        xAxis.valueFormatter = createXAxisFormatter(dates)
    }

    /**
     * Only axis text and grid colors change here; series colors follow from noData when the data
     * sets are built afterwards.
     */
    private fun setColors(hasData: Boolean) {
        noData = !hasData
        if (hasData) {
            axisLeft.textColor = textColor
            axisLeft.gridColor = gridColor
            xAxis.textColor = textColor
        } else {
            axisLeft.textColor = mutedColor
            axisLeft.gridColor = mutedColor
            xAxis.textColor = mutedColor
        }
    }

    /**
     * Bars plus a trend line for ASLEEP and SLEEP_DEBT values. The trend line always spans x 0 to
     * 6, even when some days have no bar.
     */
    private fun setDurationBarData(values: List<BarEntry>, maxYValue: Long) {
        val barDataSet = BarDataSet(values, null)
        barDataSet.setDrawValues(false)

        val trendValues = trendLinePoints(values)
        val trendDataSet = LineDataSet(trendValues, null)
        // The bubble goes on the middle trend point only when all three trend points have a
        // numeric y; a single input entry yields NaN points and no bubble.
        if (trendValues.filter { !it.y.isNaN() }.size > 2) trendDataSet.apply {
            getEntryForIndex(1).icon = if (noData) noDataBubble else normalBubble
        }

        trendDataSet.setDrawValues(false)
        trendDataSet.setDrawCircles(false)
        trendDataSet.setDrawCircleHole(false)
        trendDataSet.lineWidth = 1.5f
        trendDataSet.setDrawIcons(true)

        if (noData) {
            barDataSet.color = mutedColor
            trendDataSet.color = mutedColor
        } else {
            barDataSet.color = accentColor
            trendDataSet.color = lineColor
        }

        // Bar width is 0.3 in x units; the x axis below is widened by half of it on each side so
        // the bars at x 0 and x 6 fit fully inside the axis.
        val barData = BarData(barDataSet).apply { barWidth = 0.3f }
        // CombinedData keeps one slot per chart kind, so the LineData set next goes beside the
        // bars rather than replacing them.
        val combinedData = CombinedData().apply { setData(barData) }

        combinedData.setData(LineData(trendDataSet))
        data = combinedData

        // Hour-aligned maximum with 10% headroom, starting from zero, so bars always grow from the
        // bottom of the plot.
        val axisMax = roundUpDurationAxis(maxYValue)

        axisLeft.apply {
            axisMinimum = 0f
            axisMaximum = axisMax.toFloat()
        }

        xAxis.apply {
            axisMaximum = 6f + 0.3f / 2f
            axisMinimum = 0f - 0.3f / 2f
        }
    }

    /**
     * Smoothed line for sleep quality percentages plus the trend line, both held in one LineData;
     * x spans exactly 0..6 because points need no side margin.
     */
    private fun setQualityLineData(values: List<Entry>, minYValue: Int, maxYValue: Int) {
        val lineDataSet = LineDataSet(values, null).apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            circleRadius = 4f

            // These muted colors are overwritten by the noData branch below.
            color = mutedColor
            setCircleColor(mutedColor)

            setDrawFilled(false)
            setDrawCircleHole(false)
            setDrawValues(false)
        }
        val trendValues = trendLinePoints(values)
        val trendDataSet = LineDataSet(trendValues, null).apply {
            if (trendValues.filter { !it.y.isNaN() }.size > 2) getEntryForIndex(1).icon =
                if (noData) noDataBubble else normalBubble

            color = mutedColor

            setDrawValues(false)
            setDrawCircles(false)
            setDrawCircleHole(false)
            lineWidth = 1.5f
            setDrawIcons(true)
        }

        if (noData) {
            lineDataSet.color = mutedColor
            lineDataSet.setCircleColor(mutedColor)
            trendDataSet.color = mutedColor
        } else {
            lineDataSet.color = accentColor
            lineDataSet.setCircleColor(accentColor)
            trendDataSet.color = lineColor
        }

        val data = CombinedData().apply { setData(LineData(lineDataSet, trendDataSet)) }
        this.data = data
        invalidate()

        // Y limits come from the percent helpers, so the visible range is padded by 10% of the
        // spread and kept within 0..100.
        val axisMin = axisMinPercent(minYValue, maxYValue)
        val axisMax = axisMaxPercent(minYValue, maxYValue)
        axisLeft.apply {
            axisMinimum = axisMin.toFloat()
            axisMaximum = axisMax.toFloat()
        }

        xAxis.apply {
            axisMaximum = 6f
            axisMinimum = 0f
        }
    }

    /**
     * Stacked bars of sleep stages, with no trend line. Real data arrives as three-value stacks
     * colored by phaseColors; placeholder data arrives as single values drawn in mutedColor.
     */
    private fun setStagesBarData(values: List<BarEntry>, maxYValue: Long) {
        val barDataSet = BarDataSet(values, null)
        barDataSet.setDrawValues(false)

        if (noData) {
            barDataSet.color = mutedColor
        } else {
            barDataSet.setColors(phaseColors)
        }

        val barData = BarData(barDataSet).apply { barWidth = 0.3f }
        val combinedData = CombinedData().apply { setData(barData) }
        data = combinedData

        val axisMax = roundUpDurationAxisMax(maxYValue)

        axisLeft.apply {
            axisMinimum = 0f
            axisMaximum = axisMax.toFloat()
        }

        xAxis.apply {
            // Uses the data's own x extent plus half the bar width; both callers fill every day
            // 0..6, so the extent is 0..6 there.
            axisMaximum = combinedData.xMax + 0.3f / 2f
            axisMinimum = combinedData.xMin - 0.3f / 2f
        }
    }

    /**
     * Time-of-day line for WENT_TO_BED and WAKE_UP values with hour-aligned y limits from
     * axisMinForRange and axisMaxForRange.
     */
    private fun setTimeLineData(values: List<Entry>, minYValue: Long, maxYValue: Long) {
        val lineDataSet = LineDataSet(values, null).apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            circleRadius = 4f

            setDrawFilled(false)
            setDrawCircleHole(false)
            setDrawValues(false)
        }
        val trendValues = trendLinePoints(values)
        val trendDataSet = LineDataSet(trendValues, null).apply {
            if (trendValues.filter { !it.y.isNaN() }.size > 2) getEntryForIndex(1).icon =
                if (noData) noDataBubble else normalBubble

            setDrawValues(false)
            setDrawCircles(false)
            setDrawCircleHole(false)
            lineWidth = 1.5f
            setDrawIcons(true)
        }

        if (noData) {
            lineDataSet.color = mutedColor
            lineDataSet.setCircleColor(mutedColor)
            trendDataSet.color = mutedColor
        } else {
            lineDataSet.color = accentColor
            lineDataSet.setCircleColor(accentColor)
            trendDataSet.color = lineColor
        }

        val data = CombinedData().apply { setData(LineData(lineDataSet, trendDataSet)) }
        this.data = data

        val axisMin = axisMinForRange(minYValue, maxYValue)
        val axisMax = axisMaxForRange(minYValue, maxYValue)
        axisLeft.apply {
            axisMinimum = axisMin.toFloat()
            axisMaximum = axisMax.toFloat()
        }

        xAxis.apply {
            axisMaximum = 6f
            axisMinimum = 0f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Hands each touch event to DetectTouchUtils.viewOnTouch, tagged with the charting library
     * package name, before normal dispatch; chart touch handling itself is turned off in the
     * constructors.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("com.github.mikephil.charting", this, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Plots sleepQualityInPercentages for positions 0..6 and skips days without a trend; if two
     * trends share a position, find keeps the first. Min and max are taken over the whole list,
     * including positions outside 0..6, and become 0 for an empty list.
     */
    fun setSleepQualityData(trends: List<Trend>, dates: List<Dates>) {
        applyAxisFormatters(dates)
        setColors(true)

        val min = trends.minByOrNull { it.sleepQualityInPercentages }
            ?.sleepQualityInPercentages
            ?: 0
        val max = trends.maxByOrNull { it.sleepQualityInPercentages }
            ?.sleepQualityInPercentages
            ?: 0

        val dataSet = mutableListOf<Entry>()

        (0..6).forEach { dayNumber ->
            trends.find { it.position == dayNumber }?.let { trend ->
                dataSet.add(
                    Entry(
                        dayNumber.toFloat(),
                        trend.sleepQualityInPercentages.toFloat()
                    )
                )
            }
        }

        setQualityLineData(dataSet, min, max)
    }

    /**
     * Same slot mapping as setSleepQualityData, but timeAsleep values become bars and only the
     * maximum is needed, since the duration axis starts at zero.
     */
    fun setAsleepData(trends: List<Trend>, dates: List<Dates>) {
        applyAxisFormatters(dates)
        setColors(true)

        val maxYValue = trends.maxByOrNull { it.timeAsleep }
            ?.timeAsleep
            ?: 0L

        val dataSet = mutableListOf<BarEntry>()

        (0..6).forEach { dayNumber ->
            trends.find { it.position == dayNumber }?.let { trend ->
                dataSet.add(
                    BarEntry(
                        dayNumber.toFloat(),
                        trend.timeAsleep.toFloat()
                    )
                )
            }
        }

        setDurationBarData(dataSet, maxYValue)
    }

    /**
     * Shows random values for the current type in muted colors; a later real-data call restores
     * normal colors through setColors(true).
     */
    fun setNoData(dates: List<Dates>) {
        noData = true
        setColors(false)
        applyAxisFormatters(dates)
        fillPlaceholderData()
    }

    /**
     * Sleep debt uses the same bar layout and hour rounding as time asleep.
     */
    fun setSleepDebtData(trends: List<Trend>, dates: List<Dates>) {
        applyAxisFormatters(dates)
        setColors(true)

        val maxYValue = trends.maxByOrNull { it.sleepDebt }
            ?.sleepDebt
            ?: 0L

        val dataSet = mutableListOf<BarEntry>()

        (0..6).forEach { dayNumber ->
            trends.find { it.position == dayNumber }?.let { trend ->
                dataSet.add(
                    BarEntry(
                        dayNumber.toFloat(),
                        trend.sleepDebt.toFloat()
                    )
                )
            }
        }

        setDurationBarData(dataSet, maxYValue)
    }

    /**
     * wentToBed values are plotted as a time-of-day line; min and max feed the padded,
     * hour-aligned y range.
     */
    fun setWentToBedData(trends: List<Trend>, dates: List<Dates>) {
        applyAxisFormatters(dates)
        setColors(true)

        val min = trends.minByOrNull { it.wentToBed }?.wentToBed ?: 0L
        val max = trends.maxByOrNull { it.wentToBed }?.wentToBed ?: 0L

        val dataSet = mutableListOf<Entry>()

        (0..6).forEach { dayNumber ->
            trends.find { it.position == dayNumber }?.let { trend ->
                dataSet.add(
                    Entry(
                        dayNumber.toFloat(),
                        trend.wentToBed.toFloat()
                    )
                )
            }
        }

        setTimeLineData(dataSet, min, max)
    }

    /**
     * Same as setWentToBedData, with wakeUp values.
     */
    fun setWakeUpData(trends: List<Trend>, dates: List<Dates>) {
        applyAxisFormatters(dates)
        setColors(true)

        val min = trends.minByOrNull { it.wakeUp }?.wakeUp ?: 0L
        val max = trends.maxByOrNull { it.wakeUp }?.wakeUp ?: 0L

        val dataSet = mutableListOf<Entry>()

        (0..6).forEach { dayNumber ->
            trends.find { it.position == dayNumber }?.let { trend ->
                dataSet.add(
                    Entry(
                        dayNumber.toFloat(),
                        trend.wakeUp.toFloat()
                    )
                )
            }
        }

        setTimeLineData(dataSet, min, max)
    }

    /**
     * Each slot gets a stacked bar of deep, lite and awake durations; days with no trend get a
     * zero stack, so the bar set always holds seven entries and the x range stays 0..6.
     */
    fun setSleepStagesData(trends: List<Trend>, dates: List<Dates>) {
        applyAxisFormatters(dates)
        setColors(true)

        // The y maximum is the largest per-day stage total, since a stacked bar reaches the sum of
        // its parts.
        val maxYValue = trends.map { it.sleepPhases.deepDuration + it.sleepPhases.awakeDuration + it.sleepPhases.liteDuration }
            .maxOrNull()?.toLong() ?: 0L

        val dataSet = mutableListOf<BarEntry>()

        (0..6).forEach { dayNumber ->
            trends.find { it.position == dayNumber }?.let { trend ->
                with(trend.sleepPhases) {
                    dataSet.add(
                        BarEntry(
                            dayNumber.toFloat(),
                            floatArrayOf(
                                deepDuration.toFloat(),
                                liteDuration.toFloat(),
                                awakeDuration.toFloat()
                            )
                        )
                    )
                }
            } ?: run {
                dataSet.add(
                    BarEntry(
                        dayNumber.toFloat(),
                        floatArrayOf(0f, 0f, 0f)
                    )
                )
            }
        }

        setStagesBarData(dataSet, maxYValue)
    }

    private fun fillPlaceholderData() {
        // Mirrors the formatter choice in applyAxisFormatters, so the random values match the
        // units of the y labels.
        when (type) {
            TrendsType.SLEEP_QUALITY -> fillRandomQualityData()
            TrendsType.ASLEEP, TrendsType.SLEEP_DEBT -> fillRandomDurationData()
            TrendsType.WENT_TO_BED, TrendsType.WAKE_UP -> fillRandomWakeData()
            TrendsType.SLEEP_STAGES -> fillRandomStagesData()
            else -> fillRandomQualityData()
        }
    }

    private fun fillRandomQualityData() {
        val dataSet = mutableListOf<Entry>()
        val values = mutableListOf<Int>()

        (0..6).forEach { dayNumber ->
            val v = Random.nextInt(5, 95)
            // The upper bound of nextInt is exclusive, so the values run from 5 to 94 percent.
            values.add(v)
            dataSet.add(Entry(dayNumber.toFloat(), v.toFloat()))
        }

        setQualityLineData(dataSet, values.minOrNull() ?: 0, values.maxOrNull() ?: 0)
    }

    /**
     * Random bars from 8 hours up to, but not including, 10 hours, in milliseconds.
     */
    private fun fillRandomDurationData() {
        data?.clearValues()

        val dataSet = mutableListOf<BarEntry>()
        val values = mutableListOf<Long>()

        (0..6).forEach { dayNumber ->
            val v = Random.nextLong(8 * 60 * 60 * 1000L, 10 * 60 * 60 * 1000L)
            values.add(v)
            dataSet.add(BarEntry(dayNumber.toFloat(), v.toFloat()))
        }

        setDurationBarData(dataSet, values.maxOrNull() ?: 0L)
    }

    private fun fillRandomWakeData() {
        val dataSet = mutableListOf<Entry>()
        val values = mutableListOf<Long>()

        val base: Long
        val range: Long

        // WENT_TO_BED draws from 19 h up to 26 h after midnight, so values can pass 24 hours;
        // WAKE_UP draws from 6 h up to 11 h. Upper bounds are exclusive.
        if (type == TrendsType.WENT_TO_BED) {
            base = 19 * 60 * 60 * 1000L
            range = 26 * 60 * 60 * 1000L
        } else {
            base = 6 * 60 * 60 * 1000L
            range = 11 * 60 * 60 * 1000L
        }

        (0..6).forEach { dayNumber ->
            val v = Random.nextLong(base, range)
            values.add(v)
            dataSet.add(Entry(dayNumber.toFloat(), v.toFloat()))
        }

        setTimeLineData(dataSet, values.minOrNull() ?: 0L, values.maxOrNull() ?: 0L)
    }

    /**
     * Plain one-value bars rather than stacks; setStagesBarData colors them muted because
     * setNoData has already set noData.
     */
    private fun fillRandomStagesData() {
        val dataSet = mutableListOf<BarEntry>()

        val values = mutableListOf<Long>()

        (0..6).forEach { day ->
            val v = Random.nextLong(8 * 60 * 60 * 1000L, 10 * 60 * 60 * 1000L)
            values.add(v)
            dataSet.add(BarEntry(day.toFloat(), v.toFloat()))
        }

        setStagesBarData(dataSet, values.maxOrNull() ?: 0L)
    }

    /**
     * Adds 10% headroom, then rounds up to the next whole hour, adding a full hour when the sum
     * already lands on one. Example: 9 h = 32,400,000 ms plus 3,240,000 gives 35,640,000 (9.9 h);
     * adding one hour and dividing by 3,600,000 truncates to 10, so the axis ends at 10 h. A zero
     * maximum gives a one-hour axis.
     */
    private fun roundUpDurationAxis(maxYValue: Long): Long {
        val oneHour = 60 * 60 * 1000L

        val maxWithGap = maxYValue + (maxYValue * 0.1).toInt()

        return ((maxWithGap + oneHour) / oneHour) * oneHour
    }

    /**
     * Pads the top by 10% of the spread, or by 10 points when all values are equal, capped at 100.
     * Example: min 40, max 90 gives 90 + 5 = 95; min = max = 50 gives 60.
     */
    private fun axisMaxPercent(min: Int, max: Int) = if (min == max) {
        max + 10
    } else {
        max + ((max - min) * 0.1).toInt()
    }.let { if (it >= 100) 100 else it }

    /**
     * Mirror of axisMaxPercent with a floor of 0: min 40, max 90 gives 35; min = max = 50 gives
     * 40.
     */
    private fun axisMinPercent(min: Int, max: Int) = if (min == max) {
        min - 10
    } else {
        min - ((max - min) * 0.1).toInt()
    }.let { if (it <= 0) 0 else it }

    /**
     * Same rounding as roundUpDurationAxis, applied to the stacked stage totals.
     */
    private fun roundUpDurationAxisMax(maxYValue: Long): Long {
        val block = 60 * 60 * 1000L
        val maxWithGap = maxYValue + (maxYValue * 0.1).toInt()
        return ((maxWithGap + block) / block) * block
    }

    /**
     * Headroom here is 10% of the spread rather than of the value. Example: min 22 h, max 24 h
     * gives a 2 h range, 24.2 h with headroom, 25.2 h after adding an hour, truncated to 25 h.
     */
    private fun axisMaxForRange(min: Long, max: Long): Long {
        val block = 60 * 60 * 1000L
        val range = max - min
        val maxWithGap = max + (range * 0.1).toInt()
        return ((maxWithGap + block) / block) * block
    }

    /**
     * Subtracts 10% of the spread and one hour, then truncates to whole hours. Example: min 22 h,
     * max 24 h gives 21.8 h, then 20.8 h, truncated to 20 h. Long division truncates toward zero,
     * so a padded minimum between 0 and one hour ends at 0.
     */
    private fun axisMinForRange(min: Long, max: Long): Long {
        val block = 60 * 60 * 1000L
        val range = max - min
        val minWithGap = min - (range * 0.1).toInt()
        return ((minWithGap - block) / block) * block
    }

    /**
     * The label value is the axis position rounded to an index into dates, so dates needs an entry
     * for each of the seven slots. The single calendar instance is reset from each date's
     * startDate before its day of week is read, and the zone offset is computed once for the
     * current time.
     */
    private fun createXAxisFormatter(dates: List<Dates>): IAxisValueFormatter {
        val calendar = timeProvider?.calendar
        val timeZoneOffset = timeProvider?.timezone()
            ?.getOffset(timeProvider?.currentTimeMillis() ?: 0L)
            ?: 0

        // periodType 1 and any unlisted value give the day name over a numeric date, 2 and 3 give
        // the start date over the end date, and 4 gives the day name alone. Without a timeProvider
        // the calendar-based branches return null labels.
        return when (periodType) {
            1 -> IAxisValueFormatter { value, _ ->
                return@IAxisValueFormatter calendar?.let {
                    val date = dates[value.roundToInt()]
                    it.timeInMillis = date.startDate

                    it.getDayShortName(it.get(Calendar.DAY_OF_WEEK)) + "\n" + DateUtils.formatDateTime(
                        context,
                        date.startDate,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_NUMERIC_DATE
                    )
                }
            }

            2, 3 -> IAxisValueFormatter { value, _ ->
                val date = dates[value.roundToInt()]

                // Both ends are shifted by the zone offset taken at build time before DateUtils
                // formats them.
                return@IAxisValueFormatter DateUtils.formatDateTime(
                    context,
                    date.startDate - timeZoneOffset,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_NUMERIC_DATE
                ) + "\n" + DateUtils.formatDateTime(
                    context,
                    date.endDate - timeZoneOffset,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_NUMERIC_DATE
                )
            }

            4 -> IAxisValueFormatter { value, _ ->
                return@IAxisValueFormatter calendar?.let {
                    val date = dates[value.roundToInt()]
                    it.timeInMillis = date.startDate

                    return@IAxisValueFormatter it.getDayShortName(it.get(Calendar.DAY_OF_WEEK))
                }
            }

            else -> IAxisValueFormatter { value, _ ->
                return@IAxisValueFormatter calendar?.let {
                    val date = dates[value.roundToInt()]
                    it.timeInMillis = date.startDate

                    it.getDayShortName(it.get(Calendar.DAY_OF_WEEK)) + "\n" + DateUtils.formatDateTime(
                        context,
                        date.startDate,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_NUMERIC_DATE
                    )
                }
            }
        }
    }

    /**
     * Formats with digit grouping and no decimals, so 87.6 becomes 88%; the trailing spaces set
     * the label apart from the plot.
     */
    private inner class PercentFormatter : IAxisValueFormatter {

        private val decimalFormat = DecimalFormat("###,###,##0")

        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return decimalFormat.format(value) + "%  "
        }
    }

    private inner class DurationFormatter : IAxisValueFormatter {
        /**
         * Hours-and-minutes label for the ASLEEP and SLEEP_DEBT axes; the float value is truncated
         * by toLong before formatting.
         */
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            val duration = timeFormatter?.formatDurationHoursMinutes(value.toLong(), false)
            return (duration ?: "") + "  "
        }
    }

    /**
     * Same output as DurationFormatter, used for the sleep stages axis.
     */
    private inner class SleepStagesFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            val duration = timeFormatter?.formatDurationHoursMinutes(value.toLong(), false)
            return (duration ?: "") + "  "
        }
    }

    private inner class TimeOfDayFormatter : IAxisValueFormatter {
        /**
         * Passes the y value, truncated to a Long, to formatToHoursAndMinutesUtc; the values are
         * the wentToBed or wakeUp times plotted by setTimeLineData.
         */
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            val duration = timeFormatter?.formatToHoursAndMinutesUtc(value.toLong())
            return (duration ?: "") + "  "
        }
    }

    /**
     * Draws each x label 8 dp below the given y and splits it on the newlines produced by
     * createXAxisFormatter.
     */
    private inner class MultiLineXAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        trans: Transformer
    ) : XAxisRenderer(viewPortHandler, xAxis, trans) {
        override fun drawLabel(
            c: Canvas,
            formattedLabel: String?,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angleDegrees: Float
        ) {
            val pos = y + context.dpToPx(8)
            // split always returns at least one element, so only a null label goes to the default
            // drawing. A one-line label is lowered by half a text line to sit between the two line
            // positions, and any lines after the second are not drawn.
            val lines = formattedLabel?.split("\n")
            if (lines.isNullOrEmpty()) {
                super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
            } else if (lines.size == 1) {
                Utils.drawXAxisValue(
                    c,
                    lines[0],
                    x,
                    pos + mAxisLabelPaint.textSize / 2,
                    mAxisLabelPaint,
                    anchor,
                    angleDegrees
                )
            } else {
                Utils.drawXAxisValue(
                    c,
                    lines[0],
                    x,
                    pos,
                    mAxisLabelPaint,
                    anchor,
                    angleDegrees
                )
                Utils.drawXAxisValue(
                    c,
                    lines[1],
                    x,
                    pos + mAxisLabelPaint.textSize,
                    mAxisLabelPaint,
                    anchor,
                    angleDegrees
                )
            }
        }
    }
}
