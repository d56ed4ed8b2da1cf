/*
 * Runs a sleep-timer session: it picks a noise or user-music source, hands it to the player once
 * the source reports ready, and stops everything when a countdown ends. Public calls take the
 * object's lock and change the volatile fields, while source callbacks and player events come back
 * through the listener methods. Each state change goes out as a SleepTimerStatus snapshot on a
 * BehaviorSubject, so a late subscriber gets the latest state at once. A session starts with start
 * or a startPlay method, which launch the service, and ends with stop or timer expiry, which both
 * stop it again.
 */
package com.brivirel.gm.sleeptimer.adapter

import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.settings.adapter.SleepTimerType
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleeptimer.adapter.source.MusicSource
import com.brivirel.gm.sleeptimer.adapter.source.UserMusicSource
import com.brivirel.gm.sleeptimer.domain.SleepTimerStatus
import com.brivirel.gm.sleeptimer.impl.MusicPlayer
import com.brivirel.gm.sleeptimer.impl.provider.NoiseSourceFactory
import com.brivirel.gm.sleeptimer.impl.provider.UserMusicSourceFactory

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit

class SleepTimerController(
    private val player: MusicPlayer,
    private val settings: Settings,
    private val userMusicSourceFactory: UserMusicSourceFactory,
    private val noiseSourceFactory: NoiseSourceFactory,
    private val timeProvider: TimeProvider,
    private val sleepTimerServiceLauncher: SleepTimerServiceLauncher,
    private val mainScheduler: Scheduler
) : MusicSource.MusicProviderListener, MusicPlayer.EventListener {

    /**
     * True from a start call until stop or timer expiry; next, pause, play and previous do nothing
     * while it is false.
     */
    @Volatile
    private var running = false

    /**
     * Set only when the timer ran out, while a manual stop leaves it false, so the status can tell
     * the two endings apart.
     */
    @Volatile
    private var stopped = false

    @Volatile
    private var playlistMode: Settings.PlaylistMode

    @Volatile
    private var musicSource: MusicSource? = null

    /**
     * Wall-clock end of the session, taken from timeProvider; 0 whenever no timer is active.
     */
    @Volatile
    private var endTimeMillis: Long = 0

    /**
     * When false, a prepared source is given to the player without starting playback, which is how
     * playlistChanged preloads tracks.
     */
    @Volatile
    private var autoPlay = true

    /**
     * Set from the class of the prepared source, not from the requested type, and reported to
     * subscribers as a music-or-noise flag.
     */
    @Volatile
    private var sourceType: SleepTimerType = SleepTimerType.Noise

    @Volatile
    private var timerDisposable: Disposable? = null
    private val statusSubject = BehaviorSubject.create<SleepTimerStatus>()

    init {
        // Registers for player events and applies the saved playlist mode, then publishes so
        // subscribers have a status before any session starts.
        player.setEventListener(this)
        playlistMode = settings.playlistMode

        player.playlistMode = playlistMode
        publishStatus()
    }

    //return number of tracks in a playlist
    val playlistTracksCount: Int
        get() = synchronized(this) {
            player.getTracksCount()
        }

    // Called when the sleep timer expires
    private fun resetPlayback() {
        synchronized(this) {
            running = false
            // Unlike stop, this marks the session as ended by expiry and does not dispose the
            // timer, which has already fired.
            stopped = true
            endTimeMillis = 0
            musicSource?.let {
                it.reset()
                musicSource = null
            }
            player.stop()
            publishStatus()
            sleepTimerServiceLauncher.stop()
        }
    }

    private fun publishStatus() {
        // With no current track the player's first track is reported, so an idle screen still has
        // one to show; the music flag is true only for a user-music source.
        statusSubject.onNext(SleepTimerStatus(
            running,
            stopped,
            player.state,
            player.getTrack() ?: player.getFirstTrack(),
            endTimeMillis,
            player.playlistMode,
            player.hasNext(),
            player.hasPrevious(),
            sourceType === SleepTimerType.Music,
            player.getTrackPosition()
        ))
    }

    /**
     * An explicit type picks the factory; with a null type, or if that factory yields null, the
     * type in settings decides. Example: startPlayUserTrack passes Music and a position, while
     * start passes nulls and follows settings.
     */
    private fun prepareSource(positionForPlay: Int?, sleepTimerType: SleepTimerType?) {
        synchronized(this) {
            var source: MusicSource? = null
            if (sleepTimerType != null) {
                when (sleepTimerType) {
                    SleepTimerType.Music -> source = userMusicSourceFactory.create()
                    else -> source = noiseSourceFactory.create()
                }
            }

            // Fall back to the source type chosen in settings
            if (source == null) {
                source = if (settings.sleepTimerType === SleepTimerType.Music)
                    userMusicSourceFactory.create()
                else
                    noiseSourceFactory.create()
            }

            musicSource = source
            sourceType = if (musicSource is UserMusicSource) {
                SleepTimerType.Music
            } else {
                SleepTimerType.Noise
            }
            // Readiness comes back later through onMusicProviderReady or onMusicProviderFailed,
            // carrying positionForPlay along.
            musicSource?.prepare(this, positionForPlay)
        }
    }

    // Stops playback once the configured sleep duration elapses
    private fun startTimer() {
        // Minutes to milliseconds: a duration of 30 gives 1,800,000 ms and an end time 30 minutes
        // after now.
        val sleepTimeMillis = (settings.sleepTimerDuration * 60 * 1000).toLong()
        endTimeMillis = timeProvider.currentTimeMillis() + sleepTimeMillis
        // Disposing any earlier countdown keeps one timer alive, so restarting or changing the
        // duration cannot fire two expiries.
        if (timerDisposable != null) timerDisposable!!.dispose()
        // Observable.timer counts on RxJava's computation scheduler; observeOn moves the expiry
        // onto mainScheduler before resetPlayback runs.
        timerDisposable = Observable.timer(sleepTimeMillis, TimeUnit.MILLISECONDS)
            .observeOn(mainScheduler)
            .subscribe(Consumer {
                timerDisposable = null
                resetPlayback()
            })
    }

    private fun cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
        endTimeMillis = 0
    }

    /**
     * Callers get the BehaviorSubject itself, which replays the last published status to each new
     * subscriber.
     */
    fun listenStatus(): Observable<SleepTimerStatus> {
        return synchronized(this) {
            statusSubject
        }
    }

    @Synchronized
    fun next() {
        if (running) {
            player.next()
        }
    }

    override fun onMusicProviderFailed() {
        // A source that fails to load ends the session through stop, which does nothing if no
        // session is running.
        stop()
    }

    override fun onMusicProviderReady(positionForPlay: Int?) {
        // Does nothing when the source was cleared in the meantime by stop, playlistChanged or
        // expiry.
        musicSource?.let {
            player.setSource(it)
            if (autoPlay) {
                player.play(positionForPlay)
            } else {
                // Without autoplay nothing starts playing, so status is published here to expose
                // the loaded source.
                publishStatus()
            }
        }
    }

    override fun onStateChanged(oldState: MusicPlayer.State, newState: MusicPlayer.State) {
        publishStatus()
    }

    override fun onTrackChanged(track: MusicTrack) {
        publishStatus()
    }

    @Synchronized
    fun pause() {
        if (running) {
            player.pause()
        }
    }

    fun play() {
        synchronized(this) {
            if (running) {
                player.play()
            }
        }
    }

    /**
     * Acts only while idle: drops the old source and loads a fresh one without autoplay, so the
     * status reflects the current playlist.
     */
    fun playlistChanged() {
        synchronized(this) {
            if (!running) {
                musicSource?.let {
                    it.reset()
                    musicSource = null
                }
                autoPlay = false
                prepareSource(null, null)
            }
        }
    }

    fun prepare() {
        playlistChanged()
    }

    fun previous() {
        synchronized(this) {
            if (running) {
                player.previous()
            }
        }
    }

    fun setPlaylistMode(mode: Settings.PlaylistMode) {
        synchronized(this) {
            playlistMode = mode
            player.playlistMode = playlistMode
            publishStatus()
        }
    }

    /**
     * Ignored if already running. The timer starts before player.endTime is set so the player gets
     * the new end time; the source loads asynchronously and playback begins in
     * onMusicProviderReady.
     */
    fun start() {
        synchronized(this) {
            if (!running) {
                running = true
                stopped = false
                autoPlay = true

                player.playlistMode = playlistMode
                player.fadeInEnabled = settings.isMusicFadeIn
                player.fadeOutEnabled = settings.isMusicFadeOut
                prepareSource(null, null)
                startTimer()
                player.endTime = endTimeMillis
                publishStatus()
                sleepTimerServiceLauncher.start()
            }
        }
    }

    /**
     * The position selects a built-in noise; a running session is stopped first under the same
     * reentrant lock, so the new one gets a fresh source and timer.
     */
    fun startPlaySelectedSound(position: Int) {
        synchronized(this) {
            if (running) {
                stop()
            }
            running = true
            stopped = false
            autoPlay = true

            player.playlistMode = playlistMode
            player.fadeInEnabled = settings.isMusicFadeIn
            player.fadeOutEnabled = settings.isMusicFadeOut
            prepareSource(position, SleepTimerType.Noise)
            startTimer()
            player.endTime = endTimeMillis
            publishStatus()
            sleepTimerServiceLauncher.start()

        }
    }

    /**
     * Same flow as startPlaySelectedSound but with a user-music source; the position is passed to
     * player.play once the playlist has loaded.
     */
    fun startPlayUserTrack(position: Int) {
        synchronized(this) {
            if (running) {
                stop()
            }
            running = true
            stopped = false
            autoPlay = true

            player.playlistMode = playlistMode
            player.fadeInEnabled = settings.isMusicFadeIn
            player.fadeOutEnabled = settings.isMusicFadeOut
            prepareSource(position, SleepTimerType.Music)
            startTimer()
            player.endTime = endTimeMillis
            publishStatus()
            sleepTimerServiceLauncher.start()

        }
    }

    /**
     * Manual end: clears source, player and timer, leaves stopped false, and does nothing when no
     * session runs.
     */
    fun stop() {
        synchronized(this) {
            if (running) {
                running = false
                stopped = false
                endTimeMillis = 0
                musicSource?.let {
                    it.reset()
                    musicSource = null
                }
                player.stop()
                cancelTimer()
                publishStatus()
                sleepTimerServiceLauncher.stop()
            }
        }
    }

    /**
     * The new duration counts from now, not from when the session started; the player's end time
     * and its fade-out move with it.
     */
    fun updateTimerDuration() {
        // Example: with 30 minutes set and 10 already played, the session now ends 30 minutes from
        // this call, not 20.
        startTimer()
        player.endTime = endTimeMillis
        player.scheduleFadeOut()
    }
}
