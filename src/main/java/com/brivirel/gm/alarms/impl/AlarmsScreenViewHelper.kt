/*
 * Keeps one int weather flag and shows the expandable weather view only when the flag equals
 * STATE_WEATHER_EXIST, calling hide(true) for any other value. init(view) must run before either
 * state method, because the visibility calls read the lateinit view.
 */
package com.brivirel.gm.alarms.impl

import android.view.View
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.goodmornings.R

class AlarmsScreenViewHelper {

    lateinit var expandableWeatherView: ExpandableWeatherView
    private var weatherState: Int

    init {
        weatherState = STATE_NO_WEATHER
    }

    fun init(view: View) {
        view.run {
            expandableWeatherView = findViewById(R.id.expandableWeatherView)!!
        }
    }

    fun prepareViewInitialState(state: Int) {
        weatherState = state
        adjustToolbarAndWeatherVisibility()
    }

    fun adjustToolbarAndWeatherVisibility() {
        if (weatherState == STATE_WEATHER_EXIST) {
            expandableWeatherView.show()
        } else {
            expandableWeatherView.hide(true)
        }
    }

    fun changeWeatherState(state: Int) {
        // Passing the current state again skips the visibility call, while prepareViewInitialState
        // always applies it.
        if (weatherState == state) return
        weatherState = state
        adjustToolbarAndWeatherVisibility()
    }

    companion object {
        const val STATE_NO_WEATHER = 30
        const val STATE_WEATHER_EXIST = 31
    }
}
