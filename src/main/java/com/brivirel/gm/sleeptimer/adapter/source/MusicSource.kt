/*
 * Base for sources that load tracks and report once, asynchronously, to a listener. prepare stores
 * the listener and requested position; a subclass then calls notifyReady or notifyFailed, which
 * set the flags, forward the position and clear both, so each prepare yields at most one callback.
 * reset drops the listener, so a load finishing afterwards notifies no one.
 */
package com.brivirel.gm.sleeptimer.adapter.source

import com.brivirel.gm.data.domain.entity.MusicTrack

abstract class MusicSource {

    private var listener: MusicProviderListener? = null
    private var positionForPlay: Int? = null

    private var ready = false
    private var failed = false

    protected fun notifyReady() {
        ready = true
        failed = false
        listener?.onMusicProviderReady(positionForPlay)
        listener = null
        positionForPlay = null
    }

    protected fun notifyFailed() {
        ready = false
        failed = true
        listener?.onMusicProviderFailed()
        listener = null
        positionForPlay = null
    }

    abstract val tracks: List<MusicTrack>?

    fun isFailed(): Boolean {
        return failed
    }

    fun isReady(): Boolean {
        return ready
    }

    open fun isSingleTrackLooping(): Boolean {
        return false
    }

    open fun prepare(listener: MusicProviderListener, positionForPlay: Int?) {
        this.listener = listener
        this.positionForPlay = positionForPlay
        ready = false
    }

    open fun reset() {
        listener = null
        positionForPlay = null
        ready = false
    }

    interface MusicProviderListener {
        fun onMusicProviderReady(positionForPlay: Int?)
        fun onMusicProviderFailed()
    }
}
