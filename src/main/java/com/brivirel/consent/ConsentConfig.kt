/*
 * Holds the consent app ID and URL; it can be built only inside this module.
 */
package com.brivirel.consent

data class ConsentConfig internal constructor(
    val appId: String,
    val url: String
)
