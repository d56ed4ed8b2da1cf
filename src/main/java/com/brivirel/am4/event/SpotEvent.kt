/*
 * Builds a SPOT event from a Spot by storing its name, its type string and each of its parameters,
 * while leaving the pending flag out.
 */
package com.brivirel.am4.event

internal class SpotEvent(spot: Spot) : AmEvent("SPOT") {

    override val type = AmEventType.SPOT

    init {
        putNullableString(KEY_NAME, spot.name)
        putNullableString(KEY_TYPE, spot.type.type)
        putParams(spot.params)
    }

    private fun putParams(params: Map<String, String>) {
        val copy = params
            .filterNot { it.key == KEY_NAME || it.key == KEY_TYPE }
        copy.forEach { putNullableString(it.key, it.value) }
    }

    companion object {
        const val KEY_NAME = "name"
        const val KEY_TYPE = "type"
    }
}
