/*
 * Collects SDK settings through a DSL. api { } fills the connection fields from an Am4ApiBuilder,
 * the public vars are set directly, and build checks them and assembles an Am4SdkConfig. build
 * throws IllegalArgumentException while apiKey, serverUrl or secretKey is still null, so api must
 * be called before it.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.push.notification.NotificationFactory
import com.google.gson.JsonObject

class Am4SdkConfigBuilder {

    private var apiKey: String? = null

    private var serverUrl: String? = null

    private var configUrl: String? = null

    private var secretKey: String? = null

    private var encryptionEnabled: Boolean = false

    var defaultConfig: JsonObject? = null

    var eventsBatchSendingInterval: Long? = null

    // Defaults to 20 and never goes below 5
    private val clampedBatchSendingInterval: Long get() {
        // Examples: null gives 20, 3 gives 5, and 30 stays 30.
        val interval = eventsBatchSendingInterval ?: 20L
        return if (interval < 5L) 5L else interval
    }

    var notificationFactory: NotificationFactory? = null

    fun api(block: Am4ApiBuilder.() -> Unit): Am4ApiBuilder {
        val builder = Am4ApiBuilder()
        builder.block()

        // Every field is overwritten, so a second api call replaces all values from the first,
        // even the ones it leaves unset.
        apiKey = builder.apiKey
        serverUrl = builder.serverUrl
        configUrl = builder.configUrl
        secretKey = builder.secretKey
        encryptionEnabled = builder.encryptionEnabled

        return builder
    }

    fun build() = Am4SdkConfig(
        apiKey = requireNotNull(apiKey) { "AppMessages4 apiKey must be not null" },
        serverUrl = requireNotNull(serverUrl) { "AppMessages4 serverUrl must be not null" },
        configUrl = configUrl,
        secretKey = requireNotNull(secretKey) { "AppMessages4 secretKey must be not null" },
        encryptionEnabled = encryptionEnabled,
        defaultConfig = defaultConfig,
        eventsBatchSendingInterval = clampedBatchSendingInterval,
        notificationFactory = notificationFactory
    )

    companion object
}
