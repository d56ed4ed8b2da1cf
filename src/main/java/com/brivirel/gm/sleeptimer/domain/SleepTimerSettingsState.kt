/*
 * Groups the sleep timer settings: timer type, playlist mode, duration and noise id.
 */
package com.brivirel.gm.sleeptimer.domain

import com.brivirel.gm.settings.adapter.SleepTimerType
import com.brivirel.gm.settings.impl.Settings

/**
 * All fields are var, so an instance can be changed in place.
 */
data class SleepTimerSettingsState(
    var sleepTimerType: SleepTimerType,
    var playlistMode: Settings.PlaylistMode,
    var sleepTimerDuration: Int,
    var noiseId: Long
)
