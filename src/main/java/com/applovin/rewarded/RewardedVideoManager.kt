/*
 * Provides the single entry point for the app's rewarded ad unit, whose key is read from
 * Optimizer's rewarded config once, when the object is first used. initializeRewardedVideo must
 * run before hasVideo can report true. On the main thread it registers one
 * MaxRewardedAdListenerExt as the ad, revenue and request listener, then prefetches through
 * RewardedVideoLoader. That extension fans every ad callback out to the registered listeners, the
 * loader among them. It also tracks analytics under rewardedSeries, a shared series that is
 * replaced at each request start.
 */
package com.applovin.rewarded

import android.app.Activity
import android.os.Looper
import androidx.annotation.MainThread
import com.brivirel.ads.Optimizer
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.ads.analytics.ApplovinRevenueFormatter
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.model.series.Series
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Simplifies using of [OptimizedRewardedVideos]
 * Uses [RewardedVideoLoader] for prefetching ads
 * Propagates events through additionally added [MaxRewardedAdListener].
 *
 * Needs to be initialized
 */
object RewardedVideoManager {
    const val TAG = "RewardedVideoManager"
    private val listener = MaxRewardedAdListenerExt()
    private val rewardedKey = Optimizer.getInstance().rewardedConfig.key
    private var isInitialized = false
    /**
     * The series attached to analytics calls. It is replaced in onAdRequestStarted, so clicks,
     * closes, errors and revenue are tagged with the most recent request's series.
     */
    private var rewardedSeries = createAdsSeries()
    private var loader: RewardedVideoLoader = RewardedVideoLoader(rewardedKey)

    /**
     * Runs after the property initializers above, so listener and loader already exist. The loader
     * then gets every propagated callback and can retry or reload.
     */
    init {
        addListener(loader)
    }

    private fun createAdsSeries() = Series.ads(UUID.randomUUID().toString())

    private fun getActivity(): Activity? = SessionTracker.getInstance().foregroundActivity

    @MainThread
    private fun init(activity: Activity) {
        // With a null key nothing is registered and isInitialized stays false. hasVideo therefore
        // stays false, and the loader, which skips null keys, loads nothing.
        if (!isInitialized) {
            rewardedKey?.let {
                OptimizedRewardedVideos.setRewardedVideoListener(listener, it, activity)
                OptimizedRewardedVideos.setRewardedVideoRevenueListener(listener, it, activity)
                OptimizedRewardedVideos.setRewardedVideoRequestListener(listener, it, activity)
                isInitialized = true
            }
        } else {
            // Later calls only hand the new activity to the SDK; listeners are registered once.
            MaxRewardedAd.updateActivity(activity)
        }
        if (!hasVideo()) {
            loader.loadRewardedVideo()
        }
    }

    private fun log(s: String) =
        Timber.tag(TAG).d(s)

    /**
     * Adds listener to inner collection.
     */
    fun addListener(l: MaxRewardedAdListener) {
        listener.add(l)
    }

    /**
     * Returns false if the manager is not initialized, there is no key or there is no foreground
     * activity; otherwise it asks the SDK whether the ad is ready.
     */
    fun hasVideo(): Boolean =
        isInitialized && rewardedKey?.let { key ->
            getActivity()?.let { activity ->
                OptimizedRewardedVideos.hasRewardedVideo(key, activity)
            }
        } ?: false

