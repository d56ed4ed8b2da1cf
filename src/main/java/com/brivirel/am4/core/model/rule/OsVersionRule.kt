/*
 * Passes the configured version as target and the OS version from OSInfo as actual value to
 * VersionStringComparationRule for comparison.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.OSInfo

@Keep
class OsVersionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val version: String
) : VersionStringComparationRule() {

    override fun getTarget() = version
    override fun actualValue(context: RuleContext): String? = OSInfo.osVersion
}
