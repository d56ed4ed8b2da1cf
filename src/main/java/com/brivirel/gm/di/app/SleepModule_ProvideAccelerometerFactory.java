/*
 * Supplies an Accelerometer by passing the Context from its provider to
 * SleepModule.createAccelerometer on each get(), so every call yields a new instance unless the
 * caller caches it; a null result becomes a NullPointerException.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.sleep.impl.sensor.accelerometer.Accelerometer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepModule_ProvideAccelerometerFactory implements Provider {
    private final Provider contextProvider;

    public SleepModule_ProvideAccelerometerFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static SleepModule_ProvideAccelerometerFactory create(Provider provider) {
        return new SleepModule_ProvideAccelerometerFactory(provider);
    }

    /**
     * Static route for callers that already hold a Context; it skips the provider but keeps the
     * non-null check.
     */
    public static Accelerometer proxyProvideAccelerometer(Context context) {
        return (Accelerometer) Preconditions.checkNotNull(
                SleepModule.createAccelerometer(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Accelerometer get() {
        return (Accelerometer) Preconditions.checkNotNull(
                SleepModule.createAccelerometer((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
