/*
 * Backs the sleep-timer settings screen with a noise tab and a music tab, reading and writing
 * Settings directly and previewing tracks through a SoundPreviewPlayer. onStart pushes the stored
 * duration, playlist mode and built-in sounds to the view and subscribes to the playlist, whose
 * latest value is cached and shown only while the music tab is active. onStop stops the preview
 * and drops the playlist subscription, so the two calls bracket each visible period.
 */
package com.brivirel.gm.settings.adapter

import android.content.Context
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.common.player.SoundPreviewPlayer
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.settings.impl.fragment.DeviceMusicFragment
import com.brivirel.gm.sleeptimer.domain.DeleteMusicTrackUseCase
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase
import com.brivirel.gm.sleeptimer.domain.ReorderPlaylistUseCase
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.sos.Sos
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SleepTimerSettingsPresenter(
    private val inAppPrefs: InAppPrefs,
    private val settings: Settings,
    private val builtInSounds: BuiltInSounds,
    private val timeFormatter: TimeFormatter,
    private val navigator: Navigator,
    private val musicTrackParcelableMapper: MusicTrackParcelableMapper,
    private val getPlaylistUseCase: GetPlaylistUseCase,
    private val reorderPlaylistUseCase: ReorderPlaylistUseCase,
    private val deleteMusicTrackUseCase: DeleteMusicTrackUseCase,
    context: Context
) : SleepTimerSettingsContract.Presenter(), SoundPreviewPlayer.Listener {

    /**
     * Held so a repeated loadPlaylist or onStop can dispose the previous playlist subscription.
     */
    private var playlistDisposable: Disposable? = null
    private var playlist: List<MusicTrack>? = null
    private val soundPreviewPlayer = SoundPreviewPlayer(context)
    private var moving = false

    init {
        // Looping is off so a preview ends on its own, and the listener routes its stop report to
        // onPlayerStop.
        soundPreviewPlayer.setLoopEnabled(false)
        soundPreviewPlayer.setListener(this)
    }

    private fun loadPlaylist() {
        if (playlistDisposable != null) playlistDisposable!!.dispose()
        playlistDisposable = getPlaylistUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tracks: List<MusicTrack> ->
                playlist = tracks
                // The cache is refreshed even when the timer is off or the noise tab is chosen;
                // setSelectedPlayerTab shows it later.
                if (settings.isTimerActivated && settings.sleepTimerType === SleepTimerType.Music) {
                    showPlaylistUi()
                }
            }
    }

    private fun showPlaylistUi() {
        // Before the first playlist emission the music UI is shown with no tracks; only a loaded,
        // empty playlist gets the empty-state UI.
        if (playlist != null) {
            if (playlist!!.isNotEmpty()) {
                view.showMusicUi(playlist!!)
            } else {
                view.showEmptyMusicUi()
            }
        } else {
            view.showMusicUi(emptyList())
        }
    }

    override fun addMusicToPlaylist() {
        navigator.replaceFragment(DeviceMusicFragment.newInstance(musicTrackParcelableMapper.mapToParcelable(playlist), false, false))
    }

    override fun changePlaylistMode() {
        // Cycles SHUFFLE, REPEAT_ALL, REPEAT_ONE and back to SHUFFLE; any other mode stays as is,
        // though the view is still refreshed.
        when (settings.playlistMode) {
            Settings.PlaylistMode.SHUFFLE -> settings.playlistMode = Settings.PlaylistMode.REPEAT_ALL
            Settings.PlaylistMode.REPEAT_ALL -> settings.playlistMode = Settings.PlaylistMode.REPEAT_ONE
            Settings.PlaylistMode.REPEAT_ONE -> settings.playlistMode = Settings.PlaylistMode.SHUFFLE
            else -> {
            }
        }
        view.applyPlayListMode(settings.playlistMode)
    }

    override fun deleteClick(track: MusicTrack) {
        // The preview is stopped before the track is deleted, and the delete result is not
        // observed here.
        stopPlayer()
        deleteMusicTrackUseCase.execute(track.id)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun getSleepTimerType(): SleepTimerType = settings.sleepTimerType

    override fun isMoving(): Boolean = moving

    override fun isPremium(): Boolean = inAppPrefs.isPremium

    override fun onPlayerStop() {
        view.playerStopped()
    }

    override fun onReorderingFinished(playlist: List<MusicTrack>) {
        // Clears the drag flag before persisting the order the view passes in.
        setMoving(false)
        reorderPlaylistUseCase.execute(playlist)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onStart() {
        super.onStart()
        view.updateTimerDuration(timeFormatter.formatDurationInMinutes(settings.sleepTimerDuration))
        view.applyPlayListMode(settings.playlistMode)
        loadPlaylist()
        view.soundsLoaded(builtInSounds.noiseTracks, settings.noiseId, isPremium())
    }

    override fun onStop() {
        super.onStop()
        stopPlayer()
        // Disposing stops further playlist updates from reaching the view after stop; the field is
        // cleared so the next loadPlaylist starts fresh.
        if (playlistDisposable != null) {
            playlistDisposable!!.dispose()
            playlistDisposable = null
        }
    }

    override fun playTrack(track: MusicTrack) {
        soundPreviewPlayer.play(track.path)
    }

    override fun selectSound(track: MusicTrack) {
        // A non-premium user picking a premium track keeps the stored noise id: the view is moved
        // back to it and Sos.show is called; otherwise the choice is saved and previewed at once.
        if (!isPremium() && track.isPremiumTrack) {
            view.showSelectedSound(settings.noiseId)
            Sos.show("NightMusicSettings")
        } else {
            settings.noiseId = track.id
            soundPreviewPlayer.play(track.path)
        }
    }

    override fun setMoving(moving: Boolean) {
        this.moving = moving
    }

    override fun setSelectedPlayerTab(pos: Int) {
        stopPlayer()
        // Position 0 selects the noise timer and 1 the music timer; other positions change nothing
        // beyond stopping the preview.
        when (pos) {
            0 -> {
                settings.sleepTimerType = SleepTimerType.Noise
                view.showSoundUi()
            }
            1 -> {
                settings.sleepTimerType = SleepTimerType.Music
                showPlaylistUi()
            }
            else -> {
            }
        }
    }

    // Steps down by 5 minutes, snapped to a multiple of 5, with a minimum of 5
    override fun sleepTimerDurationMinus() {
        var duration = settings.sleepTimerDuration
        duration = duration - Settings.SLEEP_TIMER_STEP
        // Subtracting the remainder snaps down to a step multiple; with a step of 5, 23 goes to 18
        // and then 15, and a result below the minimum is raised to it.
        duration -= duration % Settings.SLEEP_TIMER_STEP
        if (duration < Settings.SLEEP_TIMER_MIN_DURATION) duration = Settings.SLEEP_TIMER_MIN_DURATION
        settings.sleepTimerDuration = duration
        view.updateTimerDuration(timeFormatter.formatDurationInMinutes(duration))
    }

    // Steps up by 5 minutes, snapped to a multiple of 5, with a maximum of 45
    override fun sleepTimerDurationPlus() {
        var duration = settings.sleepTimerDuration
        duration = duration + Settings.SLEEP_TIMER_STEP
        // Snapping happens after the add, so with a step of 5, 23 goes to 28 and then 25, a gain
        // of only 2.
        duration -= duration % Settings.SLEEP_TIMER_STEP
        if (duration > Settings.SLEEP_TIMER_MAX_DURATION) duration = Settings.SLEEP_TIMER_MAX_DURATION
        settings.sleepTimerDuration = duration
        view.updateTimerDuration(timeFormatter.formatDurationInMinutes(duration))
    }

    override fun stopPlayer() {
        // A preview still loading is stopped too; the view hears playerStopped here if one was
        // playing, and for a loading one through the preview player's stop report.
        val playing = soundPreviewPlayer.isPlaying
        soundPreviewPlayer.stop()
        if (playing) view.playerStopped()
    }
}
