/*
 * Drives the sleep tracking screen. It subscribes to streams of alarm status, weather, sleep
 * tracking, sleep timer status and the playlist, and pushes each result to the view on
 * mainScheduler. Player and navigation taps go to the sleep timer controller and the service
 * launcher. Sleep timer edits made in the bottom sheet go into selectedSettingsState and are
 * compared with the savedSettingsState snapshot; applySettings writes them into Settings, and
 * discardChanges rolls them back. Observers start in onViewCreated or onStart and are disposed in
 * onStop, while unapplied edits survive view recreation through the companion savedState, which
 * saveCurrentState fills and onViewCreated reads once.
 */
package com.brivirel.gm.trackingscreen.adapter

import android.content.Context
import android.os.Bundle
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.ad.AdManager
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.anal.event.NightMusicPlayerEvent
import com.brivirel.gm.anal.event.NightstandEvent
import com.brivirel.gm.common.TimeObserver
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.AlarmStatus
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.settings.adapter.SleepTimerType
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.settings.impl.Settings.PlaylistMode
import com.brivirel.gm.settings.impl.fragment.DeviceMusicFragment
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver
import com.brivirel.gm.sleep.adapter.SleepTrackingStatus
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase
import com.brivirel.gm.sleeptimer.domain.SleepTimerSettingsState
import com.brivirel.gm.sleeptimer.domain.SleepTimerStatus
import com.brivirel.gm.sleeptimer.impl.MusicPlayer
import com.brivirel.gm.statistic.impl.fragment.SleepResultFragment
import com.brivirel.gm.trackingscreen.domain.GetAlarmStatusUseCase
import com.brivirel.gm.trackingscreen.domain.RemoveTemporaryTracksUseCase
import com.brivirel.gm.trackingscreen.domain.SaveTemporaryTracksUseCase
import com.brivirel.gm.trackingscreen.impl.LiteModeManager
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.gm.util.log.L
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase
import com.brivirel.goodmornings.R
import com.brivirel.sos.Sos
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class SleepTrackerPresenter(
    private val getWeatherUseCase: GetCurrentWeatherUseCase,
    private val alarmStatusUseCase: GetAlarmStatusUseCase,
    private val getAlarmUseCase: GetAlarmUseCase,
    private val removeTemporaryTracksUseCase: RemoveTemporaryTracksUseCase,
    private val saveTemporaryTracksUseCase: SaveTemporaryTracksUseCase,
    private val sleepTrackingObserver: SleepTrackingObserver,
    private val sleepTimerController: SleepTimerController,
    private val sleepServiceLauncher: SleepServiceLauncher,
    private val timeObserver: TimeObserver,
    private val mainScheduler: Scheduler,
    private val settings: Settings,
    private val permissionUtil: PermissionUtil,
    private val liteModeManager: LiteModeManager,
    private val sleepStatsCollector: SleepStatsCollector,
    private val timeFormatter: TimeFormatter,
    private val builtInSounds: BuiltInSounds,
    private val getPlaylistUseCase: GetPlaylistUseCase,
    private val navigator: Navigator,
    private val adManager: AdManager,
    private val musicTrackParcelableMapper: MusicTrackParcelableMapper,
    private val inAppPrefs: InAppPrefs,
    private val context: Context
) : SleepTrackerContract.Presenter() {

    /**
     * Working copy of the sleep timer settings, loaded from Settings when the presenter is built.
     * Tab, noise, duration and playlist-mode edits change its fields in place, and nothing reaches
     * Settings until applySettings runs.
     */
    var selectedSettingsState: SleepTimerSettingsState =
        SleepTimerSettingsState(
            settings.sleepTimerType,
            settings.playlistMode,
            settings.sleepTimerDuration,
            settings.noiseId
        )
        protected set

    private var sleepTrackingStatus: SleepTrackingStatus? = null
    private var alarmStatus: AlarmStatus? = null
    private var alarm: Alarm? = null
    private var sleepTimerStatus: SleepTimerStatus? = null
    /**
     * Set on the first completed timer status and cleared whenever playback is started or
     * restarted, so logPlaybackEvent can report a later play as "Replay".
     */
    private var timerCompleted = false

    private var liteModeEnabled = false

    /**
     * Holds the alarm-status, weather, sleep-tracking and timer-status subscriptions; null means
     * the observers are not running, which is what startObservers checks.
     */
    private var subscriptions: CompositeDisposable? = null
    private var alarmSubscription: Disposable? = null
    private var nightstandTimerSubscription: Disposable? = null
    private var snoreWarningSubscription: Disposable? = null

    /**
     * Derived from the last timer status's player state; it decides whether apply, discard and
     * bottom-sheet close resume playback or retune the running timer.
     */
    private var musicPlaying: Boolean = false

    private var playlist: List<MusicTrack> = listOf()
    private var playlistSubscription: Disposable? = null

    /**
     * Set from the sound picked in the bottom sheet and restored from savedState; onApplyClick
     * uses it to decide whether the paywall is shown.
     */
    private var premiumNoiseSelected = false
    /**
     * Filled when the bottom sheet opens: pausedOnSheetOpen is true if nothing was playing then,
     * and resumeOnSheetClose is true if something was.
     */
    private var pausedOnSheetOpen = false
    private var resumeOnSheetClose = false

    private var bottomSheetVisible = false
    /**
     * Baseline that discardChanges compares against and restores. It must be a copy because
     * selectedSettingsState is mutated field by field; a shared reference would make every edit
     * look already saved.
     */
    private var savedSettingsState = selectedSettingsState.copy()

    private fun startObservers() {
        // onViewCreated and onStart both call this, so the null check stops a second set of
        // streams; onStop nulls the composite through disposeSubscriptions, so the next onStart
        // subscribes again.
        if (subscriptions != null) return

        subscriptions = CompositeDisposable()
        observeAlarm()
        observeWeather()
        observeSleepTracking()
        observeTimerStatus()
        observePlaylist()
    }

    private fun observeAlarm() {
        val d = alarmStatusUseCase.execute()
            .delay(10, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(mainScheduler)
            .subscribe(
                { status ->
                    applyAlarmStatus(status)
                },
                { t ->
                    L.e(t, t.message)
                    // A failed status stream is treated as "no alarm status", which also disposes
                    // any pending alarm lookup in refreshAlarmSubscription.
                    applyAlarmStatus(null)
                }
            )
        subscriptions?.add(d)
    }

    private fun observeSleepTracking() {
        val d = sleepTrackingObserver.listen()
            .delay(10, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(mainScheduler)
            .subscribe(
                { status ->
                    sleepTrackingStatus = status
                    // The status cached here is what onStopSleepTrackingClick needs to find the
                    // sleep id; on error it is cleared, so the stop tap no longer navigates.
                    view.showSleepTrackingStatus(status)
                },
                { t ->
                    sleepTrackingStatus = null
                    view.showSleepTrackingStatus(null)
                    L.e(t, t.message)
                }
            )

        subscriptions?.add(d)
    }

    private fun observeWeather() {
        // Passes 6 and 10800000 ms (three hours) to the weather use case as its params.
        val d = getWeatherUseCase.execute(GetCurrentWeatherUseCase.Params(6, 10800000L))
            .delay(10, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(mainScheduler)
            .subscribe(
                { weather -> view.showWeather(weather) },
                { t ->
                    view.showWeather(null)
                    L.e(t, t.message)
                }
            )
        subscriptions?.add(d)
    }

    private fun observePlaylist() {
        // This subscription lives outside the composite and is disposed on its own, both here
        // before resubscribing and in disposeSubscriptions.
        playlistSubscription?.dispose()
        playlistSubscription = getPlaylistUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(mainScheduler)
            .subscribe { list ->
                playlist = list
                // A new playlist only redraws the music UI when the timer feature is on and the
                // Music tab is the selected type; otherwise it is just cached for onPlayClick and
                // tab switches.
                if (settings.isTimerActivated && selectedSettingsState.sleepTimerType == SleepTimerType.Music) {
                    showMusicPlaylist()
                }
            }
    }

    private fun observeTimerStatus() {
        // Unlike the other streams there is no subscribeOn, so the subscription happens on the
        // calling thread, and results are still delivered on mainScheduler.
        val d = sleepTimerController.listenStatus()
            .delay(10, TimeUnit.MILLISECONDS)
            .observeOn(mainScheduler)
            .subscribe { status ->
                sleepTimerStatus = status
                // Latches to true on the first completed status; only onPlayClick,
                // onBottomSheetHide and discardChanges reset it.
                if (status.isCompleted && !timerCompleted) {
                    timerCompleted = true
                }
                applyTimerStatus(status)
            }

        subscriptions?.add(d)
    }

    private fun applyAlarm(alarm: Alarm?) {
        this.alarm = alarm
        view.showAlarm(alarm)
    }

    private fun applyAlarmStatus(status: AlarmStatus?) {
        alarmStatus = status
        view.showAlarmStatus(status)
        refreshAlarmSubscription()
    }

    private fun applyTimerStatus(status: SleepTimerStatus) {
        // Every status refreshes musicPlaying, so later decisions use the player state of the most
        // recent emission.
        musicPlaying = status.playerState == MusicPlayer.State.Playing

        if (settings.isTimerActivated) {
            view.showSleepTimer()
            if (settings.isNeedShowNewLabelOnTracking) {
                view.showNewLabel()
            }
        } else {
            view.hideSleepTimer()
        }

        view.showSleepTimerStatus(status)
    }

    private fun showTimeCallback(hour: Int, minute: Int, second: Int) {
        view.showTime(hour, minute, second)
    }

    private fun refreshAlarmSubscription() {
        val status = alarmStatus
        // Three cases: no status disposes the lookup; an inactive status also clears a shown alarm
        // if a lookup existed; an active status starts a lookup when none exists or the loaded
        // alarm's id differs.
        if (status == null) {
            alarmSubscription?.dispose()
            alarmSubscription = null
        } else if (!status.isActive) {
            if (alarmSubscription != null) {
                alarmSubscription?.dispose()
                alarm = null
                view.showAlarm(null)
            }
            alarmSubscription = null
        } else {
            // A running subscription is kept while its alarm is still loading or matches the status
            if (alarmSubscription == null || (alarm != null && status.alarmId != alarm!!.alarmId)) {
                alarmSubscription?.dispose()
                alarmSubscription = getAlarmUseCase.execute(status.alarmId)
                    .delay(10, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainScheduler)
                    .subscribe(
                        { alarm -> applyAlarm(alarm.value) },
                        { t ->
                            L.e(t, t.message)
                            applyAlarm(null)
                        }
                    )
            }
        }
    }

    private fun logPlaybackEvent(play: Boolean) {
        // Music is always logged under the fixed name "My Music"; noise uses the track name found
        // by the selected noiseId.
        val track: String = if (selectedSettingsState.sleepTimerType == SleepTimerType.Music) {
            "My Music"
        } else {
            builtInSounds.getNoiseTracks().get(selectedSettingsState.noiseId).trackName
        }

        // Example: play=true after the timer finished gives "Replay", play=true otherwise gives
        // "Play", and play=false is always "Pause".
        val action: String = when {
            !play -> "Pause"
            timerCompleted -> "Replay"
            else -> "Play"
        }

        BigFoot.logEvent(
            NightMusicPlayerEvent(
                track,
                selectedSettingsState.sleepTimerDuration.toString(),
                action
            )
        )
    }

    private fun updateNoiseName() {
        // Only noise mode has a name to show; in Music mode the view keeps whatever it showed
        // before.
        if (selectedSettingsState.sleepTimerType == SleepTimerType.Noise) {
            val name: String = MusicTrack.getLocalizedName(
                builtInSounds.getNoiseTracks().get(selectedSettingsState.noiseId),
                context
            )
            view.showNoiseName(name)
        }
    }

    private fun showMusicPlaylist() {
        if (playlist.isNotEmpty()) {
            view.showMusicUi(playlist, selectedSettingsState.playlistMode)
        } else {
            view.showEmptyMusicUi()
        }
    }

    private fun startSnoreWarning() {
        // Shows the warning and hides it by itself after 4 seconds; a previous pending timer is
        // disposed first, so each call restarts the 4-second window.
        if (settings.isNeedShowSnoreWarning) {
            snoreWarningSubscription?.dispose()
            snoreWarningSubscription = Single.timer(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    snoreWarningSubscription = null
                    view.hideSnoresWarning()
                }
                .subscribe()

            view.showSnoresWarning()
        }
    }

    private fun applySettings() {
        // Persists temporary tracks first. Its completion callback runs discardChanges(true)
        // asynchronously, after the snapshot below has been taken, so selected and saved settings
        // then normally compare equal.
        savePlaylist()

        settings.sleepTimerType = selectedSettingsState.sleepTimerType
        settings.playlistMode = selectedSettingsState.playlistMode
        settings.sleepTimerDuration = selectedSettingsState.sleepTimerDuration
        settings.noiseId = selectedSettingsState.noiseId
        // Only a running player is told to take the new duration; a stopped timer reads it from
        // Settings when it starts.
        if (musicPlaying) {
            sleepTimerController.updateTimerDuration()
        }

        savedSettingsState = selectedSettingsState.copy()

        if (musicPlaying) {
            logPlaybackEvent(true)
        }

        // Uses the playing track's own name only for music that is playing now; return@let leaves
        // the inner lambda with null, which falls through to resolveTrackName.
        val trackName: String =
            sleepTimerStatus?.let {
                it.track?.let { track ->
                    if (!it.isMusic || !musicPlaying) return@let null
                    track.trackName
                }
            } ?: resolveTrackName()

        view.applyChanges(selectedSettingsState.noiseId, trackName, musicPlaying)
    }

    private fun subscribeLiteMode() {
        // Each call passes a fresh callback that mirrors the enabled flag into the view; the
        // manager is destroyed while the bottom sheet is open and initialised again when it
        // closes.
        liteModeManager.init(true) { enabled ->
                liteModeEnabled = enabled
                view.applyLiteMode(liteModeEnabled)
            }
    }

    private fun disposeSubscriptions() {
        // The snore-warning and nightstand timers are not part of this; onStop and the tap
        // handlers dispose those separately.
        subscriptions?.dispose()
        subscriptions = null
        alarmSubscription?.dispose()
        alarmSubscription = null
        playlistSubscription?.dispose()
        playlistSubscription = null
    }

    private fun resolveTrackName(): String {
        return if (selectedSettingsState.sleepTimerType == SleepTimerType.Music) {
            // Fallback label used whenever no playing music track can name itself.
            context.getString(R.string.music_for_sleep)
        } else {
            MusicTrack.getLocalizedName(
                builtInSounds.getNoiseTracks().get(selectedSettingsState.noiseId),
                context
            )
        }
    }


    override fun isPremium(): Boolean = inAppPrefs.isPremium

    override fun onViewCreated(
        sleepTrackerView: SleepTrackerContract.View?,
        data: Any?,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(sleepTrackerView, data, savedInstanceState)
        // The same tag is passed to enableInters in onDestroyView, bracketing the view's lifetime.
        adManager.disableInters("Sleep tracking")
        subscribeLiteMode()

        sleepTimerController.prepare()
        // Blocks the calling thread until the tracking observer emits once, so a status is already
        // cached before the delayed subscription in startObservers delivers.
        sleepTrackingStatus = sleepTrackingObserver.listen().blockingFirst()
        startObservers()

        // Restores unapplied edits kept across recreation. savedSettingsState is not touched, so
        // the restored values still count as unsaved changes in discardChanges.
        savedState?.let {
            setBottomSheetVisible(it.isBottomSheetVisible)
            premiumNoiseSelected = it.selectedNoiseIsPremium
            selectedSettingsState.playlistMode = it.playlistMode
            selectedSettingsState.sleepTimerType = it.sleepTimerType
            selectedSettingsState.noiseId = it.noiseId
            selectedSettingsState.sleepTimerDuration = it.sleepTimerDuration

            sleepTrackerView?.showSavedState()
            liteModeManager.destroy()
        }
        // Cleared after use, so later creations start from Settings unless saveCurrentState runs
        // again.
        savedState = null

        // The tutorial appears only with the sheet closed, the Settings flag on, and either a
        // fresh start or a saved bundle that allows it.
        if (!isBottomSheetVisible() &&
            (savedInstanceState == null || savedInstanceState.getBoolean("is_can_show_tutorial")) &&
            settings.isShowTutorial
        ) {
            view.showTutorial(permissionUtil.hasRecordAudio())
        }
        updateNoiseName()
    }

    override fun setBottomSheetVisible(visible: Boolean) {
        bottomSheetVisible = visible
    }

    override fun isBottomSheetVisible(): Boolean {
        return bottomSheetVisible
    }

    override fun onStart() {
        super.onStart()
        // Reads the pending selection, not Settings, so a restored edit shows its own duration.
        view.updateTimerDuration(timeFormatter.formatDurationInMinutes(selectedSettingsState.sleepTimerDuration))
        sleepTimerController.setPlaylistMode(selectedSettingsState.playlistMode)

        // If the sleep service is no longer running, the navigator is asked to force-show its
        // first fragment.
        if (!sleepServiceLauncher.isRunning()) {
            navigator.forceShowFirstFragment()
        }

        startObservers()
        timeObserver.start { hour, minute, second -> showTimeCallback(hour, minute, second) }
        liteModeManager.onStart()

        // Logs one nightstand event if the screen stays started for ten minutes; onStop disposes
        // the timer, so shorter visits log nothing.
        nightstandTimerSubscription = Single.timer(10, TimeUnit.MINUTES)
            .doOnSuccess {
                nightstandTimerSubscription = null
                BigFoot.logEvent(NightstandEvent())
            }
            .subscribe()

        view.soundsLoaded(builtInSounds.getNoiseTracks(), selectedSettingsState.noiseId, isPremium())
    }

    override fun onStop() {
        super.onStop()
        // A warning still inside its 4-second window is hidden now, because its timer is disposed
        // and would otherwise never hide it.
        if (snoreWarningSubscription != null) {
            snoreWarningSubscription?.dispose()
            view.hideSnoresWarning()
        }
        snoreWarningSubscription = null
        nightstandTimerSubscription?.dispose()
        liteModeManager.onStop()
        // Lite mode is switched off in the view on stop; the lite-mode callback can enable it
        // again after the next start.
        if (liteModeEnabled) {
            liteModeEnabled = false
            view.applyLiteMode(liteModeEnabled)
        }

        // Playback is stopped whenever the screen leaves the foreground, before the streams are
        // torn down.
        sleepTimerController.stop()
        disposeSubscriptions()
        timeObserver.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adManager.enableInters("Sleep tracking")
        liteModeManager.destroy()
        // Drops cached statuses so a recreated view does not act on stale values before new
        // emissions arrive.
        sleepTrackingStatus = null
        alarmStatus = null
        alarm = null
        sleepTimerStatus = null
    }

    override fun onAnyTouch() {
        liteModeManager.onScreenTouched()
    }

    override fun onBackPressed(): Boolean {
        liteModeManager.onScreenTouched()
        return super.onBackPressed()
    }

    // Durations move in 5-minute steps, capped at 45 minutes
    override fun sleepTimerDurationPlus() {
        var duration = selectedSettingsState.sleepTimerDuration + 5
        // Example: 12 becomes 17, is rounded down to 15, and stays under the cap; 43 becomes 48,
        // rounds to 45, and 45 itself returns 45.
        duration -= duration % 5
        if (duration > 45) {
            duration = 45
        }
        selectedSettingsState.sleepTimerDuration = duration
        view.updateTimerDuration(timeFormatter.formatDurationInMinutes(duration))
    }

    // Durations move in 5-minute steps, never below 5 minutes
    override fun sleepTimerDurationMinus() {
        var duration = selectedSettingsState.sleepTimerDuration - 5
        // Example: 12 becomes 7 and rounds to 5; 7 becomes 2, which stays 2 and is then raised to
        // 5.
        duration -= duration % 5
        if (duration < 5) {
            duration = 5
        }
        selectedSettingsState.sleepTimerDuration = duration
        view.updateTimerDuration(timeFormatter.formatDurationInMinutes(duration))
    }

    override fun onNextClick() {
        // Next and previous do nothing until a timer status has arrived.
        sleepTimerStatus?.let { sleepTimerController.next() }
    }

    override fun onPreviousClick() {
        sleepTimerStatus?.let { sleepTimerController.previous() }
    }

    override fun onPauseClick() {
        sleepTimerStatus?.let {
            logPlaybackEvent(false)
            sleepTimerController.pause()
        }
        // The snore warning is dismissed on every pause, even when no timer status is known yet.
        snoreWarningSubscription?.dispose()
        snoreWarningSubscription = null
        view.hideSnoresWarning()
    }

    override fun onPlayClick() {
        // Music mode with an empty playlist only shows a hint and never reaches the controller.
        if (selectedSettingsState.sleepTimerType == SleepTimerType.Music && playlist.isEmpty()) {
            view.showPlaylistIsEmpty()
        } else {
            sleepTimerStatus?.let {
                logPlaybackEvent(true)
                timerCompleted = false
                // An active timer resumes with play; an inactive or finished one is started again
                // with start.
                if (it.isActive) {
                    sleepTimerController.play()
                } else {
                    sleepTimerController.start()
                }
                startSnoreWarning()
            }
        }
    }

    override fun onStopSleepTrackingClick() {
        // The stop-by-tap flag is set even when no tracking status is cached, although navigation
        // then does not happen.
        sleepStatsCollector.setStopByTap(true)
        sleepTrackingStatus?.let { status ->
            disposeSubscriptions()
            // Streams and playback are stopped before monitoring ends, and the result screen opens
            // for the session's sleepId.
            sleepTimerController.stop()
            sleepServiceLauncher.stopMonitoring()
            val fragment = SleepResultFragment.newInstance(status.sleepId)
            navigator.replaceFragment(fragment, true)
        }
    }

    override fun onCrashClick() {
        sleepServiceLauncher.crash()
    }

    override fun setSelectedPlayerTab(position: Int) {
        // Only positions 0 (noise) and 1 (music) are handled; the choice stays pending until
        // applied.
        when (position) {
            0 -> {
                selectedSettingsState.sleepTimerType = SleepTimerType.Noise
                view.showSoundUi()
            }
            1 -> {
                selectedSettingsState.sleepTimerType = SleepTimerType.Music
                showMusicPlaylist()
            }
        }
    }

    override fun playTrackFromBottomSheet(position: Int) {
        sleepTimerController.startPlayUserTrack(position)
    }

    override fun playSoundFromBottomSheet(sound: MusicTrack, index: Int) {
        // Records which sound is selected so onApplyClick can check it against the premium state.
        selectedSettingsState.noiseId = sound.id
        premiumNoiseSelected = sound.isPremiumTrack
        sleepTimerController.startPlaySelectedSound(index)
    }

    override fun stopTrackFromBottomSheet() {
        sleepTimerController.stop()
    }

    override fun onBottomSheetHide() {
        setBottomSheetVisible(false)
        subscribeLiteMode()

        // Music that was paused when the sheet opened and is playing now gets its snore warning.
        if (musicPlaying && pausedOnSheetOpen) {
            startSnoreWarning()
        }

        // Playback that was running when the sheet opened but stopped inside it is started again;
        // discardChanges clears the flag when it rolled settings back.
        if (resumeOnSheetClose && !musicPlaying) {
            timerCompleted = false
            sleepTimerController.start()
        }
        resumeOnSheetClose = false
    }

    override fun onBottomSheetShow() {
        // Both flags snapshot musicPlaying at the moment the sheet opens, for onBottomSheetHide to
        // compare against later.
        pausedOnSheetOpen = !musicPlaying
        setBottomSheetVisible(true)
        liteModeManager.destroy()
        resumeOnSheetClose = musicPlaying
    }

    override fun tutorialContinueClick(dontShowAgain: Boolean) {
        view.hideTutorial()
        // Without the checkbox, the tutorial appears again on the next qualifying creation.
        if (dontShowAgain) {
            settings.isShowTutorial = false
        }
    }

    override fun disableNewLabel() {
        settings.disableNewLabelOnTracking()
        updateNoiseName()
    }

    override fun onSnoreWarningCloseClick() {
        snoreWarningSubscription?.dispose()
        snoreWarningSubscription = null
        view.hideSnoresWarning()
        // Closing the warning by hand turns it off in Settings, so startSnoreWarning will skip it
        // from then on.
        settings.disableSnoreWarning()
    }

    override fun onApplyClick() {
        // Apply goes ahead unless a non-premium user has a premium noise selected in noise mode.
        // Example: non-premium, Noise, premium sound shows the paywall; the same user on the Music
        // tab applies at once.
        if (isPremium() || selectedSettingsState.sleepTimerType != SleepTimerType.Noise || !premiumNoiseSelected) {
            applySettings()
        } else {
            // The pending edits are stored before the paywall so they can be restored;
            // isPremiumPaid applies them once paid.
            saveCurrentState()
            Sos.show("NightMusicMenu")
        }
    }

    override fun discardChanges(force: Boolean) {
        // Temporary tracks mean the playlist was edited without saving; a non-forced discard asks
        // the user first.
        val dirtyTrack = playlist.firstOrNull { it.isTemporaryFile }
        if (dirtyTrack != null) {
            if (!force) {
                view.showSavePlaylistDialog()
                return
            }
            // The forced path removes the temporary tracks and runs discard again once that
            // completes, while the settings rollback below also runs right away.
            val d = removeTemporaryTracksUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .doOnComplete { discardChanges(true) }
                .subscribe()

            addDisposable(d)
        }

        if (selectedSettingsState != savedSettingsState) {
            // Changing type or noise stops playback; a change only to duration or playlist mode
            // keeps it running.
            if (savedSettingsState.sleepTimerType != selectedSettingsState.sleepTimerType ||
                savedSettingsState.noiseId != selectedSettingsState.noiseId
            ) {
                sleepTimerController.stop()
            }

            // Cleared so that closing the sheet after a rollback does not restart playback.
            resumeOnSheetClose = false
            sleepTimerController.setPlaylistMode(savedSettingsState.playlistMode)
            selectedSettingsState = savedSettingsState.copy()
            view.discardChanges(
                selectedSettingsState.noiseId,
                resolveTrackName()
            )
            view.updateTimerDuration(timeFormatter.formatDurationInMinutes(selectedSettingsState.sleepTimerDuration))
        } else {
            val trackName: String =
                sleepTimerStatus?.let {
                    it.track?.let { track ->
                        if (!it.isMusic || !musicPlaying) return@let null
                        track.trackName
                    }
                } ?: resolveTrackName()

            view.discardChanges(
                selectedSettingsState.noiseId,
                trackName
            )

            // With nothing to roll back, playback that was running when the sheet opened is
            // resumed here.
            if (resumeOnSheetClose && !musicPlaying) {
                timerCompleted = false
                sleepTimerController.start()
            }
        }
    }

    override fun savePlaylist() {
        // Completion triggers discardChanges(true), which refreshes the sheet from the now-saved
        // state.
        val d = saveTemporaryTracksUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(mainScheduler)
            .doOnComplete { discardChanges(true) }
            .subscribe()

        addDisposable(d)
    }

    override fun isPremiumPaid() {
        // Runs once payment succeeds, applying the edits that onApplyClick held back and closing
        // the sheet.
        applySettings()
        setBottomSheetVisible(false)
        view.hideBottomSheet()
    }

    override fun addMusicToPlaylist() {
        // The current edits are kept in savedState so they come back when this screen's view is
        // created again after the music picker.
        saveCurrentState()
        navigator.replaceFragment(DeviceMusicFragment.newInstance(musicTrackParcelableMapper.mapToParcelable(playlist), false, true))
    }

    override fun changePlaylistMode() {
        // Cycles SHUFFLE, then REPEAT_ALL, then REPEAT_ONE, then back to SHUFFLE; the controller
        // switches at once, but Settings only changes on apply, and any other mode is left
        // unchanged.
        when (selectedSettingsState.playlistMode) {
            PlaylistMode.SHUFFLE -> {
                sleepTimerController.setPlaylistMode(PlaylistMode.REPEAT_ALL)
                selectedSettingsState.playlistMode = PlaylistMode.REPEAT_ALL
            }
            PlaylistMode.REPEAT_ALL -> {
                sleepTimerController.setPlaylistMode(PlaylistMode.REPEAT_ONE)
                selectedSettingsState.playlistMode = PlaylistMode.REPEAT_ONE
            }
            PlaylistMode.REPEAT_ONE -> {
                sleepTimerController.setPlaylistMode(PlaylistMode.SHUFFLE)
                selectedSettingsState.playlistMode = PlaylistMode.SHUFFLE
            }
            else -> {}
        }
    }

    override fun saveCurrentState() {
        // Captures the sheet visibility, the pending edits and the premium-sound flag into the
        // companion field that onViewCreated reads.
        savedState = State(
            isBottomSheetVisible(),
            selectedSettingsState.sleepTimerType,
            selectedSettingsState.playlistMode,
            selectedSettingsState.sleepTimerDuration,
            selectedSettingsState.noiseId,
            premiumNoiseSelected
        )
    }

    override fun getSelectedSleepTimerSettingsState() = selectedSettingsState

    /**
     * Snapshot of pending bottom-sheet edits kept between view instances.
     */
    private data class State(
        val isBottomSheetVisible: Boolean,
        val sleepTimerType: SleepTimerType,
        val playlistMode: PlaylistMode,
        val sleepTimerDuration: Int,
        val noiseId: Long,
        val selectedNoiseIsPremium: Boolean
    )

    private companion object {
        /**
         * Lives in the companion, so it outlives this presenter instance and is shared by every
         * instance in the process, but not across process death.
         */
        private var savedState: State? = null
    }
}
