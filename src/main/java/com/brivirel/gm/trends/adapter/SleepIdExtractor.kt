/*
 * Takes the Sleep inside an Optional and returns its sleepId; any other value makes the cast
 * throw.
 */
package com.brivirel.gm.trends.adapter

import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.util.Optional

internal object SleepIdExtractor : (Optional<*>) -> Long {

    override fun invoke(sleep: Optional<*>): Long {
        val lastSleep: Sleep = sleep.getValue() as Sleep
        return lastSleep.sleepId
    }
}