    /**
     * Sets activity.
     * If [RewardedVideoManager] already initialized updates inner activity.
     * If not: init inner ad and request listeners
     */
    fun initializeRewardedVideo(activity: Activity) {
        // init is @MainThread. Called off the main thread, it is posted through runOnUiThread and
        // may run after this method returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            init(activity)
        } else {
            activity.runOnUiThread {
                init(activity)
            }
        }
    }

    fun loadRewardedVideo() {
        if (!hasVideo()) {
            loader.loadRewardedVideo()
        }
    }

    /**
     * Removes listener from inner collection
     */
    fun removeListener(l: MaxRewardedAdListener) {
        listener.remove(l)
    }

    /**
     * Makes attempt to show if [hasVideo] returns true
     */
    fun showRewardedVideo() {
        // Showing needs the resumed activity, whereas hasVideo checks the foreground activity.
        val activity = SessionTracker.getInstance().resumedActivity
        if (activity == null) {
            log("unable to start rewarded video while app is in background")
            return
        }
        if (hasVideo() && rewardedKey != null) {
            OptimizedRewardedVideos.showRewardedVideo(rewardedKey, activity)
        } else {
            loader.loadRewardedVideo()
        }
    }

    fun updateConfig(config: RewardedVideoManagerConfig) {
        // Setting the loader's config also resets its retry count to 1.
        loader.config = config
    }


    /**
     * Propagates AppLovin rewarded ad events
     */
    private class MaxRewardedAdListenerExt : MaxRewardedAdListener, MaxAdRevenueListener,
        MaxAdRequestListener {
        /**
         * Listeners receiving the propagated events.
         */
        private val listeners = CopyOnWriteArraySet<MaxRewardedAdListener>()

        /**
         * CopyOnWriteArraySet ignores duplicate adds, and each dispatch iterates a snapshot, so
         * listeners may add or remove themselves during a callback.
         */
        fun add(l: MaxRewardedAdListener) = listeners.add(l)

        fun remove(l: MaxRewardedAdListener) = listeners.remove(l)

        override fun onAdClicked(ad: MaxAd) {
            log("onAdClicked(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdClicked(ad) }

        }

        override fun onAdDisplayed(ad: MaxAd) {
            log("onAdDisplayed(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdDisplayed(ad) }
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            log("onAdDisplayFailed(adUnitId='${ad.adUnitId}', errorCode='${error.code}')")
            listeners.forEach { it.onAdDisplayFailed(ad, error) }
        }

        override fun onAdHidden(ad: MaxAd) {
            log("onAdHidden(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdHidden(ad) }
            AnalyticsTracker.getInstance()
                .trackRewardedClose(ad.networkName, ad.adUnitId, rewardedSeries)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            log("onAdLoadFailed(adUnitId='$adUnitId', errorCode='${error.code}')")
            listeners.forEach { it.onAdLoadFailed(adUnitId, error) }
            AnalyticsTracker.getInstance()
                .trackRewardedError(adUnitId, error.code, error.message, rewardedSeries)
        }

        override fun onAdLoaded(ad: MaxAd) {
            log("onAdLoaded(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdLoaded(ad) }
        }

        /**
         * @see [MaxRewardedAd.setRequestListener]
         * @see [OptimizedRewardedVideos.setRewardedVideoRequestListener]
         */
        override fun onAdRequestStarted(adUnitId: String) {
            log("onAdLoaded(adUnitId='$rewardedKey')")
            rewardedSeries = createAdsSeries()
            // Tracks with the manager's key rather than the adUnitId argument.
            AnalyticsTracker.getInstance().trackRewardedRequest(rewardedKey, rewardedSeries)
        }

        /**
         * @see [MaxRewardedAd.setRevenueListener]
         * @see [OptimizedRewardedVideos.setRewardedVideoRevenueListener]
         */
        override fun onAdRevenuePaid(ad: MaxAd) {
            // Revenue is tracked only when a foreground activity exists, because the formatter is
            // given one.
            getActivity()?.let {
                val format = ApplovinRevenueFormatter.format(ad, it)
                AnalyticsTracker.getInstance().trackRevenue(format, rewardedSeries)
            }
        }

        override fun onRewardedVideoCompleted(ad: MaxAd) {
            log("onRewardedVideoCompleted(adUnitIds='${ad.adUnitId}')")
            listeners.forEach { it.onRewardedVideoCompleted(ad) }
            // Completion is tracked as a rewarded click, and a start is tracked as an impression.
            AnalyticsTracker.getInstance()
                .trackRewardedClick(ad.networkName, ad.adUnitId, rewardedSeries)
        }

        override fun onRewardedVideoStarted(ad: MaxAd) {
            log("onRewardedVideoStarted(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onRewardedVideoStarted(ad) }
            AnalyticsTracker.getInstance()
                .trackRewardedImp(ad.networkName, ad.adUnitId, rewardedSeries)
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            log("onUserRewarded(adUnitIds='${ad.adUnitId}')")
            listeners.forEach { it.onUserRewarded(ad, reward) }
        }
    }
}
