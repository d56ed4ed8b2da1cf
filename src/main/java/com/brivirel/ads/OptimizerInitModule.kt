/*
 * Configures and starts the optimizer from the app config and serves interstitials through
 * InterstitialApi. initModule reads optional settings from the infrastructure provider when it
 * implements AdvertiserApi and otherwise keeps defaults. It then builds the tracker config, picks
 * the settings URL, initializes Optimizer and registers two relay listeners with InterHelper.
 * loadAndShow and showCached each point their own relay at the caller's listener before asking
 * InterHelper to show an ad. Because the relays are registered only in initModule, events reach
 * callers only after initModule has run.
 */
package com.brivirel.ads

import android.app.Activity
import android.app.Application
import android.util.Log
import com.brivirel.ads.advertiser.TrackerAdjustConfig
import com.brivirel.ads.advertiser.interhelper.InterHelper
import com.brivirel.ads.advertiser.interhelper.InterHelperLogger
import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.Config
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.interstitial.InterstitialListener
import com.brivirel.android.module.ModuleInitializer
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class OptimizerInitModule : ModuleInitializer, InterstitialApi {

    private fun registerListeners() {
        InterHelper.apply {
            addInstantInterstitialListener(instantInterstitialListener)
            addCachedInterstitialListener(cachedInterstitialListener)
        }
    }

    override fun initModule(application: Application, config: Config) {
        val cfg = config.advertiserConfig

        val appActivities: Set<Class<out Activity>>
        // Without AdvertiserApi, ads stay on, network config is allowed, the asset path is empty
        // and no app activities are listed.
        var advertiserEnabled = true
        var useAssetConfigOnly = false
        var advertiserDefaultConfigAssetPath = ""
        var advertiserConfigUrl: String? = ""
        if (PlatformsSdk.infrastructureConfigProvider is AdvertiserApi) {
            with(PlatformsSdk.infrastructureConfigProvider as AdvertiserApi) {
                advertiserEnabled = isAdvertiserEnabled()
                useAssetConfigOnly = useAssetConfigOnly()
                advertiserDefaultConfigAssetPath = advertiserDefaultConfigAssetPath()
                appActivities = provideAppActivities()
                advertiserConfigUrl = advertiserConfigUrl()
            }
        } else {
            appActivities = setOf()
        }

        // Impression and click tokens are always passed, and the ILRD token only when it is
        // non-null.
        val trackerConfig =
            TrackerAdjustConfig.Builder()
                .impressionToken(cfg.adImpressionAdjustToken)
                .clickToken(cfg.adClickAdjustToken).also {
                    cfg.ilrdAdjustToken?.let { token -> it.ilrdToken(token) }
                }
                .build()

        // In asset-only mode the URL is empty. Otherwise a non-blank provider URL wins, then the
        // brivirel.server.ads.config system property, then the config value. For example, a blank
        // provider URL with the property unset gives cfg.advertiserSettingsUrl.
        val advertiserSettingsUrl = if (useAssetConfigOnly) {
            ""
        } else {
            if (advertiserConfigUrl.isNullOrBlank()) {
                System.getProperty("brivirel.server.ads.config") ?: cfg.advertiserSettingsUrl
            } else {
                // Use advertiserConfigUrl to fetch infrastructure settings of app
                advertiserConfigUrl
            }
        }

        // Initialize ads

        Optimizer.initialize(
            application.applicationContext,
            advertiserSettingsUrl,
            advertiserDefaultConfigAssetPath,
            trackerConfig,
            appActivities,
            PlatformsSdk.infrastructureConfigProvider.isDebug(),
            advertiserEnabled
        )

        // Test ads are requested only when the provider implements AdvertiserApi and its
        // enableTestAds returns true.
        if (PlatformsSdk.infrastructureConfigProvider is AdvertiserApi &&
            (PlatformsSdk.infrastructureConfigProvider as AdvertiserApi).enableTestAds()
        ) Optimizer.getInstance().enableTestAds()

        // Register InterHelper listeners

        registerListeners()

        if (PlatformsSdk.infrastructureConfigProvider.isDebug()) {
            InterHelperLogger.setLogLevel(Log.WARN)
        }
    }

    override fun loadAndShow(
        marketingContext: Map<String, String>,
        listener: InterstitialListener
    ) {
        // The relay keeps only the latest listener, so a new call redirects any later events to
        // the new caller.
        instantInterstitialListener.setListener(listener)
        InterHelper.loadAndShowInterstitial(
            AppContext.get().applicationContext,
            marketingContext
        )
    }

    override fun showCached(
        marketingContext: Map<String, String>,
        listener: InterstitialListener
    ) {
        cachedInterstitialListener.setListener(listener)
        // A false return means nothing was shown, so the failure is reported at once. Otherwise,
        // display events arrive through the cached relay.
        if (!InterHelper.showCachedInter(marketingContext)) {
            listener.onInterstitialFailed(
                Exception("Cannot be show by internal reasons (not loaded, premium state, disabled, etc.)")
            )
        }
    }

    /**
     * These are initialized during construction, so they exist before initModule registers them.
     */
    private val instantInterstitialListener = InterstitialListenerRelay()
    private val cachedInterstitialListener = InterstitialListenerRelay()

    /**
     * Adapts MaxAdListener events to InterstitialListener, mapping both load and display failures
     * to onInterstitialFailed with the error message. Events that arrive before setListener is
     * called are dropped.
     */
    private class InterstitialListenerRelay : MaxAdListener {
        private var listener: InterstitialListener? = null

        fun setListener(listener: InterstitialListener) {
            this.listener = listener
        }

        override fun onAdClicked(ad: MaxAd) {
            listener?.onInterstitialClicked()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            listener?.onInterstitialFailed(Exception(error.message))
        }

        override fun onAdDisplayed(ad: MaxAd) {
            listener?.onInterstitialShown()
        }

        override fun onAdHidden(ad: MaxAd) {
            listener?.onInterstitialDismissed()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            listener?.onInterstitialFailed(Exception(error.message))
        }

        override fun onAdLoaded(ad: MaxAd) {
            listener?.onInterstitialLoaded()
        }

    }

}
