/*
 * Value holding a spot's name, type, pending flag and string parameters.
 */
package com.brivirel.am4.event

data class Spot(
    val name: String,
    val type: SpotType,
    val pending: Boolean = false,
    val params: Map<String, String> = emptyMap()
) {
}
