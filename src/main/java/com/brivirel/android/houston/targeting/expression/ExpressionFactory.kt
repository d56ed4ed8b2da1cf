/*
 * Builds an Expression from a JSON object that holds a "condition" name and a "rules" array,
 * parsing each rule recursively through parseExpressionComponent.
 */
package com.brivirel.android.houston.targeting.expression

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import org.json.JSONObject

internal object ExpressionFactory : ExpressionComponentFactory {

    override fun parse(json: JSONObject, diskHoustonStorage: DiskHoustonStorage): ExpressionComponent? {
        val conditionName = json.optString("condition")
        val condition = ConditionFactory.getByName(conditionName) ?: return null
        val rules = json.optJSONArray("rules") ?: return null
        val parsedRules = buildList(rules.length()) {
            for (i in 0 until rules.length()) {
                // This return exits parse itself, so a single non-object or unparseable rule
                // rejects the whole expression.
                val ruleObject = rules.optJSONObject(i) ?: return null
                val parsedComponent = parseExpressionComponent(ruleObject, diskHoustonStorage)
                if (parsedComponent != null) {
                    add(parsedComponent)
                } else {
                    return null
                }
            }
        }
        // An empty rules array still yields an Expression, which both conditions treat as not met.
        return Expression(parsedRules, condition)
    }
}
