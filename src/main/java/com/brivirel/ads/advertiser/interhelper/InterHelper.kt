package com.brivirel.ads.advertiser.interhelper

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.MainThread
import com.ads.web.ConnectionManager
import com.brivirel.ads.Optimizer
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Disposable from subscribe is discarded, so the session subscription lasts as long as the
 * process.
 */
@SuppressLint("CheckResult")
@Suppress("TooManyFunctions")
object InterHelper {

    private var sessionJob: Job? = null
    private var retryJob: Job? = null
    /**
     * The config is read once, when InterHelper is first accessed.
     */
    private val interConfig = Optimizer.getInstance().interConfig
    /**
     * Separate loaders keep instant and cached ads, and their listeners, apart.
     */
    private val instantLoader = InterstitialLoader()
    private val cachedLoader = InterstitialLoader()
    private val cachedListener = CachedInterRetryListener()
    private val state = State()

    init {
        log("start initializing InterHelper")
        attachCachedListener()
        attachInstantListener()
        SessionTracker.getInstance()
            .asObservable()
            .subscribe { state -> handleSessionEvent(state) }
    }

    /**
     * Attach the retry listener to the cached loader.
     */
    private fun attachCachedListener() {
        cachedLoader.addInterstitialListener(cachedListener)
    }

    /**
     * Show the instant interstitial as soon as it is loaded, if the current state allows it.
     */
    private fun attachInstantListener() {
        instantLoader.addInterstitialListener(object : DefaultInterstitialAdListener() {
            override fun onAdLoaded(ad: MaxAd) {
                log("instant inter loaded")
                InterHelperLogger.logState(state)
                // The loaded instant ad is shown only while the user is active and not premium;
                // otherwise it is not shown here.
                if (state.activeUserSession && !state.premium) {
                    instantLoader.showInterstitial()
                } else {
                    log("instant inter wasn't showed because of current state")
                }
            }
        })
    }

    private fun log(message: String) {
        InterHelperLogger.debug("[InterstitialManager] $message")
    }

    // Session tracker events: 101 session start, 200 user inactive, 201 user active, 202 session finish
    private fun handleSessionEvent(sessionState: Int) {
        // Any other session state is ignored.
        when (sessionState) {
            101 -> {
                // Reset runs first, so the active flag set next is not undone by it.
                state.reset()
                state.activeUserSession = true
                // Kept so that session finish can cancel the delayed load; a session ending before
                // the delay never caches an ad.
                sessionJob = GlobalScope.launch(Dispatchers.Default) {
                    log("Delay before start loading cached interstitial ${interConfig.sessionsStartCachingDelay} ms")
                    delay(interConfig.sessionsStartCachingDelay.toLong())
                    // loadInterToCache is main-thread only, so switch back from the background
                    // dispatcher after the delay.
                    withContext(Dispatchers.Main) {
                        loadInterToCache(AppContext.get().applicationContext)
                    }
                }
            }
            200 -> {
                state.activeUserSession = false
            }
            201 -> {
                state.activeUserSession = true
            }
            // Only the delayed start-up load is cancelled here; a scheduled retry still runs.
            202 -> {
                state.activeUserSession = false
                sessionJob?.cancel()
            }
        }
    }

    private fun scheduleCacheRetry(delayMs: Long) {
        // Only the latest job is kept, so loadInterToCache cancels just the most recent retry.
        retryJob = GlobalScope.launch(Dispatchers.Default) {
            log("schedule retry load cached inter, delay $delayMs ms")
            delay(delayMs)
            withContext(Dispatchers.Main) {
                cachedLoader.reload()
            }
        }
    }

    /**
     * Load interstitialAd and show after that.
     *
     * @param context initiator of interstitial
     * @return true if ad loaded and might be displayed immediately
     * @see [loadAndShowInterstitial]
     */
    @MainThread
    fun loadAndShowInterstitial(context: Context): Boolean =
        loadAndShowInterstitial(context, emptyMap())

    /**
     * Load interstitialAd and show after that.
     *
     * @param context initiator of interstitial
     * @param params key/value params
     * @return true if ad loaded and might be displayed immediately
     */
    @MainThread
    @Synchronized
    fun loadAndShowInterstitial(
        context: Context,
        params: Map<String, String> = emptyMap()
    ): Boolean {
        // Nothing is loaded or shown while an advert activity is already on screen.
        if (Optimizer.getInstance().isAdvertActivityOnForeground) {
            val advertiseActivity = SessionTracker.getInstance().foregroundActivity
            val advertiseActivityName = advertiseActivity?.let { it.javaClass.name } ?: "NOT EXISTS"
            log("can't process showFullscreenAd because advert activity [$advertiseActivityName] on foreground")
            InterHelperLogger.logState(state)
            return false
        }

        if (state.premium) {
            log("can't load instant inter: state is premium")
            return false
        }

        return if (instantLoader.isReady()) {
            instantLoader.showInterstitial(params)
        } else {
            instantLoader.loadInterstitial(
                context,
                interConfig.key,
                interConfig.interAwaitTime,
                params
            )
        }
    }

