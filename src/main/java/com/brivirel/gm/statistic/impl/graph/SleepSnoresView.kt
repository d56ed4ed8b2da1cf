/*
 * Draws a row of sound icons across the width of a recording period, one for each clock-hour slice
 * of that period that holds at least one snore. setSnores only stores the snores and the period
 * bounds. updateSnoreGroups runs at the end of onMeasure, once the measured width is known, and
 * rebuilds the cached groups. onDraw only paints those groups. The period is cut into a partial
 * first hour, whole hours and a partial last hour. Each slice's icon sits near that slice's
 * midpoint, and snores are counted into slices by their start time.
 */
package com.brivirel.gm.statistic.impl.graph

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.brivirel.gm.common.view.ViewUtils
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.goodmornings.R
import java.util.Calendar
import java.util.LinkedList

class SleepSnoresView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint: Paint = Paint()
    /**
     * Decoded only to build scaledIcon; it is recycled in init, and scaledIcon is the bitmap that
     * gets drawn.
     */
    private val iconBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_sounds)
    private val iconWidth = resources.getDimensionPixelSize(R.dimen.snore_icon_width)
    private val scaledIcon = Bitmap.createScaledBitmap(
            iconBitmap, iconWidth, resources.getDimensionPixelSize(R.dimen.snore_icon_height), true
    )
    /**
     * Subtracted from an x position so an icon centres on a slice midpoint.
     */
    private val iconHalfWidth = iconWidth.toFloat() / 2

    private var snores: List<Snore>? = null

    /**
     * Zero counts as unset: with either bound at 0, no groups are built.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * Cleared and refilled on every measure pass; onDraw only reads it.
     */
    private val snoreGroups = LinkedList<SnoreGroup>()

    init {
        paint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            context?.let { color = ContextCompat.getColor(it, R.color.white_70) }
        }
        iconBitmap.recycle()
        // Makes sure the view is not flagged to skip onDraw.
        setWillNotDraw(false)
    }

    private fun updateSnoreGroups() {
        val snoreData = snores
        snoreGroups.clear()
        // With no snores or no period, the list stays empty and nothing is drawn.
        if (snoreData.isNullOrEmpty() || startTime == 0L || endTime == 0L) {
            return
        }

        val hours = LinkedList<Hour>()
        val startCalendar = Calendar.getInstance().apply {
            this.timeInMillis = startTime
        }
        val endCalendar = Calendar.getInstance().apply {
            this.timeInMillis = endTime
        }
        // Fields are read in the device's default time zone, so slice edges fall on local clock
        // hours.
        val startMilli = startCalendar.get(Calendar.MILLISECOND)
        val endMilli = endCalendar.get(Calendar.MILLISECOND)
        val startSec = startCalendar.get(Calendar.SECOND)
        val endSec = endCalendar.get(Calendar.SECOND)
        val startMinutes = startCalendar.get(Calendar.MINUTE)
        val endMinutes = endCalendar.get(Calendar.MINUTE)
        val startHour = startCalendar.get(Calendar.HOUR_OF_DAY)
        val endHour = endCalendar.get(Calendar.HOUR_OF_DAY)

        val periodLength = endTime - startTime
        // Only the hour of day is compared, so a period inside one clock hour gets one centred
        // group counting every snore, whatever its time.
        if (startHour == endHour) {
            val snoreGroup = SnoreGroup().apply {
                snoresCount = snoreData.size
                positionLeft = measuredWidth.toFloat() / 2 - iconHalfWidth
            }
            snoreGroups.add(snoreGroup)
            return
        }
        // Example: start 22:40:00.000 gives 20 min = 1,200,000 ms to the next hour; end
        // 01:15:00.000 gives minuteRemain 900,000.
        val handleMinutes = (60 - startMinutes) * 60_000L
        val minuteRemain = endMinutes * 60_000L + endSec * 1000L + endMilli
        val timeFirstHalf = handleMinutes -  startSec * 1000L- startMilli
        val firstHour = Hour().apply {
            millisInHour = timeFirstHalf
            startTimeInterval = startTime
            endTimeInterval = startTime + millisInHour
        }
        hours.add(firstHour)
        // Half of the first slice's share of the period, so this is its midpoint as a fraction:
        // 1,200,000 / 9,300,000 / 2 ≈ 0.065 for the example.
        val percentageInFirstGroup = firstHour.millisInHour.toFloat() / (endTime - startTime).toFloat() / 2f
        // full hours between the first and the last partial hour
        var fullHourCount = 0
        var remainingTime = periodLength - timeFirstHalf
        // In the example, 8,100,000 ms remain after the first slice, so the loop adds 23:00 and
        // 00:00 and stops with 900,000 left.
        while (remainingTime > HOUR_MS) {
            val hour = Hour().apply {
                millisInHour = 3_600_000L
                startTimeInterval = startTime + timeFirstHalf + fullHourCount * HOUR_MS
                endTimeInterval = startTimeInterval + millisInHour
            }
            hours.add(hour)
            fullHourCount++
            remainingTime -= HOUR_MS
        }
        val lastHour = Hour().apply {
            millisInHour = minuteRemain
            startTimeInterval = startTime + timeFirstHalf + fullHourCount * HOUR_MS
            endTimeInterval = startTimeInterval + millisInHour
        }
        hours.add(lastHour)

        // Simplifies to 1 − last / (2 × period), the last slice's midpoint: 1 − 900,000 /
        // 18,600,000 ≈ 0.95.
        val percentageInLastGroup = (periodLength.toFloat() -
                lastHour.millisInHour.toFloat() / periodLength.toFloat() / 2f * periodLength.toFloat()) /
                periodLength.toFloat()
        for (i in hours.indices) {
            val hour = hours[i]
            val snoreGroup = SnoreGroup()
            if (i == 0) {
                snoreGroup.positionLeft =
                    (measuredWidth.toFloat() * percentageInFirstGroup).let {
                        // Centres the first icon unless that would push it past the left edge.
                        if (it - iconHalfWidth > 0) {
                            it - iconHalfWidth
                        } else {
                            it
                        }
                    }
            } else if (i == hours.size - 1) {
                snoreGroup.positionLeft =
                    (measuredWidth.toFloat() * percentageInLastGroup).let {
                        // Centres the last icon, or ends it at its midpoint near the right edge.
                        if (it + iconHalfWidth < measuredWidth) {
                            it - iconHalfWidth
                        } else {
                            it - iconWidth
                        }
                    }
            } else {
                // Midpoint of whole hour i − 1 after the first slice: for i = 1, (1,200,000 +
                // 1,800,000) / 9,300,000 ≈ 0.32 of the width.
                snoreGroup.positionLeft =
                    ((firstHour.millisInHour + HOUR_MS * (i - 1) + 1800_000) /
                            (endTime - startTime).toFloat() *
                            measuredWidth.toFloat())
            }
            snoreData.forEach {
                // Half-open interval: a snore starting exactly on a boundary counts in the later
                // slice, and snores outside the period count nowhere.
                if (it.startTime >= hour.startTimeInterval && it.startTime < hour.endTimeInterval) {
                    snoreGroup.snoresCount++
                }
            }
            snoreGroups.add(snoreGroup)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        snoreGroups.forEach {
            // Slices without snores draw nothing, leaving a gap.
            if (it.snoresCount > 0) {
                canvas.drawBitmap(scaledIcon, it.positionLeft, paddingTop.toFloat(), paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the icon height plus vertical padding is wanted.
        val desiredHeight = scaledIcon.height + paddingTop + paddingBottom

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = ViewUtils.measureDimension(heightMeasureSpec, desiredHeight)
        setMeasuredDimension(width, height)
        // Groups are rebuilt here because their positions depend on measuredWidth.
        updateSnoreGroups()
    }

    /**
     * Calls neither requestLayout nor invalidate, so the new data shows only after the next
     * measure pass.
     */
    fun setSnores(snores: List<Snore>, startRecTime: Long, endRecTime: Long) {
        this.snores = snores
        startTime = startRecTime
        endTime = endRecTime
    }

    companion object {
        private const val HOUR_MS = 3_600_000L
    }

    /**
     * One slice of the period, covering [startTimeInterval, endTimeInterval).
     */
    class Hour {
        var millisInHour = 0L
        var startTimeInterval = 0L
        var endTimeInterval = 0L
    }

    class SnoreGroup {
        var snoresCount = 0
        var positionLeft = 0f
    }
}
