/*
 * Collects the consent app ID and URL as nullable settings and turns them into a ConsentConfig
 * once both are set.
 */
package com.brivirel.consent

class ConsentConfigBuilder internal constructor() {

    /**
     * Consent app ID.
     */
    var appId: String? = null

    /**
     * Consent app URL.
     */
    var appUrl: String? = null

    fun build(): ConsentConfig {
        // A local copy lets requireNotNull smart-cast appId; appUrl is a mutable property, so it
        // still needs !!.
        val appId = this.appId
        requireNotNull(appId) { "Consent appId must be not null" }
        requireNotNull(appUrl) { "Consent appUrl must be not null" }
        return ConsentConfig(appId, appUrl!!)
    }
}
