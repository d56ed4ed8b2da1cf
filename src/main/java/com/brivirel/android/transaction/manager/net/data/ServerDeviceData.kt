package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters

/**
 * The device and app details sent with each verification request.
 */
@Keep
data class ServerDeviceData(
    val appsFlyerId: String?,
    val amplitudeId: String?,
    val nonLAT: Int,
    val packageName: String?,
    val appVersion: String?,
    val buildVersion: String?,
    val deviceType: String?,
    val deviceName: String?,
    val osName: String?,
    val osVersion: String?,
    val language: String?,
    val region: String?,
    val device: String?,
    val cpuType: String?,
    val adjustApp: String?,
    val env: String,
    val adjustId: String?,
    val adjustVersion: String?,
    val sdkVersion: String,
    val ldTrackId: String?,
    val firebaseId: String?,
    val purpose: String?,
    val deepLink: Parameters?,
    val integrations: Map<String, String>,
    val paymentInfo: String?,
    val paymentId: String?,
    val deviceId: String?,
    val androidId: String,
    val libVersion: String
)
