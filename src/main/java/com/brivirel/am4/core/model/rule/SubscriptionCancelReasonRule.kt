/*
 * Tests the stored subscription cancel reason user property against the rule's reason, using the
 * case-insensitive equal or not-equal check of StringComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.UserPropertiesKeys

@Keep
class SubscriptionCancelReasonRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val reason: String
) : StringComparationRule() {

    override fun actualValue(context: RuleContext): String? {
        return context.storage.getProperty(UserPropertiesKeys.subscriptionCancelReason)
    }

    override val target: String
        get() = reason
}
