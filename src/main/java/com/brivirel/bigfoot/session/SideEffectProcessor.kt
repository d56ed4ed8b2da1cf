package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * What an event of one type changes in the session besides being stored.
 */
internal interface SideEffectProcessor {
    fun process(event: BigFootEvent)
}
