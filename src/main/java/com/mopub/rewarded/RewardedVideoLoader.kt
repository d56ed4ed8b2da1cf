/*
 * Loads rewarded video for one key, blocks overlapping requests and retries on a timer after a
 * failure. loadRewardedVideo sets the loading flag. Each failure logs an event and, while
 * retryCount is below config.retryCount, posts retryRunnable on the main thread, and retryLoad
 * raises the count. A success or the end of the retries clears the flag, resets retryCount to 1
 * and advances attemptCount, so one attempt covers an initial request and its retries.
 */
package com.mopub.rewarded

import android.os.Handler
import android.os.Looper

import com.PinkiePie
import com.brivirel.bigfoot.BigFoot
import com.mopub.mobileads.MoPubErrorCode

import timber.log.Timber

class RewardedVideoLoader(
    private val rewardedKey: String?
) : RewardedVideoManagerListener() {

    /**
     * The setter resets the retry count so that new limits start from the first try.
     */
    var config: RewardedVideoManagerConfig = RewardedVideoManagerConfig()
        set(value) {
            logMessage("updateConfig retryCount = ${value.retryCount} retryInterval = ${value.retryInterval} mode = ${value.mode}")
            field = value
            resetRetryCount()
        }

    private var loading = false

    /**
     * attemptCount numbers rounds of requests starting at 1, and retryCount numbers the requests
     * within the current round.
     */
    private var attemptCount: Int = 1
    private var retryCount: Int = 1
    /**
     * Bound to the main looper, so scheduled retries run on the main thread whatever thread
     * reports the failure.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val retryRunnable: Runnable = Runnable {
        retryLoad()
    }

    fun loadRewardedVideo() {
        logMessage("loadRewardedVideo isRewardedVideoLoading = $loading")
        if (loading) {
            logMessage("Won't load video, awaiting existing loading request to complete")
            return
        }
        // A null key returns before the flag is set, so loading stays false.
        rewardedKey ?: return
        loading = true
        logMessage("call OptimizedMoPubRewardedVideos.loadRewardedVideo")
        PinkiePie.DianePie()
    }

    private fun retryLoad() {
        retryCount++
        logMessage("Retry loading. Retry count $retryCount")
        loading = false
        PinkiePie.DianePie()
    }

    private fun resetRetryCount() {
        logMessage("reset retry count")
        retryCount = 1
    }

    override fun onRewardedAdClosed(adUnitId: String) {
        PinkiePie.DianePie()
    }

    override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
        super.onRewardedAdLoadFailure(adUnitId, errorCode)

        BigFoot.trackEvent(RequestRewardedVideoEvent(RequestResult.Failure, retryCount, attemptCount))

        // Example: with config.retryCount 3, failures at retryCount 1 and 2 schedule retries, and
        // the failure at 3 ends the round after three requests.
        if (retryCount < config.retryCount) {
            // Either spread the retries over the interval or wait the whole interval each time
            val delay = when (config.mode) {
                // Example: retryInterval 60000 and retryCount 3 give 20000 here, while
                // RetrySequential waits the full 60000 before each retry.
                RetryMode.RetryInInterval -> config.retryInterval / config.retryCount
                RetryMode.RetrySequential -> config.retryInterval
            }
            logMessage("Plan to retry after ${delay / 1000} sec. Retry count $retryCount")
            handler.postDelayed(retryRunnable, delay)
        } else {
            logMessage("No more try counts. Stop trying")
            loading = false
            resetRetryCount()
            attemptCount++
        }
    }

    override fun onRewardedAdLoadSuccess(adUnitId: String) {
        super.onRewardedAdLoadSuccess(adUnitId)

        BigFoot.trackEvent(RequestRewardedVideoEvent(RequestResult.Success, retryCount, attemptCount))
        // The event records the numbers before they change, and any pending retry is then
        // cancelled so it cannot fire after a success.
        attemptCount++

        handler.removeCallbacks(retryRunnable)
        resetRetryCount()
        loading = false
        logMessage("Stop retrying. Reset retry count to $retryCount")
    }

    override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {
        PinkiePie.DianePie()
    }

    private fun logMessage(message: String) {
        Timber.tag("RewardedVideoLoader").a(message)
    }

    companion object {
    }
}
