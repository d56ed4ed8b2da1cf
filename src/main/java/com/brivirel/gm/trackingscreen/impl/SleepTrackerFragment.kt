/*
 * Renders the sleep-tracking screen for an MVP presenter: the presenter pushes state through the
 * View methods (clock, alarm, weather, tracking status, sleep-timer player), and the fragment
 * sends user input back to it. Clicks, the hold on the stop button and touches reach the presenter
 * through small listener classes that call static handlers in the companion object, each handed
 * this fragment. The alarm time and tracking status are cached in fields so that refreshAlarm and
 * refreshLeftToSleep can recompute the wake-up range and countdown whenever either changes or the
 * minute turns. Views, listeners and helpers are wired in onViewCreated and released in
 * onDestroyView, which also restores screen brightness and drops the binding.
 */
package com.brivirel.gm.trackingscreen.impl

import android.os.Bundle
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.core.BaseFragmentContract
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.AlarmStatus
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.data.domain.entity.WeatherHour
import com.brivirel.gm.di.sleeptracker.SleepTrackerScreenComponent
import com.brivirel.gm.di.sleeptracker.SleepTrackerScreenModule
import com.brivirel.gm.settings.adapter.SleepTimerType
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.settings.impl.SoundsAdapter
import com.brivirel.gm.sleep.adapter.SleepTrackingStatus
import com.brivirel.gm.sleeptimer.domain.SleepTimerStatus
import com.brivirel.gm.sleeptimer.impl.MusicPlayer
import com.brivirel.gm.trackingscreen.adapter.SleepTrackerContract
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.gm.weather.impl.WeatherViewHolder
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentSleepTrackerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * The tracking screen: a nightstand clock with the alarm or its wake-up range, the weather as its
 * background, the sleep-timer player in a bottom sheet, and a hold button that stops tracking.
 */
