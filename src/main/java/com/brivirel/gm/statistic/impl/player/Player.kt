/*
 * Defines the playback contract and a shared listener list that subclasses notify of progress and
 * completion.
 */
package com.brivirel.gm.statistic.impl.player

import android.net.Uri
import java.util.concurrent.CopyOnWriteArrayList

abstract class Player {
    /**
     * Copy-on-write, so adding or removing a listener during a notification loop is allowed.
     */
    protected val listeners = CopyOnWriteArrayList<PlayerListener>()

    abstract fun prepare(fileUri: Uri)

    abstract fun play()

    abstract fun pause()

    abstract fun stop()

    abstract fun release()

    abstract fun getDuration(): Long

    abstract fun getCurrentPosition(): Long

    abstract fun isPlaying(): Boolean

    fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    interface PlayerListener {

        fun onPlayProgressUpdate(currentTime: Long, totalTime: Long)

        fun onPlayCompleted()
    }
}
