package com.brivirel.bigfoot.model.events.auth

/**
 * Fired after on logout.
 *
 * @param authId Auth id.
 * @param system Auth system.
 * @param screenId Screen id from which the event was fired.
 */
class LogoutAuthEvent(
    authId: String,
    system: AuthSystem,
    screenId: String? = null
) : AuthEvent(authId, system, "logout", screenId)
