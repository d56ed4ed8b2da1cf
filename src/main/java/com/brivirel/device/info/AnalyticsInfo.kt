/*
 * Reads install identifiers and attribution from the Adjust SDK. Every property asks Adjust again
 * on each access, so values can change between reads.
 */
package com.brivirel.device.info

import com.adjust.sdk.Adjust

/**
 * The attribution that Adjust holds for this install.
 */
object AnalyticsInfo {

    val adjustId: String?
        get() = Adjust.getAdid()

    val adjustAndroidUuid: String?
        get() = Adjust.getAdid()

    val adjustSdkVersion: String?
        get() = Adjust.getSdkVersion()

    /**
     * Each attribution property is null while Adjust has no attribution for the install.
     */
    val adjustTrackerToken: String?
        get() = Adjust.getAttribution()?.trackerToken

    val adjustTrackerName: String?
        get() = Adjust.getAttribution()?.trackerName

    val adjustNetwork: String?
        get() = Adjust.getAttribution()?.network

    val adjustCampaign: String?
        get() = Adjust.getAttribution()?.campaign

    val adjustAdGroup: String?
        get() = Adjust.getAttribution()?.adgroup

    val adjustCreative: String?
        get() = Adjust.getAttribution()?.creative

    val adjustClickLabel: String?
        get() = Adjust.getAttribution()?.clickLabel
}
