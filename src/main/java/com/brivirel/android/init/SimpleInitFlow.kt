/*
 * Starts the SDK modules without A/B testing and marks the flow initialized as soon as they are
 * started. init throws on an invalid holder, picks the first config matching the current
 * distribution type and premium configuration, starts the listed modules in order and publishes
 * Amplitude as an identifiers provider when its initializer implements one.
 */
package com.brivirel.android.init

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isValid
import com.brivirel.android.identifiers.IdentifiersProvider
import com.brivirel.android.identifiers.SdksIdentifiersProvider
import com.brivirel.android.module.Module
import timber.log.Timber

class SimpleInitFlow : BaseInitFlow() {

    override fun init(configHolder: ConfigHolder) {
        Timber.d("SimpleInitFlow begin")
        if (!configHolder.isValid()) throw RuntimeException("Platforms config not valid!")
        val distributionConfig = configHolder.platformDistributionConfigs
            .firstOrNull { it.distributionType == PlatformsSdk.distributionType }
        val platformConfig = distributionConfig?.configs
            ?.firstOrNull { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }
        Timber.d("Platforms SDK's A/B test mode is enabled: false")

        // When no config matches, init returns without starting modules or setting initialized;
        // unlike the A/B flow, neither a Houston section nor attribution is required.
        if (platformConfig != null) {
            Timber.d("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager -> Web")
            platformConfig.initModulesIfExistWithConfig(
                Module.SessionTracker,
                Module.DeviceInfo,
                Module.Consent,
                Module.Amplitude,
                Module.Braze,
                Module.BigFoot,
                Module.Adjust,
                Module.TransactionManager,
                Module.Web
            )
            (Module.Amplitude.moduleInitializer as? IdentifiersProvider)?.let {
                SdksIdentifiersProvider.amplitudeIdentifiersProvider = it
            }

            initialized = true
        }
    }
}
