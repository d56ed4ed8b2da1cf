/*
 * Copies a sensor event's timestamp and its first three values, as x, y and z, into an
 * AccelerometerData.
 */
package com.brivirel.gm.sleep.adapter

import android.hardware.SensorEvent

class AccelerometerDataMapper {

    fun map(event: SensorEvent): AccelerometerData {
        return AccelerometerData(event.timestamp, event.values[0], event.values[1], event.values[2])
    }
}
