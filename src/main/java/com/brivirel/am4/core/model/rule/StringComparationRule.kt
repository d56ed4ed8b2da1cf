/*
 * Base for rules that test a string from the rule context against a fixed target,
 * case-insensitively, for equality or inequality.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.Am4Log

@Keep
abstract class StringComparationRule : Rule() {

    abstract val comparation: Comparation

    abstract val target: String

    abstract fun actualValue(context: RuleContext): String?

    override fun isValid(context: RuleContext): Boolean {
        val actual = actualValue(context)

        logRule(
            type,
            "actual: $actual, required: $target, comparation: $comparation",
            context.campaign?.id
        )

        return when (comparation) {
            // A null actual never equals the non-null target, so EQUAL fails and NOT_EQUAL passes;
            // "EN" matches "en".
            Comparation.EQUAL -> actual.equals(target, true)

            Comparation.NOT_EQUAL -> !actual.equals(target, true)

            else -> {
                // Any other comparation logs and throws, stopping rule processing.
                Am4Log.d("Unexpected comparation type: ${comparation.name} in rule ${javaClass.canonicalName}. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected comparation type: ${comparation.name}")
            }
        }
    }
}
