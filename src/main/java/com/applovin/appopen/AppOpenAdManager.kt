/*
 * Keeps one app-open loader for the ad unit key the optimizer currently reports, and shows its ad
 * on the resumed activity. init attaches a single fan-out listener to the AppLovin ad once. That
 * listener forwards ad callbacks to every registered MaxAdListener, the loader among them, and
 * tracks request, impression, click, close, error and revenue events under interSeries. Load and
 * show calls go through currentLoader, which swaps in a new loader when the key has changed.
 */
package com.applovin.appopen

import android.app.Activity
import android.content.Context
import androidx.annotation.MainThread
import com.brivirel.ads.Optimizer
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.ads.analytics.ApplovinRevenueFormatter
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.model.series.Series
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Управление показом аппОпен рекламы.
 * Загрузка и показ аппОпен рекламы
 * Проверки перед показом
 * Отслеживание событий при показе рекламы
 */

object AppOpenAdManager {
    const val TAG = "AppOpenAdManager"

    private fun getActivity(): Activity? {
        return SessionTracker.getInstance().foregroundActivity
    }

    private fun getAppOpenKey(): String? {
        return Optimizer.getInstance().getAppOpenConfig().key
    }

    private fun log(message: String) {
        Timber.tag("AppOpenAdManager").d(message)
    }

    private class MaxOpenAppAdListenerExt :
        MaxAdListener,
        MaxAdRevenueListener,
        MaxAdRequestListener {

        /**
         * A copy-on-write set lets a listener be added or removed while callbacks are being
         * forwarded, and a listener added twice is kept once.
         */
        private val listeners = CopyOnWriteArraySet<MaxAdListener>()

        fun add(l: MaxAdListener): Boolean = listeners.add(l)

        override fun onAdClicked(ad: MaxAd) {
            log("onAdClicked(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdClicked(ad) }
            AnalyticsTracker.getInstance().trackAppOpenClick(ad.networkName,ad.adUnitId, interSeries)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            log("onAdDisplayFailed(adUnitId='${ad.adUnitId}', errorCode='${error.code}')")
            listeners.forEach { it.onAdDisplayFailed(ad, error) }
        }

        override fun onAdDisplayed(ad: MaxAd) {
            log("onAdDisplayed(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdDisplayed(ad) }
            AnalyticsTracker.getInstance().trackAppOpenImp(ad.networkName, ad.adUnitId, interSeries)
        }

        override fun onAdHidden(ad: MaxAd) {
            log("onAdHidden(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdHidden(ad) }
            AnalyticsTracker.getInstance().trackAppOpenClose(ad.networkName,ad.adUnitId, interSeries)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            log("onAdLoadFailed(adUnitId='${adUnitId}', errorCode='${error.code}')")
            listeners.forEach { it.onAdLoadFailed(adUnitId, error) }
            AnalyticsTracker.getInstance().trackAppOpenError(adUnitId,error.code,error.message,interSeries)
        }

        override fun onAdLoaded(ad: MaxAd) {
            log("onAdLoaded(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdLoaded(ad) }
        }

        /**
         * Each new request gets a fresh series, and later click, impression, close, error and
         * revenue events are tracked under it until the next request starts.
         */
        override fun onAdRequestStarted(adUnitId: String) {
            log("onAdLoaded(adUnitId='${getAppOpenKey()}')")

            // -- начало события
            interSeries = createAdsSeries()
            AnalyticsTracker.getInstance().trackAppOpenRequest(getAppOpenKey(),interSeries)

        }

        override fun onAdRevenuePaid(ad: MaxAd) {
            // The formatter is given the foreground activity; when there is none, the revenue
            // event is not tracked.
            getActivity()?.let { activity ->
                val revenueEvent = ApplovinRevenueFormatter.format(ad, activity)
                AnalyticsTracker.getInstance().trackRevenue(revenueEvent,interSeries)
            }
        }

        fun remove(l: MaxAdListener): Boolean = listeners.remove(l)
    }

    private fun createAdsSeries(): Series {
        val uuidAsString = UUID.randomUUID().toString()
        return com.brivirel.bigfoot.model.series.Series.ads(uuidAsString)
    }

    private var interSeries = createAdsSeries()

    /**
     * The key is read when the manager is first accessed; the loader is recreated when it changes.
     */
    private var loaderKey = getAppOpenKey()

    private var loader = AppOpenAdLoader(loaderKey)

    private var loaderConfig: AppOpenManagerConfig? = null

    /**
     * On a key change the old loader stops receiving callbacks. The new loader is given the last
     * config passed to updateConfig, if any, and is registered in its place. A null key still
     * yields a loader, which only logs and skips loads.
     */
    private fun currentLoader(): AppOpenAdLoader {
        val key = getAppOpenKey()
        if (key != loaderKey) {
            removeListener(loader)
            loader = AppOpenAdLoader(key)
            loaderConfig?.let { loader.config = it }
            loaderKey = key
            addListener(loader)
        }
        return loader
    }

    private val listener = MaxOpenAppAdListenerExt()

    private var isInitialized = false

    /**
     * Object properties and this block run in declaration order, so listener already exists when
     * the first loader is registered. Moving this block above listener would hand addListener a
     * null set.
     */
    init {
        addListener(loader)
    }

    fun addListener(l: MaxAdListener) {
        AppOpenAdManager.listener.add(l)
    }

    @MainThread
    fun init(context: Context) {
        // Listeners are attached once, and only when a key exists; with a null key isInitialized
        // stays false, so a later call tries again.
        if (!isInitialized) {
            val key = getAppOpenKey()
            key?.let {
                OptimizedAppOpenAds.setAppOpenAdListener(listener, key, context)
                OptimizedAppOpenAds.setAppOpenAdRevenueListener(listener, key, context)
                OptimizedAppOpenAds.setAppOpenAdRequestListener(listener, key, context)
                isInitialized = true
            }
        }
        // Loads only when no ad is ready, and hasAd is false until initialization succeeds; the
        // loader itself ignores the call while a request is in flight.
        if (!hasAd()) currentLoader().loadAppOpenAd()
    }

    fun loadOpenAppAd() {
        if (!hasAd()) currentLoader().loadAppOpenAd()
    }

    fun removeListener(l: MaxAdListener) {
        AppOpenAdManager.listener.remove(l)
    }
    fun updateConfig(config: AppOpenManagerConfig) {
        // The config is kept so that a loader recreated for a new key gets it too; assigning it to
        // the current loader also resets that loader's retry count.
        loaderConfig = config
        loader.config = config
    }

    fun hasAd(): Boolean {
        val key = getAppOpenKey()
        // The readiness check can replace the cached ad instance if the key now names a different
        // ad unit.
        if (isInitialized && key != null && getActivity() != null) {
            return OptimizedAppOpenAds.hasAppOpenAd(key, getActivity()!!)
        }
        return false
    }

    fun showOpenAppAd() {
        val activity = SessionTracker.getInstance().resumedActivity
        if (activity == null) {
            log("unable to start open app add while app is in background")
            return
        }

        val key = getAppOpenKey()
        if (hasAd() && key != null) {
            OptimizedAppOpenAds.showAppOpenAd(key, activity)
        } else {
            // With no ready ad, this call only starts a load and returns.
            currentLoader().loadAppOpenAd()
        }
    }
}
