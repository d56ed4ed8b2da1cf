/*
 * Wraps a single headless consent SDK instance in a singleton. initialize stores the config and
 * starts the SDK, and the SDK's start callback sets the initialized flag, notifies every
 * ConsentListener and registers one broadcast receiver for the email purpose and one for the
 * promotional purpose. SDK events come in through sdkCallback and are passed on to the listener
 * list. The session tracker stream restarts the SDK on status 101 and unregisters both receivers
 * on status 202. The query methods read state from the current sdk and return false while it is
 * null.
 */
package com.brivirel.consent

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.consent.analytics.PlatformsAnalytics
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import java.util.Collections
import java.util.Locale
import org.json.JSONObject

object Consent {

    /**
     * Set by initialize; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var config: ConsentConfig

    /**
     * Cleared at the start of every startSdk and set only after a successful start, so
     * showConsentUi refuses to run while a restart is pending; volatile so the write from the
     * start callback is seen by other threads.
     */
    @Volatile
    private var initialized = false

    private val analyticsInstance by lazy { PlatformsAnalytics() }
    /**
     * Replaced on every startSdk call, so all queries and UI calls go to the newest instance.
     */
    @SuppressLint("StaticFieldLeak")
    private var sdk: OTPublishersHeadlessSDK? = null
    /**
     * Makes observeSessionStatus subscribe only once, even though startSdk runs again on every
     * restart.
     */
    @Volatile
    private var sessionStatusObserved = false
    internal val listeners: MutableList<ConsentListener> =
        Collections.synchronizedList(mutableListOf())

    /**
     * Shared by both broadcast receivers; PromotionalListenerObserver removes entries from it on
     * ON_DESTROY.
     */
    internal val promotionalListeners: MutableList<PromotionalConsentListener> =
        Collections.synchronizedList(mutableListOf())

    private fun observeSessionStatus() {
        if (sessionStatusObserved) return
        sessionStatusObserved = true
        SessionTracker.getInstance()
            .asObservable()
            .doOnNext { status ->
                // Session event 202 drops both purpose receivers
                if (status == 202) {
                    unregisterEmailReceiver()
                    unregisterPromotionalReceiver()
                }
            }
            .subscribe()
    }

    /**
     * One instance is added to every new SDK, so events from each restarted instance reach the
     * same handlers.
     */
    private val sdkCallback = object : ConsentEventListener() {
        override fun onConsentUpdated() {
            notifyBannerShown()
            analyticsInstance.consentStatusChanged(hasAnalyticsConsent())
        }

        // The comparison ignores case, and a null s counts as not equal, so only a close action
        // saves reject-all and repeats the update path; onDismiss goes out in every case.
        override fun allSDKViewsDismissed(s: String?) {
            // Closing the banner is saved as rejecting all purposes
            if (s.equals("banner - close", ignoreCase = true)) {
                // If sdk is null the save is skipped, but the analytics report and
                // onConsentChanged still run.
                sdk?.saveConsent("Banner - Reject All")
                onConsentUpdated()
            }
            notifyBannerDismissed()
        }

        override fun onShowBanner() {
            analyticsInstance.consentShown()
            notifyBannerReady()
        }
    }

    private fun notifyBannerDismissed() {
        listeners.forEach { it.onDismiss() }
    }

    private fun notifyBannerReady() {
        listeners.forEach { it.onShow() }
    }

    /**
     * Sends onConsentChanged to every listener and is called only from onConsentUpdated, not when
     * the banner is displayed.
     */
    private fun notifyBannerShown() {
        listeners.forEach { it.onConsentChanged() }
    }

    private fun notifyInitialized() {
        listeners.forEach { it.onInitialized() }
    }

    private fun notifyError(error: ConsentException) {
        listeners.forEach { it.onError(error) }
    }

    /**
     * Each emission equal to 101 restarts the SDK with the stored config and no callback, which
     * keeps initialized false until the new start succeeds.
     */
    private fun observeSession() {
        SessionTracker.getInstance()
            .asObservable()
            .filter { it == 101 }
            .doOnNext { startSdk(config) }
            .subscribe()
    }

