/*
 * Keeps one shared rewarded-ad setup for the ad unit key read from AdsManager's rewarded config.
 * The first initializeRewardedVideo call starts MoPubRewardedAdManager with any configured
 * mediation settings and routes SDK callbacks to the broadcaster; later calls only pass in the new
 * activity. The broadcaster fans each callback out to registered listeners, starting with the
 * loader added at construction. Until initialization has run, hasVideo stays false, so showing
 * never reaches the SDK before it.
 */
package com.mopub.rewarded

import android.app.Activity
import android.os.Looper
import com.PinkiePie
import com.ads.config.SdkConfigurationProvider
import com.brivirel.ads.AdsManager
import com.mopub.common.MediationSettings
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAdListener
import com.mopub.mobileads.MoPubRewardedAdManager
import com.mopub.mobileads.MoPubRewardedAds
import java.util.concurrent.CopyOnWriteArraySet

object RewardedVideoManager {
    const val TAG = "RewardedVideoManager"
    /**
     * Read once, when the object is first used; if it is null, hasVideo is always false and
     * showRewardedVideo never reaches the SDK.
     */
    private val rewardedAdUnitId: String? = AdsManager.instance().rewardedConfig().key
    /**
     * Set to true on the first initialize and never reset, so the SDK init and listener
     * registration happen once per process.
     */
    private var initialized = false
    private val broadcaster =
        RewardedAdListenerBroadcaster()
    /**
     * The loader is built with the same ad unit id and keeps its instance for the object's
     * lifetime; only its config changes, through updateConfig.
     */
    private val loader = RewardedVideoLoader(rewardedAdUnitId)

    /**
     * Registering here puts the loader first in the broadcaster's insertion-ordered set, so it
     * sees each callback before listeners added later.
     */
    init {
        addListener(loader)
    }

    private fun initialize(activity: Activity) {
        if (!initialized) {
            // A missing SDK configuration or missing settings fall back to an empty array, so init
            // still runs, just with no mediation settings.
            val mediationSettings = SdkConfigurationProvider.sdkConfiguration()?.mediationSettings
                ?: arrayOf<MediationSettings>()
            MoPubRewardedAdManager.init(activity, *mediationSettings)
            OptimizedMoPubRewardedVideos.setRewardedVideoListener(broadcaster)
            initialized = true
        } else {
            MoPubRewardedAdManager.updateActivity(activity)
        }

        // Runs after both branches, so every initialize call, first or repeat, acts again whenever
        // no ad is ready.
        if (!hasVideo()) {
            PinkiePie.DianePie()
        }
    }

    private fun logMessage(message: String) {
        timber.log.a.h(TAG).a(message)
    }

    fun addListener(listener: MoPubRewardedAdListener) {
        broadcaster.add(listener)
    }

    fun hasVideo(): Boolean {
        // The `== true` check turns the null from a missing ad unit id into false, so this is true
        // only when initialized, the id exists and MoPub reports a ready ad.
        return initialized && rewardedAdUnitId?.let { adUnitId ->
            MoPubRewardedAds.hasRewardedAd(adUnitId)
        } == true
    }

    fun initializeRewardedVideo(activity: Activity) {
        // Off the main thread, the work is posted with runOnUiThread and this returns before
        // initialization has happened.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initialize(activity)
        } else {
            activity.runOnUiThread { initialize(activity) }
        }
    }

    fun loadRewardedVideo() {
        if (!hasVideo()) {
            PinkiePie.DianePie()
        }
    }

    fun removeListener(listener: MoPubRewardedAdListener) {
        broadcaster.remove(listener)
    }

    fun showRewardedVideo() {
        // Both checks are needed: hasVideo proves readiness, and the null check lets the id be
        // passed as a non-null String.
        if (hasVideo() && rewardedAdUnitId != null) {
            OptimizedMoPubRewardedVideos.showRewardedVideo(rewardedAdUnitId)
        } else {
            PinkiePie.DianePie()
        }
    }

    fun updateConfig(config: RewardedVideoManagerConfig) {
        loader.config = config
    }

    // Logs each MoPub rewarded ad callback and forwards it to all registered listeners.
    private class RewardedAdListenerBroadcaster : MoPubRewardedAdListener {

        /**
         * Duplicate listeners are ignored, and iteration runs over a snapshot, so a listener may
         * remove itself inside a callback without breaking the loop.
         */
        private val listeners: MutableSet<MoPubRewardedAdListener> =
                CopyOnWriteArraySet()

        fun add(listener: MoPubRewardedAdListener) = listeners.add(listener)

        override fun onRewardedAdClicked(adUnitId: String) {
            logMessage("onRewardedVideoClicked(adUnitId='$adUnitId')")
            listeners.forEach { it.onRewardedAdClicked(adUnitId) }
            // The click is tracked only after every listener has returned.
            RewardedAdTracker.trackClick(adUnitId)
        }

        override fun onRewardedAdClosed(adUnitId: String) {
            logMessage("onRewardedVideoClosed(adUnitId='$adUnitId')")
            listeners.forEach { it.onRewardedAdClosed(adUnitId) }
        }

        override fun onRewardedAdCompleted(
            adUnitIds: Set<String>,
            reward: MoPubReward
        ) {
            logMessage("onRewardedVideoCompleted(adUnitIds='$adUnitIds')")
            listeners.forEach { listener ->
                listener.onRewardedAdCompleted(adUnitIds, reward)
            }
        }

        override fun onRewardedAdLoadFailure(
            adUnitId: String,
            errorCode: MoPubErrorCode
        ) {
            logMessage("onRewardedVideoLoadFailure(adUnitId='$adUnitId', errorCode='$errorCode')")
            listeners.forEach { it.onRewardedAdLoadFailure(adUnitId, errorCode) }
        }

        override fun onRewardedAdLoadSuccess(adUnitId: String) {
            when {
                // A success report is rechecked against hasVideo; if no ad is actually ready,
                // listeners get a load failure with UNSPECIFIED instead of a success.
                !RewardedVideoManager.hasVideo() -> {
                    logMessage("onRewardedVideoLoadSuccess(adUnitId='$adUnitId') But has no video!")
                    onRewardedAdLoadFailure(
                        adUnitId,
                        MoPubErrorCode.UNSPECIFIED
                    )
                }
                else -> {
                    logMessage("onRewardedVideoLoadSuccess(adUnitId='$adUnitId')")
                    listeners.forEach { it.onRewardedAdLoadSuccess(adUnitId) }
                }
            }
        }

        override fun onRewardedAdShowError(
            adUnitId: String,
            errorCode: MoPubErrorCode
        ) {
            logMessage("onRewardedVideoPlaybackError(adUnitId='$adUnitId', errorCode='$errorCode')")
            listeners.forEach { listener ->
                listener.onRewardedAdShowError(adUnitId, errorCode)
            }
        }

        override fun onRewardedAdStarted(adUnitId: String) {
            logMessage("onRewardedVideoStarted(adUnitId='$adUnitId')")
            listeners.forEach { it.onRewardedAdStarted(adUnitId) }
            // The impression is counted when playback starts, after listeners have been told.
            RewardedAdTracker.trackImpression(adUnitId)
        }

        fun remove(listener: MoPubRewardedAdListener) = listeners.remove(listener)
    }
}
