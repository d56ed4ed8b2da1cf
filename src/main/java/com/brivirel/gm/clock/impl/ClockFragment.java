/*
 * Drives the clock screen for an MVP presenter. The presenter pushes alarm status, the alarm,
 * sleep tracking, sleep timer, forecast and time through the ClockScreen methods. Each setter
 * caches its value and refreshes the text it affects. It then either tries the first full render
 * or passes one state code to ClockScreenViewHelper. tryShowContent makes the first render wait
 * for a global layout pass and for every required value to arrive. Button clicks, touches and
 * system-bar changes are sent back to the presenter. onDestroyView clears the cached view state
 * and releases the helpers.
 */
package com.brivirel.gm.clock.impl;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.impl.EditAlarmFragment;
import com.brivirel.gm.analytics.Analytics;
import com.brivirel.gm.clock.contract.ClockContract;
import com.brivirel.gm.common.fragment.TutorialFragment;
import com.brivirel.gm.common.fragment.mvp.BaseFragment2;
import com.brivirel.gm.common.mvp.Component;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.data.domain.entity.ForecastEntry;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.di.clock.ClockInjector;
import com.brivirel.gm.di.clock.ClockModule;
import com.brivirel.gm.sleep.model.SleepTracking;
import com.brivirel.gm.sleeptimer.impl.PlayerViewHelper;
import com.brivirel.gm.sleeptimer.model.SleepTimerState;
import com.brivirel.gm.statistic.impl.fragment.StatisticsFragment;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.gm.util.log.AppLog;
import com.brivirel.gm.weather.impl.WeatherViewHolder;

import java.util.List;

import javax.inject.Inject;

public class ClockFragment extends BaseFragment2 implements ClockContract.ClockScreen, View.OnSystemUiVisibilityChangeListener {

    @Inject
    public ClockContract.ClockPresenter presenter;
    @Inject
    TimeFormatter timeFormatter;
    @Inject
    TimeProvider timeProvider;
    @Inject
    PlayerViewHelper playerHelper;
    @Inject
    ClockScreenViewHelper screenViewHelper;
    @Inject
    Navigator navigator;
    /**
     * Built in setupWeatherView over a separately inflated weather layout, then fed the forecast
     * list by updateWeather.
     */
    private WeatherViewHolder weatherHolder;

    /**
     * Read in onStart and used by showTime both to convert hours and to hide the AM/PM label.
     */
    private boolean is24Hour;
    /**
     * Set by the one-shot global layout listener once the view has been laid out; one of the gates
     * in tryShowContent.
     */
    boolean layoutLaidOut;
    /**
     * Becomes true after the first full render. After that, updates change single sections instead
     * of calling setState again.
     */
    private boolean layoutDone;
    private Alarm alarm;
    SleepTracking sleepTracking;
    private SleepTimerState sleepTimerStatus;
    /**
     * Tracked separately from playlists, so a null or empty forecast still counts as delivered for
     * the render gate.
     */
    private boolean playlistsLoaded;
    private List<ForecastEntry> playlists;
    /**
     * Last track whose cover was loaded; it is passed to loadCover as the previous track before
     * being replaced.
     */
    private MusicTrack currentPlaylist;
    private AlarmStatus alarmStatus;
    /**
     * Non-null only while a low-battery snackbar is showing, so that at most one is created.
     */
    private Snackbar lowBatterySnackbar;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public Component createComponent(@NonNull Object activity) {
        // Attaching here links the presenter to this screen for the given scope before any updates
        // are pushed.
        return injectPresenter(activity);
    }

    public static ClockFragment newInstance() {
        return new ClockFragment();
    }

    /**
     * The screen takes no arguments, so callers receive null.
     */
    public static Bundle createArguments() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters; the fragment
        // framework adds the view itself.
        View v = inflater.inflate(R.layout.fragment_clock, container, false);
        ButterKnife.bind(this, v);
        // Reset on every new view, so a recreated view again waits for a layout pass and data
        // before rendering.
        layoutDone = false;
        layoutLaidOut = false;

