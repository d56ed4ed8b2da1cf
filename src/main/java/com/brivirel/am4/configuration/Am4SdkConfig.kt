/*
 * Immutable result of Am4SdkConfigBuilder.build that can only be constructed within this module.
 * eventsBatchSendingInterval is the only mutable field, and it arrives already clamped to at least
 * 5.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.push.notification.NotificationFactory
import com.google.gson.JsonObject

class Am4SdkConfig internal constructor(
    val apiKey: String,
    val serverUrl: String,
    val configUrl: String?,
    val secretKey: String,
    val encryptionEnabled: Boolean,
    val defaultConfig: JsonObject?,
    var eventsBatchSendingInterval: Long,
    val notificationFactory: NotificationFactory?
)
