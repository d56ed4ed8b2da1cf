/*
 * Serializes the purposes list with Gson into a JSON array string, for example ["a","b"], and
 * saves it as the inAppPurposes user property. An empty list gives [].
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.UserPropertiesKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal object Am4PurposesHandler {

    fun handle(purposes: List<String>) {
        val dataRawType = object : TypeToken<List<String>>() {}.type
        val json = Gson().toJson(purposes, dataRawType)
        SessionManager.setUserProperty(UserPropertiesKeys.inAppPurposes, json)
    }
}