    /**
     * Load interstitial from config to the cache
     *
     * @param context the component which initiate interstitial loading
     * @return true if interstitial is loading
     */
    @Synchronized
    @MainThread
    fun loadInterToCache(context: Context): Boolean {
        val adKey = interConfig.cachedKey
        log("load inter to cache")
        var isLoaded = false
        // The result stays false for a missing ad unit, premium, no connection, or when no load is
        // started.
        if (adKey == null) {
            log("can't prepare interstitial because adunit not exists")
        } else if (state.premium) {
            log("can't prepare interstitial because state is premium")
            InterHelperLogger.logState(state)
        } else if (ConnectionManager.isConnected(context)) {
            // A fresh load drops any pending retry and restarts the backoff at one second, so a
            // scheduled reload doesn't run alongside this load.
            retryJob?.cancel()
            cachedListener.resetRetryDelay()
            if (!cachedLoader.isReady() && !cachedLoader.isLoading() && !cachedLoader.isShowing()) {
                isLoaded = cachedLoader.loadInterstitial(
                    context.applicationContext,
                    adKey
                )
            }
        } else {
            log("can't prepare interstitial because not connected")
        }

        return isLoaded
    }

    /**
     * Add an ad event listener to cache loader.
     * Don't forget to remove your listener by [removeCachedInterstitialListener].
     */
    fun addCachedInterstitialListener(adListener: MaxAdListener) {
        cachedLoader.addInterstitialListener(adListener)
    }

    /**
     * Add an ad event listener to instant loader.
     * Don't forget to remove your listener by [removeInstantInterstitialListener].
     */
    fun addInstantInterstitialListener(adListener: MaxAdListener) {
        instantLoader.addInterstitialListener(adListener)
    }

    /**
     * @return true if the cached interstitial is loaded and ready to show
     */
    fun isCachedInterReady(): Boolean {
        return cachedLoader.isReady()
    }

    /**
     * Pause all processing of interstitial
     */
    fun pause() {
        InterHelperLogger.debug("[pause]")
        // Only showCachedInter reads this flag; cached loading and retries go on while paused.
        state.paused = true
    }

    /**
     * Remove event listener from cache loader.
     */
    fun removeCachedInterstitialListener(adListener: MaxAdListener) {
        cachedLoader.removeInterstitialListener(adListener)
    }

    /**
     * Remove event listener from instant loader.
     */
    fun removeInstantInterstitialListener(adListener: MaxAdListener) {
        instantLoader.removeInterstitialListener(adListener)
    }

    /**
     * Resume processing of interstitial
     */
    fun resume() {
        InterHelperLogger.debug("[resume]")
        state.paused = false
    }

    /**
     * Premium blocks later loads and shows; jobs already scheduled are not cancelled.
     */
    fun setPremium(isPremium: Boolean) {
        state.premium = isPremium
    }

    /**
     * Show cached interstitial and automatically load the next ad.
     *
     * @return true if interstitial is ready
     */
    @MainThread
    fun showCachedInter(): Boolean = showCachedInter(emptyMap())

    /**
     * Show cached interstitial and automatically load the next ad.
     *
     * @param params key/value params
     * @return true if interstitial is ready
     */
    @MainThread
    @Synchronized
    fun showCachedInter(params: Map<String, String> = emptyMap()): Boolean {
        var isShowed = false
        when {
            // The first failing check decides the logged reason and the result is false.
            !cachedLoader.isEnabled() -> log("can't show cached inter: inters are disabled by config")
            !cachedLoader.isReady() -> log("can't show cached inter: not ready")
            // A paused helper and an inactive session are reported with the same message.
            state.paused || !state.activeUserSession -> log("can't show cached inter: inters are paused")
            state.premium -> log("can't show cached inter: state is premium")
            else -> isShowed = cachedLoader.showInterstitial(params)
        }

        return isShowed
    }

    /**
     * Reloads the cached ad after it is hidden.
     * Failed loads, except no fill and no network, are retried with exponential backoff.
     */
    private class CachedInterRetryListener : DefaultInterstitialAdListener() {

        private var retryDelayMs = TimeUnit.SECONDS.toMillis(1)

        fun resetRetryDelay() {
            retryDelayMs = TimeUnit.SECONDS.toMillis(1)
        }

        /**
         * The next cached ad is requested right after one is closed, going through the same
         * premium and connection checks.
         */
        override fun onAdHidden(ad: MaxAd) {
            log("requesting cached inter reload")
            loadInterToCache(AppContext.get())
        }

        /**
         * No fill and no network schedule no retry and leave the delay as it is.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            // 204: no fill, -1009: no network
            if (error.code != 204 && error.code != -1009) {
                // double the delay after each failure, up to one minute
                scheduleCacheRetry(retryDelayMs)
                // The current delay is used before doubling, so retries wait 1, 2, 4, 8, 16, 32 s,
                // then stay at 60 s.
                retryDelayMs = min(TimeUnit.MINUTES.toMillis(1), 2 * retryDelayMs)
            }
        }

        override fun onAdLoaded(ad: MaxAd) {
            super.onAdLoaded(ad)
            // A successful load restarts the backoff at one second.
            resetRetryDelay()
        }
    }
}
