/*
 * Base of the rules: isValid is protected, so outside callers go through isCorrect, which turns
 * any Exception from isValid into false and logs the rule type plus the campaign id when one is
 * attached.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.Am4Log

@Keep
abstract class Rule {

    abstract val type: RuleType

    fun isCorrect(context: RuleContext): Boolean {
        return try {
            isValid(context)
        } catch (e: Exception) {
            val campaign = context.campaign
            val suffix = if (campaign == null) {
                ""
            } else {
                "campaign: ${campaign.id}"
            }
            Am4Log.d("   Rule: {$type}  [Error occurred - result is false. $suffix]")
            false
        }
    }

    protected abstract fun isValid(context: RuleContext): Boolean

}
