/*
 * Compares how many sessions the user has had, counted across the app or within the current
 * version, with a required number, giving ComparationRule a signed difference.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.util.Am4Log

@Keep
class SessionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation
) : ComparationRule() {

    override fun compare(context: RuleContext): Int {
        // With no current session the rule cannot be judged, so it logs and throws
        // IllegalStateException instead of returning a result.
        val currentSession = context.storage.currentSession ?: run {
            Am4Log.d("Session should be initialized for precessing ${SessionRule::class.java.canonicalName} rule")
            throw IllegalStateException("Session is not initialized yet")
        }
        val target = getComparationTarget(currentSession)
        logRule(
            type,
            "actual: $target, required: $value, comparation: $comparation, relation: $relation",
            context.campaign?.id
        )
        // Positive when the count is above the required value, zero when equal, negative when
        // below: a count of 3 against 5 gives -2.
        return target - value
    }

    private fun getComparationTarget(currentSession: UserSessionEntity): Int = when (relation) {
        Relation.GLOBAL -> {
            currentSession.numberInApp
        }
        Relation.VERSION -> {
            currentSession.numberInVersion
        }
        else -> {
            Am4Log.d("Unexpected relation value: $relation for rule ${SessionRule::class.java.canonicalName}")
            throw IllegalArgumentException("Unexpected relation value: $relation for rule ${SessionRule::class.java.canonicalName}")
        }
    }
}
