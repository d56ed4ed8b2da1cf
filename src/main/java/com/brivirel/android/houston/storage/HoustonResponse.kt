/*
 * Parses Houston config JSON into a HoustonResponse that holds a base config and an optional
 * target config, both stripped of the "__targeting__" key. parseConfig and parseLegacy take a
 * single config object, while parseGeneralConfig deep-merges a "DEFAULT" section with the sections
 * for the current track and any stored sub-track ids. Every path sends each config object through
 * resolveTargeting, which pulls out the targeting block and asks Targeting for the matching target
 * config. Parsing runs on Dispatchers.IO, and rawConfig always keeps the unmodified input under a
 * "DEFAULT" key.
 */
package com.brivirel.android.houston.storage

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.Targeting
import com.brivirel.android.houston.utils.keyArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * targetConfig is null when no "__targeting__" object was present or Targeting returned no match;
 * otherwise it already contains the base values merged underneath it.
 */
class HoustonResponse(
    val ldTrackId: String,
    val rawConfig: JSONObject,
    val baseConfig: JSONObject,
    val targetConfig: JSONObject?,
) {

    /**
     * Serializing a large JSONObject can be slow, so it runs on the IO dispatcher.
     */
    suspend fun getRawConfigAsString(): String = withContext(Dispatchers.IO) {
        rawConfig.toString()
    }

    companion object {

        // Returns a copy of the config without "__targeting__" paired with the resolved target config, if any
        private suspend fun resolveTargeting(
            json: JSONObject,
            diskHoustonStorage: DiskHoustonStorage,
        ): Pair<JSONObject, JSONObject?> {
            // Copies the top-level keys, so removing "__targeting__" below leaves the caller's
            // object, and therefore rawConfig, unchanged.
            val respond = JSONObject(json, json.keyArray())
            // A missing or non-object "__targeting__" value yields no target config.
            val targeting = respond.remove("__targeting__") as? JSONObject ?: return respond to null
            return respond to Targeting.getTargetConfig(targeting, diskHoustonStorage)
        }

        /**
         * Mutates and returns `to`: nested objects merge recursively, and every other value,
         * including arrays, replaces the old one. Example: to {a:1,b:{c:1}} with from
         * {b:{d:2},e:3} gives {a:1,b:{c:1,d:2},e:3}.
         */
        private fun deepMerge(to: JSONObject, from: JSONObject): JSONObject {
            from.keys().forEach { key ->
                val value = from.get(key)
                val sourceValue = to.opt(key)
                if (sourceValue != null) {
                    if (sourceValue is JSONObject && value is JSONObject) {
                        deepMerge(sourceValue, value)
                    } else {
                        // overwrite existing value
                        to.put(key, value)
                    }
                } else {
                    // add new value
                    to.put(key, value)
                }
            }
            return to
        }

        private suspend fun parseMergedTracks(
            ldTrackId: String,
            json: String,
            diskHoustonStorage: DiskHoustonStorage,
        ): HoustonResponse {
            // getJSONObject throws JSONException if "DEFAULT" is missing.
            val config = JSONObject(json)
            // The set keeps insertion order and drops duplicates, so ldTrackId is merged first and
            // later sub-tracks override it.
            val tracks = mutableSetOf(ldTrackId)
            tracks.addAll(diskHoustonStorage.getSubLdTrackIds() ?: setOf())
            Timber.tag("Houston").d("---------Start merging---------")
            Timber.tag("Houston").d("Tracks: $tracks")
            var textConfig = JSONObject(config.getJSONObject("DEFAULT").toString())
                .let {
                    resolveTargeting(it, diskHoustonStorage)
                }.let {
                    // baseConfig, targetConfig
                    // use baseConfig to apply to text configs making copy of baseConfig
                    // because it's mutable JSONObject object
                    it.first to if (it.second != null) {
                        deepMerge(
                            JSONObject(it.first.toString()),
                            it.second!!
                        )
                    } else {
                        null
                    }
                }
            tracks.forEach {
                config.optJSONObject(it)?.let { trackConfig ->
                    val tracksConfig = resolveTargeting(trackConfig, diskHoustonStorage)
                        .let { it.second ?: it.first }
                    // Each merge gets a fresh copy of the track config, so base and target never
                    // share its nested objects.
                    textConfig = deepMerge(textConfig.first, JSONObject(tracksConfig.toString())) to textConfig.second?.let { target ->
                        deepMerge(
                            target,
                            JSONObject(tracksConfig.toString())
                        )
                    }
                }
            }
            Timber.tag("Houston").d("Merge result: ${textConfig.second ?: textConfig.first}")
            Timber.tag("Houston").d("---------Finish merging---------")
            return HoustonResponse(
                ldTrackId = ldTrackId,
                rawConfig = config,
                baseConfig = textConfig.first,
                targetConfig = textConfig.second
            )
        }

        suspend fun parseConfig(json: String, diskHoustonStorage: DiskHoustonStorage): HoustonResponse =
            withContext(Dispatchers.IO) {
                val config = JSONObject(json)
                // ld track
                val ldTrackId = config.getString("trackId")

                // text configs
                val textConfig = config.getJSONObject("config")

                // Wrapped under "DEFAULT" so rawConfig has the same shape as the general format.
                val rawConfig = JSONObject().apply {
                    put("DEFAULT", textConfig)
                }
                val (baseConfig, targetConfig) = resolveTargeting(textConfig, diskHoustonStorage)

                HoustonResponse(
                    ldTrackId = ldTrackId,
                    rawConfig = rawConfig,
                    baseConfig = baseConfig,
                    targetConfig = targetConfig
                )
            }

        suspend fun parseGeneralConfig(
            ldTrackId: String,
            json: String,
            diskHoustonStorage: DiskHoustonStorage,
        ): HoustonResponse = withContext(Dispatchers.IO) {
            parseMergedTracks(ldTrackId, json, diskHoustonStorage)
        }

        suspend fun parseLegacy(
            ldTrackId: String,
            json: String,
            diskHoustonStorage: DiskHoustonStorage,
        ): HoustonResponse = withContext(Dispatchers.IO) {
            val config = JSONObject(json)
            val rawConfig = JSONObject().apply {
                put("DEFAULT", config)
            }
            // Legacy input has no "trackId" or "config" wrapper, so the whole object is the text
            // config.
            val (baseConfig, targetConfig) = resolveTargeting(config, diskHoustonStorage)
            HoustonResponse(
                ldTrackId = ldTrackId,
                rawConfig = rawConfig,
                baseConfig = baseConfig,
                targetConfig = targetConfig
            )
        }
    }
}
