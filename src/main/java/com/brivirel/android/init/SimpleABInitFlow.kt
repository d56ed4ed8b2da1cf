/*
 * Starts the SDK modules in A/B test mode, where this flow sets initialized only once attribution
 * arrives. init checks the holder, picks the config matching the current distribution type and
 * premium configuration, starts the listed modules and publishes Amplitude as an identifiers
 * provider. It then subscribes handlers to the attribution and reattribution streams and starts
 * Houston last. The attribution handler stores the ldTrack id in the config, passes it to Adjust,
 * TransactionManager and, on the initial attribution, BigFoot, then sets initialized;
 * reattribution only forwards the new id to Adjust and BigFoot.
 */
package com.brivirel.android.init

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.Config
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.BigFootApi
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.identifiers.IdentifiersProvider
import com.brivirel.android.identifiers.SdksIdentifiersProvider
import com.brivirel.android.module.Module
import timber.log.Timber

class SimpleABInitFlow : BaseInitFlow() {

    override fun init(configHolder: ConfigHolder) {
        Timber.d("SimpleABInitFlow begin")
        // An invalid holder throws, whereas a missing matching config below just returns with no
        // module started and initialized left unset.
        if (!configHolder.isValid()) throw RuntimeException("Platforms config not valid!")
        // Both lookups take the first match, so duplicate entries for a distribution type or
        // premium configuration after the first are ignored; with GOOGLE and FREE, the FREE config
        // inside the GOOGLE entry is used.
        val distributionConfig = configHolder.platformDistributionConfigs
            .firstOrNull { it.distributionType == PlatformsSdk.distributionType }
        val platformConfig = distributionConfig?.configs
            ?.firstOrNull { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }
        if (platformConfig == null) {
            return
        }

        // Without a Houston section this mode stops before any module starts, so initialized is
        // never set.
        if (!platformConfig.isHoustonEnabled()) {
            Timber.e("Platforms SDK's A/B test mode is not enabled, please provide houston config in platforms json")
            return // won't allow to start sdk without Houston :)
        }

        Timber.d("Initializing platforms SDK's: Session Tracker -> BigFoot -> Adjust -> TransactionManager -> Web")
        // Modules are started in this array order; Adjust and TransactionManager matter later
        // because the attribution handlers cast their initializers.
        val modules = arrayOf(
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
        platformConfig.initModulesIfExistWithConfig(*modules)

        (Module.Amplitude.moduleInitializer as? IdentifiersProvider)?.let {
            // Only an Amplitude initializer that implements IdentifiersProvider is published;
            // otherwise the shared provider keeps its previous value.
            SdksIdentifiersProvider.amplitudeIdentifiersProvider = it
        }

        Timber.d("start waiting for attribution")
        // The same platformConfig is passed as both config and trackConfig, so the ldTrack written
        // by the handler is on the object Adjust is given.
        with(PlatformsSdk.attributionForwarder) {
            attributionSubject
                .subscribe(
                    AttributionReadyHandler(
                        config = platformConfig,
                        trackConfig = platformConfig,
                        flow = this@SimpleABInitFlow
                    )::onAttributionReady,
                    AttributionErrorLogger::invoke
                )

            reattributionSubject
                .subscribe(
                    ReattributionReadyHandler(config = platformConfig)::onReattributionReady,
                    ReattributionErrorLogger::invoke
                )
        }

        Timber.d("Initializing Houston")
        // Houston is started only after both handlers are subscribed.
        platformConfig.initModuleIfExistWithConfig(Module.Houston)
    }

    private class AttributionReadyHandler(
        private val config: Config,
        private val trackConfig: Config,
        private val flow: SimpleABInitFlow
    ) {
        /**
         * Adjust and TransactionManager are cast with as, so a wrong initializer type throws here,
         * while BigFoot uses as? and is skipped when it does not implement BigFootApi.
         */
        fun onAttributionReady(attribution: SimpleAttribution) {
            Timber.d("attribution is ready")
            config.ldTrack = attribution.ldTrackId
            Timber.d("got ldTrackId ${attribution.ldTrackId}, going to track it to adjust")

            (Module.Adjust.moduleInitializer as AdjustApi).trackLdTrackId(attribution.ldTrackId, trackConfig)
            (Module.TransactionManager.moduleInitializer as TransactionManagerApi).setLdTrackId(
                attribution.ldTrackId
            )
            // BigFoot gets the id tagged "on_start" only for the initial attribution; a
            // non-initial one still updates config, Adjust and TransactionManager and sets
            // initialized.
            if (attribution.initial) {
                (Module.BigFoot.moduleInitializer as? BigFootApi)?.setLdTrackId(
                    attribution.ldTrackId,
                    "on_start"
                )
            }
            flow.initialized = true
            Timber.d("initialization finished")
        }
    }

    /**
     * An error is only logged, so if the attribution stream fails before any value, this flow
     * never sets initialized.
     */
    private object AttributionErrorLogger {
        fun invoke(e: Throwable) {
            Timber.e(e, "Error occurred during attribution forwarding")
        }
    }

    /**
     * Reattribution leaves config.ldTrack and TransactionManager untouched; it reports the new id
     * to Adjust as a sub track id and to BigFoot tagged "redistribute".
     */
    private class ReattributionReadyHandler(
        private val config: Config
    ) {
        fun onReattributionReady(attribution: SimpleAttribution) {
            (Module.Adjust.moduleInitializer as AdjustApi).trackSubLdTrackId(
                attribution.ldTrackId,
                config
            )
            (Module.BigFoot.moduleInitializer as? BigFootApi)?.setLdTrackId(
                attribution.ldTrackId,
                "redistribute"
            )
        }
    }

    private object ReattributionErrorLogger {
        fun invoke(e: Throwable) {
            Timber.e(e, "Error occurred during reattribution forwarding")
        }
    }
}
