/*
 * Defines a node of a targeting expression tree and parses JSON into one by asking each factory in
 * turn, returning the first non-null result. Order matters: ExpressionFactory is tried first and
 * calls back here for nested rules.
 */
package com.brivirel.android.houston.targeting.expression

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.rule.string.StringRuleFactory
import com.brivirel.android.houston.targeting.expression.rule.version.VersionStringRuleFactory
import org.json.JSONObject

/**
 * [Targeting] [Expression] component interface.
 */
internal interface ExpressionComponent {

    val isValid: Boolean
}

private val factories = listOf(ExpressionFactory, StringRuleFactory, VersionStringRuleFactory)

internal fun parseExpressionComponent(json: JSONObject, diskHoustonStorage: DiskHoustonStorage): ExpressionComponent? {
    return factories.firstNotNullOfOrNull {
        it.parse(json, diskHoustonStorage)
    }
}
