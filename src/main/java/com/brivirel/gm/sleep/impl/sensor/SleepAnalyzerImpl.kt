package com.brivirel.gm.sleep.impl.sensor

import com.brivirel.gm.data.adapter.dao.SleepCycleDao
import com.brivirel.gm.data.adapter.dao.SleepPointDao
import com.brivirel.gm.util.log.L

import io.reactivex.Scheduler
import io.reactivex.Observable

/**
 * Analyzes the data collected while sleeping and calculates the wake-up time coefficient
 * @param pointDao [SleepPointDao]
 * @param processor [SensorDataProcessor]
 * @param trackingScheduler [Scheduler] Worker scheduler used to receive sleep data
 */
class SleepAnalyzerImpl(
    private val pointDao: SleepPointDao,
    private val cycleDao: SleepCycleDao,
    private val processor: SensorDataProcessor,
    private val trackingScheduler: Scheduler
) : SleepAnalyzer {

    /**
     * Blocks the calling thread until points are read and cycles stored. Any failure is only
     * logged, so callers get no error. A null or empty analysis result stores nothing.
     */
    override fun analyzeSleepAndSave(sleepId: Long, sensitivity: Int) {
        try {
            pointDao
                .query(sleepId)
                .subscribeOn(trackingScheduler)
                .blockingFirst()
                .let { processor.analyzeSleeping(it, sensitivity) }
                ?.takeIf { it.isNotEmpty() }
                ?.let { cycleDao.add(it).blockingAwait() }
        } catch (e: Exception) {
            L.printStackTrace(e)
        }
    }

    /**
     * No scheduler is applied here, so the query runs wherever the caller subscribes.
     */
    override fun calculateWakeUpTimeCoef(sleepId: Long): Observable<Double> {
        return pointDao
            .query(sleepId)
            .map { processor.calculateWakeUpTimeCoef(it) }
    }

}
