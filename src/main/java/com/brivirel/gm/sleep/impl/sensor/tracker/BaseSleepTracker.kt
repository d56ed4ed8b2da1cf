/*
 * Holds the state and persistence shared by the sensor trackers. Subclasses fold samples into
 * pointStartTime, minAmplitude and maxAmplitude, and close each pointPeriod window through
 * savePoint. When their stream is cancelled they call saveImportantPoint to keep a partial window.
 * The volatile fields are written on the tracking thread and read by whichever thread calls start
 * or finish.
 */
package com.brivirel.gm.sleep.impl.sensor.tracker

import com.brivirel.gm.ad.AdManager
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.data.adapter.dao.SleepPointDao
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepPoint
import com.brivirel.gm.sleep.impl.SleepConfig
import com.brivirel.gm.util.log.L
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

abstract class BaseSleepTracker(
    protected val timeProvider: TimeProvider,
    private val pointRepository: SleepPointDao,
    protected val trackingScheduler: Scheduler,
    protected val sleepConfig: SleepConfig,
    protected val adManager: AdManager,
    protected val sleepStatsCollector: SleepStatsCollector
) : SleepTracker {

    @Volatile
    protected var isTracking = false

    @Volatile
    protected var currentSleep: Sleep? = null

    @Volatile
    protected var sleepId: Long = 0

    @Volatile
    private var lastDataTime = 0L

    @Volatile
    protected var minAmplitude = 0.0

    @Volatile
    protected var maxAmplitude = 0.0

    @Volatile
    protected var pointStartTime = 0L

    protected var trackingDisposable: Disposable? = null

    protected fun savePoint(min: Double, max: Double, startTime: Long, endTime: Long) {
        L.d("min = %f   max = %f    result = %f", min, max, max - min)
        val point = SleepPoint()
        point.sleepId = sleepId
        // A point stores the spread max − min, not either extreme; the insert is subscribed and
        // not awaited.
        point.maxData = max - min
        point.startTime = startTime
        point.endTime = endTime
        pointRepository.add(point).subscribe()
    }

    protected fun resetState() {
        minAmplitude = 0.0
        maxAmplitude = 0.0
        pointStartTime = 0
        lastDataTime = 0
    }

    protected fun saveImportantPoint() {
        val currentTime = timeProvider.currentTimeMillis()
        if (pointStartTime == 0L) {
            return
        }

        if (minAmplitude != 0.0 && maxAmplitude != 0.0) {
            // A partial window is kept only if it was started, both extremes are non-zero and it
            // has run at least importantPointPart ms; e.g. start 10 000, importantPointPart 20 000
            // and now 25 000 saves nothing.
            if (currentTime >= pointStartTime + sleepConfig.importantPointPart) {
                savePoint(minAmplitude, maxAmplitude, pointStartTime, currentTime)
            }
        }
    }

    override fun clear(id: Long) {
        // Deletion runs on the tracking scheduler and is not awaited.
        pointRepository.remove(id).subscribeOn(trackingScheduler).subscribe()
    }

    override fun clearAll() {
        pointRepository.removeAll().subscribeOn(trackingScheduler).subscribe()
    }
}
