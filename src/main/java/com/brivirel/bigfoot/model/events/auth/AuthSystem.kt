/*
 * Supplies the system name that AuthEvent writes into its system field.
 */
package com.brivirel.bigfoot.model.events.auth

/**
 * Authorisation system.
 */
sealed class AuthSystem(val name: String) {
    object MosaicAuth : AuthSystem("mosaic auth")

    class Custom(system: String = "custom") : AuthSystem(system)
}
