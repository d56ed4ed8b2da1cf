/*
 * Compares the running app version from ApplicationInfo with the configured version string, using
 * the version comparison of VersionStringComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.ApplicationInfo

@Keep
internal class AppVersionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val version: String
) : VersionStringComparationRule() {

    override fun actualValue(context: RuleContext): String? = ApplicationInfo.appVersion
    override fun getTarget() = version
}
