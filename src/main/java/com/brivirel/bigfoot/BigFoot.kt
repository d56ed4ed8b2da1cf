/*
 * Singleton entry point of an event-logging SDK that wires initialization, session lifecycle
 * tracking and event logging. init sets up the shared context once, then the session manager, then
 * a coroutine that turns lifecycle states into session start and finish events while starting and
 * stopping connection tracking. Every logging, property and registry call is forwarded to one
 * shared logger holder. Config changes after init go through update.
 */
package com.brivirel.bigfoot

import android.app.Application

import com.brivirel.bigfoot.configuration.BigFootConfig
import com.brivirel.bigfoot.configuration.BigFootLifecycle
import com.brivirel.bigfoot.configuration.DefaultBigFootLifecycle
import com.brivirel.bigfoot.internet.ConnectionTracker
import com.brivirel.bigfoot.logger.BigFootEventInterceptor
import com.brivirel.bigfoot.logger.BigFootLogger
import com.brivirel.bigfoot.logger.BigFootLoggerHolder
import com.brivirel.bigfoot.logger.registery.IEventRegisteryFilter
import com.brivirel.bigfoot.logger.registery.IRegisteryFilter
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.CustomEvent
import com.brivirel.bigfoot.model.events.SessionEvent
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.permission.PermissionTracker
import com.brivirel.bigfoot.session.BigFootSessionManager
import com.brivirel.bigfoot.util.BigFootLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob

@Suppress("unused")
object BigFoot {

    /**
     * Shared by every logging, property and registry call below and by the lifecycle coroutine.
     */
    private val loggerHolder = BigFootLoggerHolder()
    /**
     * Lifecycle collection runs on the IO dispatcher; SupervisorJob keeps a failure in one
     * launched coroutine from cancelling the scope, which nothing here ever cancels.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Whether BigFoot sessions are muted.
     */
    var mute: Boolean
        get() = BigFootSessionManager.muted
        set(value) {
            // No state is kept in this object; reads and writes go straight to
            // BigFootSessionManager.
            BigFootSessionManager.muted = value
        }

    /**
     * Initializes the main module with the [config] parameter and the default lifecycle.
     *
     * @param config A BigFoot configuration. See [BigFootConfig] for more information about each option.
     */
    fun init(config: BigFootConfig, application: Application) {
        // A fresh default lifecycle is built on every call, but only the first call overall gets
        // past the check in the other overload.
        val lifecycle = DefaultBigFootLifecycle()
        init(config, lifecycle, application)
    }

    /**
     * Initializes the main module with the [config] parameter.
     *
     * @param config A BigFoot configuration. See [BigFootConfig] for more information about each option.
     */
    fun init(config: BigFootConfig, lifecycle: BigFootLifecycle, application: Application) {
        val sdkContext = BigFootContext
        // Only the first init takes effect; later calls with a different config or lifecycle
        // return here and change nothing.
        if (sdkContext.isInitialized()) {
            BigFootLog.d("BigFoot sdk already initialized")
            return
        }
        // Order of steps: context first, then session manager and lifecycle collection, then
        // permission tracking last.
        sdkContext.init(application)
        initInternal(config, lifecycle)
        PermissionTracker.init()
    }

    private fun initInternal(config: BigFootConfig, lifecycle: BigFootLifecycle) {
        // The session manager gets its config before the collector is launched, so it is set up
        // before any lifecycle state is handled.
        BigFootSessionManager.init(config)

        // collect lifecycle changes
        scope.launch {
            // Suspends for as long as the flow emits, handling states one at a time in the order
            // they arrive.
            lifecycle.state.collect { state ->
                when (state) {
                    // start session
                    BigFootLifecycle.State.STARTED -> {
                        // The start event records network availability at that moment and the
                        // launch options, and it is logged before connection tracking starts.
                        logEvent(
                            SessionEvent(SessionFlow.Start(ConnectionTracker.isNetworkAvailable(), lifecycle.getLaunchOptions()))
                                .withSource("com.brivirel.bigfoot:2.68.4")
                        )

                        // start collecting connected events
                        ConnectionTracker.start()
                    }

                    // session may stop
                    BigFootLifecycle.State.MAY_STOP -> BigFootSessionManager.sessionMayStop()

                    // log session finish
                    BigFootLifecycle.State.STOPPED -> {
                        // The finish event is logged before connection tracking stops.
                        logEvent(SessionEvent(SessionFlow.Finish).withSource("com.brivirel.bigfoot:2.68.4"))

                        // stop collecting connected events
                        ConnectionTracker.stop()
                    }
                }
            }
        }
    }

    @JvmStatic
    fun addLogger(externalLogger: BigFootLogger) {
        loggerHolder.addLogger(externalLogger)
    }

    @JvmStatic
    fun logEvent(event: AppEvent) {
        // An AppEvent that is already a BigFootEvent is passed on unchanged, and any other is
        // wrapped in CustomEvent; callers whose static type is BigFootEvent reach the overload
        // below directly.
        val bigFootEvent = event as? BigFootEvent
            ?: CustomEvent(event)
        loggerHolder.event(bigFootEvent)
    }

    @JvmStatic
    fun logEvent(event: BigFootEvent) {
        loggerHolder.event(event)
    }

    @JvmStatic
    fun registerInterceptor(interceptor: BigFootEventInterceptor?) {
        loggerHolder.registerInterceptor(interceptor)
    }

    @JvmStatic
    fun setContext(key: String, value: String) {
        loggerHolder.setContextProperty(key, value)
    }

    @JvmStatic
    fun setProperty(key: String, value: Any) {
        loggerHolder.setProperty(key, value)
    }

    @JvmStatic
    fun updateEventRegistery(flavor: String, filter: IEventRegisteryFilter) {
        loggerHolder.updateEventRegistery(flavor, filter)
    }

    @JvmStatic
    fun updatePropertyRegistery(flavor: String, filter: IRegisteryFilter) {
        loggerHolder.updatePropertyRegistery(flavor, filter)
    }

    fun update(config: BigFootConfig.() -> Unit) {
        val manager = BigFootSessionManager
        // The caller's block runs with the result of config.copy() as its receiver, and that
        // changed result is handed to the session manager.
        val updatedConfig = manager.config.copy().also(config)
        manager.update(updatedConfig)
    }
}
