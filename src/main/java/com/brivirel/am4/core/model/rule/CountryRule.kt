/*
 * Compares the user's country from UserInfo with the configured country string through the
 * matching logic of StringComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.UserInfo

@Keep
internal class CountryRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val country: String
) : StringComparationRule() {

    override fun actualValue(context: RuleContext): String = UserInfo.country
    override val target: String
        get() = country
}
