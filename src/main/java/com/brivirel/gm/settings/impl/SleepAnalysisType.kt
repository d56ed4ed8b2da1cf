/*
 * Integer codes for the two sleep analysis sources, microphone and accelerometer.
 */
package com.brivirel.gm.settings.impl

object SleepAnalysisType {

    const val MICROPHONE = 1001
    const val ACCELEROMETER = 1002
}
