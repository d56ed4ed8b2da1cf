/*
 * Contract for turning a JSON object into an expression component, or null when it cannot.
 */
package com.brivirel.android.houston.targeting.expression

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import org.json.JSONObject

internal interface ExpressionComponentFactory {

    fun parse(json: JSONObject, diskHoustonStorage: DiskHoustonStorage): ExpressionComponent?
}
