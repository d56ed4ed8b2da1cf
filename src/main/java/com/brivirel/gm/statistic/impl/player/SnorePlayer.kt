package com.brivirel.gm.statistic.impl.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.extractor.h_2
import com.google.android.exoplayer2.f3
import com.google.android.exoplayer2.n3
import com.google.android.exoplayer2.p2
import com.google.android.exoplayer2.s2
import com.google.android.exoplayer2.s3
import com.google.android.exoplayer2.source.p0
import com.google.android.exoplayer2.t2
import com.google.android.exoplayer2.upstream.s
import com.google.android.exoplayer2.y1
import io.reactivex.disposables.Disposable
import io.reactivex.o_2
import java.util.concurrent.TimeUnit

class SnorePlayer(
    private val context: Context
) : Player() {

    private val playerEventListener = PlayerEventListener()

    private val player = f3
        .a_2(context)
        .a()
        .apply { R(playerEventListener) }

    /**
     * Ticks every 100 ms while playing; each tick reports position and duration to every listener.
     */
    private val progressObservable = o_2
        .I(100, TimeUnit.MILLISECONDS)
        .Y(io.reactivex.schedulers.a_2.a())
        .M(io.reactivex.android.schedulers.a_2.c())

    private var progressSubscription: Disposable? = null

    override fun getCurrentPosition() = player.getCurrentPosition()

    override fun getDuration() = player.getDuration()

    override fun isPlaying() = player.p()

    /**
     * Disposing and clearing the field first makes a tick already being delivered stop at the null
     * check.
     */
    override fun pause() {
        progressSubscription?.dispose()
        progressSubscription = null
        player.D(false)
    }

    override fun play() {
        player.D(true)
        progressSubscription = progressObservable.U(ProgressTickHandler())
    }

    override fun prepare(fileUri: Uri) {
        val dataSourceFactory = s(context, "sleepzy")
        val extractorsFactory = h_2()
        val mediaSource  = p0.b_2(dataSourceFactory, extractorsFactory).c(y1.d(fileUri))

        player.m0(mediaSource, true, true)
    }

    override fun release() {
        progressSubscription?.dispose()
        progressSubscription = null
        player.release()
    }

    override fun stop() {
        progressSubscription?.dispose()
        progressSubscription = null
        player.o0()
    }


    /**
     * The tick value is ignored; position and duration are read from the player on each tick.
     */
    private inner class ProgressTickHandler : (Long) -> Unit {

        override fun invoke(p1: Long) {
            notifyProgress(p1)
        }

        private fun notifyProgress(tick: Long) {
            for (listener in listeners) {
                // Ends the loop once pause, stop, release or completion has cleared the
                // subscription partway through notifying.
                if (progressSubscription == null) break

                listener.onPlayProgressUpdate(currentPosition, duration)
            }
        }
    }

    private inner class PlayerEventListener : t2.d_2 {
        override fun onLoadingChanged(isLoading: Boolean) {
            // no op
        }

        override fun onPlaybackParametersChanged(playbackParameters: s2) {
            // no op
        }

        override fun onPositionDiscontinuity(reason: Int) {
            // no op
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            // no op
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            // no op
        }

        override fun onTimelineChanged(
            timeline: n3,
            reason: Int
        ) {
            // no op
        }

        override fun onTracksChanged(tracks: s3) {
            // no op
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // 4 is the ended playback state
            if (playbackState == 4) {
                // The ticks are stopped before listeners hear of completion, so the progress loop
                // stops at its null check.
                progressSubscription?.dispose()
                progressSubscription = null
                listeners.forEach { it.onPlayCompleted() }
            }
        }

        override fun onPlayerError(error: p2) {
            // no op
        }

        override fun onSeekProcessed() {
            // no op
        }
    }
}
