/*
 * Supplies a SensorDataProcessor by taking a TimeProvider and a PermissionUtil from two providers
 * and passing both to SleepModule.createSensorDataProcessor on each get(). Because the module
 * reads audio permission at that moment, each get() captures the permission state current at that
 * call. A null result is turned into a NullPointerException with the fixed message.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.sleep.impl.sensor.SensorDataProcessor;
import com.brivirel.gm.util.PermissionUtil;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepModule_ProvideSensorDataProcessorFactory implements Provider {
    private final Provider timeProviderProvider;
    private final Provider permissionUtilProvider;

    /**
     * The first provider must yield a TimeProvider and the second a PermissionUtil; get() casts in
     * that order, so a swap only fails at runtime.
     */
    public SleepModule_ProvideSensorDataProcessorFactory(Provider provider, Provider provider2) {
        this.timeProviderProvider = provider;
        this.permissionUtilProvider = provider2;
    }

    public static SleepModule_ProvideSensorDataProcessorFactory create(Provider provider, Provider provider2) {
        return new SleepModule_ProvideSensorDataProcessorFactory(provider, provider2);
    }

    public static SensorDataProcessor proxyProvideSensorDataProcessor(TimeProvider timeProvider, PermissionUtil permissionUtil) {
        return (SensorDataProcessor) Preconditions.checkNotNull(
                SleepModule.createSensorDataProcessor(timeProvider, permissionUtil),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SensorDataProcessor get() {
        // Both providers are queried fresh here, so a new processor with a freshly read permission
        // flag results from every call.
        return (SensorDataProcessor) Preconditions.checkNotNull(
                SleepModule.createSensorDataProcessor((TimeProvider) this.timeProviderProvider.get(), (PermissionUtil) this.permissionUtilProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
