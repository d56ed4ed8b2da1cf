/*
 * Plays one recorded audio file through ExoPlayer and reports progress to the base class's
 * listeners. prepare must come first: it builds a progressive media source from the Uri. play sets
 * playWhenReady and starts a 100 ms tick that sends position and duration to every listener on the
 * main thread. pause, stop, release and the ended playback state each dispose that tick and clear
 * progressSubscription. After release the ExoPlayer cannot be used again.
 */
package com.brivirel.gm.statistic.impl.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SnorePlayer(
    private val context: Context
) : Player() {

    private val playerEventListener = PlayerEventListener()

    private val player = ExoPlayer
        .Builder(context)
        .build()
        .apply { addListener(playerEventListener) }

    /**
     * Cold stream: each subscribe starts its own timer on the computation scheduler, with ticks
     * delivered on the main thread.
     */
    private val progressObservable = Observable
        .interval(100, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Non-null only while progress ticks run; the tick handler checks it to stop mid-loop.
     */
    private var progressSubscription: Disposable? = null

    override fun getCurrentPosition() = player.getCurrentPosition()

    override fun getDuration() = player.getDuration()

    /**
     * Reports the intent to play, not whether audio is audible, for example while buffering.
     */
    override fun isPlaying() = player.playWhenReady

    override fun pause() {
        progressSubscription?.dispose()
        progressSubscription = null
        player.playWhenReady = false
    }

    override fun play() {
        player.playWhenReady = true
        // Disposing first keeps repeated play calls from stacking timers.
        progressSubscription?.dispose()
        progressSubscription = progressObservable.subscribe(ProgressTickHandler())
    }

    override fun prepare(fileUri: Uri) {
        val dataSourceFactory = DefaultDataSourceFactory(context, "sleepzy")
        val extractorsFactory = DefaultExtractorsFactory()
        val mediaSource  = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(fileUri))

        // Both flags reset position and state, so each prepared file starts from the beginning.
        player.prepare(mediaSource, true, true)
    }

    override fun release() {
        progressSubscription?.dispose()
        progressSubscription = null
        player.release()
    }

    override fun stop() {
        progressSubscription?.dispose()
        progressSubscription = null
        player.stop()
    }


    private inner class ProgressTickHandler : (Long) -> Unit {

        override fun invoke(tick: Long) {
            notifyProgress(tick)
        }

        private fun notifyProgress(tick: Long) {
            for (listener in listeners) {
                // Ends the loop early if pause, stop or completion cleared the subscription.
                if (progressSubscription == null) break

                listener.onPlayProgressUpdate(getCurrentPosition(), getDuration())
            }
        }
    }

    private inner class PlayerEventListener : com.google.android.exoplayer2.Player.Listener {
        override fun onLoadingChanged(isLoading: Boolean) {
            // no op
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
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
            timeline: Timeline,
            reason: Int
        ) {
            // no op
        }

        override fun onTracksChanged(tracks: Tracks) {
            // no op
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // 4 is the ended playback state
            if (playbackState == 4) {
                // Ticks stop before completion is reported, so no progress update follows
                // onPlayCompleted.
                progressSubscription?.dispose()
                progressSubscription = null
                listeners.forEach { it.onPlayCompleted() }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // no op
        }

        fun onSeekProcessed() {
            // no op
        }
    }
}
