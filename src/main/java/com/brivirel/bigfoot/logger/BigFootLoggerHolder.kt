/*
 * Fans each event out in a fixed order: BigFootSessionManager first, then each logger its flavor's
 * filter allows, then every interceptor. Properties take the same path without the interceptors,
 * while context values go only to the session manager.
 */
package com.brivirel.bigfoot.logger

import com.brivirel.bigfoot.logger.registery.IEventRegisteryFilter
import com.brivirel.bigfoot.logger.registery.IRegisteryFilter
import com.brivirel.bigfoot.logger.registery.RegisteryAppEventLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.session.BigFootSessionManager
import com.brivirel.bigfoot.util.BigFootLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each event and property to BigFoot's own session and to the added loggers, then to the
 * interceptors.
 */
internal class BigFootLoggerHolder {

    /**
     * Copy-on-write lists let dispatch iterate while another thread adds; addIfAbsent keeps each
     * logger or interceptor only once.
     */
    private val loggers = CopyOnWriteArrayList<BigFootLogger>()
    private val interceptors = CopyOnWriteArrayList<BigFootEventInterceptor>()
    private val eventFilters = ConcurrentHashMap<String, IEventRegisteryFilter>()
    private val propertyFilters = ConcurrentHashMap<String, IRegisteryFilter>()

    fun addLogger(logger: BigFootLogger) {
        loggers.addIfAbsent(logger)
    }

    fun registerInterceptor(interceptor: BigFootEventInterceptor?) {
        interceptor?.let { interceptors.addIfAbsent(it) }
    }

    fun event(event: BigFootEvent) {
        BigFootLog.d("event ${event.type} $event")
        BigFootSessionManager.event(event)
        loggers.forEach { logger ->
            val filter = (logger as? RegisteryAppEventLogger)?.let { eventFilters[it.provideRegisteryFlavor()] }
            if (filter == null || filter.isAllowed(event)) logger.event(event)
        }
        // Interceptors see every event, including those filtered out for a logger.
        interceptors.forEach { it.intercept(event) }
    }

    fun setContextProperty(key: String, value: String) {
        BigFootSessionManager.setContext(key, value)
    }

    fun setProperty(key: String, value: Any) {
        BigFootSessionManager.setProperty(key, value)
        loggers.forEach { logger ->
            val filter = (logger as? RegisteryAppEventLogger)?.let { propertyFilters[it.provideRegisteryFlavor()] }
            if (filter == null || filter.isAllowed(key)) logger.setProperty(key, value)
        }
    }

    fun updateEventRegistery(flavor: String, filter: IEventRegisteryFilter) {
        // A later filter for the same flavor replaces the earlier one.
        eventFilters[flavor] = filter
    }

    fun updatePropertyRegistery(flavor: String, filter: IRegisteryFilter) {
        propertyFilters[flavor] = filter
    }
}
