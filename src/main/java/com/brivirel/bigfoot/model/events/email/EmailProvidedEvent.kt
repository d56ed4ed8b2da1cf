package com.brivirel.bigfoot.model.events.email

/**
 * Event sent after user providing email.
 *
 * @param screenId Screen id from which the event was fired.
 * @param custom Custom fields of provided email.
 */
class EmailProvidedEvent(screenId: String? = null, custom: Map<String, String> = emptyMap()) :
    EmailEvent(EVENT_NAME, screenId, custom) {

    companion object {
        /**
         * Sent as the event name; the base EmailEvent adds screen_id and the custom fields.
         */
        private const val EVENT_NAME = "provided"
    }
}
