/*
 * Adds two helpers shared by the concrete choosers: picking from a list by weight through
 * WeightedRandom, and posting session events through SessionManager.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.SessionManager
import com.brivirel.am4.event.AmEvent

internal abstract class BaseChooser<Result, Required, Context> : Chooser<Result, Required, Context>() {

    protected fun <T> pickWeighted(elements: List<T>, weight: T.() -> Int?): T {
        val random = WeightedRandom<T>()
        elements.forEach { random.add(it.weight()!!, it) }
        return random.random()
    }

    protected fun postEvent(event: AmEvent) = SessionManager.event(event)
}
