package com.brivirel.gm.data.impl.entity

import io.realm.RealmObject

/**
 * One hour of the weather forecast. The whole forecast is replaced at each refresh.
 */
open class WeatherHourRealm : RealmObject() {

    var id: Int = 0

    var timestamp: Long = 0

    var code: Int = 0

    var tempF: Double = 0.0

    var windSpeed: Double = 0.0

    var sunRise: Long = 0

    var sunSet: Long = 0

    var timezoneOffset: Int = 0

    var isCurrent: Boolean = false
}
