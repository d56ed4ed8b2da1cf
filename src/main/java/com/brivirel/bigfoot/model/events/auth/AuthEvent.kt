package com.brivirel.bigfoot.model.events.auth

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

/**
 * Auth event.
 *
 * @param authId Authorisation id.
 * @param system Authorisation system.
 * @param eventName Event name.
 * @param screenId Screen id from which the event was fired.
 */
open class AuthEvent(
    val authId: String,
    val system: AuthSystem,
    eventName: String,
    val screenId: String? = null
) : BigFootEvent(eventName) {
    /**
     * Tags every auth event subclass with the AUTH type.
     */
    override val type = BigFootEventType.AUTH

    /**
     * Runs before any subclass init block, so auth_id, system and screen_id are stored before
     * subclass fields.
     */
    init {
        putFields()
    }

    private fun putFields() {
        putNullableString("auth_id", authId)
        putNullableString("system", system.name)
        putNullableString("screen_id", screenId)
    }

    companion object {
        /**
         * Key shared by login and register events for AuthType.name.
         */
        const val KEY_AUTH_TYPE = "auth_type"
    }
}
