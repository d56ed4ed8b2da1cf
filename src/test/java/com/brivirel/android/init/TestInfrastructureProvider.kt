package com.brivirel.android.init

import com.brivirel.android.houston.GsonHoustonConfigConverter
import com.brivirel.android.houston.HoustonCallback
import com.brivirel.android.houston.HoustonConfigLoader
import com.brivirel.android.houston.HoustonExtenderApi
import com.google.gson.JsonObject

/**
 * The infrastructure a test starts the platform with: the app's config assets, free on Google,
 * Houston configs taken as they come.
 */
class TestInfrastructureProvider : PlatformsInfrastructureConfigProvider, HoustonExtenderApi<JsonObject>,
    HoustonCallback<JsonObject> {
    override fun getConfigAssetPath() = "platforms/platforms_config.json"
    override fun getHoustonDefaultConfigAssetPath() = "houston/default_config.json"
    override fun getHoustonCallback() = this
    override fun getHoustonConfigConverter() = GsonHoustonConfigConverter(JsonObject::class.java)
    override fun onHoustonInitialized(loader: HoustonConfigLoader) {}
    override fun onConfigReady(ldTrackId: String, config: JsonObject) {}
    override fun onConfigUpdated(config: JsonObject) {}
}
