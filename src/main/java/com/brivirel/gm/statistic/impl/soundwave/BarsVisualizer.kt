/*
 * Turns a list of integer amplitudes into rounded bar rectangles sized to the host's width and
 * height, and paints played bars in one colour and the rest in another. The host must set width,
 * height and padding before calling setBars, because calculateBars reads them to decide how many
 * bars fit. When there are more values than fit, neighbouring values are merged into groups and
 * each bar shows its group's maximum. Apart from the bars, the only state draw reads is
 * processedCount, which is set from outside.
 */
package com.brivirel.gm.statistic.impl.soundwave

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.brivirel.gm.common.extensions.dpToPx
import com.brivirel.goodmornings.R
import kotlin.math.floor

private const val CORNER_DP = 1

class BarsVisualizer(private val context: Context) {

    var width = 0
    var height = 0

    var paddingLeft = 0
    var paddingRight = 0

    private val wavePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.waveform_wave_color)
        isAntiAlias = true
    }

    private val playedPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.waveform_played_wave_color)
        isAntiAlias = true
    }

    private val barWidth = dpToPx(context, 3)
    private var cornerRadius = dpToPx(context, CORNER_DP).toFloat()
    private val spacing = dpToPx(context, 1)
    /**
     * Distance from one bar's left edge to the next, made of the bar width plus the gap.
     */
    private val barStep = barWidth + spacing
    /**
     * Largest value of the current list; bar heights are scaled against it, and an empty list
     * leaves it at 1.
     */
    private var maxValue = 1

    val bars = mutableListOf<RectF>()
    /**
     * Bars whose index is below this count are drawn as played; -1 means none are.
     */
    var processedCount = -1

    fun setBars(barsList: List<Int>) {
        calculateBars(barsList)
    }

    private fun calculateBars(list: List<Int>) {
        bars.clear()
        maxValue = list.maxOrNull() ?: 1
        val availableWidth = width - paddingLeft - paddingRight
        // When every value fits at one per step, each value gets its own bar; otherwise there are
        // numBars bars of barSize values each, and the reminder values are spread out among them.
        // For example, 10 values with room for 4 bars give barSize 2 and reminder 2.
        if (list.size * barStep > availableWidth) {
            val numBars = availableWidth / barStep
            val barSize = floor(list.size / numBars.toDouble()).toInt()
            val reminder = list.size - (numBars * barSize)
            if (reminder > 0) {
                addSpacedbars(reminder, numBars, barSize, barStep, list)
            } else {
                // each bar shows the peak of its group of values
                val barList = list.windowed(barSize, barSize) { it.maxOrNull()!! }
                addBars(barList)
            }
        } else {
            addBars(list)
        }
    }

    private fun addSpacedbars(
        reminder: Int,
        numBars: Int,
        barSize: Int,
        barStep: Int,
        list: List<Int>
    ) {
        // Fraction of an extra value owed per bar. Each bar adds it to accum, and once accum
        // reaches 1 that bar takes one extra value. With 10 values over 4 bars, step is 0.5, so
        // the bars take 2, 3, 2 and 3 values, which uses all 10.
        val step = reminder.toFloat() / numBars
        var current = paddingLeft.toFloat()
        var accum = step
        var start = 0
        for (i in 0 until numBars) {
            if (accum < 1f) {
                val value = list.subList(start, start + barSize).maxOrNull()!!
                bars.add(createBar(value, current))
                start += barSize
                accum += step
            } else {
                // spread the remaining values by taking one extra value into this bar
                val value = list.subList(start, start + barSize + 1).maxOrNull()!!
                bars.add(createBar(value, current))
                start += barSize + 1
                accum += step
                if (accum > 1f) accum -= 1
            }
            current += barStep
        }
    }

    private fun createBar(peek: Int, currentLeftPosition: Float): RectF {
        val center = height / 2
        // Half-height is peek/maxValue times 90% of half the view, so the tallest bar covers 90%
        // of the height; with height 100, peek 5 and max 10, the bar runs from 27.5 to 72.5.
        val barHeight = if (maxValue == 0) 0f else (0.9f * peek / maxValue) * center
        var top: Float = center - barHeight
        var bottom: Float = center + barHeight
        // A zero or tiny value, including every bar when maxValue is 0, is widened to 1dp above
        // and below the centre.
        if (bottom - top < dpToPx(context, 2)) { //min height is 2dp
            top = center - dpToPx(context, 1).toFloat()
            bottom = center + dpToPx(context, 1).toFloat()
        }
        return RectF(
            currentLeftPosition,
            top,
            currentLeftPosition + barWidth,
            bottom
        )
    }

    private fun addBars(list: List<Int>) {
        var current = paddingLeft.toFloat()
        for (barValue in list) {
            bars.add(createBar(barValue, current))
            current += barStep
        }
    }

    fun draw(canvas: Canvas) {
        if (bars.isNotEmpty()) {
            for (i in bars.indices) {
                val rect = bars[i]
                // Bars with an index below processedCount use playedPaint; with processedCount at
                // -1 or 0, every bar uses wavePaint.
                canvas.drawRoundRect(
                    rect,
                    cornerRadius,
                    cornerRadius,
                    if (i >= processedCount) {
                        wavePaint
                    } else {
                        playedPaint
                    }
                )
            }
        }
    }
}
