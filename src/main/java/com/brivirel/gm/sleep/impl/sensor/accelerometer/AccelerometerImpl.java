/*
 * Turns the Android accelerometer into a cold RxJava Flowable of AccelerometerData. Each
 * subscription registers its own SensorEventListener with the system SensorManager, pushes raw
 * SensorEvents into a buffering emitter, and unregisters when the subscriber cancels or disposes.
 * Every event is then converted to AccelerometerData by one shared mapper.
 */
package com.brivirel.gm.sleep.impl.sensor.accelerometer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.brivirel.gm.sleep.adapter.AccelerometerData;
import com.brivirel.gm.sleep.adapter.AccelerometerDataMapper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class AccelerometerImpl implements Accelerometer {
    private Context context;

    private AccelerometerDataMapper dataMapper;


    public AccelerometerImpl(Context context) {
        this.context = context;
        dataMapper = new AccelerometerDataMapper();
    }

    private AccelerometerData mapEvent(SensorEvent event) {
        return dataMapper.map(event);
    }

    @Override
    public Flowable<AccelerometerData> listen() {
        // BUFFER keeps every event a slow subscriber has not yet consumed, so memory grows if
        // downstream falls behind the sensor rate.
        return Flowable.create(new FlowableOnSubscribe<SensorEvent>() {
            @Override
            public void subscribe(FlowableEmitter<SensorEvent> emitter) {
                final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

                final SensorEventListener listener = new SensorEventListener() {
                    @Override public void onSensorChanged(SensorEvent event) {
                        emitter.onNext(event);
                    }

                    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
                        // no op
                    }
                };

                // The last argument is the sampling period in microseconds, so 10000 asks for
                // about one reading every 10 ms, roughly 100 per second; the system treats it as a
                // hint.
                sensorManager.registerListener(listener, sensor, 10000);
                // Without this the listener would stay registered after disposal and keep the
                // sensor running.
                emitter.setCancellable(() -> unregisterListener(sensorManager, listener));
            }

            private void unregisterListener(SensorManager sensorManager, SensorEventListener listener) {
                sensorManager.unregisterListener(listener);
            }
        }, BackpressureStrategy.BUFFER).map(this::mapEvent);
    }
}
