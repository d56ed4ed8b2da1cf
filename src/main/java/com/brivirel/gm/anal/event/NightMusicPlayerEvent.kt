/*
 * Builds the night music player event, storing the melody, duration and mode strings exactly as
 * the caller passes them.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class NightMusicPlayerEvent(melody: String, duration: String, mode: String) : AppEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "NightMusicPlayer"
        private const val MELODY_PARAM = "Melody"
        private const val DURATION_PARAM = "Duration"
        private const val MODE_PARAM = "Mode"
        /**
         * These public values are offered to callers for mode and for a user's own music as
         * melody; the constructor does not check its inputs against them.
         */
        const val MODE_PLAY = "Play"
        const val MODE_PAUSE = "Pause"
        const val MODE_REPLAY = "Replay"
        const val MELODY_MY_MUSIC = "My Music"
    }

    init {
        data.putString(MELODY_PARAM, melody)
        data.putString(DURATION_PARAM, duration)
        data.putString(MODE_PARAM, mode)
    }
}
