/*
 * Turns accelerometer samples into sleep points. Each nanosecond sensor timestamp is shifted into
 * wall-clock milliseconds, and the three axes are collapsed into one g-force magnitude. The lowest
 * and highest magnitude in each pointPeriod window go to savePoint. start resets the shared state
 * and runs processSample on the tracking scheduler; finish disposes the stream, whose cancel hook
 * flushes the partly filled window.
 */
package com.brivirel.gm.sleep.impl.sensor.tracker

import com.brivirel.gm.ad.AdManager
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.data.adapter.dao.SleepPointDao
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.sleep.adapter.AccelerometerData
import com.brivirel.gm.sleep.impl.SleepConfig
import com.brivirel.gm.sleep.impl.sensor.accelerometer.Accelerometer
import io.reactivex.Scheduler
import kotlin.math.abs

class AccelerometerSleepTrackerImpl(
    private val accelerometer: Accelerometer,
    timeProvider: TimeProvider,
    pointRepository: SleepPointDao,
    trackingScheduler: Scheduler,
    sleepConfig: SleepConfig,
    adManager: AdManager,
    sleepStatsCollector: SleepStatsCollector
) : BaseSleepTracker(timeProvider, pointRepository, trackingScheduler, sleepConfig, adManager, sleepStatsCollector) {

    /**
     * Difference between wall-clock and sensor-clock millis, taken from the first sample only;
     * resetState does not clear it, so it carries over to later start calls on this instance.
     */
    @Volatile
    private var timeOffset = 0L


    /**
     * Return absolute average g-force values
     */
    private fun gravityMagnitude(x: Float, y: Float, z: Float): Double {
        // Mean of the absolute axis values in units of g: a device lying flat with (0, 0, 9.81)
        // gives 9.81 / 3 / 9.81 ≈ 0.333.
        return (abs(x) + abs(y) + abs(z)) / 3.0 / 9.81
    }

    private fun processSample(data: AccelerometerData) {

        //Sensor timestamps are in nanos; convert to millis and shift to wall-clock time
        val millis = data.timestamp / 1000000L

        if (timeOffset == 0L) {
            timeOffset = timeProvider.currentTimeMillis() - millis
        }

        // The timestamp is overwritten in place, so pointStartTime and saved point times share the
        // wall-clock base that saveImportantPoint compares against.
        data.timestamp = millis + timeOffset

        val data1 = gravityMagnitude(data.x, data.y, data.z)
        if (pointStartTime == 0L) {
            pointStartTime = data.timestamp
            minAmplitude = data1
            maxAmplitude = data1
        } else if (data.timestamp > pointStartTime + sleepConfig.pointPeriod) {
            savePoint(
                minAmplitude, maxAmplitude, pointStartTime,
                pointStartTime + sleepConfig.pointPeriod
            )
            // With pointPeriod 60 000 and a point started at 1 000, a sample at 61 500 saves [1
            // 000, 61 000] and starts the next point at 61 000. A sample at 130 000 (past 121 000)
            // starts it at 130 000. A sample at exactly 61 000 still joins the old point.
            pointStartTime = if (data.timestamp < pointStartTime + 2 * sleepConfig.pointPeriod) {
                //Less than two pointPeriods gone after last point
                //Start new point right after it
                pointStartTime + sleepConfig.pointPeriod
            } else {
                //Some point lost
                //Start new point
                data.timestamp
            }
            maxAmplitude = data1
            minAmplitude = data1
        } else {
            maxAmplitude = data1.coerceAtLeast(maxAmplitude)
            minAmplitude = minAmplitude.coerceAtMost(data1)
        }
    }


    override fun finish() {
        if (!isTracking) {
            return
        }

        isTracking = false
        adManager.enableInters(AccelerometerSleepTrackerImpl::class.java.simpleName)
        trackingDisposable?.dispose()
    }

    override fun start(sleep: Sleep) {
        if (isTracking) {
            return
        }

        sleepStatsCollector.isMicrophoneTracking = false
        adManager.disableInters(AccelerometerSleepTrackerImpl::class.java.simpleName)
        isTracking = true
        currentSleep = sleep
        sleepId = sleep.sleepId
        resetState()

        trackingDisposable = accelerometer.listen()
            .subscribeOn(trackingScheduler)
            .observeOn(trackingScheduler)
            .doOnCancel { saveImportantPoint() }
            .subscribe(::processSample)
    }
}
