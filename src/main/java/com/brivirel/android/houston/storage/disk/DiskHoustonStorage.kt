/*
 * Keeps Houston's config and track ids in `HoustonSettings` and rebuilds `HoustonResponse` objects
 * from that cache or from bundled assets. `fromCache` needs a stored main track id and then tries
 * the new config JSON, then the legacy JSON, then the attribution JSON, in that order. `toCache`
 * replaces the main id, while `toCacheRedistribute` adds a sub id; both overwrite the same config
 * JSON slot, so the latest response of either kind wins. `migrateSubLdTrack` carries a single old
 * sub id into the sub-id set.
 */
package com.brivirel.android.houston.storage.disk

import android.content.Context
import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.utils.readAsString

class DiskHoustonStorage(
    private val context: Context,
    private val config: HoustonConfig,
) {

    private val settings = HoustonSettings(context)

    /**
     * The track id comes from the caller because the asset holds none. This throws when
     * `parseGeneralConfig` finds no usable default.
     */
    suspend fun fromAssets(ldTrackId: String): HoustonResponse {
        val json = context.assets.readAsString(config.configAssetsPath)
        return HoustonResponse.parseGeneralConfig(ldTrackId, json, this)
            ?: throw IllegalStateException("No DEFAULT config in ${config.configAssetsPath}")
    }

    suspend fun fromCache(): HoustonResponse? {
        // With no stored main track id this returns null, even if config JSON is cached.
        return settings.getLdTrackId()?.let { ldTrackId ->
            // New format
            val generalConfig = settings.getConfigJson()
            if (generalConfig != null) {
                return HoustonResponse.parseGeneralConfig(ldTrackId, generalConfig, this)
            }
            // Old format
            val legacyConfig = settings.getLegacyConfigJson()
            if (legacyConfig != null) {
                return HoustonResponse.parseLegacy(ldTrackId, legacyConfig, this)
            }

            return loadAttributionConfig()
        }
    }

    private suspend fun loadAttributionConfig(): HoustonResponse? {
        // The attribution JSON is parsed with `parseConfig`, which takes no track id.
        val config = settings.getAttributionJson() ?: return null
        return HoustonResponse.parseConfig(config, this)
    }

    suspend fun toCache(response: HoustonResponse) {
        settings.setLdTrackId(response.ldTrackId)
        settings.setConfigJson(response.getRawConfigAsString())
    }

    /**
     * This is read directly from the settings property without suspending, unlike the track-id
     * getters.
     */
    fun getRegion(): String? = settings.region

    suspend fun setRegion(value: String?) {
        settings.setRegion(value)
    }

    suspend fun getLdTrackId(): String? = settings.getLdTrackId()

    suspend fun getSubLdTrackIds(): Set<String>? = settings.getSubLdTrackIds()

    suspend fun migrateSubLdTrack() {
        val oldSubTrack = settings.getSubLdTrackId()
        val currentSubTracks = getSubLdTrackIds()
        // The copy happens only while the set has never been written (null). Repeat calls add
        // nothing more, and an existing empty set blocks migration.
        if (currentSubTracks == null && oldSubTrack != null) {
            settings.addSubLdTrackId(oldSubTrack)
        }
    }

    suspend fun toCacheRedistribute(response: HoustonResponse) {
        // The response id is added as a sub id; the main id that `toCache` stored stays unchanged.
        settings.addSubLdTrackId(response.ldTrackId)
        settings.setConfigJson(response.getRawConfigAsString())
    }

}
