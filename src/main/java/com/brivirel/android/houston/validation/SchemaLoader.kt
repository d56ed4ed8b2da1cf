/*
 * Lazily loads the config's JSON schema from assets and caches it: the first call reads the asset
 * as text and parses it on the Default dispatcher, and later calls return the cached schema.
 */
package com.brivirel.android.houston.validation

import android.content.Context
import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.utils.readAsString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.everit.json.schema.Schema
import org.json.JSONObject

internal class SchemaLoader(
    private val context: Context,
    private val config: HoustonConfig
) {

    private var schema: Schema? = null

    suspend fun loadSchema(): Schema? {
        if (schema != null) {
            return schema
        }

        // With no schema path configured, null is returned and nothing is cached, so each call
        // checks the path again.
        config.configSchemaAssetsPath?.let { path ->
            val schemaJsonString = context.assets.readAsString(path)
            schema = withContext(Dispatchers.Default) {
                org.everit.json.schema.loader.SchemaLoader.load(JSONObject(schemaJsonString))
            }
            return schema
        }

        return null
    }
}
