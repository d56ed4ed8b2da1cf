/*
 * Ends the selection chain: it asks the next chooser for an action variant and returns those of
 * its actions whose rule holds and which can be executed in the context, in stored order. When no
 * variant is chosen it returns an empty list, not null.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.Am4Log

internal class ActionChooser : BaseChooser<List<Action>, ActionVariant, RuleContext>() {

    override fun choose(context: RuleContext): List<Action> {
        val actionVariant = getNext()?.choose(context)
        return if (actionVariant != null) {
            Am4Log.d("Actions selecting")
            actionVariant.actions
                .filter { it.rule.isCorrect(context) && it.canBeExecuted(context) }
                .also { Am4Log.d("Actions processed, size = ${it.size}") }
        } else {
            Am4Log.d("No action variant selected")
            listOf()
        }
    }
}
