/*
 * Wraps VersionUtil.getNumericalVersion so that any exception is logged and treated as version 0.
 * This lets version rules keep evaluating instead of failing.
 */
@file:JvmName("VersionStringComparationRuleKt")

package com.brivirel.am4.core.model.rule

import com.brivirel.am4.util.Am4Log
import com.brivirel.android.support.VersionUtil

internal fun VersionUtil.getNumericalVersionSafely(versionName: String): Int {
    return try {
        getNumericalVersion(versionName)
    } catch (e: Exception) {
        Am4Log.e("Incorrect version format: version=$versionName", e)
        0
    }
}
