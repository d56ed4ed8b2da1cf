/*
 * Passes when the JSON list of strings stored under the inAppPurposes user property contains the
 * configured purpose, logging both values first.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.UserPropertiesKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
class
InAppPurposeRule(
    override val type: RuleType,
    val purpose: String
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val actual = context.storage.getProperty(UserPropertiesKeys.inAppPurposes)
        val message = "actual: $actual, required: $purpose"
        logRule(type, message, context.campaign?.id)

        val myType = object : TypeToken<List<String>>() {}.type
        // A missing or malformed stored value makes parsing or the contains check throw, which
        // Rule.isCorrect turns into false.
        val userPurchases = Gson().fromJson<List<String>>(actual, myType)
        return userPurchases.contains(purpose)
    }
}