class SleepTrackerFragment : MvpFragment<SleepTrackerContract.Presenter>(), SleepTrackerContract.View,
    MusicAdapter.MusicClickListener {

    /**
     * attachViewToPresenter hands this presenter the view, its saved state and the fragment
     * arguments.
     */
    @Inject
    lateinit var presenter: SleepTrackerContract.Presenter

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var timeFormatter: TimeFormatter

    /**
     * Draws the clock, alarm range, countdown and the alarm, weather, player and tracking states;
     * it also keeps the last drawn minute that showTime compares against.
     */
    @Inject
    internal lateinit var sleepTrackerViewHelper: SleepTrackerScreenViewHelper

    @Inject
    lateinit var playerViewHelper: PlayerViewHelper

    /**
     * Null outside the view's lifetime; layoutReadyHandler reads it directly so it can bail out
     * when the view is already gone.
     */
    private var binding: FragmentSleepTrackerBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val mBinding: FragmentSleepTrackerBinding
        get() = binding!!

    /**
     * Kept so the callback can be removed in onDestroyView; once it is null, showSavedState and
     * hideBottomSheet do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Both adapters are built in setUpBottomSheet; showSoundUi and showMusicUi swap which one the
     * recycler view shows, while the other keeps its own state.
     */
    private var soundsAdapter: SoundsAdapter? = null
    private var musicAdapter: MusicAdapter? = null
    /**
     * Kept so the same instance can be removed, either by layoutReadyHandler on the first layout
     * or in onDestroyView.
     */
    private var layoutListener: SleepTrackerGlobalLayoutListener? = null

    /**
     * Alarm time in the time base of timeProvider.currentTimeMillis(); 0 means no active alarm in
     * every check that reads it.
     */
    private var alarmTime = 0L
    /**
     * Supplies alarmRangeDuration in minutes; while it is null the range counts as 0.
     */
    private var trackingStatus: SleepTrackingStatus? = null

    /**
     * Callbacks from the sounds list go straight to the presenter; the music list uses this
     * fragment itself as its listener.
     */
    private val soundClickListener = object : SoundsAdapter.SoundsClickListener {
        override fun onSoundHolderClicked(sound: MusicTrack, position: Int) {
            presenter.playSoundFromBottomSheet(sound, position)
        }

        override fun sleepTimerDurationMinusClick() {
            presenter.sleepTimerDurationMinus()
        }

        override fun sleepTimerDurationPlusClick() {
            presenter.sleepTimerDurationPlus()
        }
    }

    /**
     * Tab positions follow the order of addTab in setUpBottomSheet: 0 is sounds, 1 is my music;
     * reselecting a tab reports nothing.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            presenter.setSelectedPlayerTab(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    /**
     * The presenter is told only when its own visibility flag disagrees with the new state, so a
     * sheet it has already marked visible or hidden is not reported twice; dragging, settling and
     * collapsed states are ignored.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> if (!presenter.isBottomSheetVisible()) presenter.onBottomSheetShow()
                BottomSheetBehavior.STATE_HIDDEN -> if (presenter.isBottomSheetVisible()) presenter.onBottomSheetHide()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    override fun hasToolbar() = false

    override fun getBottomMenuMode() = false

    override fun getBannerMode() = BaseFragmentContract.BANNER_INVISIBLE

    /**
     * The activity's component is extended with this screen's module; inject casts the result, so
     * it must be a SleepTrackerScreenComponent.
     */
    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusSleepTrackerScreenComponent(SleepTrackerScreenModule())
    }

    override fun inject(diComponent: Any?) {
        (diComponent as SleepTrackerScreenComponent).inject(this)
    }

    /**
     * The arguments carry the IS_CAN_SHOW_TUTORIAL flag that newInstance stores.
     */
    override fun attachViewToPresenter(state: Any?): SleepTrackerContract.Presenter {
        presenter.onViewCreated(this, state, arguments)
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached here: the fragment manager adds the returned root to the container itself.
        binding = FragmentSleepTrackerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The views are set up first: attaching the presenter in super already calls into them.
        sleepTrackerViewHelper.init(mBinding)
        playerViewHelper.init(mBinding)
        setUpBottomSheet()

        // The stop button takes a hold callback rather than a click, so a single tap does not end
        // tracking.
        mBinding.btnStop.setCallback(SleepTrackerHoldListener(this))
        mBinding.imbPlayPause.setOnClickListener(SleepTrackerActionClickListener(this))
        mBinding.imbSnoreWarningClose.setOnClickListener(SleepTrackerSnoreWarningCloseListener(this))
        // The continue and crash buttons share one listener type; onViewClicked tells them apart
        // by view id.
        mBinding.btnContinue.setOnClickListener(SleepTrackerClickListener(this))
        mBinding.btnCrash.setOnClickListener(SleepTrackerClickListener(this))
        // An intercept listener on the container sees every touch before its children do.
        mBinding.container.setOnInterceptTouchListener(SleepTrackerTouchListener(this))
        layoutListener = SleepTrackerGlobalLayoutListener(this)
        // Fires on each layout pass until layoutReadyHandler removes it after the first.
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        super.onViewCreated(view, savedInstanceState)
    }

    private fun setUpBottomSheet() {
        // Throws if bottomSheet does not carry a BottomSheetBehavior inside a CoordinatorLayout.
        val behavior = BottomSheetBehavior.from<View>(mBinding.bottomSheet)
        behavior.isHideable = true
        // Hidden is the closed state: toggleSheetHandler opens the sheet only from STATE_HIDDEN
        // and treats every other state as open.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.addBottomSheetCallback(sheetCallback)
        bottomSheetBehavior = behavior

        // The toggle listener holds the behavior so its handler can read the current sheet state.
        mBinding.btnMusicForSleep.setOnClickListener(SleepTrackerSheetToggleListener(this, behavior))
        val sheet = mBinding.sleepTimerSettings
        sheet.tvApply.setOnClickListener(SleepTrackerSheetApplyListener(this, behavior))
        sheet.imvClose.setOnClickListener(SleepTrackerSheetCloseListener(this))
        sheet.btnAddMusic.setOnClickListener { presenter.addMusicToPlaylist() }
        // The saved type's tab starts selected, as showSavedState selects it.
        val music = presenter.getSelectedSleepTimerSettingsState().sleepTimerType == SleepTimerType.Music
        // Tab index 0 is sounds and 1 is my music, the same mapping showSavedState and tabListener
        // use.
        sheet.tabLayout.addTab(sheet.tabLayout.newTab().setText(R.string.settings_sound), !music)
        sheet.tabLayout.addTab(sheet.tabLayout.newTab().setText(R.string.settings_my_music), music)
        // Added after the tabs, so the selection made by addTab is not reported to the presenter.
        sheet.tabLayout.addOnTabSelectedListener(tabListener)

        // The premium flag is read once, when the view is created.
        soundsAdapter = SoundsAdapter(soundClickListener, presenter.isPremium(), requireContext())
        musicAdapter = MusicAdapter(this, requireContext())
        sheet.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The sounds list is shown first; showMusicUi swaps in the music adapter.
        sheet.recyclerView.adapter = soundsAdapter
    }

    override fun onDestroyView() {
        // Detaching the callback keeps sheet state changes after the view is gone from reaching
        // the presenter.
        bottomSheetBehavior?.removeBottomSheetCallback(sheetCallback)
        bottomSheetBehavior = null
        // Also covers a view destroyed before its first layout, when layoutReadyHandler has not
        // yet removed the listener.
        mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        sleepTrackerViewHelper.destroy()
        playerViewHelper.destroy()
        // Lite mode may have forced full brightness, so leaving the screen hands brightness back
        // to the system.
        activity?.let { BrightnessHelper.restoreSystemBrightness(it) }
        // After this line mBinding throws, so nothing below may touch views.
        binding = null
        super.onDestroyView()
    }

    /**
     * With the alarm at 07:00 and a 30-minute range, the helper gets 06:30 to 07:00; with no range
     * both ends are 07:00. The countdown is refreshed after each change.
     */
    private fun refreshAlarm() {
        val rangeDuration = trackingStatus?.alarmRangeDuration ?: 0
        if (alarmTime > 0) {
            sleepTrackerViewHelper.changeAlarmState(SleepTrackerScreenViewHelper.STATE_ALARM_EXIST)
            sleepTrackerViewHelper.updateAlarmRange(alarmTime - rangeDuration * 60_000L, alarmTime)
        } else {
            sleepTrackerViewHelper.changeAlarmState(SleepTrackerScreenViewHelper.STATE_NO_ALARM)
        }
        refreshLeftToSleep()
    }

    /**
     * Counts down to the start of the wake-up range, or to the alarm when there is no range.
     */
    private fun refreshLeftToSleep() {
        val rangeDuration = trackingStatus?.alarmRangeDuration ?: 0
        // Alarm at 07:00, 30-minute range, now 23:00: left is 7 h 30 min, 27,000,000 ms. At 06:45
        // the range has begun, left is negative and the countdown hides.
        val left = alarmTime - rangeDuration * 60_000L - timeProvider.currentTimeMillis()
        if (alarmTime > 0 && left > 0) {
            sleepTrackerViewHelper.updateLeftToSleep(left)
            mBinding.tvLeftToSleep.show()
        } else {
            mBinding.tvLeftToSleep.hide()
        }
    }

    private fun setSheetTrackTitle(trackId: Long, trackTitle: String) {
        // Marks the chosen sound in the list and shows its title on the button that opens the
        // sheet.
        soundsAdapter?.setSelectedSoundId(trackId)
        mBinding.btnMusicForSleep.text = trackTitle
    }

    override fun showWeather(weather: List<WeatherHour>?) {
        // The first forecast hour picks the background image; otherwise a fixed night image is
        // shown.
        if (WeatherViewHolder.isForecastFull(weather)) {
            mBinding.background.setImageResource(WeatherViewHolder.getWeatherState(weather!![0]).imageId)
            sleepTrackerViewHelper.changeWeatherState(SleepTrackerScreenViewHelper.STATE_WEATHER_EXIST)
        } else {
            mBinding.background.setImageResource(R.drawable.bg_sleeptracker_night)
            sleepTrackerViewHelper.changeWeatherState(SleepTrackerScreenViewHelper.STATE_NO_WEATHER)
        }
    }

    override fun showSoundUi() {
        val sheet = mBinding.sleepTimerSettings
        sheet.emptyPlayListGroup.hide()
        sheet.recyclerViewContainer.show()
        // The recycler may still hold the music adapter, so the sounds adapter is set again and
        // redrawn.
        sheet.recyclerView.adapter = soundsAdapter
        soundsAdapter?.notifyDataSetChanged()
    }

    override fun showNewLabel() {
        mBinding.tvNew.show()
    }

    override fun showEmptyMusicUi() {
        // The empty-playlist message takes the place of the list.
        mBinding.sleepTimerSettings.emptyPlayListGroup.show()
        mBinding.sleepTimerSettings.recyclerViewContainer.hide()
    }

    override fun showTutorial(isFirstLaunch: Boolean) {
        // The presenter passes whether the microphone may be used: it picks the tracking advice.
        if (isFirstLaunch) {
            mBinding.imvTutorial.setImageResource(R.drawable.tutorial_microphone)
            mBinding.tvFirstDesc.setText(R.string.tutorial_microphone_text1)
            mBinding.tvSecondDesc.setText(R.string.tutorial_microphone_text2)
            mBinding.tvSecondDesc.show()
        } else {
            mBinding.imvTutorial.setImageResource(R.drawable.tutorial_accelerometer)
            mBinding.tvFirstDesc.setText(R.string.tutorial_accelerometer_text)
            mBinding.tvSecondDesc.hide()
        }
        // The overlay shows in both cases; only its image and text differ.
        mBinding.vTutorial.show()
    }

    override fun hideTutorial() {
        mBinding.vTutorial.hide()
    }

    override fun showTime(hours: Int, min: Int, sec: Int) {
        // The clock is redrawn once a minute, although the time arrives every second.
        if (sleepTrackerViewHelper.currentMinute != min) {
            sleepTrackerViewHelper.currentMinute = min
            // refreshLeftToSleep runs here too, so the countdown moves once a minute along with
            // the clock.
            sleepTrackerViewHelper.setTime(hours, min, sec, timeProvider.is24Format(), timeFormatter.isAm(hours))
            refreshLeftToSleep()
        }
    }

    override fun showNoiseName(name: String) {
        mBinding.btnMusicForSleep.text = name
    }

    override fun showAlarmStatus(alarmStatus: AlarmStatus?) {
        // A null or inactive status counts as no alarm.
        alarmTime = if (alarmStatus != null && alarmStatus.isActive) alarmStatus.alarmTime else 0L
        refreshAlarm()
    }

    override fun showAlarm(activeAlarm: Alarm?) {
        // Only the loss of an alarm is handled here; a present alarm's time comes from
        // showAlarmStatus.
        if (activeAlarm == null) {
            alarmTime = 0L
            refreshAlarm()
        }
    }

    override fun showSnoresWarning() {
        mBinding.snoresWarningContainer.show()
    }

    override fun hideSnoresWarning() {
        mBinding.snoresWarningContainer.hide()
    }

    override fun showSleepTimerStatus(status: SleepTimerStatus) {
        playerViewHelper.updatePlayerStatus(status)
        // Only the music list shows per-track play state; a null player state is shown as Initial.
        if (status.isMusic) {
            musicAdapter?.setState(status.position, status.playerState ?: MusicPlayer.State.Initial)
        }
    }

    override fun showSleepTimer() {
        mBinding.btnMusicForSleep.show()
        mBinding.imbPlayPause.show()
    }

    override fun hideSleepTimer() {
        mBinding.btnMusicForSleep.hide()
        mBinding.imbPlayPause.hide()
        // The New label belongs to the sleep-timer button, so it hides with it.
        mBinding.tvNew.hide()
    }

    override fun showSleepTrackingStatus(status: SleepTrackingStatus?) {
        // Stored so later refreshes, including those from showTime, use the same range.
        trackingStatus = status
        refreshAlarm()
    }

    override fun updateTimerDuration(durationName: String) {
        // Both adapters get the duration, so whichever list is shown next displays it.
        soundsAdapter?.setSelectedTimerDuration(durationName)
        musicAdapter?.setSelectedTimerDuration(durationName)
    }

    override fun showMusicUi(selected: List<MusicTrack>, playlistMode: Settings.PlaylistMode) {
        val sheet = mBinding.sleepTimerSettings
        sheet.emptyPlayListGroup.hide()
        sheet.recyclerViewContainer.show()
        sheet.recyclerView.adapter = musicAdapter
        // The music list gets the selected tracks and the playlist mode together.
        musicAdapter?.setPlaylist(selected, playlistMode)
    }

    override fun discardChanges(trackId: Long, trackTitle: String) {
        setSheetTrackTitle(trackId, trackTitle)
        // Discarding re-titles the button with the track passed in and closes the sheet.
        hideBottomSheet()
    }

    override fun applyChanges(trackId: Long, trackTitle: String, isOn: Boolean) {
        setSheetTrackTitle(trackId, trackTitle)
        // The checked state set here is what playPauseHandler reads to choose between pause and
        // play.
        mBinding.imbPlayPause.isChecked = isOn
        hideBottomSheet()
    }

    override fun applyLiteMode(liteModeActivated: Boolean) {
        // Without an attached activity brightness cannot be changed, so nothing happens.
        val activity = activity ?: return
        if (liteModeActivated) {
            // Lite mode forces full brightness and shows the shadow overlay; leaving it restores
            // the system brightness.
            BrightnessHelper.setBrightness(activity, 1f)
            mBinding.vShadow.show()
        } else {
            BrightnessHelper.restoreSystemBrightness(activity)
            mBinding.vShadow.hide()
        }
    }

    override fun showSavedState() {
        // Music maps to tab 1 and everything else to tab 0, matching the order in
        // setUpBottomSheet.
        val tab = if (presenter.getSelectedSleepTimerSettingsState().sleepTimerType == SleepTimerType.Music) 1 else 0
        mBinding.sleepTimerSettings.tabLayout.getTabAt(tab)?.select()
        // The presenter is told directly because select() on an already selected tab only reaches
        // onTabReselected, which does nothing.
        presenter.setSelectedPlayerTab(tab)
        if (presenter.isBottomSheetVisible()) {
            // Reopens a sheet the presenter still marks visible; sheetCallback then sees it
            // already visible and does not call onBottomSheetShow again.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun showSavePlaylistDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.do_you_want_save_selected_music)
            .setPositiveButton(R.string.btn_yes) { _, _ -> presenter.savePlaylist() }
            .setNegativeButton(R.string.btn_no) { _, _ -> presenter.discardChanges(true) }
            .show()
    }

    override fun showPlaylistIsEmpty() {
        Toast.makeText(requireContext(), R.string.your_playlist_is_empty, Toast.LENGTH_SHORT).show()
    }

    override fun soundsLoaded(sounds: LongSparseArray<MusicTrack>, trackId: Long, wasRestored: Boolean) {
        // The presenter passes the premium flag as the third argument.
        soundsAdapter?.setSounds(sounds, trackId, wasRestored)
    }

    override fun hideBottomSheet() {
        // If the presenter still marks the sheet visible, sheetCallback reports the hide through
        // onBottomSheetHide.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onMusicHolderPlayClicked(position: Int) {
        presenter.playTrackFromBottomSheet(position)
    }

    override fun onMusicHolderStopClicked() {
        presenter.stopTrackFromBottomSheet()
    }

    override fun playListModeClick() {
        presenter.changePlaylistMode()
        // The mode is read back from the presenter after it changes, so the list shows the
        // presenter's value.
        musicAdapter?.setPlaylistMode(presenter.getSelectedSleepTimerSettingsState().playlistMode)
    }

    override fun addMusicClick() {
        presenter.addMusicToPlaylist()
    }

    override fun sleepTimerDurationPlusClick() {
        presenter.sleepTimerDurationPlus()
    }

    override fun sleepTimerDurationMinusClick() {
        presenter.sleepTimerDurationMinus()
    }

    companion object {

        /**
         * A tracking session that has just started shows the tutorial; a screen reopened from a
         * notification does not.
         */
        fun newInstance(trackOnStart: Boolean): SleepTrackerFragment {
            val fragment = SleepTrackerFragment()
            fragment.arguments = Bundle().apply {
                // Read by the presenter through the arguments passed in attachViewToPresenter.
                putBoolean(SleepTrackerContract.IS_CAN_SHOW_TUTORIAL, trackOnStart)
            }
            return fragment
        }

        @JvmStatic
        fun onViewClicked(fragment: SleepTrackerFragment, view: View) {
            when (view.id) {
                // The continue button also passes the state of the do-not-show-again checkbox.
                R.id.btnContinue -> fragment.presenter.tutorialContinueClick(fragment.mBinding.cbDoNotShowAgain.isChecked)
                R.id.btnCrash -> fragment.presenter.onCrashClick()
            }
        }

        @JvmStatic
        fun snoreCloseHandler(fragment: SleepTrackerFragment, view: View) {
            fragment.presenter.onSnoreWarningCloseClick()
        }

        /**
         * Opens the sheet, or closes it as the close button does.
         */
        @JvmStatic
        fun toggleSheetHandler(fragment: SleepTrackerFragment, behavior: BottomSheetBehavior<*>, view: View) {
            // Opening the sheet also retires the New label, both in the presenter and on screen.
            if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                fragment.presenter.disableNewLabel()
                fragment.mBinding.tvNew.hide()
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                // Any state other than hidden counts as open, so the button then acts like the
                // close button.
                fragment.presenter.discardChanges(false)
            }
        }

        @JvmStatic
        fun applyClickHandler(fragment: SleepTrackerFragment, behavior: BottomSheetBehavior<*>, view: View) {
            fragment.presenter.onApplyClick()
        }

        @JvmStatic
        fun discardHandler(fragment: SleepTrackerFragment, view: View) {
            fragment.presenter.discardChanges(false)
        }

        /**
         * The button is checked while the timer plays.
         */
        @JvmStatic
        fun playPauseHandler(fragment: SleepTrackerFragment, view: View) {
            // Checked means playing, so a click pauses; unchecked means stopped or paused, so a
            // click plays.
            if (fragment.mBinding.imbPlayPause.isChecked) {
                fragment.presenter.onPauseClick()
            } else {
                fragment.presenter.onPlayClick()
            }
        }

        /**
         * Runs once, on the first layout: the clock and the stop button then show.
         */
        @JvmStatic
        fun layoutReadyHandler(fragment: SleepTrackerFragment) {
            // The view may be gone before its first layout; then there is nothing to prepare.
            val binding = fragment.binding ?: return
            // Removing itself makes this run once per view.
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(fragment.layoutListener)
            // Initial states: alarm per alarmTime, player inactive, tracking active and no weather
            // until showWeather reports otherwise.
            fragment.sleepTrackerViewHelper.prepareViewInitialState(
                if (fragment.alarmTime > 0) SleepTrackerScreenViewHelper.STATE_ALARM_EXIST else SleepTrackerScreenViewHelper.STATE_NO_ALARM,
                SleepTrackerScreenViewHelper.STATE_PLAYER_INACTIVE,
                SleepTrackerScreenViewHelper.STATE_TRACKING_ACTIVE,
                SleepTrackerScreenViewHelper.STATE_NO_WEATHER
            )
        }

        @JvmStatic
        fun onHoldButtonHeld(fragment: SleepTrackerFragment) {
            fragment.presenter.onStopSleepTrackingClick()
        }

        /**
         * Every touch leaves lite mode; the touch itself goes on to the views.
         */
        @JvmStatic
        fun onViewTouched(fragment: SleepTrackerFragment, view: View, event: MotionEvent): Boolean {
            fragment.presenter.onAnyTouch()
            // Returning false does not intercept, so the touched child still gets the event.
            return false
        }
    }
}
