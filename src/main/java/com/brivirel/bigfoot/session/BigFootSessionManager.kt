package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.configuration.BigFootConfig
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.ChangeContextEvent
import com.brivirel.bigfoot.model.events.ChangePropertyEvent
import com.brivirel.bigfoot.model.events.SessionEvent
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.withSource

/**
 * Bigfoot core class.
 * It handles any user actions and sends events created by user to session for further processing.
 *
 * Provides an access to current session and is responsible for its proper initialization and
 * accurate work with session system.
 */
object BigFootSessionManager {

    /**
     * Tag attached to every event this object builds itself.
     */
    internal const val source = "com.brivirel.bigfoot:2.68.4"

    /**
     * Null until init, so events dispatched earlier are dropped by the safe calls below.
     */
    private var currentSession: BigFootSession? = null

    /**
     * Bigfoot config.
     */
    lateinit var config: BigFootConfig

    /**
     * Provide an access to a current session.
     */
    val session: BigFootSession?
        get() = currentSession

    /**
     * Whether the current session is muted.
     */
    var muted: Boolean = false

    /**
     * Keys must be strings; any other key type fails the cast with ClassCastException.
     */
    private fun sendProperties(parameters: Map<*, *>) {
        /*
         * Send each key-value pair from parameters as ChangePropertyEvent,
         * so this property set will be visible on server.
        */
        parameters.entries.forEach {
            dispatchEvent(
                ChangePropertyEvent(it.key as String, it.value).withSource(source)
            )
        }
    }

    private fun dispatchEvent(event: BigFootEvent) {
        // Session events drive start and stop of the session; all other events are handed to it
        // for processing.
        if (event.type == BigFootEventType.SESSION) {
            dispatchSessionEvent(event)
        } else {
            currentSession?.event(event)
        }
    }

    private fun dispatchSessionEvent(event: BigFootEvent) {
        // A SESSION-typed event that is not a SessionEvent is ignored.
        if (event !is SessionEvent) return

        when (event.flow) {
            is SessionFlow.Start -> {
                currentSession?.start(listOf(event))
            }
            is SessionFlow.Finish -> {
                currentSession?.stop(listOf(event))
            }
        }
    }

    /**
     * Public method to send any events to bigfoot from any source.
     */
    fun event(event: BigFootEvent) {
        dispatchEvent(event)
    }

    fun init(config: BigFootConfig) {
        this.config = config
        // Each init replaces any previous session. The session must exist before properties are
        // sent, or those events would be dropped.
        currentSession = BigFootSession()
        sendProperties(config.parameters)
    }

    fun update(config: BigFootConfig) {
        // Only the config is swapped; the session is kept and the new parameters are not sent.
        this.config = config
    }

    /**
     * Attempts to stop the current session if possible.
     */
    internal fun sessionMayStop() {
        // Does nothing before init.
        currentSession?.mayStop()
    }

    /**
     * Set  session context to the specific string [value].
     *
     * Example:
     * ```
     * BigFootSessionManager.setContext("context_name", "context_value")
     * ```
     *
     * Will set "context_value" as a value to the "context_name" context tag.
     *
     * @param key Key for session context.
     * @param value Value for session context.
     */
    fun setContext(key: String, value: String) {
        dispatchEvent(
            ChangeContextEvent(key, value).withSource(source)
        )
    }

    /**
     * Sets any value for a specific key in the bigfoot session properties.
     *
     * Example:
     * ```
     * BigFootSessionManager.setProperty("my_score", 12)
     * BigFootSessionManager.setProperty("is_using_sdk", true)
     * BigFootSessionManager.setProperty("sdk_usage_days", 19)
     * ```
     *
     * @param key Property's key.
     * @param value Property's value.
     */
    fun setProperty(key: String, value: Any) {
        dispatchEvent(
            ChangePropertyEvent(key, value).withSource(source)
        )
    }
}
