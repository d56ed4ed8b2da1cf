/*
 * Plays the tracks of a MusicSource through ExoPlayer, with a playlist mode, audio focus handling
 * and optional fade-in and timed fade-out. A call to play() picks a track, and advance, goBack or
 * playTrackByPosition set the indices and call loadCurrentTrack. That method prepares the player,
 * marks playback pending and calls updatePlayback, which starts sound only while audio focus is
 * held. Focus changes, track ends and errors come back through the two listener interfaces and go
 * through the same updatePlayback, advance or stop paths. Every assignment to state is logged, and
 * the EventListener hears only real changes.
 */
package com.brivirel.gm.sleeptimer.impl

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleeptimer.adapter.source.MusicSource
import com.brivirel.gm.util.VolumeUtil
import com.brivirel.gm.util.log.L
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * The instance registers itself as the ExoPlayer listener in createPlayer and as the focus
 * listener in requestAudioFocus, so both kinds of callbacks land on this object.
 */
class MusicPlayer(private val context: Context, private val timeProvider: TimeProvider) :
    AudioManager.OnAudioFocusChangeListener,
    Player.Listener {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var exoPlayer: SimpleExoPlayer? = null
    private var eventListener: EventListener? = null

    /**
     * shuffleOrder maps a play-order position to a track index and is filled only in SHUFFLE mode;
     * playlistIndex is the position in play order, trackIndex the index into source.tracks, and -1
     * in either means no track is selected.
     */
    private var shuffleOrder: MutableList<Int> = mutableListOf()
    private var playlistIndex: Int = -1
    private var trackIndex: Int = -1
    private var fadeInTimer: CountDownTimer? = null
    private var fadeOutTimer: CountDownTimer? = null
    /**
     * Created on the first scheduleFadeOut; Handler() binds to the looper of the thread that makes
     * that call.
     */
    private var fadeHandler: Handler? = null

    var state: State = State.Initial
        private set(value) {
            val oldValue = field
            field = value
            logState()
            if (oldValue != value) eventListener?.onStateChanged(oldValue, value)
        }
    var fadeInEnabled = false
    var fadeOutEnabled = false
    /**
     * Absolute time in milliseconds, compared with timeProvider.currentTimeMillis(); 0 turns off
     * fade-out scheduling.
     */
    var endTime = 0L
    var playlistMode: Settings.PlaylistMode = Settings.PlaylistMode.REPEAT_ALL
        set(value) {
            field = value
            source?.tracks?.let {
                if (it.isNotEmpty()) {
                    if (value == Settings.PlaylistMode.SHUFFLE) {
                        createShuffleOrder()
                        if (state == State.Playing || state == State.Paused) {
                            for (i in shuffleOrder.indices)
                                if (shuffleOrder[i] == trackIndex) { // this will guarantee that playlist index is not -1
                                    playlistIndex = i
                                    break
                                }
                        }
                    } else {
                        shuffleOrder = mutableListOf()
                    }
                }
            }
        }
    private var source: MusicSource? = null

    /**
     * Volume on a 0 to 100 scale; VolumeUtil.volumeScalar turns it into the player's gain.
     */
    private var volume = VOLUME_NORMAL
    private var focusState = FOCUS_NONE
    /**
     * Set when playback should start the next time updatePlayback finds a player and audio focus;
     * cleared once that happens.
     */
    private var playPending = false

    val isInitialized: Boolean
        get() = source != null

    fun setEventListener(listener: EventListener) {
        this.eventListener = listener
    }

    /**
     * Stopping first releases the old player, timers and focus before the source changes; state is
     * then reset to Initial, so a listener may see Playing to Stopped and then Stopped to Initial.
     */
    fun setSource(provider: MusicSource) {
        stop()
        this.source = provider
        if (playlistMode == Settings.PlaylistMode.SHUFFLE) createShuffleOrder()
        this.state = State.Initial
    }

    /**
     * An out-of-range position falls back to advance, which plays the first track in play order;
     * with 3 tracks, play(5) starts at playlist position 0.
     */
    fun play(position: Int? = null) {
        when (state) {
            State.Initial, State.Stopped -> {
                playlistIndex = -1
                trackIndex = -1
                if (source?.tracks.isNullOrEmpty()) return
                // With fade-in on, playback starts muted and startFadeIn raises it once focus is
                // granted.
                volume = if (fadeInEnabled) VOLUME_MUTE else VOLUME_NORMAL
                requestAudioFocus()
                position?.let {
                    if ((source?.tracks?.size ?: 0) > it) playTrackByPosition(it) else advance()
                } ?: run { advance() }
                scheduleFadeOut()
            }
            // The ExoPlayer survives pause, so resuming continues from the same position in the
            // same track.
            State.Paused -> {
                requestAudioFocus()
                playPending = true
                updatePlayback()
            }
            else -> {
            }
        }
    }

    /**
     * releasePlayer(false) keeps the player; abandoning focus lets other apps play while paused.
     */
    fun pause() {
        if (state == State.Playing) {
            exoPlayer?.setPlayWhenReady(false)
            cancelFadeIn()
            cancelFadeOut()
            releasePlayer(false)
            abandonAudioFocus()
            state = State.Paused
        }
    }

    /**
     * Only Playing or Paused do anything here; stop releases the player, unlike pause, so the next
     * play() builds a new one.
     */
    fun stop() {
        if (state != State.Stopped && state != State.Initial) {
            playlistIndex = -1
            trackIndex = -1
            playPending = false
            state = State.Stopped
            cancelFadeIn()
            cancelFadeOut()
            cancelScheduledFade()
            abandonAudioFocus()
            releasePlayer(true)
        }
    }

    fun next() {
        if (state == State.Playing || state == State.Paused) {
            advance()
        }
    }

    fun previous() {
        if (state == State.Playing || state == State.Paused) {
            goBack()
        }
    }

    /**
     * Returns true whenever any track exists, because advance wraps from the last position back to
     * the first.
     */
    fun hasNext(): Boolean {
        val count = source?.tracks?.size ?: 0
        return count > 0
    }

    fun hasPrevious(): Boolean {
        val count = source?.tracks?.size ?: 0
        return count > 0
    }

    fun getTrack(): MusicTrack? {
        val items = source?.tracks
        if (items.isNullOrEmpty()) return null
        return if (trackIndex >= 0 && trackIndex <= items.size - 1) items[trackIndex] else null
    }

    fun getTrackPosition(): Int = trackIndex

    fun getTracksCount(): Int = source?.tracks?.size ?: 0

    /**
     * In SHUFFLE the play-order position is looked up from the track index so that advance and
     * goBack continue from the chosen track.
     */
    fun playTrackByPosition(position: Int) {
        trackIndex = position
        playlistIndex = if (playlistMode == Settings.PlaylistMode.SHUFFLE) shuffleOrder.indexOf(position) else position
        loadCurrentTrack()
    }

    fun getFirstTrack(): MusicTrack? = source?.tracks?.firstOrNull()

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onTracksChanged(tracks: Tracks) {
    }

    fun onSeekProcessed() {}

    /**
     * When the track ends, playback moves to the next track; stop is reached only when the source
     * has no tracks.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        // 4: playback has ended
        if (state == 4) {
            if (hasNext()) {
                advance()
            } else {
                stop()
            }
        }
    }

    /**
     * Any playback error drops the pending start and stops, which releases the player and focus.
     */
    override fun onPlayerError(error: PlaybackException) {
        playPending = false
        L.e(error, error.message)
        stop()
    }

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int
    ) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    /**
     * Every focus change ends in updatePlayback, which pauses on loss, caps the volume when
     * ducking and starts any pending playback on gain.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> focusState = FOCUS_GAIN
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> focusState = FOCUS_DUCK
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {
                focusState = FOCUS_NONE
                // resume playback once focus is gained again
                if (state == State.Playing) playPending = true
            }
        }
        updatePlayback()
    }

    /**
     * Example with 3 tracks: REPEAT_ALL at position 2 wraps to 0, REPEAT_ONE stays at 2, and with
     * no track selected (-1) play starts at 0. The position is then mapped to a track through
     * shuffleOrder only in SHUFFLE.
     */
    private fun advance() {
        playlistIndex = if (playlistIndex != -1) {
            if (source?.tracks?.lastIndex == playlistIndex && playlistMode != Settings.PlaylistMode.REPEAT_ONE) 0 else if (playlistMode != Settings.PlaylistMode.REPEAT_ONE) playlistIndex + 1 else playlistIndex
        } else {
            0
        }
        trackIndex = if (playlistMode == Settings.PlaylistMode.SHUFFLE) shuffleOrder[playlistIndex] else playlistIndex
        loadCurrentTrack()
    }

    /**
     * Position 0 wraps to the last index; REPEAT_ONE stays on the current position, or uses 0 when
     * nothing is selected.
     */
    private fun goBack() {
        playlistIndex = if (playlistMode != Settings.PlaylistMode.REPEAT_ONE) {
            if (playlistIndex != -1) {
                if (playlistIndex != 0) playlistIndex - 1 else source?.tracks?.lastIndex ?: 0
            } else {
                0
            }
        } else {
            if (playlistIndex == -1) 0 else playlistIndex
        }
        trackIndex = if (playlistMode == Settings.PlaylistMode.SHUFFLE) shuffleOrder[playlistIndex] else playlistIndex
        loadCurrentTrack()
    }

    /**
     * The fade is timed to end at endTime: with endTime 60000 ms ahead, fade-out starts after
     * 55000 ms. With 5000 ms or less remaining, nothing is posted, though earlier posts are still
     * cleared.
     */
    fun scheduleFadeOut() {
        if (fadeOutEnabled.not() || endTime == 0L) return

        if (fadeHandler == null) fadeHandler = Handler() else fadeHandler?.removeCallbacksAndMessages(null)
        val fadeOutStartAt = endTime - timeProvider.currentTimeMillis() - FADE_OUT_DURATION_MS
        if (fadeOutStartAt <= 0) return
        fadeHandler?.postDelayed({ startFadeOut() }, fadeOutStartAt)
    }

    /**
     * pause passes false so the player and its position survive; only stop releases it.
     */
    private fun releasePlayer(releaseOnStop: Boolean) {
        if (releaseOnStop) {
            exoPlayer?.release()
            exoPlayer = null
        }
    }

    /**
     * An identity list of track indices is shuffled, so each track index appears exactly once in
     * shuffleOrder.
     */
    private fun createShuffleOrder() {
        val tracks = source?.tracks
        if (tracks.isNullOrEmpty()) return
        val trackCount = tracks.size
        shuffleOrder = ArrayList(trackCount)
        for (i in 0 until trackCount) {
            shuffleOrder.add(i, i)
        }
        shuffleOrder.shuffle()
    }

    /**
     * Runs only with full focus, a volume below normal and no fade already running. The volume
     * rises by 1 every 50 ms; from 0 that is 100 ticks, or 5000 ms.
     */
    private fun startFadeIn() {
        if (fadeInEnabled
            && volume != VOLUME_NORMAL
            && fadeInTimer == null && fadeOutTimer == null
            && focusState == FOCUS_GAIN
        ) {
            val step = 1
            val interval = FADE_DURATION_MS / 100
            val tick = (VOLUME_NORMAL - volume) / step
            if (tick == 0) return
            fadeInTimer = object : CountDownTimer(tick * interval, interval) {
                override fun onTick(millisUntilFinished: Long) {
                    volume += step
                    if (volume > VOLUME_NORMAL) volume = VOLUME_NORMAL
                    applyVolume()
                }

                override fun onFinish() {
                    volume = VOLUME_NORMAL
                    applyVolume()
                    fadeInTimer = null
                }
            }
            fadeInTimer!!.start()
        }
    }

    /**
     * Any fade-in is cancelled first so the two timers don't move the volume in opposite
     * directions. The tick count equals the current volume, so at volume 100 the interval is 50 ms
     * over 5000 ms; at volume 0 nothing is scheduled.
     */
    private fun startFadeOut() {
        if (fadeOutEnabled && fadeOutTimer == null) {
            cancelFadeIn()
            val step = 1
            val tick = (volume + VOLUME_MUTE) / step
            if (tick == 0) return
            val interval = FADE_OUT_DURATION_MS / tick

            fadeOutTimer = object : CountDownTimer(FADE_OUT_DURATION_MS, interval) {
                override fun onTick(millisUntilFinished: Long) {
                    volume -= step
                    if (volume <= VOLUME_MUTE) volume = VOLUME_MUTE
                    applyVolume()
                }

                override fun onFinish() {
                    volume = VOLUME_MUTE
                    applyVolume()
                    fadeOutTimer = null
                }
            }
            fadeOutTimer!!.start()
        }
    }

    private fun cancelFadeIn() {
        fadeInTimer?.cancel()
        fadeInTimer = null
    }

    private fun cancelFadeOut() {
        fadeOutTimer?.cancel()
        fadeOutTimer = null
    }

    /**
     * The focusState is set to FOCUS_GAIN only when the request is granted; otherwise it stays as
     * it was, and a FOCUS_NONE state keeps updatePlayback from starting sound.
     */
    private fun requestAudioFocus() {
        if (focusState != FOCUS_GAIN) {
            val result = audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) focusState =
                FOCUS_GAIN
        }
    }

    private fun cancelScheduledFade() = fadeHandler?.removeCallbacksAndMessages(null)

    /**
     * Ducking caps the volume at VOLUME_DUCK; without focus no volume is applied.
     */
    private fun applyVolume() {
        if (exoPlayer != null) {
            if (focusState == FOCUS_GAIN) {
                setPlayerVolume(volume)
            } else if (focusState == FOCUS_DUCK) {
                setPlayerVolume(Math.min(volume, VOLUME_DUCK))
            }
        }
    }

    private fun setPlayerVolume(volume: Int) {
        exoPlayer?.setVolume(VolumeUtil.volumeScalar(volume))
    }

    /**
     * Without focus, a playing track is paused and fade-in cancelled. With focus and a player, the
     * volume is applied (capped when ducking) and a pending start begins playback. The fade-in is
     * then started or cancelled to match the state.
     */
    private fun updatePlayback() {
        if (this.focusState == FOCUS_NONE) {
            if (state == State.Playing) pause()
            cancelFadeIn()
            return
        }
        exoPlayer?.let {
            if (this.focusState == FOCUS_DUCK) {
                setPlayerVolume(Math.min(VOLUME_DUCK, volume))
            } else {
                setPlayerVolume(volume)
            }
            if (playPending) {
                if (state != State.Playing) {
                    it.setPlayWhenReady(true)
                    state = State.Playing
                }
                playPending = false
            }
        }
        if (state == State.Playing && fadeInEnabled && focusState == FOCUS_GAIN) {
            startFadeIn()
        } else {
            cancelFadeIn()
        }
    }

    /**
     * Each new player gets this object as its listener, so its end and error events reach
     * onPlayerStateChanged and onPlayerError.
     */
    private fun createPlayer(): SimpleExoPlayer {
        val player = SimpleExoPlayer.Builder(context).setTrackSelector(DefaultTrackSelector(context)).build()
        player.addListener(this)
        return player
    }

    /**
     * focusState stays unchanged if the abandon request is not granted.
     */
    private fun abandonAudioFocus() {
        if (focusState != FOCUS_NONE) {
            val result = audioManager.abandonAudioFocus(this)
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) focusState =
                FOCUS_NONE
        }
    }

    private fun logState() = L.d("Music player state : %s", state.name)

    private fun notifyTrackChanged(track: MusicTrack) {
        eventListener?.onTrackChanged(track)
    }

    /**
     * The player is reused across tracks, and prepare replaces the previous media source.
     * trackIndex must be a valid index into source.tracks for get to succeed.
     */
    private fun loadCurrentTrack() {
        if (exoPlayer == null) {
            exoPlayer = createPlayer()
        }

        val track = source?.tracks?.get(trackIndex)
        val dataSourceFactory = DefaultDataSourceFactory(this.context, "user_agent")
        val extractorsFactory = DefaultExtractorsFactory()
        var mediaSource: MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(track?.path)))

        // The track is wrapped with LoopingMediaSource when the flag is true or null; only an explicit false leaves
        // it unwrapped.
        if (source?.isSingleTrackLooping() != false) mediaSource = LoopingMediaSource(mediaSource)

        track?.let { notifyTrackChanged(it) }
        exoPlayer?.prepare(mediaSource)
        // Marking playback pending before updatePlayback makes the new track start at once if
        // focus is held, or wait for a later focus gain.
        playPending = true
        updatePlayback()
    }

    /**
     * Initial follows construction and setSource, Stopped follows stop or an error; only Playing
     * and Paused allow next and previous.
     */
    enum class State {
        Playing,
        Paused,
        Stopped,
        Initial
    }

    /**
     * onStateChanged is called only when the state really changes; onTrackChanged is called
     * whenever a track is loaded.
     */
    interface EventListener {
        fun onStateChanged(oldState: State, newState: State)
        fun onTrackChanged(track: MusicTrack)
    }

    /**
     * Volumes use the same 0 to 100 scale as the volume field; both fade durations are 5000 ms.
     */
    companion object {
        private const val FADE_OUT_DURATION_MS = 5000L
        private const val FADE_DURATION_MS = 5000L
        private const val VOLUME_MUTE = 0
        const val VOLUME_DUCK = 20
        const val VOLUME_NORMAL = 100

        // Audio focus held by the player
        private const val FOCUS_NONE = 0
        /**
         * While ducking, the applied volume is capped at VOLUME_DUCK.
         */
        private const val FOCUS_DUCK = 1
        private const val FOCUS_GAIN = 2
    }
}
