/*
 * Holds analytics events and user properties in memory until the platforms config arrives, then
 * hands them to the subclass's onProperty and onEvent. The constructor registers applyConfig with
 * PlatformsSdk, which calls it at once if a config is already available, or else at the end of
 * PlatformsSdk.init. Once config is set, setProperty and event forward directly; before that, they
 * queue. Errors inside setProperty and event are caught and logged.
 */
package com.brivirel.android

import android.os.Bundle
import com.brivirel.android.config.Config
import com.brivirel.android.event.manual.SegmentEvent
import com.brivirel.bigfoot.logger.registery.RegisteryAppEventLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.CustomEvent
import com.brivirel.bigfoot.model.events.thirdPartyParams
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base logger that caches all events and user properties until platform's config will be parsed
 */
abstract class BaseAwaitLoggerProxy : RegisteryAppEventLogger() {

    /**
     * Both queues are CopyOnWriteArrayList, so forEach in the flush methods walks a snapshot while
     * other threads may still add, and removing inside the loop does not throw.
     */
    private val pendingProperties = CopyOnWriteArrayList<UserProperty>()
    private val pendingEvents = CopyOnWriteArrayList<BigFootEvent>()

    /**
     * Platforms config, `null` until it is received; while `null` events and properties are cached
     */
    protected var config: Config? = null
        private set

    init {
        PlatformsSdk.addConfigListener { this@BaseAwaitLoggerProxy.applyConfig(it) }
    }

    private fun flushProperties() {
        pendingProperties.forEach { prop ->
            Timber.d("Logger: ${javaClass.simpleName}: Set user property %s=%s", prop.key, prop.value)
            onProperty(prop.key, prop.value)
            pendingProperties.remove(prop)
        }
        // A caller that read config as null just before applyConfig set it may add after the
        // snapshot was taken, so recursing drains such late items. UserProperty has no equals, so
        // remove matches only that same instance.
        if (pendingProperties.isNotEmpty()) flushProperties()
    }

    private fun flushEvents() {
        pendingEvents.forEach { event ->
            Timber.d("Logger: ${javaClass.simpleName}: Log event %s", event)
            onEvent(event)
            pendingEvents.remove(event)
        }
        if (pendingEvents.isNotEmpty()) flushEvents()
    }

    /**
     * Overrides must call super, because config is set only here; skipping it leaves every later
     * call cached.
     */
    protected open fun applyConfig(config: Config) {
        this.config = config
        flushProperties()
        flushEvents()
    }

    /**
     * Sets the property [key] to [value]
     */
    abstract fun onProperty(key: String, value: Any)

    override fun setProperty(key: String, value: Any) {
        runCatching {
            // Copied to a local so the null check and the branch see one value even if applyConfig
            // runs concurrently.
            val config = config
            if (config != null) {
                Timber.d("Logger: ${javaClass.simpleName}: Set user property %s=%s", key, value)
                onProperty(key, value)
            } else {
                Timber.d("Logger: ${javaClass.simpleName}: Cache user property %s=%s", key, value)
                pendingProperties.add(UserProperty(key, value))
            }
        }.exceptionOrNull()?.let { error ->
            Timber.d("Error during property logging, ${error.message}")
        }
    }

    /**
     * Sets the [BigFootEvent] to third party analytics side
     */
    abstract fun onEvent(event: BigFootEvent)

    override fun event(event: BigFootEvent) {
        runCatching {
            val config = config
            if (config != null) {
                Timber.d("Logger: ${javaClass.simpleName}: Log event %s", event)
                onEvent(event)
            } else {
                Timber.d("Logger: ${javaClass.simpleName}: Cache event %s", event)
                pendingEvents.add(event)
            }
        }.exceptionOrNull()?.let { error ->
            Timber.d("Error during event logging, ${error.message}")
        }
    }

    /**
     * Create new [Bundle] with [BigFootEvent] parameters
     * @return parameters bundle
     */
    protected fun BigFootEvent.buildParams(): Bundle {
        // Before the config arrives, config is null, so no Segment ID is ever added.
        val params = thirdPartyParams(this)
        config?.ldTrack?.let { segmentId ->
            // only events coming from a segment event get the LD track id as "Segment ID"
            if (this is CustomEvent && sourceEvent is SegmentEvent) {
                params.putString("Segment ID", segmentId)
            }
        }
        return params
    }

    class UserProperty(val key: String, val value: Any)
}
