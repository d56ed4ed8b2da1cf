/*
 * Contract for supplying a nullable device identifier and a nullable user identifier.
 */
package com.brivirel.android.identifiers

interface IdentifiersProvider {

    fun deviceId(): String?

    fun userId(): String?

}
