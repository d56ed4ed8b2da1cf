/*
 * Mutable holder filled by Am4SdkConfigBuilder.api, which copies all five fields out afterwards.
 */
package com.brivirel.am4.configuration

class Am4ApiBuilder {

    var apiKey: String? = null

    var serverUrl: String? = null

    var configUrl: String? = null

    var secretKey: String? = null

    var encryptionEnabled: Boolean = false
}
