/*
 * Keeps the session property auth_id in step with login state: a LogInAuthEvent stores its authId
 * in SessionStorage, and a LogoutAuthEvent removes that key.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.auth.LogInAuthEvent
import com.brivirel.bigfoot.model.events.auth.LogoutAuthEvent

/**
 * Mutates bigfoot session property `auth_id` when receive [LogInAuthEvent] or [LogoutAuthEvent]
 */
internal class AuthProcessor(private val sessionStorage: SessionStorage) : SideEffectProcessor {

    override fun process(event: BigFootEvent) {
        // Any other event type matches no branch and leaves storage untouched.
        when (event) {
            is LogInAuthEvent -> {
                sessionStorage.setProperty(
                    mapOf(PROPERTY_AUTH_ID to event.authId)
                )
            }
            is LogoutAuthEvent -> {
                sessionStorage.removeProperty(PROPERTY_AUTH_ID)
            }
        }
    }

    companion object {
        private const val PROPERTY_AUTH_ID = "auth_id"
    }
}
