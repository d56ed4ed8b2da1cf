package com.brivirel.bigfoot.model.events.auth

/**
 * Fired after on login.
 *
 * @param authType Auth type.
 * @param authId Auth id.
 * @param system Auth system.
 * @param screenId Screen id from which the event was fired.
 */
class LogInAuthEvent(
    val authType: AuthType,
    authId: String,
    system: AuthSystem,
    screenId: String? = null
) : AuthEvent(authId, system, "login", screenId) {
    /**
     * Runs after AuthEvent's init, so auth_type is added after auth_id, system and screen_id.
     */
    init {
        putNullableString(KEY_AUTH_TYPE, authType.name)
    }
}
