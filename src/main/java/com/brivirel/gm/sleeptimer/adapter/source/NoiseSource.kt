/*
 * Supplies one built-in noise track, chosen by position or by the saved setting, and reports ready
 * on a later pass of the creating thread's message loop, so callers get the same asynchronous
 * callback as with sources that load.
 */
package com.brivirel.gm.sleeptimer.adapter.source

import android.os.Handler

import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.settings.impl.Settings

import java.util.LinkedList

class NoiseSource(
    private val builtInSounds: BuiltInSounds,
    private val settings: Settings,
) : MusicSource() {

    private val handler = Handler()

    override var tracks: MutableList<MusicTrack>? = null
        protected set

    override fun isSingleTrackLooping(): Boolean {
        return true
    }

    override fun prepare(listener: MusicProviderListener, positionForPlay: Int?) {
        super.prepare(listener, positionForPlay)
        // Cancels a ready notification still pending from an earlier prepare.
        handler.removeCallbacksAndMessages(null)
        // An explicit position selects a built-in noise, otherwise the saved one is used
        val noiseId = positionForPlay?.let {
            // The position is an index into noiseTracks and becomes that entry's key; if no track
            // has the resulting id, the !! throws.
            builtInSounds.noiseTracks.keyAt(it)
        } ?: settings.noiseId
        val track = builtInSounds.noiseTracks[noiseId]!!
        tracks = LinkedList()
        tracks?.add(track)
        handler.post { notifyReady() }
    }

    override fun reset() {
        super.reset()
        handler.removeCallbacksAndMessages(null)
    }
}
