/*
 * Contract for a source that streams accelerometer readings as an RxJava Flowable.
 */
package com.brivirel.gm.sleep.impl.sensor.accelerometer;

import com.brivirel.gm.sleep.adapter.AccelerometerData;

import io.reactivex.Flowable;

public interface Accelerometer {

    Flowable<AccelerometerData> listen();
}
