/*
 * Base for version comparisons: both strings go through VersionUtil.getNumericalVersion, and
 * subclasses compare the resulting integers.
 */
package com.brivirel.android.houston.targeting.expression.rule.version

import com.brivirel.android.houston.targeting.expression.rule.Operator
import com.brivirel.android.support.VersionUtil

/**
 * Version operator.
 */
internal abstract class VersionOperator : Operator<String> {

    /**
     * @param version current version.
     * @param targetVersion target version.
     * @return whether operator condition is satisfied.
     */
    protected abstract fun compareVersions(version: Int, targetVersion: Int): Boolean

    fun matchesVersion(value: Any, targetValue: String): Boolean {
        // The configured rule value must be a string; a number or array fails instead of being
        // converted.
        return if (value is String) {
            compareVersions(
                VersionUtil.getNumericalVersion(value),
                VersionUtil.getNumericalVersion(targetValue)
            )
        } else {
            false
        }
    }

    /**
     * The configured value becomes version and the device value targetVersion, so ordered
     * operators compare configured against device.
     */
    override fun check(value: Any, targetValue: String): Boolean {
        return matchesVersion(value, targetValue)
    }
}
