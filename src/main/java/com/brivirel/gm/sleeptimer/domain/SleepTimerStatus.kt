package com.brivirel.gm.sleeptimer.domain

import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleeptimer.impl.MusicPlayer

/**
 * Domain model representing current Sleep Timer state.
 */
data class SleepTimerStatus(
    val isActive: Boolean = false,
    val isCompleted: Boolean = false,
    val playerState: MusicPlayer.State? = null,
    val track: MusicTrack? = null,
    val timerEndTime: Long = 0L,
    val playlistMode: Settings.PlaylistMode = Settings.PlaylistMode.REPEAT_ALL,
    val hasNextTrack: Boolean = false,
    val hasPrevTrack: Boolean = false,
    val isMusic: Boolean = false,
    val position: Int? = null
)
