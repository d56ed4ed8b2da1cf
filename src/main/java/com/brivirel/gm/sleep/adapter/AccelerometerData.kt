package com.brivirel.gm.sleep.adapter

/**
 * One accelerometer reading. The timestamp starts as the sensor's nanoseconds and the tracker
 * rewrites it to wall-clock milliseconds.
 */
class AccelerometerData(
    var timestamp: Long,
    val x: Float,
    val y: Float,
    val z: Float
)
