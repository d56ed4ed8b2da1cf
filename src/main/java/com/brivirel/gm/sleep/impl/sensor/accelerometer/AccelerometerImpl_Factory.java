/*
 * Supplies AccelerometerImpl instances to dependency injection, reading the Context from its
 * provider and building a new object on each get() call.
 */
package com.brivirel.gm.sleep.impl.sensor.accelerometer;

import android.content.Context;

import javax.inject.Provider;

public final class AccelerometerImpl_Factory implements Provider<AccelerometerImpl> {
    private final Provider<Context> contextProvider;

    public AccelerometerImpl_Factory(Provider<Context> context) {
        this.contextProvider = context;
    }

    @Override
    public AccelerometerImpl get() {
        return new AccelerometerImpl(
                contextProvider.get());
    }

    public static AccelerometerImpl_Factory create(Provider<Context> context) {
        return new AccelerometerImpl_Factory(context);
    }
}
