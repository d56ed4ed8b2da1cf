/*
 * Manages a single AppLovin MAX interstitial: it creates and loads the ad when asked, passes every
 * SDK callback on to registered listeners, and keeps two timers on one Handler. ACTION_AWAIT
 * starts with a load that has a timeout and cancels that load if it is still running.
 * ACTION_EXPIRED starts when an ad loads and either reloads the ad or discards it, depending on
 * session state. Session state comes from a SessionTracker subscription opened in init and closed
 * by destroy(). The loader removes itself as the SDK listener before destroying the ad, so no SDK
 * callbacks follow, and it notifies listeners directly where they still need an event.
 */
package com.brivirel.ads.advertiser.interhelper

import android.content.Context
import android.os.Handler
import com.ads.config.inter.InterConfig
import com.ads.web.ConnectionManager
import com.brivirel.ads.Optimizer
import com.brivirel.android.sessiontracker.SessionTracker
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mobileads.OptimizedInterstitial
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * Used as Message.what values on the handler; scheduleMessage and cancelMessage key pending timers
 * by these values.
 */
private const val ACTION_AWAIT = 2
private const val ACTION_EXPIRED = 1

// session events emitted by SessionTracker
private const val ACTION_SESSION_STARTED = 101
/**
 * The when in onSessionAction handles 101, 200 and 202; it ignores every other value.
 */
private const val ACTION_SESSION_FINISHED = 200
private const val ACTION_SESSION_LIFESPAN = 202

class InterstitialLoader : MaxAdListener {

    companion object {
        /**
         * One hour, which is 3,600,000 ms.
         */
        private val defaultTtl = TimeUnit.HOURS.toMillis(1L)
    }

    /**
     * Iterating a CopyOnWriteArraySet uses a snapshot, so a listener can add or remove listeners
     * from inside a callback; adding the same listener twice has no effect.
     */
    private val listeners: MutableSet<MaxAdListener> = CopyOnWriteArraySet()
    /**
     * Null until loadInterstitial creates an ad, and null again after destroyInterstitial or
     * destroyShowingInterstitial; a non-null value is reused for every later load and show.
     */
    private var interstitial: OptimizedInterstitial? = null
    /**
     * The config object is taken once at construction, but isEnabled() reads its isEnabled flag on
     * each call.
     */
    private val interConfig: InterConfig = Optimizer.getInstance().interConfig

    private var sessionSubscription: Disposable?
    private var sessionStarted: Boolean = false
    /**
     * Set by onAdLoaded and cleared together with interstitial; destroyShowingInterstitial uses it
     * to send a final onAdHidden to listeners.
     */
    private var loadedAd: MaxAd? = null

    /**
     * Read only when onAdLoaded schedules expiry, so a change takes effect from the next
     * successful load.
     */
    var interstitialTtl: Long = defaultTtl

    /**
     * A Handler built without an explicit Looper uses the looper of the thread that constructs
     * this loader, so both timers run on that thread; returning true marks the message as handled.
     */
    private val handler = Handler { action ->
        when (action.what) {
            ACTION_EXPIRED -> {
                log("received action: loaded interstitial expired")
                if (sessionStarted) {
                    // Reload uses the same interstitial instance and ad unit and does not schedule
                    // an await timeout.
                    reload()
                } else {
                    log("skip reload interstitial. reason: session not started")
                    destroyInterstitial()
                }
            }
            ACTION_AWAIT -> {
                log("received action: interstitial await time expired")
                cancelLoading()
            }
        }
        true
    }

    init {
        // Subscribed at construction, so sessionStarted is false until a start event arrives;
        // onSessionAction runs on whichever thread the observable emits on.
        sessionSubscription = SessionTracker.getInstance().asObservable().subscribe { onSessionAction(it) }
    }

    fun destroy() {
        log("destroy")
        sessionSubscription?.dispose()
        sessionSubscription = null
        destroyInterstitial()
    }

    @JvmOverloads
    fun loadInterstitial(context: Context, adUnit: String?, timeout: Long = 0L,
                         params: Map<String, String> = emptyMap()): Boolean {
        if (!isEnabled()) {
            log("disabled by config")
            return false
        }

        // Only null is rejected here; an empty string goes on to the SDK.
        if (adUnit == null) {
            log("adUnit empty")
            return false
        }

        if (!ConnectionManager.isConnected(context)) {
            log("no connection")
            return false
        }

        // A local copy allows smart casts; the field is assigned only after the new ad is set up.
        var interstitial = interstitial
        if (interstitial == null) {
            val activity = Optimizer.extractActivity(context)
            if (activity == null) {
                log("skip load Interstitial. application is not in foreground")
                return false
            }
            // adUnit and params are used only when the instance is created; later calls reuse the
            // existing ad even if they pass a different adUnit or params.
            interstitial = OptimizedInterstitial(activity, adUnit)
            interstitial.addAdListener(this)
            interstitial.setLocalExtras(params)
            this.interstitial = interstitial
        }

        // Returns true only when a load actually starts; a ready or loading ad makes the call a
        // no-op that returns false.
        if (!interstitial.isReady && !interstitial.isLoading) {
            log("load Interstitial")
            interstitial.loadAd()
            // A timeout of 0 means no limit; with timeout 5000, ACTION_AWAIT fires after 5 s
            // unless onAdLoaded or onAdLoadFailed cancels it first.
            if (timeout != 0L) {
                log("schedule await in $timeout ms")
                scheduleMessage(ACTION_AWAIT, timeout)
            }
            return true
        } else {
            log("skip load Interstitial. ready=${interstitial.isReady}, loading=${interstitial.isLoading}")
        }
        return false
    }

