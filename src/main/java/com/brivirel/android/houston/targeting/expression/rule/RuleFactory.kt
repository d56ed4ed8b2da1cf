package com.brivirel.android.houston.targeting.expression.rule

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.ExpressionComponent
import com.brivirel.android.houston.targeting.expression.ExpressionComponentFactory
import org.json.JSONObject

/**
 * Base class for creating a [Rule].
 */
internal abstract class RuleFactory : ExpressionComponentFactory {

    override fun parse(json: JSONObject, diskHoustonStorage: DiskHoustonStorage): ExpressionComponent? {
        val id = json.optString("id")
        // optString gives an empty string for a missing key, so an absent or empty id rejects the
        // rule.
        if (id.isEmpty()) return null
        val operator = json.optString("operator")
        if (operator.isEmpty()) return null
        // opt returns null only for a missing key; an explicit JSON null passes through as
        // JSONObject.NULL.
        val value = json.opt("value") ?: return null
        return createRule(id, operator, value, diskHoustonStorage)
    }

    /**
     * Creates [Rule] by [name] with condition defined with [operator] and [value].
     *
     * @return created rule or null when [name] not found.
     */
    protected abstract fun createRule(
        name: String,
        operator: String,
        value: Any,
        diskHoustonStorage: DiskHoustonStorage
    ): ExpressionComponent?
}
