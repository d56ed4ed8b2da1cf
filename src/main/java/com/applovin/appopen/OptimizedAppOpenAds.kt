/*
 * Holds one MaxAppOpenAd at a time and routes every load, show, readiness check and listener
 * change to it. getAppOpenAd reuses the cached instance while the ad unit matches. Otherwise it
 * destroys that instance and builds a new one, so a call with another unit replaces the ad the
 * setters configured. Load requests wait in mDisposables until the optimizer reports that it has
 * initialized.
 */
package com.applovin.appopen

import android.content.Context
import com.brivirel.ads.Optimizer
import com.brivirel.ads.OptimizerLog
import com.brivirel.android.sessiontracker.SessionTracker
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAppOpenAd
import io.reactivex.disposables.CompositeDisposable

/**
 * This class abstracts AppLovin app open loading, showing, maintaining state and lifecycle.
 */

object OptimizedAppOpenAds {

    private const val TAG = "OptimizedAppOpenAds"

    private var appOpenAd: MaxAppOpenAd? = null

    private var mDisposables = CompositeDisposable()

    @JvmStatic
    fun getAppOpenAd(adUnit: String, context: Context): MaxAppOpenAd {
        if (appOpenAd != null && appOpenAd!!.adUnitId == adUnit) {
            return appOpenAd!!
        } else {
            appOpenAd?.destroy()
            appOpenAd = MaxAppOpenAd(adUnit, context)
        }
        return appOpenAd!!
    }

    @JvmStatic
    fun hasAppOpenAd(adUnit: String, context: Context): Boolean {
        return getAppOpenAd(adUnit, context).isReady
    }

    /**
     * The load is deferred until the optimizer reports initialization as true. When there is no
     * foreground activity at that moment, it waits for the next activity to be created.
     */
    @JvmStatic
    fun loadAppOpenAd(adUnit: String) {
        OptimizerLog.d(TAG, "Request load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished)
        // Clearing disposes any earlier waiting subscription, including a pending wait for an
        // activity, so only the latest request loads.
        mDisposables.clear()
        mDisposables.add(
            Optimizer.getInstance()
                .getInitializationStateObservable()
                .subscribe { isInitialized: Boolean? ->
                    if (isInitialized == true) {
                        OptimizerLog.d(TAG, "Load ad. Optimizer initialized: %b", Optimizer.getInstance().isInitializationFinished)
                        // With no foreground activity, the load waits for the first activity event
                        // tagged 100 and uses that event's activity. This inner subscription also
                        // sits in mDisposables, so the next request or a null listener cancels it.
                        SessionTracker.getInstance().foregroundActivity?.let {
                            getAppOpenAd(adUnit, it).loadAd()
                        } ?: mDisposables.add(SessionTracker.getInstance().asActivityObservable()
                            .filter { it.first == 100 }.take(1)
                            .subscribe { getAppOpenAd(adUnit, it.second).loadAd() })
                    }
                }
        )
    }

    @JvmStatic
    fun setAppOpenAdListener(listener: MaxAdListener?, adUnit: String, context: Context) {
        getAppOpenAd(adUnit, context).setListener(listener)
        // A disposed CompositeDisposable disposes anything added later, so a fresh one is created
        // for future loads.
        if (listener == null) {
            mDisposables.dispose()
            mDisposables = CompositeDisposable()
        }
    }

    @JvmStatic
    fun setAppOpenAdRequestListener(listener: MaxAdRequestListener?, adUnit: String, context: Context) {
        getAppOpenAd(adUnit, context).setRequestListener(listener)
    }

    @JvmStatic
    fun setAppOpenAdRevenueListener(listener: MaxAdRevenueListener?, adUnit: String, context: Context) {
        getAppOpenAd(adUnit, context).setRevenueListener(listener)
    }

    @JvmStatic
    fun showAppOpenAd(adUnit: String, context: Context) {
        getAppOpenAd(adUnit, context).showAd()
    }
}
