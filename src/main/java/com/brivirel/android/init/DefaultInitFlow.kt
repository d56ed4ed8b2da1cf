/*
 * Validates the config holder and picks the one config that matches the SDK's distribution type
 * and premium configuration. It then initializes modules from that config and wires their
 * initializers together: the interstitial API and billing bridge go into Am4, and Amplitude
 * becomes the identifier source. Without A/B mode, `initialized` becomes true at once. In A/B mode
 * it becomes true only after the attribution subject emits, and each ldTrackId is pushed to
 * Adjust, TransactionManager, Analytics, Am4 and, on initial attribution, BigFoot. If no config
 * matches, nothing runs and `initialized` stays false.
 */
package com.brivirel.android.init

import android.annotation.SuppressLint
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.Config
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.AnalyticsApi
import com.brivirel.android.ext.AppMessages4Api
import com.brivirel.android.ext.BigFootApi
import com.brivirel.android.ext.BillingApi
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.identifiers.IdentifiersProvider
import com.brivirel.android.identifiers.SdksIdentifiersProvider
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.module.Module
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class DefaultInitFlow : BaseInitFlow() {

    /**
     * Neither subject subscription keeps its Disposable, so nothing in this class ever disposes
     * them.
     */
    @SuppressLint("CheckResult")
    override fun init(configHolder: ConfigHolder) {
        Timber.d("DefaultInitFlow begin")
        // An invalid holder throws before any module is touched.
        if (!configHolder.isValid()) {
            throw RuntimeException("Platforms config not valid!")
        }
        // A custom test forces A/B mode even when the config does not enable Houston. It also
        // chooses below between initializing Houston and starting a timeout.
        val isCustomAmplitudeTest = infrastructureConfigProvider.isCustomABTest()
        Timber.d("custom AB test is $isCustomAmplitudeTest")

        // This is a two-level lookup. It takes the first distribution entry with a matching type,
        // then the first config in it with a matching premium configuration. If either is missing
        // the result is null, and the whole body is skipped.
        val config: Config? = configHolder.platformDistributionConfigs
            .firstOrNull { it.distributionType == PlatformsSdk.distributionType }
            ?.configs
            ?.firstOrNull { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }

        if (config != null) {
            // The non-short-circuit `or` gives true if the config enables Houston or a custom test
            // is running.
            val isHoustonEnabled = config.isHoustonEnabled() or isCustomAmplitudeTest
            Timber.d("Platforms SDK's A/B test mode is enabled: $isHoustonEnabled")

            Timber.d("Initializing platforms SDK's: Session Tracker -> BigFot -> AM4G -> Advertiser -> Adjust -> TransactionManager -> Auth -> Web")

            // The wiring below reads these modules' initializers, so it has to come after this
            // call.
            config.initModulesIfExistWithConfig(
                    Module.SessionTracker,
                    Module.DeviceInfo,
                    Module.Consent,
                    Module.Amplitude,
                    Module.Analytics,
                    Module.Braze,
                    Module.BigFoot,
                    Module.Am4,
                    Module.Advertiser,
                    Module.Adjust,
                    Module.TransactionManager,
                    Module.Auth,
                Module.Web
            )

            // The safe cast skips the step when there is no interstitial-capable advertiser. The
            // Am4 cast is a hard cast and throws unless its initializer is an AppMessages4Api.
            val advertiser = Module.Advertiser.moduleInitializer as? InterstitialApi

            if (advertiser != null) {
                (Module.Am4.moduleInitializer as AppMessages4Api).setInterstitialApi(advertiser)
            }

            val billing = Module.Billing.moduleInitializer as? BillingApi

            if (billing != null) {
                (Module.Am4.moduleInitializer as AppMessages4Api).setBillingBridge(
                    billing.provideBillingBridge())
            }

            // This holds the Amplitude initializer itself when it implements IdentifiersProvider.
            // Otherwise it is null, and the global provider is left untouched.
            val isCustomAmplitudeConfigured = Module.Amplitude.moduleInitializer as? IdentifiersProvider

            if (isCustomAmplitudeConfigured != null) {
                SdksIdentifiersProvider.amplitudeIdentifiersProvider = isCustomAmplitudeConfigured
            }

            // With no A/B test, Analytics gets a null ldTrackId and initialization finishes
            // synchronously.
            if (!isHoustonEnabled) {
                Timber.d("no AB Test")
                (Module.Analytics.moduleInitializer as AnalyticsApi).setLdTrackId(null)
                initialized = true
                Timber.d("initialization finished")
            } else {
                Timber.d("start waiting for attribution")
                // It is declared before the subscriptions so the attribution handler can cancel
                // the timer that is assigned later. It stays null when no timer is started.
                var reportDisposable: Disposable? = null

                PlatformsSdk.attributionForwarder.attributionSubject
                    .subscribe({ attribution ->
                        Timber.d("attribution is ready")
                        // Cancels any pending 3-second timeout, so no missing-value report fires
                        // after attribution has arrived.
                        reportDisposable?.dispose()
                        // Stored on the config before the same config is passed to Adjust.
                        config.ldTrack = attribution.ldTrackId
                        Timber.d("got ldTrackId ${attribution.ldTrackId}, going to track config to adjust")

                        (Module.Adjust.moduleInitializer as AdjustApi).trackLdTrackId(
                            attribution.ldTrackId,
                            config
                        )
                        (Module.TransactionManager.moduleInitializer as TransactionManagerApi).setLdTrackId(
                            attribution.ldTrackId)
                        (Module.Analytics.moduleInitializer as AnalyticsApi).setLdTrackId(attribution.ldTrackId)
                        (Module.Am4.moduleInitializer as AppMessages4Api).setLdTrackId(attribution.ldTrackId)
                        // Only initial attribution reaches BigFoot here, as "on_start". Later ones
                        // arrive through the reattribution subject as "redistribute".
                        if (attribution.initial) {
                            (Module.BigFoot.moduleInitializer as? BigFootApi)?.setLdTrackId(
                                attribution.ldTrackId,
                                "on_start"
                            )
                        }

                        // Set on every emission. An error from the subject leaves it false.
                        initialized = true
                        Timber.d("initialization finished")
                    }, { e ->
                        Timber.e(e, "Error occurred during attribution forwarding")
                    })

                // Reattribution updates only Adjust and BigFoot. It does not change `initialized`,
                // Analytics, Am4 or TransactionManager.
                PlatformsSdk.attributionForwarder.reattributionSubject
                    .subscribe({ attribution ->
                        (Module.Adjust.moduleInitializer as AdjustApi).trackSubLdTrackId(
                            attribution.ldTrackId,
                            config
                        )
                        (Module.BigFoot.moduleInitializer as? BigFootApi)?.setLdTrackId(
                            attribution.ldTrackId,
                            "redistribute"
                        )
                    }, { e ->
                        Timber.e(e, "Error occurred during reattribution forwarding")
                    })

                // Without a custom test, Houston is expected to produce the attribution. With one,
                // an external tool must provide it, so only a timeout is armed.
                if (!isCustomAmplitudeTest) {
                    Timber.d("Initializing Houston")
                    config.initModuleIfExistWithConfig(Module.Houston)
                } else {
                    // After 3000 ms on the main thread this reports the missing value, unless
                    // attribution has already disposed it.
                    reportDisposable = Completable.timer(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { ->
                            //wait for no response from external test tool
                            if (infrastructureConfigProvider.isDebug()) {
                                // Debug builds fail hard. Other builds only log the error.
                                throw RuntimeException("LdTrack value was not provided from external AB test tool")
                            } else {
                                Timber.e("LdTrack value was not provided from external AB test tool")
                            }

                        }


                }
            }
        }
    }
}
