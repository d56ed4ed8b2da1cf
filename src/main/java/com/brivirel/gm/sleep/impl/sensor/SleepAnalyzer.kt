/*
 * Declares sleep operations keyed by sleep id, with the wake-up coefficient delivered as an RxJava
 * Observable.
 */
package com.brivirel.gm.sleep.impl.sensor

import io.reactivex.Observable

interface SleepAnalyzer {
    fun analyzeSleepAndSave(sleepId: Long, minutesCount: Int)
    fun calculateWakeUpTimeCoef(sleepId: Long): Observable<Double>
}
