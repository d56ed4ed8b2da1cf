package com.brivirel.android.config

import com.brivirel.android.AppContext
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import com.google.gson.GsonBuilder

/**
 * Reads the platforms config from the app's assets at the path the provider gives.
 */
class ConfigHolderFactory {

    fun getConfigHolder(provider: PlatformsInfrastructureConfigProvider): ConfigHolder {
        val gson = GsonBuilder().registerTypeAdapterFactory(StagFactory()).create()
        return AppContext.app.assets.open(provider.getConfigAssetPath()).bufferedReader().use {
            gson.fromJson(it, ConfigHolder::class.java)
        }
    }
}
