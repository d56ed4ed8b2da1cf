/*
 * Drives loading of one app-open ad unit with only one request in flight and a bounded, delayed
 * retry on failure. loadAppOpenAd starts a request through OptimizedAppOpenAds and raises the
 * in-flight flag. The load callbacks reach this loader because AppOpenAdManager registers it as a
 * listener. On success they clear the flag; on failure they post retryRunnable to the main-thread
 * handler. A hidden or failed-to-display ad starts the next load.
 */
package com.applovin.appopen

import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import timber.log.Timber

/**
 * Загрузка аппОпен рекламы, контроль повторных загрузок.
 */

class AppOpenAdLoader(private val appOpenKey: String?) : AppOpenManagerListener() {

    companion object {
        private const val TAG = "AppOpenAdLoader"
    }

    /**
     * Assigning a new config resets the retry counter to 1, so the new limit counts from the first
     * try.
     */
    var config = AppOpenManagerConfig()
        set(value) {
            log("updateConfig retryCount = ${value.retryCount} retryInterval = ${value.retryInterval} mode = ${value.mode}")
            field = value
            resetCount()
        }

    //число завершенных попыток загрузки рекламы
    private var attemptCount = 1

    //номер текущей попытки загрузки рекламы
    private var retryCount = 1

    //пока не завершился предыдущий запрос, инициирование новой загрузки не производится
    private var isAppOpenAdLoading = false

    /**
     * This Handler is bound to the main looper, so retries run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Clears the in-flight flag first; otherwise loadAppOpenAd would still see it set from the
     * failed request and refuse to retry.
     */
    private val retryRunnable = Runnable {
        log("Retry loading. Retry count ${++retryCount}")
        isAppOpenAdLoading = false
        loadAppOpenAd()
    }

    private fun log(message: String) {
        Timber.tag(TAG).d(message)
    }

    private fun resetCount() {
        log("reset retry count")
        retryCount = 1
    }

    fun loadAppOpenAd() {
        log("loadAppOpenAd isAppOpenAdLoading = $isAppOpenAdLoading")
        when {
            isAppOpenAdLoading -> {
                log("Won't load ad, awaiting existing loading request to complete")
            }
            appOpenKey == null -> {
                log("no open app aad unit found")
            }
            else -> {
                isAppOpenAdLoading = true
                log("call OptimizedAppOpenAds.loadAppOpenAd")
                OptimizedAppOpenAds.loadAppOpenAd(appOpenKey)
            }
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loadAppOpenAd()
    }

    override fun onAdHidden(ad: MaxAd) {
        loadAppOpenAd()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onAdLoadFailed(adUnitId, error)
        // Retries only while the counter is below the limit. With the default limit 3 the counter
        // goes 1, 2, 3, giving one first load plus two retries. This branch needs a limit of at
        // least 2, so the division below never divides by zero. The flag stays set during the
        // wait, so outside load calls are ignored until the retry runs.
        if (retryCount < config.retryCount) {
            val retryDelay = when (config.mode) {
                // With defaults, RetryInInterval waits 30000 / 3 = 10000 ms before each retry,
                // while RetrySequential waits the full 30000 ms each time.
                AppOpenRetryMode.RetryInInterval -> config.retryInterval / config.retryCount.toLong()
                AppOpenRetryMode.RetrySequential -> config.retryInterval
            }
            log("Plan to retry after ${retryDelay / 1000} sec. Retry count ${retryCount}")
            // Retry with delay
            handler.postDelayed(retryRunnable, retryDelay)
        } else {
            log("No more try counts. Stop trying")
            isAppOpenAdLoading = false
            resetCount()
            attemptCount++
        }
    }

    /**
     * Cancels any retry still queued, so a loaded ad does not set off another request.
     */
    override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        attemptCount++
        handler.removeCallbacks(retryRunnable)
        resetCount()
        isAppOpenAdLoading = false
        log("Stop retrying. Reset retry count to ${retryCount}")
    }
}
