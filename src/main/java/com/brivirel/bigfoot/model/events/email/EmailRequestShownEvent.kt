package com.brivirel.bigfoot.model.events.email

/**
 * Event sent after providing email screen was shown.
 *
 * @param screenId Email screen id.
 * @param custom Screen custom data.
 */
class EmailRequestShownEvent(screenId: String? = null, custom: Map<String, String> = emptyMap()) :
    EmailEvent(EVENT_NAME, screenId, custom) {

    companion object {
        /**
         * Sent as the event name when the email request screen is shown.
         */
        private const val EVENT_NAME = "request_shown"
    }
}
