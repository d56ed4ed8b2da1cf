/*
 * Supplies the configured language as target and the device language from UserInfo as actual value
 * for StringComparationRule to compare.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.UserInfo

@Keep
class
LanguageRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val language: String
) : StringComparationRule() {

    override val target get() = language
    override fun actualValue(context: RuleContext): String? = UserInfo.language
}
