/*
 * Holds a pair of start and end timestamps as a value type.
 */
package com.brivirel.gm.trends.domain

data class Dates(val startDate: Long, val endDate: Long)