    /**
     * Parses the OT_UCP_EVENT_STATUS extra as JSON and treats status 1 as consented and any other
     * value as not consented; for example {"status":1} gives true and {"status":0} gives false. If
     * the extra is missing or the JSON is malformed, runCatching swallows the error and no
     * listener is called.
     */
    private val promotionalReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            runCatching {
                intent?.getStringExtra("OT_UCP_EVENT_STATUS")?.let {
                    val result = JSONObject(it).getInt("status")
                    val isConsented = (result == 1)
                    for (listener in promotionalListeners) {
                        listener.onPromotionalPushConsentChanged(isConsented)
                    }
                }
            }
        }
    }

    /**
     * Parses the extra the same way but calls onPromotionalEmailConsentChanged on the same
     * promotionalListeners list.
     */
    private val emailReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            runCatching {
                intent?.getStringExtra("OT_UCP_EVENT_STATUS")?.let {
                    val result = JSONObject(it).getInt("status")
                    val isConsented = (result == 1)
                    for (listener in promotionalListeners) {
                        listener.onPromotionalEmailConsentChanged(isConsented)
                    }
                }
            }
        }
    }

    /**
     * On success the steps run in this order: set the flag, run the callback, send onInitialized,
     * then register the receivers. On failure initialized stays false, listeners get onError, and
     * the callback still runs, so initialize subscribes observeSession even when the first start
     * fails.
     */
    private class SdkStartCallback(private val callback: () -> Unit) : OTCallback {
        override fun onSuccess(otSuccessResponse: OTResponse) {
            initialized = true
            callback()
            notifyInitialized()
            registerEmailReceiver()
            registerPromotionalReceiver()
        }

        override fun onFailure(otErrorResponse: OTResponse) {
            val cause = ConsentException(
                otErrorResponse.responseCode,
                otErrorResponse.responseMessage
            )
            notifyError(cause)
            callback()
        }
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
     */
    private fun registerEmailReceiver() {
        AppContext.get().registerReceiver(
            emailReceiver,
            IntentFilter("373a8060-4a93-432c-9c6e-e565733938f6"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    private fun registerPromotionalReceiver() {
        AppContext.get().registerReceiver(
            promotionalReceiver,
            IntentFilter("52f6c1e4-e984-4ca8-a699-8c33efe9f8d9"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * runCatching absorbs the IllegalArgumentException that unregisterReceiver throws when the
     * receiver was never registered, for example when a 202 arrives before any successful start.
     */
    private fun unregisterEmailReceiver() {
        runCatching {
            AppContext.get().unregisterReceiver(emailReceiver)
        }
    }

    private fun unregisterPromotionalReceiver() {
        runCatching {
            AppContext.get().unregisterReceiver(promotionalReceiver)
        }
    }

    /**
     * Creates a new SDK instance and stores it in sdk before starting it, so calls made during the
     * start already reach the new instance. The language passed in is the default locale's
     * language code, for example en. observeSessionStatus runs on every call but subscribes only
     * the first time.
     */
    private fun startSdk(configuration: ConsentConfig, callback: () -> Unit = {}) {
        initialized = false
        val otNeedConsentListener = OTPublishersHeadlessSDK(AppContext.get()).apply {
            sdk = this
            addEventListener(sdkCallback)
        }


        val otuxParams = OTUXParams.OTUXParamsBuilder.newInstance()
            .setOTSDKTheme("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR")
            .build()
        val otSdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
            .shouldCreateProfile("false")
            .setOTUXParams(otuxParams)
            .build()

        otNeedConsentListener.startSDK(configuration.url, configuration.appId, Locale.getDefault().language, otSdkParams, SdkStartCallback(callback))

        observeSessionStatus()
    }

    /**
     * Returns early unless the SDK has started and the foreground activity is an
     * AppCompatActivity. False calls setupUI with 0, true calls showBannerUI, and either call does
     * nothing while sdk is null.
     */
    fun showConsentUi(showMore: Boolean) {
        if (!initialized) {
            ConsentLog.d("Module is not initialized yet.")
            return
        }
        val activity = (SessionTracker.getInstance().getForegroundActivity() as? AppCompatActivity)
        if (activity == null) {
            ConsentLog.d("Unable to start consent screen. Application is not in foreground.")
            return
        }
        when (showMore) {
            false -> sdk?.setupUI(activity, 0)

            true -> sdk?.showBannerUI(activity)
        }
    }

    /**
     * Listeners added here are removed on the owner's ON_DESTROY. Unlike
     * addConsentListenerWithoutLifecycle, they get no immediate onInitialized if the start already
     * succeeded.
     */
    fun addConsentListener(lifecycleOwner: LifecycleOwner, listener: ConsentListener) {
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            ConsentLog.d("LifecycleOwner $lifecycleOwner is attempting to register listener" + "while current state is ${Lifecycle.State.DESTROYED}")
            return
        }
        listeners.add(listener)
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (Lifecycle.Event.ON_DESTROY == event) listeners.remove(listener)
            }

        })
    }

    /**
     * Replays onInitialized before adding the listener when the SDK has already started, so a late
     * listener still learns about it.
     */
    fun addConsentListenerWithoutLifecycle(listener: ConsentListener) {
        if (initialized) listener.onInitialized()
        listeners.add(listener)
    }

    /**
     * Returns an empty string when the key is absent or stored as null.
     */
    fun getIabUsPrivacyString(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
            "IABUSPrivacy_String",
            ""
        ) ?: ""
    }

    fun getIabTcfString(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
            "IABTCF_TCString",
            ""
        ) ?: ""
    }

    /**
     * The callback runs once, after the first start finishes whether or not it succeeds, and
     * subscribes the restart handler; later restarts pass no callback.
     */
    fun initialize(config: ConsentConfig) {
        this.config = config
        startSdk(config) { observeSession() }
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Compares the SDK status with 1, so any other status, or a null sdk, counts as no consent.
     */
    fun hasConsentForGroup(id: String): Boolean {
        return sdk?.getConsentStatusForGroupId(id) == 1
    }

    fun hasAnalyticsConsent(): Boolean {
        return hasConsentForGroup("C0019")
    }

    fun isBannerShown(): Boolean {
        return sdk?.isBannerShown(AppContext.get()) == 1
    }

    fun shouldShowBanner(): Boolean {
        return sdk?.shouldShowBanner() == true
    }

    /**
     * The purpose id matches the action that emailReceiver listens for, just as
     * setPromotionalConsent matches promotionalReceiver; with no sdk the update is dropped.
     */
    fun setEmailConsent(value: Boolean) {
        sdk?.updateUCPurposeConsent("373a8060-4a93-432c-9c6e-e565733938f6", value)
    }

    fun setPromotionalConsent(value: Boolean) {
        sdk?.updateUCPurposeConsent("52f6c1e4-e984-4ca8-a699-8c33efe9f8d9", value)
    }

    /**
     * Not tied to any lifecycle; a caller can attach PromotionalListenerObserver to remove the
     * listener on destroy.
     */
    fun addPromotionalConsentListener(listener: PromotionalConsentListener) {
        promotionalListeners.add(listener)
    }
}
