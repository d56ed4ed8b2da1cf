/*
 * Validates a parsed config against the JSON schema from SchemaLoader and stops at the first
 * violation; when no schema is available, validate does nothing.
 */
package com.brivirel.android.houston.validation

import android.content.Context
import com.brivirel.android.houston.HoustonConfig
import org.everit.json.schema.Validator
import org.json.JSONObject

internal class HoustonConfigValidator(context: Context, config: HoustonConfig) {

    private val loader = SchemaLoader(context, config)
    private val validator = Validator.builder().failEarly().build()

    suspend fun validate(config: JSONObject) {
        loader.loadSchema()?.let { schema ->
            validator.applyValidator(schema, config)
        }
    }
}
