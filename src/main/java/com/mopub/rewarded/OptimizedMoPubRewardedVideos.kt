/*
 * Static entry points for rewarded ads that pass listener and availability calls to
 * MoPubRewardedAds and tie each load request to the ad optimizer's initialization state.
 * loadRewardedVideo logs that state and hands the optimizer's initialization observable, with
 * onOptimizerReady as its callback, to one shared CompositeDisposable. Clearing the listener
 * disposes everything held there and puts a new container in its place.
 */
package com.mopub.rewarded

import com.PinkiePie
import com.brivirel.ads.AdOptimizer
import com.brivirel.ads.AdsLogger
import com.mopub.mobileads.MoPubRewardedAdListener
import com.mopub.mobileads.MoPubRewardedAds

import io.reactivex.disposables.CompositeDisposable

/**
 * Rewarded video facade over [MoPubRewardedAds] that loads ads through the ad optimizer.
 */
object OptimizedMoPubRewardedVideos {

    @JvmStatic
    fun setRewardedVideoListener(listener: MoPubRewardedAdListener?) {
        MoPubRewardedAds.setRewardedAdListener(listener)
        if (listener == null) {
            // Drop pending load subscriptions once the listener is cleared
            disposables.dispose()
            // A disposed CompositeDisposable disposes anything added to it later at once, so loads
            // made after a reset need this fresh container.
            disposables = CompositeDisposable()
        }
    }

    @JvmStatic
    fun hasRewardedVideo(key: String): Boolean {
        return MoPubRewardedAds.hasRewardedAd(key)
    }

    @JvmStatic
    fun loadRewardedVideo(key: String) {
        AdsLogger.log(TAG, "Request load ad. Optimizer initialized: %b", AdOptimizer.getInstance().isInitialized())

        disposables.b(
            AdOptimizer.getInstance().observeInitialization()
                .P { onOptimizerReady(key, it) }
        )
    }

    @JvmStatic
    fun showRewardedVideo(key: String) {
        PinkiePie.DianePie()
    }

    private fun onOptimizerReady(key: String, initialized: Boolean?) {
        AdsLogger.log(TAG, "Load ad. Optimizer initialized: %b", AdOptimizer.getInstance().isInitialized())
        PinkiePie.DianePie()
    }

    private var disposables = CompositeDisposable()

    private const val TAG = "OptimizedMoPubRewardedVideos"
}
