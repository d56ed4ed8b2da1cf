/*
 * Routes app events, direct activations and user properties into the current Session, queuing them
 * in a PendingInfoManager until that session reports READY or ACTIVATED. After init, integer codes
 * from SessionTracker drive the lifecycle. A start code builds a Session seeded with the previous
 * session's state, collects its state stream and watches email and region changes. A stop code
 * detaches the session, records its state and sends an end event. init must run before any start
 * code, since startSession reads config.
 */
package com.brivirel.am4

import com.brivirel.am4.configuration.Am4SdkConfig
import com.brivirel.am4.core.DeepLinkManager
import com.brivirel.am4.core.UserPropertiesKeys
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmSessionEndEvent
import com.brivirel.am4.event.AmSessionStartEvent
import com.brivirel.am4.event.CustomEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotType
import com.brivirel.am4.event.UserPropertyEvent
import com.brivirel.android.UserDataType
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.observeChanges
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.device.info.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

object SessionManager {

    /**
     * SupervisorJob keeps one failing collector or property launch from cancelling the others in
     * this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val pendingInfo = PendingInfoManager()

    /**
     * Mirrors the states the active session emits; stopSession never resets it.
     */
    private val mutableState = MutableStateFlow(AmSessionState.EMPTY)
    val state: StateFlow<AmSessionState>
        get() = mutableState

    private var sessionStateJob: Job? = null

    private var emailJob: Job? = null

    private var regionJob: Job? = null

    /**
     * Captured on stop and passed to the next Session; an empty PreviousSessionState is stored if
     * no session existed at stop time.
     */
    private var previousSessionState: PreviousSessionState? = null

    var session: Session? = null
        private set
    val deepLinkManager = DeepLinkManager()
    var interstitialApi: InterstitialApi? = null
    var billingBridge: BillingBridge? = null

    lateinit var config: Am4SdkConfig

    /**
     * With no session, writes go to the pending queue and reads return false, so a value set
     * before start reads false until a session exists.
     */
    var enabled: Boolean
        get() = session?.isActivationsEnabled ?: false
        set(value) {
            session?.let { it.isActivationsEnabled = value } ?: pendingInfo.activationEnabled(value)
        }

    var interstitialEnabled: Boolean = true

    fun init(config: Am4SdkConfig) {
        SessionManager.config = config
        SessionTracker.getInstance().asObservable()
            .doOnNext { code -> handleSessionCode(code) }
            .subscribe()
    }

    /**
     * Any other state, or no session at all, means callers queue their work instead.
     */
    private fun isSessionReady(): Boolean {
        val sessionState = session?.sessionState
        return sessionState == AmSessionState.READY ||
            sessionState == AmSessionState.ACTIVATED
    }

    internal fun dispatchEvent(event: AmEvent) {
        if (isSessionReady()) {
            session?.event(event)
        } else {
            pendingInfo.addEvent(event)
        }
    }

    /**
     * Non-AmEvent app events are wrapped in CustomEvent, so every dispatched event is an AmEvent.
     */
    fun event(event: AppEvent) {
        if (event is AmEvent) {
            dispatchEvent(event)
        } else {
            dispatchEvent(CustomEvent(event))
        }
    }

    /**
     * Example: activate("home") before readiness queues a DIRECT Spot with empty params, which is
     * replayed when READY arrives.
     */
    fun activate(spot: String, params: Map<String, String> = emptyMap()) {
        val spotInfo = Spot(spot, SpotType.DIRECT, params = params)
        if (isSessionReady()) {
            session!!.activate(spotInfo)
        } else {
            pendingInfo.addActivation(spotInfo)
        }
    }

    private fun listenActiveSessionState() {
        sessionStateJob = scope.launch {
            val currentSession = session ?: return@launch
            val stateSubscription = currentSession.stateSubscription ?: return@launch
            // Captured so the FINISHED branch can tell whether a newer session has already
            // replaced sessionStateJob.
            val ownJob = coroutineContext[Job]
            stateSubscription.collect { sessionState ->
                mutableState.value = sessionState
                when (sessionState) {
                    AmSessionState.READY -> pendingInfo.applyPending()
                    // FINISHED cancels this collector from inside its own loop, so later emissions
                    // are ignored; queued work is dropped only while it is still the current collector.
                    AmSessionState.FINISHED -> {
                        if (sessionStateJob === ownJob) {
                            pendingInfo.clear()
                            sessionStateJob = null
                        }
                        ownJob?.cancel()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun listenUserData() {
        // Cancelling first keeps one email collector alive across repeated starts; a null email is
        // sent as an empty string.
        emailJob?.cancel()
        emailJob = scope.launch {
            UserDataType.Email.observeChanges()
                .map { it ?: "" }
                .collect {
                    setUserProperty(UserPropertiesKeys.amUserDataEmail, it)
                }
        }

        regionJob?.cancel()
        regionJob = scope.launch {
            // Repeated region values are dropped, so each change produces one property event.
            UserInfo.observeRegion()
                .distinctUntilChanged()
                .collect {
                    setUserProperty(UserPropertiesKeys.region, it)
                }
        }
    }

    // Session tracker codes: 101 starts a session, 200 may stop it, 202 stops it
    private fun handleSessionCode(code: Int?) {
        when (code) {
            101 -> startSession()
            200 -> onMayStop()
            202 -> stopSession()
        }
    }

    private fun onMayStop() {
        session?.mayStop()
    }

    private fun startSession() {
        pendingInfo.init()
        session = Session(previousSessionState)
        session!!.start(config)
        listenActiveSessionState()
        listenUserData()
        // The start event goes through dispatchEvent, so it is queued unless the new session is
        // already READY or ACTIVATED.
        event(AmSessionStartEvent())
    }

    private fun stopSession() {
        val currentSession = session
        // session is cleared first, so calls arriving meanwhile queue instead of reaching the
        // stopping session; the end event goes straight to it, bypassing the readiness check.
        session = null
        previousSessionState = currentSession?.state() ?: PreviousSessionState()
        currentSession?.event(CustomEvent(AmSessionEndEvent()))
        currentSession?.stop()
    }

    /**
     * Dispatch runs on the Default dispatcher; the returned Job lets callers wait until it is
     * queued or delivered.
     */
    fun setUserProperty(key: String, value: String): Job = scope.launch {
        dispatchEvent(UserPropertyEvent(key, value))
    }

    fun setAdjustCampaign(adjustCampaign: String?) {
        if (adjustCampaign != null) {
            setUserProperty(UserPropertiesKeys.adjustCampaign, adjustCampaign)
        }
    }

    fun setLdTrackId(ldTrackId: String): Job =
        setUserProperty(UserPropertiesKeys.ldTrackId, ldTrackId)

    fun setProductId(productId: String) {
        setUserProperty(UserPropertiesKeys.productId, productId)
    }

    fun setScreenId(screenId: String) {
        setUserProperty(UserPropertiesKeys.screenId, screenId)
    }
}
