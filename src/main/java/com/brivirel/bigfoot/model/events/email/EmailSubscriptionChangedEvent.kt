package com.brivirel.bigfoot.model.events.email

import com.brivirel.bigfoot.util.lowerCased

/**
 * Event sent after user changed email subscription status.
 *
 * @param status Subscription state.
 * @param screenId Screen id from which the event was fired.
 * @param custom Custom fields of provided email.
 */
class EmailSubscriptionChangedEvent(
    val status: EmailSubscriptionStatus,
    screenId: String? = null,
    custom: Map<String, String> = emptyMap()
) : EmailEvent(EVENT_NAME, screenId, custom) {
    /**
     * Runs after the base fields are stored; status goes in lowercased under "state".
     */
    init {
        putNullableString(FIELD_SUBSCRIPTION, status.lowerCased())
    }

    companion object {
        /**
         * Sent as the event name; the status itself goes into the state field.
         */
        private const val EVENT_NAME = "subscription_provided"
        private const val FIELD_SUBSCRIPTION = "state"
    }
}
