package com.brivirel.bigfoot.logger

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * Sees every event after it is logged, e.g. to log the events that follow from it.
 */
interface BigFootEventInterceptor {
    fun intercept(appEvent: BigFootEvent)
}
