/*
 * Base for rules that compare version strings. compare converts the subclass's actual value and
 * getTarget() to integers through getNumericalVersionSafely, logs both, and returns their
 * difference, whose sign gives the ordering.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.android.support.VersionUtil

@Keep
abstract class VersionStringComparationRule : ComparationRule() {

    abstract fun actualValue(context: RuleContext): String?

    abstract fun getTarget(): String

    override fun compare(context: RuleContext): Int {
        // A missing value is passed on as an empty string, not null.
        val actualValue = actualValue(context) ?: ""

        val actualNumericalVersion = VersionUtil.getNumericalVersionSafely(actualValue)
        val targetNumericalVersion = VersionUtil.getNumericalVersionSafely(getTarget())

        val message = "actual: $actualValue, required: ${getTarget()}, comparation: $comparation"
        logRule(type, message, context.campaign?.id)

        // Example: 120 against 115 gives 5, so actual is greater.
        val comparisonResult = actualNumericalVersion - targetNumericalVersion

        return comparisonResult
    }
}
