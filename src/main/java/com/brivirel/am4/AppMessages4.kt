package com.brivirel.am4

import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.bigfoot.BigFootAnalytics
import com.brivirel.am4.configuration.Am4SdkConfig
import com.brivirel.am4.consent.ConsentProxy
import com.brivirel.am4.core.LinkFormat
import com.brivirel.am4.push.AppMessages4PushService
import com.brivirel.bigfoot.model.events.AppEvent
import kotlinx.coroutines.flow.StateFlow

/**
 * App Messages 4 main entry point
 */
object AppMessages4 {

    private var consentProxy: ConsentProxy? = null
    private val stateFlow: StateFlow<AmSessionState>

    /**
     * This runs on first access to the object, so BigFoot analytics is initialized before any
     * call, including a read of state.
     */
    init {
        BigFootAnalytics.init()
        stateFlow = SessionManager.state
    }

    /**
     * Use this [StateFlow] to track AM session's [AmSessionState]
     */
    val state
        get() = stateFlow

    /**
     * Tries to activate a [spot] in current session
     */
    fun activate(spot: String, params: Map<String, String> = emptyMap()) =
        SessionManager.activate(spot, params)

    /**
     * Tries to pass a bigfoot [event] in current session
     */
    fun event(event: AppEvent) = SessionManager.event(event)

    /**
     * Enables or disables App Messages
     */
    var enabled: Boolean
        get() = SessionManager.enabled
        set(value) {
            SessionManager.enabled = value
        }

    /**
     * Management of state for Interstitial functionality
     */
    var interstitialEnabled: Boolean
        get() = SessionManager.interstitialEnabled
        set(value) {
            SessionManager.interstitialEnabled = value
        }

    /**
     * Initializes App Messages.
     *
     * @param config the SDK configuration parameters
     */
    internal fun init(config: Am4SdkConfig) {
        SessionManager.init(config)
        AppMessages4PushService.init()
        // create may return null, in which case no consent proxy is kept or initialized.
        val proxy = ConsentProxy.create()
        consentProxy = proxy
        proxy?.init()
    }

    /**
     * Register listener for deeplinks with a specified action [format]
     */
    fun registerDeepLinkListener(format: LinkFormat, listener: (String, ActionContext) -> Boolean) =
        SessionManager.deepLinkManager.registerDeepLinkListener(format, listener)

    /**
     * Remove listener for deeplinks with a specified [format]
     */
    fun removeDeepLinkListener(format: LinkFormat) =
        SessionManager.deepLinkManager.removeDeepLinkListener(format)

    /**
     * Set user property
     *
     * @param key user property name
     * @param value user property value
     */
    fun setUserProperty(key: String, value: String) {
        SessionManager.setUserProperty(key, value)
    }
}
