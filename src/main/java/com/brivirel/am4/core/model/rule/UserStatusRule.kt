/*
 * Compares the stored subscription status property with user_status. StringComparationRule
 * performs the comparison through actualValue and target, using the rule's comparation.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.UserPropertiesKeys
import com.google.gson.annotations.SerializedName

@Keep
class UserStatusRule(
    override val type: RuleType,
    override val comparation: Comparation,
    @SerializedName("user_status") val userStatus: String,
) : StringComparationRule() {

    override fun actualValue(context: RuleContext): String? = context.storage.getProperty(UserPropertiesKeys.amClientSubscriptionStatus)

    override val target: String get() = userStatus
}
