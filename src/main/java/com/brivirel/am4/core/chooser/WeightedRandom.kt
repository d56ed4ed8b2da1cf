package com.brivirel.am4.core.chooser

import java.util.NavigableMap
import java.util.TreeMap

import kotlin.random.Random

class WeightedRandom<E>(private val random: Random = Random) {

    // Keyed by the running total of weights, so each value owns the range up to its key.
    private val entries: NavigableMap<Int, E> = TreeMap()
    private var totalWeight = 0

    fun add(weight: Int, value: E) {
        if (weight <= 0) return
        totalWeight += weight
        entries[totalWeight] = value
    }

    fun random(): E {
        // Draws 1..totalWeight; ceilingEntry takes the first running total not below it. Weights 2
        // and 3 give keys 2 and 5, so draws 3–5 pick the second.
        val index: Int = random.nextInt(totalWeight) + 1
        return entries.ceilingEntry(index)!!.value
    }

}
