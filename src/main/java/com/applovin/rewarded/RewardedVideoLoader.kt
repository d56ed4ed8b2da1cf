/*
 * Loads one rewarded ad unit and retries on failure. loadRewardedVideo starts a load through
 * OptimizedRewardedVideos, and the result arrives through the ad callbacks this listener receives.
 * A failure posts retryRunnable on the main looper until the configured retry count is used up,
 * and a success cancels pending retries. The isRewardedVideoLoading flag blocks overlapping
 * requests until a success, a final failure or a retry tick clears it. Every outcome is logged as
 * a RequestRewardedVideoEvent.
 */
package com.applovin.rewarded

import android.os.Handler
import android.os.Looper
import com.brivirel.bigfoot.BigFoot
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import timber.log.Timber

/**
 * Loads rewarded video and retries if load failed.
 * Effective if [RewardedVideoManagerConfig.retryCount] more than 1
 */
class RewardedVideoLoader(private val rewardedKey: String?) :
    RewardedVideoManagerListener() {
    private var isRewardedVideoLoading = false

    /**
     * Updates config for this manager
     */
    var config = RewardedVideoManagerConfig()
        set(value) {
            log("updateConfig retryCount = ${value.retryCount} " +
                    "retryInterval = ${value.retryInterval} mode = ${value.mode}")
            field = value
            resetCount()
        }
    /**
     * Counts load cycles. It rises after each success and after each cycle that gives up, and is
     * reported as the event's Attempt.
     */
    private var attemptCount = 1
    /**
     * The 1-based number of the request within the current cycle. It goes back to 1 on success, on
     * giving up and whenever config is set.
     */
    private var retryCount = 1
    /**
     * Bound to the main looper; retries run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val retryRunnable = Runnable {
        retryCount++
        log("Retry loading. Retry count $retryCount")
        // The flag is cleared first, because loadRewardedVideo returns early while it is set.
        isRewardedVideoLoading = false
        loadRewardedVideo()
    }

    private fun log(s: String) {
        Timber.tag(TAG).d(s)
    }

    private fun resetCount() {
        log("reset retry count")
        retryCount = 1
    }

    fun loadRewardedVideo() {
        log("loadRewardedVideo isRewardedVideoLoading = $isRewardedVideoLoading")
        if (isRewardedVideoLoading) {
            log("Won't load video, awaiting existing loading request to complete")
            return
        }
        val key = rewardedKey
        if (key != null) {
            isRewardedVideoLoading = true
            log("call RewardedVideoLoader.loadRewardedVideo")
            OptimizedRewardedVideos.loadRewardedVideo(key)
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        BigFoot.logEvent(
            RequestRewardedVideoEvent(
                RequestResult.Success,
                retryCount,
                attemptCount
            )
        )
        attemptCount++
        handler.removeCallbacks(retryRunnable)
        resetCount()
        isRewardedVideoLoading = false
        log("Stop retrying. Reset retry count to $retryCount")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onAdLoadFailed(adUnitId, error)
        BigFoot.logEvent(
            RequestRewardedVideoEvent(
                RequestResult.Failure,
                retryCount,
                attemptCount
            )
        )
        // With the default config (3 tries, 30000 ms), failures at counts 1 and 2 retry and the
        // third failure gives up. RetryInInterval spreads the interval instead, waiting 30000 / 3
        // = 10000 ms between tries.
        if (retryCount < config.retryCount) {
            val retryDelay = when (config.mode) {
                RetryMode.RetrySequential -> config.retryInterval
                RetryMode.RetryInInterval -> config.retryInterval / config.retryCount
            }
            log("Plan to retry after ${retryDelay / 1000} sec. Retry count $retryCount")
            handler.postDelayed(retryRunnable, retryDelay)
        } else {
            log("No more try counts. Stop trying")
            isRewardedVideoLoading = false
            resetCount()
            attemptCount++
        }
    }

    /**
     * A failed display and a hidden ad both start a new load, still subject to the in-flight
     * guard.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loadRewardedVideo()
    }

    override fun onAdHidden(ad: MaxAd) {
        loadRewardedVideo()
    }


    companion object {
        private const val TAG = "RewardedVideoLoader"
    }
}
