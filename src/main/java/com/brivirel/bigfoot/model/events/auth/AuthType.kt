/*
 * Supplies the type name that login and register events store under the auth_type key.
 */
package com.brivirel.bigfoot.model.events.auth

/**
 * Authorisation type.
 */
sealed class AuthType(val name: String) {
    object Email : AuthType("email")

    object Facebook : AuthType("facebook")

    object Google : AuthType("google")

    class Custom(type: String = "custom") : AuthType(type)
}
