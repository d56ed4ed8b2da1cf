/*
 * Declares sleep analysis over recorded points: splitting a session into typed cycles and scoring
 * the wake-up moment as a coefficient.
 */
package com.brivirel.gm.sleep.impl.sensor

import com.brivirel.gm.data.domain.entity.SleepCycle
import com.brivirel.gm.data.domain.entity.SleepPoint

interface SensorDataProcessor {

    fun analyzeSleeping(sleepPoints: List<SleepPoint>, minutesCount: Int): List<SleepCycle>?

    fun calculateWakeUpTimeCoef(points: List<SleepPoint>): Double

}
