/*
 * Compares the stored adjustNetwork user property, which may be absent and so null, with the
 * configured network through StringComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.UserPropertiesKeys

@Keep
class
NetworkRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val network: String
) : StringComparationRule() {

    override val target get() = network
    override fun actualValue(context: RuleContext): String? =
        context.storage.getProperty(UserPropertiesKeys.adjustNetwork)
}
