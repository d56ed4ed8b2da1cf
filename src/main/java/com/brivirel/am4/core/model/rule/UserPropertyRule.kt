/*
 * Decides whether a stored user property meets a required value. isValid reads the property named
 * by key from the context's storage, logs the actual and required values, then uses valueType to
 * pick a string, numeric or date comparison driven by comparation. A missing property makes the
 * rule false. Unparsable numbers or dates, and any ordering comparation on strings, are logged and
 * then thrown as IllegalArgumentException. Instances come from Gson, either through the annotated
 * fields or through UserPropertyRuleDeserializer.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.simpleParse
import com.google.gson.annotations.SerializedName

/**
 * value holds the required value as text; it is converted again on every evaluation according to
 * valueType, so a malformed value only fails when the rule is checked.
 */
@Keep
class UserPropertyRule(

    override val type: RuleType,
    val comparation: Comparation,
    @Suppress("UNUSED") val relation: Relation,
    val key: String,
    val value: String,
    @Suppress("UNUSED")
    @SerializedName("value_type") val valueType: ValueType,
) : Rule() {

    /**
     * An absent property returns false before logging. Otherwise the log line is written before
     * comparing, so it is still emitted when the comparison throws.
     */
    override fun isValid(context: RuleContext): Boolean {
        val actualValue = actualValue(context) ?: return false
        val message = "actual: $actualValue, required: $value, comparation: $comparation"
        logRule(type, message, context.campaign?.id)

        // Exhaustive over ValueType, so adding a value type means adding a comparison branch here.
        return when (valueType) {
            ValueType.STRING -> compareStrings(actualValue, value)
            ValueType.INTEGER -> compareIntegers(actualValue, value)
            ValueType.DATETIME -> compareDatetime(actualValue, value)
        }
    }

    /**
     * Null means the property is not stored, which isValid treats as the rule failing.
     */
    @VisibleForTesting
    fun actualValue(context: RuleContext): String? {
        return context.storage.getProperty(key)
    }

    /**
     * Only equality is supported for strings. Any ordering comparation stops processing by
     * throwing instead of returning false.
     */
    private fun compareStrings(actual: String, required: String): Boolean {
        return when (comparation) {
            // Case-insensitive, so "Premium" equals "premium".
            Comparation.EQUAL -> actual.equals(required, true)
            Comparation.NOT_EQUAL -> !actual.equals(required, true)
            else -> {
                Am4Log.d("Unexpected comparation type: ${comparation.name} in rule ${UserPropertyRule::class.java.canonicalName}. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected comparation type: ${comparation.name}")
            }
        }
    }

    /**
     * Both sides parse as Double despite the INTEGER name, so "3" equals "3.0" and "2.5" is
     * accepted. Example: actual "10", target "7", GREATER gives compareTo 1 > 0, so true.
     */
    private fun compareIntegers(actual: String, target: String): Boolean {
        val actualNumber =
            actual.toDoubleOrNull()
                ?: run {
                    Am4Log.d("Invalid actual number: $actual. Rules processing interrupted")
                    throw IllegalArgumentException("Invalid actual number: $actual. Rules processing interrupted")
                }
        val targetNumber =
            target.toDoubleOrNull()
                ?: run {
                    Am4Log.d("Invalid target number: $target. Rules processing interrupted")
                    throw IllegalArgumentException("Invalid target number: $target. Rules processing interrupted")
                }

        // Double.compareTo is a total order: NaN counts as greater than every other value, and
        // -0.0 as less than 0.0.
        val comparisonResult = actualNumber.compareTo(targetNumber)

        return when (comparation) {
            Comparation.EQUAL -> comparisonResult == 0
            Comparation.NOT_EQUAL -> comparisonResult != 0
            Comparation.GREATER_OR_EQUAL -> comparisonResult >= 0
            Comparation.LESS_OR_EQUAL -> comparisonResult <= 0
            Comparation.GREATER -> comparisonResult > 0
            Comparation.LESS -> comparisonResult < 0
        }
    }

    /**
     * Either side failing simpleParse throws rather than making the rule false.
     */
    private fun compareDatetime(actual: String, target: String): Boolean {
        val actualDatetime =
            actual.simpleParse()
                ?: run {
                    Am4Log.d("Invalid actual date: $actual. Rules processing interrupted")
                    throw IllegalArgumentException("Invalid actual date: $actual. Rules processing interrupted")
                }
        val targetDatetime =
            target.simpleParse()
                ?: run {
                    Am4Log.d("Invalid target date format: $target. Rules processing interrupted")
                    throw IllegalArgumentException("Invalid target format: $target. Rules processing interrupted")
                }

        val comparisonResult = actualDatetime.compareTo(targetDatetime)

        // The same six comparation outcomes as the numeric branch, applied to the parsed dates'
        // natural order.
        return when (comparation) {
            Comparation.EQUAL -> comparisonResult == 0
            Comparation.NOT_EQUAL -> comparisonResult != 0
            Comparation.GREATER_OR_EQUAL -> comparisonResult >= 0
            Comparation.LESS_OR_EQUAL -> comparisonResult <= 0
            Comparation.GREATER -> comparisonResult > 0
            Comparation.LESS -> comparisonResult < 0
        }
    }
}
