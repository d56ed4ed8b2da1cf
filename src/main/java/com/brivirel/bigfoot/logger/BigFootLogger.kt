package com.brivirel.bigfoot.logger

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * Another analytics backend that gets BigFoot's events and user properties.
 */
interface BigFootLogger {

    fun event(event: BigFootEvent)

    fun setProperty(key: String, value: Any)
}
