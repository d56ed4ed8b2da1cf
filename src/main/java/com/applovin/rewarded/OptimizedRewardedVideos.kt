/*
 * Static, Java-callable wrappers that forward to AppLovin's MaxRewardedAd instance for an ad unit.
 * Loading works differently: it waits on the Optimizer's initialization-state stream and takes an
 * activity from SessionTracker. Its subscriptions live in one shared CompositeDisposable, which is
 * disposed and replaced only when the rewarded listener is cleared with null.
 */
package com.applovin.rewarded

import android.app.Activity
import com.brivirel.ads.Optimizer
import com.brivirel.ads.OptimizerLog
import com.brivirel.android.sessiontracker.SessionTracker
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import io.reactivex.disposables.CompositeDisposable

object OptimizedRewardedVideos {
    private const val TAG = "OptimizedRewardedVideos"
    /**
     * Holds every subscription made by loadRewardedVideo. It is a var because it is swapped for a
     * fresh instance after disposal, since a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private var mDisposables = CompositeDisposable()

    @JvmStatic
    fun getRewardedAd(adUnit: String, activity: Activity): MaxRewardedAd {
        return MaxRewardedAd.getInstance(adUnit, activity)
    }

    @JvmStatic
    fun hasRewardedVideo(adUnit: String, activity: Activity): Boolean {
        return getRewardedAd(adUnit, activity).isReady
    }

    @JvmStatic
    fun loadRewardedVideo(adUnit: String) {
        OptimizerLog.d(TAG, "Request load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished)
        val initializationStateObservable = Optimizer.getInstance().initializationStateObservable
        // Each emission of the initialization stream makes one load attempt. The subscription
        // stays alive until the disposables are cleared, so several emissions mean several loadAd
        // calls.
        mDisposables.add(initializationStateObservable.subscribe {
            val ready = Optimizer.getInstance().isInitializationFinished
            OptimizerLog.d(TAG, "Load ad. Optimizer initialized: %b", ready)
            // The activity is read once per emission. When none exists, the fallback waits for the
            // first SessionTracker activity event whose first value equals 100, then loads with
            // that event's activity.
            val activity: Activity? = SessionTracker.getInstance().foregroundActivity
            // With no foreground activity at emission time, the load waits for the next activity
            // to be created.
            activity?.let {
                getRewardedAd(adUnit, activity).loadAd()
            } ?: mDisposables.add(SessionTracker.getInstance().asActivityObservable()
                .filter { it.first == 100 }.take(1)
                .subscribe { getRewardedAd(adUnit, it.second).loadAd() })
        })
    }

    @JvmStatic
    fun setRewardedVideoListener(
        listener: MaxRewardedAdListener?,
        adUnit: String,
        activity: Activity,
    ) {
        getRewardedAd(adUnit, activity).setListener(listener)
        if (listener == null) {
            // Clearing the listener also cancels every pending load subscription, including ones
            // still waiting for an activity.
            mDisposables.dispose()
            mDisposables = CompositeDisposable()
        }
    }

    @JvmStatic
    fun setRewardedVideoRequestListener(
        listener: MaxAdRequestListener?,
        adUnit: String,
        activity: Activity,
    ) {
        getRewardedAd(adUnit, activity).setRequestListener(listener)
    }

    @JvmStatic
    fun setRewardedVideoRevenueListener(
        listener: MaxAdRevenueListener?,
        adUnit: String,
        activity: Activity,
    ) {
        getRewardedAd(adUnit, activity).setRevenueListener(listener)
    }

    @JvmStatic
    fun showRewardedVideo(adUnit: String, activity: Activity) {
        getRewardedAd(adUnit, activity).showAd()
    }
}
