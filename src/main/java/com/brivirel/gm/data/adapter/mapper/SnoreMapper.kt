/*
 * Converts snores between the domain Snore and SnoreRealm. Scalar fields are copied directly, and
 * the amplitude list is stored as a JSON string through the injected Gson. Reads parse that string
 * back with a shared List<Int> type token, and the list helpers return null for null input.
 */
package com.brivirel.gm.data.adapter.mapper

import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.data.impl.entity.SnoreRealm
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.realm.RealmList

internal class SnoreMapper(private val gson: Gson) {

    fun map(input: SnoreRealm): Snore =
        Snore().apply {
            snoreId = input.snoreId
            sleepId = input.sleepId
            startTime = input.startTime
            endTime = input.endTime
            fileName = input.fileName
            amplitudes =
                gson.fromJson(input.amplitudesJson, amplitudesType)
        }

    fun mapListFromDb(input: List<SnoreRealm>?): List<Snore>? = input?.map { map(it) }

    fun map(input: Snore): SnoreRealm =
        with(input) {
            SnoreRealm(
                snoreId = snoreId,
                sleepId = sleepId,
                startTime = startTime,
                endTime = endTime,
                fileName = fileName,
                amplitudesJson = gson.toJson(amplitudes)
            )
        }

    fun mapListToDb(input: List<Snore>?): RealmList<SnoreRealm>? {
        if(input == null) return null

        return RealmList<SnoreRealm>().apply {
            input.forEach { add(map(it)) }
        }
    }

    companion object {
        /**
         * TypeToken keeps the generic List<Int> type that a plain class literal would lose, so
         * Gson builds integers rather than doubles.
         */
        private val amplitudesType = object : TypeToken<List<Int>>() {}.type
    }
}
