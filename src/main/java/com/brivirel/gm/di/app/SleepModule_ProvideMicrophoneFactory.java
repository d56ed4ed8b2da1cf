/*
 * Supplies a Microphone from SleepModule.createMicrophone, which needs no inputs, so one shared
 * factory instance is returned by every create() call.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.sleep.impl.sensor.microphone.Microphone;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepModule_ProvideMicrophoneFactory implements Provider {
    /**
     * Stateless, hence a single instance; get() still creates a new Microphone per call and
     * null-checks it.
     */
    private static final SleepModule_ProvideMicrophoneFactory instance = new SleepModule_ProvideMicrophoneFactory();

    public static SleepModule_ProvideMicrophoneFactory create() {
        return instance;
    }

    public static Microphone proxyProvideMicrophone() {
        return (Microphone) Preconditions.checkNotNull(
                SleepModule.createMicrophone(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Microphone get() {
        return (Microphone) Preconditions.checkNotNull(
                SleepModule.createMicrophone(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
