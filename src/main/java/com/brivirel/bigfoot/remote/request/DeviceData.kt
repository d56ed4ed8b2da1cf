/*
 * Collects device, OS, locale, time zone and carrier values once, when the object is built, for
 * the device_data section of Payload. The key for each field comes from its SerializedName
 * annotation. Nullable fields are still sent, as JSON null, because provideGson enables
 * serializeNulls.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.device.info.DeviceInfo
import com.brivirel.device.info.OSInfo
import com.brivirel.device.info.UserInfo
import com.google.gson.annotations.SerializedName

@Keep
internal class DeviceData {

    @SerializedName("device_name")
    val deviceName: String =
        DeviceInfo.deviceName

    @SerializedName("device_type")
    val deviceType: String? =
        DeviceInfo.deviceType

    @SerializedName("hardware_name")
    val hardwareName: String =
        DeviceInfo.hardwareName

    @SerializedName("idfa")
    val idfa: String? =
        DeviceInfo.idfa

    @SerializedName("idfv")
    val idfv: String =
        DeviceInfo.idfv

    /**
     * Inverted: when limit-ad-tracking is true, this field is false.
     */
    @SerializedName("is_advertising_tracking_enabled")
    val isAdvertisingTrackingEnabled: Boolean =
        !DeviceInfo.isLimitAdTrackingEnabled

    @SerializedName("language_code")
    val languageCode: String? =
        UserInfo.language

    /**
     * Gets the same UserInfo.language value as languageCode.
     */
    @SerializedName("locale_identifier")
    val localeIdentifier: String? =
        UserInfo.language

    /**
     * model_name is filled from the device manufacturer.
     */
    @SerializedName("model_name")
    val modelName: String =
        DeviceInfo.deviceManufacturer

    /**
     * os_build carries the Android API level.
     */
    @SerializedName("os_build")
    val osBuild: String =
        OSInfo.apiLevel

    @SerializedName("os_name")
    val osName: String =
        OSInfo.osName

    @SerializedName("os_version")
    val osVersion: String =
        OSInfo.osVersion

    @SerializedName("time_zone")
    val timezone: String? =
        UserInfo.timezone

    @SerializedName("time_zone_identifier")
    val timezoneIdentifier: String? =
        UserInfo.timezoneId

    @SerializedName("carrier_name")
    val carrierName: String? =
        UserInfo.carrierName

    @SerializedName("carrier_iso")
    val carrierIso: String? =
        UserInfo.carrierIso
}
