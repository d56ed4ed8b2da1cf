package com.brivirel.bigfoot.model.events

/**
 * An app event sent to BigFoot under its own name with its own parameters.
 */
class CustomEvent(val sourceEvent: AppEvent) : BigFootEvent(sourceEvent.name) {

    override val type = BigFootEventType.CUSTOM

    init {
        attach(sourceEvent)
    }
}
