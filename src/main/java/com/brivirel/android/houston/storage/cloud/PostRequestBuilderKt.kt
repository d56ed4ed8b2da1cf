/*
 * Fills a JSON object with app, OS, device and locale fields plus a device_id from
 * DeviceIdProvider. PostRequestBuilder calls it first, so explicit params can overwrite these
 * keys.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.bigfoot.DeviceIdProvider
import com.brivirel.device.info.ApplicationInfo
import com.brivirel.device.info.DeviceInfo
import com.brivirel.device.info.OSInfo
import com.brivirel.device.info.UserInfo
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
internal fun addDeviceInfo(jo: JSONObject) {
    jo.put("bundle_id", ApplicationInfo.packageName)
    jo.put("sdk_version", "2.68.4")

    jo.put("platform", OSInfo.osName)
    jo.put("os_version", OSInfo.osVersion)
    // Optional values are written only when non-null, so those keys are left out rather than set
    // to null.
    ApplicationInfo.appVersion?.let {
        jo.put("app_version", it)
    }

    ApplicationInfo.buildVersion?.let {
        jo.put("build_version", it.toLong().toString())
    }

    // store_version carries the same appVersion value as app_version.
    ApplicationInfo.appVersion?.let {
        jo.put("store_version", it)
    }

    jo.put("device_model", DeviceInfo.deviceName)
    UserInfo.locale?.let {
        jo.put("device_lang", it.toString())
    }
    jo.put("device_country", UserInfo.country)
    jo.put("idfa", DeviceInfo.idfa.toString())
    jo.put("idfv", DeviceInfo.idfv)
    jo.put("device_id", DeviceIdProvider.provide())
}
