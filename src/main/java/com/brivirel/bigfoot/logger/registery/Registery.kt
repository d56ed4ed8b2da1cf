package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.logger.BigFootLogger
import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * Which events the loggers of one flavor get.
 */
interface IEventRegisteryFilter {
    fun isAllowed(event: BigFootEvent): Boolean
}

/**
 * Which user properties the loggers of one flavor get.
 */
interface IRegisteryFilter {
    fun isAllowed(key: String): Boolean
}

/**
 * A logger whose events and properties pass the filters registered for its flavor.
 */
abstract class RegisteryAppEventLogger : BigFootLogger {
    abstract fun provideRegisteryFlavor(): String
}
