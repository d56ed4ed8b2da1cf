/*
 * Base for rules that reduce their check to a signed number. Subclasses return compare as actual
 * minus required or as a compareTo result, and isValid tests only its sign against comparation, so
 * -1 passes under LESS_OR_EQUAL and fails under GREATER.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
abstract class ComparationRule : Rule() {
    abstract fun compare(context: RuleContext): Int
    abstract val comparation: Comparation

    override fun isValid(context: RuleContext): Boolean {
        val compareResult: Int = compare(context)
        return when (comparation) {
            Comparation.EQUAL -> compareResult == 0
            Comparation.NOT_EQUAL -> compareResult != 0
            Comparation.GREATER -> compareResult > 0
            Comparation.GREATER_OR_EQUAL -> compareResult >= 0
            Comparation.LESS -> compareResult < 0
            Comparation.LESS_OR_EQUAL -> compareResult <= 0
        }
    }
}
