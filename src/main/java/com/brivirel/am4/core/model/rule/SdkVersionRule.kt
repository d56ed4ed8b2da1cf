/*
 * Tests a fixed SDK version string against the version the rule names, using the inherited version
 * comparison.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class SdkVersionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val version: String
) : VersionStringComparationRule() {

    override fun actualValue(context: RuleContext): String? = "2.68.4"

    override fun getTarget() = version
}
