/*
 * The spot kinds, each with the string that SpotEvent writes as its type.
 */
package com.brivirel.am4.event

enum class SpotType(val type: String) {
    DIRECT("direct"),
    FROM_EVENT("from_event")
}
