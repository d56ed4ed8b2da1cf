package com.brivirel.bigfoot.model.events.auth

/**
 * Event fired after user account was removed.
 *
 * @param authId Authorisation id.
 * @param system Authorisation system.
 * @param screenId Screen id from which the event was fired.
 */
class AccountDeletionAuthEvent(
    authId: String,
    system: AuthSystem,
    screenId: String? = null
) : AuthEvent(authId, system, "account_deletion", screenId)
