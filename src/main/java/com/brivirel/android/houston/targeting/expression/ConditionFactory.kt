/*
 * Maps a name, after toNeutralUpperCase, to a new AND or OR condition; other names give null.
 */
package com.brivirel.android.houston.targeting.expression

import com.brivirel.android.houston.utils.toNeutralUpperCase

internal object ConditionFactory {

    fun getByName(name: String): Condition? {
        return when (name.toNeutralUpperCase()) {
            "AND" -> AndCondition()
            "OR" -> OrCondition()
            else -> null
        }
    }
}
