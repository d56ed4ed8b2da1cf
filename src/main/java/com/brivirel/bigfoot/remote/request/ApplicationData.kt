/*
 * Snapshots app identity, country, distribution type and installer once, at construction, from the
 * device info objects and session config, for the application_data section of Payload.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.android.config.DistributionType
import com.brivirel.bigfoot.session.BigFootSessionManager
import com.brivirel.device.info.ApplicationInfo
import com.brivirel.device.info.DeviceInfo
import com.brivirel.device.info.UserInfo
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
internal class ApplicationData() {

    @SerializedName("bundle_identifier")
    val bundleIdentifier: String =
        ApplicationInfo.packageName

    @SerializedName("app_version")
    val appVersion: String? =
        ApplicationInfo.appVersion

    /**
     * A null build version stays null and is sent as JSON null.
     */
    @SerializedName("build_version")
    val buildVersion: String? =
        ApplicationInfo.buildVersion?.toString()

    /**
     * Locale.ENGLISH keeps the uppercasing independent of the device locale.
     */
    @SerializedName("country_code")
    val countryCode: String =
        UserInfo.country.uppercase(Locale.ENGLISH)

    @SerializedName("distribution_type")
    val distributionType: DistributionType =
        BigFootSessionManager.config.distributionType

    @SerializedName("installer")
    val installer: String? =
        DeviceInfo.installer
}