        // playerHelper is bound to the new view before it is handed to screenViewHelper.init.
        playerHelper.bindView(v, true);
        screenViewHelper.init(v, playerHelper);
        setupWeatherView(v, inflater);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        addLayoutListener();
        setupStopTrackingButton();
        super.onViewCreated(view, savedInstanceState);
        setupTouchInterceptor();
    }

    /**
     * Registers a one-shot listener. On the first global layout it unregisters itself, marks the
     * view as laid out and tries the first render. If the view is already gone, it only drops its
     * reference. Needs getView() to be non-null, so it runs from onViewCreated.
     */
    private void addLayoutListener() {
        layoutLaidOut = false;
        layoutListener = () -> {
            if (getView() == null) {
                layoutListener = null;
            } else {
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
                layoutLaidOut = true;
                tryShowContent();
            }
        };
        getView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void setupTouchInterceptor() {
        // Only ACTION_DOWN and ACTION_UP count as user interaction, so moves are ignored.
        // Returning false lets the touch continue to the child views.
        screenViewHelper.root.setOnInterceptTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                presenter.onUserInteraction();
            }
            return false;
        });
    }

    public ClockContract.ClockPresenter injectPresenter(Object scope) {
        presenter.attach(this, scope);
        return presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on each start, so a 12/24-hour setting changed while the screen was stopped is
        // used by the next showTime tick.
        is24Hour = timeProvider.is24HourFormat();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a press-and-hold in progress so it cannot complete and stop tracking after the
        // screen stops.
        screenViewHelper.stopTrackingBtn.cancelHold();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The layout listener is still registered if no layout pass happened before the view was
        // torn down.
        if (getView() != null && layoutListener != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        ButterKnife.unbind(this);
        // With alarmStatus and sleepTracking null, tryShowContent cannot pass until the presenter
        // sends them again for the next view.
        alarmStatus = null;
        alarm = null;
        sleepTracking = null;
        currentPlaylist = null;
        playerHelper.unbindView();
        screenViewHelper.release();
        // Dropped without dismissing, so the next showLowBatteryWarning creates a fresh snackbar
        // on the new view.
        lowBatterySnackbar = null;
    }

    @Override
    public void setScreenOnFlags() {
        // Lets the window show over the lock screen and dismiss a non-secure keyguard;
        // clearScreenOnFlags removes the same two flags.
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    public void clearScreenOnFlags() {
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_clock;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public int getTabIndex() {
        return 1;
    }

    @Override
    public int getMenuItemId() {
        return R.id.menu_clock;
    }

    @Override
    public Object createScope() {
        // Builds a child scope from the parent component with ClockModule. inject then casts that
        // object to ClockInjector, so the component must implement it.
        return getComponent().plus(new ClockModule());
    }

    @Override
    public void inject(Object component) {
        ((ClockInjector) component).inject(this);
    }

    private void setupWeatherView(View v, LayoutInflater inflater) {
        // Inflated without a parent, so its layout parameters are set by hand: wrap content, a
        // padding_x0_5 margin on the top, left and right, and horizontal centering.
        View weatherView = inflater.inflate(R.layout.view_weather, null);
        weatherHolder = new WeatherViewHolder(weatherView, timeFormatter);
        View stateHandle = weatherView.findViewById(R.id.bottom);
        FrameLayout.LayoutParams weatherViewLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int m = getResources().getDimensionPixelOffset(R.dimen.padding_x0_5);
        weatherViewLp.topMargin = m;
        weatherViewLp.leftMargin = m;
        weatherViewLp.rightMargin = m;
        weatherViewLp.gravity = Gravity.CENTER_HORIZONTAL;
        weatherView.setLayoutParams(weatherViewLp);

        // Hands the weather view and its bottom child, as the state handle, to the container,
        // together with the weather_view_bottom dimension.
        screenViewHelper.weatherView.attach(weatherView, stateHandle, R.dimen.weather_view_bottom);

        // Looked up through the container after attach, so the tap target is the bottom child of
        // the attached weather view; each tap toggles the panel and logs an open.
        View collapsedForecastTap = screenViewHelper.weatherView.findViewById(R.id.bottom);
        collapsedForecastTap.setOnClickListener(view -> {
            screenViewHelper.weatherView.toggle();
            Analytics.tracker().logWeatherOpened();
        });
    }

    private void setupStopTrackingButton() {
        screenViewHelper.stopTrackingBtn.setHoldAnimationView(screenViewHelper.holdAnimationView);
        // Runs when a hold completes. It resets the button, asks the presenter to stop, and logs
        // the stop with the tracking start time only when a tracking record is cached. The session
        // tracker is notified either way.
        screenViewHelper.stopTrackingBtn.setHoldListener(() -> {
            screenViewHelper.stopTrackingBtn.resetHold();
            presenter.stopTracking();
            if (sleepTracking != null) {
                Analytics.tracker().logTrackingStopped(0L, sleepTracking.getStartTime());
            }
            Analytics.sessionTracker().onTrackingStopped();
        });
    }

    @Override
    public void showPlaylists(List<ForecastEntry> playlists) {
        // Marked loaded even for a null list, so the forecast never blocks the first render once
        // delivered.
        playlistsLoaded = true;
        this.playlists = playlists;
        updateWeather();
        // Before the first render, the setters only retry the full render; after it, each update
        // only changes its own section through a state code.
        if (!layoutDone) {
            tryShowContent();
        } else {
            screenViewHelper.setWeatherState(getWeatherState());
        }
    }

    private void updateWeather() {
        weatherHolder.updateForecast(playlists);
    }

    @Override
    public void showAlarmStatus(AlarmStatus status) {
        AppLog.debug("showAlarmStatus  %b", status == null);
        alarmStatus = status;
        updateAlarmViews();
        updateAlarmRange();
        if (!layoutDone) {
            tryShowContent();
        } else {
            screenViewHelper.setMode(getAlarmState());
        }
    }

    @Override
    public void showAlarm(Alarm anAlarm) {
        AppLog.debug("showAlarm  %b", anAlarm == null);
        alarm = anAlarm;
        updateAlarmViews();
        updateAlarmRange();
        if (!layoutDone) {
            tryShowContent();
        } else {
            screenViewHelper.setMode(getAlarmState());
        }
    }

    private void updateAlarmViews() {
        String alarmDesc = null;
        // The night alarm time is shown only when the status reports night, and cleared otherwise.
        // The description view is hidden when there is no alarm or its description is empty.
        if (alarmStatus != null && alarmStatus.isNight()) {
            screenViewHelper.nightAlarmTimeView.setText(timeFormatter.formatTime(alarmStatus.getTime()));
        } else {
            screenViewHelper.nightAlarmTimeView.setText(null);
        }
        if (alarm != null) {
            alarmDesc = alarm.getDescription();
        }
        screenViewHelper.nightAlarmDescView.setText(alarmDesc);

        if (TextUtils.isEmpty(alarmDesc)) {
            screenViewHelper.nightAlarmDescView.setVisibility(View.GONE);
        } else {
            screenViewHelper.nightAlarmDescView.setVisibility(View.VISIBLE);
        }
    }

    private void updateAlarmRange() {
        // Acts only while tracking is active and a status is known. A non-zero alarm time gives a
        // range from alarm time minus minutesBefore up to the alarm. For example, 07:00 with 30
        // minutes gives 06:30 to 07:00 through alarm_range_pattern. A zero alarm time shows the
        // no-alarm message in leftToSleepView instead.
        if (sleepTracking != null && sleepTracking.isActive()) {
            if (alarmStatus != null) {
                if (sleepTracking.getAlarmTime() != 0) {
                    updateLeftToSleep(0);
                    String sAlarmTime = timeFormatter.formatTime(sleepTracking.getAlarmTime());
                    String alarmSmartBefore = timeFormatter.formatTime(sleepTracking.getAlarmTime() - sleepTracking.getMinutesBefore() * DateUtils.MINUTE_IN_MILLIS);
                    String res = getResources().getString(R.string.alarm_range_pattern, alarmSmartBefore, sAlarmTime);
                    screenViewHelper.alarmRangeView.setText(res);
                } else {
                    screenViewHelper.leftToSleepView.setText(R.string.tracking_without_alarm);
                }
            }
        }
    }

    /**
     * A currentTime of 0 means use timeProvider.now(). For example, an alarm at 07:00 checked at
     * 23:30 leaves 7 h 30 min, formatted by formatDuration. Nothing is written unless the status
     * is night.
     */
    private void updateLeftToSleep(long currentTime) {
        if (alarmStatus != null && alarmStatus.isNight()) {
            if (currentTime == 0) {
                currentTime = timeProvider.now();
            }
            long leftTime = alarmStatus.getTime() - currentTime;
            String formatted = timeFormatter.formatDuration(leftTime);
            String res = getString(R.string.left_to_sleep_pattern, formatted);
            screenViewHelper.leftToSleepView.setText(res);
        }
    }

    @Override
    public void showTime(int hours, int minutes, int seconds) {
        // isPm is taken from the 24-hour value, so 13 gives 1 with isPm true when the 12-hour
        // format is in use.
        int displayHours = is24Hour ? hours : timeFormatter.toTwelveHour(hours);
        boolean isPm = timeFormatter.isPm(hours);
        // When the shown minute changes, the cached alarm is re-sent through showAlarm. That
        // refreshes the alarm text and, through updateAlarmRange, the left-to-sleep countdown once
        // a minute.
        if (minutes != screenViewHelper.clockView.getMinute()) {
            showAlarm(alarm);
        }
        // is24Hour is passed as ClockView's hideAmPm argument.
        screenViewHelper.clockView.setTime(displayHours, minutes, seconds, is24Hour, isPm);

        // The timer progress is refreshed on every tick while the timer runs.
        if (sleepTimerStatus != null && sleepTimerStatus.isRunning()) {
            updateSleepTimerProgress();
        }
    }

    @Override
    public void showSleepTrackingStatus(SleepTracking newTracking) {
        AppLog.debug("showSleepTrackingStatus  %b", newTracking == null);
        sleepTracking = newTracking;
        updateAlarmRange();
        if (!layoutDone) {
            tryShowContent();
        } else {
            screenViewHelper.setTrackingState(getSleepTrackingState());
        }
    }

    @Override
    public void showSleepTimerStatus(@Nullable SleepTimerState state) {
        sleepTimerStatus = state;
        AppLog.debug("showSleepTimerStatus  %b", state == null);
        updateSleepTimerViews();

        if (!layoutDone) {
            tryShowContent();
        } else {
            screenViewHelper.setPlayerState(getSleepTimerState());
        }
    }

    private void updateSleepTimerProgress() {
        if (sleepTimerStatus != null) {
            // Remaining time is end minus now. Zero or negative values are not pushed, so the
            // display keeps its last positive value.
            long timeLeft = sleepTimerStatus.getEndTime() - timeProvider.now();
            if (timeLeft > 0) {
                playerHelper.setLeftToPlay(timeLeft);
            }
        }
    }

    private void updateSleepTimerViews() {
        // Code 10 means running or finished (see getSleepTimerState); the player controls are then
        // started and fed the state. Otherwise the collapsed view shows the track title and cover.
        // currentPlaylist is updated only after loadCover has received the previous track.
        if (getSleepTimerState() == 10) {
            playerHelper.start();
            playerHelper.updateState(sleepTimerStatus);
        } else {
            MusicTrack track = sleepTimerStatus != null ? sleepTimerStatus.getTrack() : null;
            if (track != null) {
                screenViewHelper.collapsedPlaylistName.setText(track.getTitle());
                playerHelper.loadCover(screenViewHelper.collapsedPlaylistCover, currentPlaylist, track);
                currentPlaylist = track;
            } else {
                screenViewHelper.collapsedPlaylistName.setText(null);
                screenViewHelper.collapsedPlaylistCover.setImageDrawable(null);
            }
        }

        updateSleepTimerProgress();
    }

    @Override
    public void setNightMode(boolean isNight) {
        // Night shows the player, a black status bar, low-profile system UI, the visibility
        // listener and full brightness. Day reverses these, removing the listener before the bars
        // are made visible so that this change does not reach onSystemUiVisibilityChange.
        if (isNight) {
            screenViewHelper.showPlayer();
            setStatusBarColor2(android.R.color.black);
            applySystemUiVisibility(isNight);
            registerUiVisibilityListener();
            ClockWindowHelper.setBrightness(getActivity(), 1.0f);
        } else {
            screenViewHelper.hidePlayer();
            setStatusBarColor2(R.color.bgMain);
            unregisterUiVisibilityListener();
            applySystemUiVisibility(isNight);
            ClockWindowHelper.resetBrightness(getActivity());
        }
    }

    @Override
    public void openEditAlarm(long alarmId) {
        navigator.open(EditAlarmFragment.newInstance(alarmId));
    }

    @Override
    public void openStatistics(long alarmId) {
        navigator.open(StatisticsFragment.newInstance(alarmId));
    }

    @Override
    public void openTutorial() {
        navigator.open(TutorialFragment.newInstance());
    }

    @Override
    public void showLowBatteryWarning() {
        // Shown only when none is showing and the view exists. It stays until its dismiss action
        // asks the presenter or hideLowBatteryWarning runs, and is logged once per snackbar.
        if (lowBatterySnackbar == null) {
            View parent = getView();
            if (parent != null) {
                lowBatterySnackbar = Snackbar.make(parent, R.string.msg_low_battery, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.dismiss_btn, view -> presenter.dismissLowBatteryWarning());
                lowBatterySnackbar.show();
                Analytics.tracker().logLowBatteryWarning();
            }
        }
    }

    @Override
    public void hideLowBatteryWarning() {
        if (lowBatterySnackbar != null) {
            lowBatterySnackbar.dismiss();
            lowBatterySnackbar = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first collapses an expanded or detailed weather panel and consumes the press;
        // otherwise the base class decides.
        if (screenViewHelper.weatherView.isExpanded() || screenViewHelper.weatherView.isDetailsShown()) {
            screenViewHelper.weatherView.collapse();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @OnClick(R.id.addAlarmBtn)
    void onCardAddAlarmClick() {
        presenter.addAlarm();
    }

    @OnClick(R.id.startSleepTimerBtn)
    void onStartTimerClick() {
        // The player section switches to code 10 at once, before the presenter reports the new
        // timer state.
        screenViewHelper.setPlayerState(10);
        presenter.startSleepTimer();
    }

    @OnClick(R.id.editAlarmBtn)
    void onEditAlarmClick() {
        presenter.editAlarm();
    }

    @OnClick(R.id.trackBtn)
    void onStartTrackingClick() {
        presenter.startTracking();
    }

    @OnClick(R.id.btnPlayPause)
    void onPlayPauseClick() {
        // Playback controls do nothing until a sleep timer state has been received.
        if (sleepTimerStatus != null) {
            // A checked play/pause button sends pause; an unchecked one sends play.
            if (playerHelper.playPauseBtn.isChecked()) {
                presenter.pause();
            } else {
                presenter.play();
            }
        }
    }

    @OnClick(R.id.btnReplay)
    void onReplayClick() {
        if (sleepTimerStatus != null) {
            presenter.replay();
        }
    }

    @OnClick(R.id.btnNext)
    void onNextClick() {
        if (sleepTimerStatus != null) {
            presenter.next();
        }
    }

    @OnClick(R.id.btnPrev)
    void onPrevClick() {
        if (sleepTimerStatus != null) {
            presenter.previous();
        }
    }

    @OnClick(R.id.btnShuffle)
    void onShuffleClick() {
        if (sleepTimerStatus != null) {
            // Requests the opposite of the shuffle button's current checked state.
            presenter.setShuffle(!playerHelper.shuffleBtn.isChecked());
        }
    }

    @Override
    public View getContentView() {
        return getView();
    }

    /**
     * If all data is loaded and layout is Done try to display views
     */
    final void tryShowContent() {
        // Runs the full render once per view, when layout has happened and status, tracking, timer
        // and forecast have all arrived. The alarm itself is required only when the status is
        // night.
        if (!layoutDone && layoutLaidOut && alarmStatus != null &&
                sleepTracking != null && sleepTimerStatus != null &&
                playlistsLoaded &&
                (!alarmStatus.isNight() || alarm != null)) {
            layoutDone = true;
            screenViewHelper.setState(getAlarmState(), getSleepTimerState(), getSleepTrackingState(), getWeatherState());
        }
    }

    private int getAlarmState() {
        // 1 when a night status is cached, otherwise 0, including when the status is null.
        return (alarmStatus != null && alarmStatus.isNight()) ? 1 : 0;
    }

    private int getSleepTimerState() {
        // 10 when a timer state exists and is running or the player has finished, otherwise 11.
        return (sleepTimerStatus != null && (sleepTimerStatus.isRunning() || playerHelper.isFinished())) ? 10 : 11;
    }

    private int getSleepTrackingState() {
        // 21 for an active tracking record, otherwise 20, including null.
        return (sleepTracking != null && sleepTracking.isActive()) ? 21 : 20;
    }

    private int getWeatherState() {
        // 31 when WeatherViewHolder.hasData accepts the forecast list, otherwise 30.
        return WeatherViewHolder.hasData(playlists) ? 31 : 30;
    }

    private void registerUiVisibilityListener() {
        View decorView = getActivity().getWindow().getDecorView();
        if (decorView != null) {
            decorView.setOnSystemUiVisibilityChangeListener(this);
        }
    }

    private void unregisterUiVisibilityListener() {
        View decorView = getActivity().getWindow().getDecorView();
        if (decorView != null) {
            decorView.setOnSystemUiVisibilityChangeListener(null);
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Fires when the bars return to fully visible after low-profile mode, which the presenter
        // treats as user interaction.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            presenter.onUserInteraction();
        }
    }

    private void applySystemUiVisibility(boolean isNight) {
        View decorView = getActivity().getWindow().getDecorView();
        if (decorView != null) {
            if (isNight) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    private void setStatusBarColor2(@ColorRes int color) {
        // The status bar colour can only be set from API 21; on older versions this call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarColor = ResourcesCompat.getColor(getResources(), color, null);
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }
    }
}
