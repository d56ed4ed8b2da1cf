package com.brivirel.bigfoot.model.series

/**
 * What a series follows: one ad request and what came of it, or one offer screen and its purchase.
 */
enum class SeriesType(val type: String) {
    ADS("ads"),
    OFFER("offer")
}
