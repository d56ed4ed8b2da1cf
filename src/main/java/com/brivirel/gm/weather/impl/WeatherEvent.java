/*
 * The two outcomes of a weather refresh: success or failure.
 */
package com.brivirel.gm.weather.impl;

public enum WeatherEvent {
    REFRESHED,
    REFRESH_FAILED
}
