/*
 * Starts Houston config loading when the app config has a Houston section; without one, it only
 * logs that the module config is absent. The SDK's infrastructure config provider must also
 * implement HoustonExtenderApi. That provider supplies the asset paths, callback, converter and
 * legacy track id. From these the code builds a full HoustonConfig and a loader, passes the loader
 * to the callback, and registers it with the internal trigger manager.
 */
package com.brivirel.android.houston;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivirel.android.PlatformsSdk;
import com.brivirel.android.config.Config;
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.trigger.InternalTriggerManager;

@Keep
public class HoustonModule implements ModuleInitializer {
    @Override
    public void initModule(@NonNull Application application, @NonNull Config config) {
        com.brivirel.android.config.HoustonConfig houstonConfig = config.getHoustonConfig();
        if (houstonConfig != null) {
            PlatformsInfrastructureConfigProvider configProvider = PlatformsSdk.infrastructureConfigProvider;
            // Fails at once with a RuntimeException if the provider does not implement
            // HoustonExtenderApi, because the asset paths and callback below come from that
            // extender.
            if (!(configProvider instanceof HoustonExtenderApi)) {
                throw new RuntimeException("Please extend HoustonExtenderApi in your" +
                        " infrastructure provider to support houston");
            }

            HoustonExtenderApi serviceExtender = (HoustonExtenderApi) configProvider;

            // The system property, when set, overrides the config URL; otherwise the URL from the
            // app config is used.
            HoustonConfig fullHoustonConfig = new HoustonConfig(
                    houstonConfig.getApiKey(),
                    houstonConfig.getApiSecretKey(),
                    System.getProperty("brivirel.server.houston.config", houstonConfig.getConfigUrl()),
                    serviceExtender.getHoustonDefaultConfigAssetPath(),
                    serviceExtender.getHoustonConfigSchemaAssetPath()
            );
            fullHoustonConfig.validateAsync(application);

            final HoustonConfigLoader houstonConfigLoader = new Houston.Builder<>()
                    .withContext(application)
                    .withConfig(fullHoustonConfig)
                    .withCallback(serviceExtender.getHoustonCallback())
                    .withConfigConverter(serviceExtender.getHoustonConfigConverter())
                    .withSimpleCallback(PlatformsSdk.INSTANCE.getAttributionForwarder())
                    .withLdTrackId(serviceExtender.getLegacyLdTrackId())
                    .build();

            // The callback receives the loader as soon as it is built, before the trigger listener
            // is registered.
            serviceExtender.getHoustonCallback().onHoustonInitialized(houstonConfigLoader);
            InternalTriggerManager.INSTANCE.addListener(new HoustonTriggerListener(houstonConfigLoader));
        } else {
            com.brivirel.android.module.Module.Houston.logModuleConfigAbsent();
        }
    }
}