    fun reload() {
        // Does nothing when no interstitial exists.
        interstitial?.let {
            log("reload Interstitial")
            it.loadAd()
        }
    }

    /**
     * Acts only while an ad is loading. Our listener is removed before destroy, so
     * no SDK failure arrives. Listeners get this synthetic error with an empty ad unit id instead.
     */
    fun cancelLoading() {
        if (isLoading()) {
            log("cancel loading")
            destroyInterstitial()
            listeners.forEach {
                it.onAdLoadFailed("", MaxErrorImpl("Interstitial await time expired"))
            }
        }
    }

    fun showInterstitial(params: Map<String, String>? = null): Boolean {
        return if (isReady()) {
            log("show Interstitial")
            // New extras replace the existing ones just before showAd; null leaves the existing
            // extras in place.
            if (params != null) interstitial?.setLocalExtras(params)
            if (interstitial != null) interstitial?.showAd()
            true
        } else {
            log("can't show Interstitial")
            false
        }
    }

    fun isEnabled(): Boolean {
        val result = interConfig.isEnabled
        log("isEnabled=$result")
        return result
    }

    fun isLoading(): Boolean {
        val result = interstitial != null && interstitial!!.isLoading
        log("isLoading=$result")
        return result
    }

    fun isReady(): Boolean {
        val result = interstitial != null && interstitial!!.isReady
        log("isReady=$result")
        return result
    }

    fun isShowing(): Boolean {
        val result = interstitial != null && interstitial!!.isShowing
        log("isShowing=$result")
        return result
    }

    fun addInterstitialListener(adListener: MaxAdListener) {
        listeners.add(adListener)
    }

    fun removeInterstitialListener(adListener: MaxAdListener) {
        listeners.remove(adListener)
    }

    /**
     * Only start and finish change sessionStarted; the lifespan event tears down an ad that is
     * currently on screen.
     */
    private fun onSessionAction(action: Int) {
        when (action) {
            ACTION_SESSION_STARTED -> {
                sessionStarted = true
            }
            ACTION_SESSION_FINISHED -> {
                sessionStarted = false
            }
            ACTION_SESSION_LIFESPAN -> {
                destroyShowingInterstitial()
            }
        }
    }

    /**
     * Acts only while the ad is showing; otherwise it keeps both the ad and loadedAd.
     */
    private fun destroyShowingInterstitial() {
        val interstitial = interstitial
        val loadedAd = loadedAd
        if (interstitial != null && interstitial.isShowing) {
            log("destroy showing Interstitial")

            // The fields are cleared first, so the onAdHidden call below and any calls it makes
            // see no ad.
            this.interstitial = null
            this.loadedAd = null

            // destroy with no callbacks
            interstitial.removeAdListener(this)
            // The SDK listener is already removed, so listeners get onAdHidden from this call
            // instead of from the SDK; nothing is sent if no ad was recorded.
            loadedAd?.let { onAdHidden(it) }
            interstitial.destroy()

            // Also finishes the activity in front when the advert activity is on screen.
            if (Optimizer.getInstance().isAdvertActivityOnForeground) {
                SessionTracker.getInstance().foregroundActivity?.finish()
            }
        }
    }

    private fun destroyInterstitial() {
        log("destroy Interstitial, exists: ${interstitial != null}")
        // destroy with no callbacks
        interstitial?.apply {
            // Removing the listener first means destroy() cannot call back into this loader.
            removeAdListener(this@InterstitialLoader)
            destroy()
        }
        interstitial = null
        loadedAd = null
    }

    override fun onAdLoaded(ad: MaxAd) {
        log("interstitial loaded")
        // Cancelling the await timer stops a late ACTION_AWAIT from destroying an ad that has just
        // loaded; expiry then starts, which is 3,600,000 ms with the default TTL.
        loadedAd = ad
        listeners.forEach { it.onAdLoaded(ad) }
        cancelMessage(ACTION_AWAIT)
        scheduleMessage(ACTION_EXPIRED, interstitialTtl)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        log("interstitial failed")
        // A failure ends the wait, so the await timer is no longer needed; the ad instance is kept
        // for a later load.
        cancelMessage(ACTION_AWAIT)
        listeners.forEach { it.onAdLoadFailed(adUnitId, error) }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        log("interstitial displayed")
        // Stopping expiry keeps an ad on screen from being reloaded or destroyed by the TTL timer.
        cancelMessage(ACTION_EXPIRED)
        listeners.forEach { it.onAdDisplayed(ad) }
    }

    override fun onAdHidden(ad: MaxAd) {
        log("interstitial dismissed")
        listeners.forEach { it.onAdHidden(ad) }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        log("interstitial display failed")
        listeners.forEach { it.onAdDisplayFailed(ad, error) }
    }

    override fun onAdClicked(ad: MaxAd) {
        log("interstitial clicked")
        listeners.forEach { it.onAdClicked(ad) }
    }

    private fun scheduleMessage(what: Int, delay: Long) {
        // Cancelling first leaves at most one pending message per what, so a new schedule restarts
        // the delay.
        cancelMessage(what)
        handler.sendEmptyMessageDelayed(what, delay)
    }

    private fun cancelMessage(what: Int) {
        handler.removeMessages(what)
    }

    private fun log(msg: String) {
        InterHelperLogger.debug("[InterstitialManager] $msg")
    }
}
