/*
 * Drives the sleep screen shown before an alarm: the current clock, the time left before the wake
 * window, the alarm range and the sleep-sound player controls, restyled between day and night when
 * the SleepController calls setNightMode. While resumed, window flags keep the screen on for a
 * timeout that depends on charging state, and a power receiver re-arms that timeout when the state
 * flips. Shortly after the view is created, a one-time low-battery snackbar may appear, chaining
 * into a low-volume snackbar, with both outcomes kept in flags saved across recreation. Player
 * state reaches the controls through PlayerListener once the base class attaches a player.
 */
package com.brivirel.goodmornings.fragment;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.analytics.AlarmReset;
import com.brivirel.goodmornings.player.MusicPlayer;
import com.brivirel.goodmornings.player.PlayerListener;
import com.brivirel.goodmornings.player.PlaybackInfo;
import com.brivirel.goodmornings.fragment.base.BaseSleepFragment;
import com.brivirel.goodmornings.controller.SleepController;
import com.brivirel.goodmornings.util.prefs.AppSettings;
import com.brivirel.goodmornings.util.prefs.SleepSoundSettings;
import com.brivirel.goodmornings.util.ScreenBrightness;
import com.brivirel.goodmornings.util.TimeFormatter;
import com.brivirel.goodmornings.util.VolumeUtils;
import com.brivirel.goodmornings.model.SoundItem;
import com.brivirel.goodmornings.service.SleepService;
import com.brivirel.goodmornings.view.HoldButton;
import com.brivirel.goodmornings.view.InterceptRelativeLayout;

/**
 * Sleep screen: clock, sleep sound controls and low battery / volume warnings
 */
public class SleepFragment extends BaseSleepFragment implements View.OnSystemUiVisibilityChangeListener, PlayerListener, SleepController.ControllerListener {

  @Bind(R.id.txtTitle) public TextView mTitleView;
  @Bind(R.id.txtTrack) public TextView mTrackView;
  @Bind(R.id.btnPlayPause) public ImageButton mPlayPauseBtn;
  @Bind(R.id.btnPrevTrack) public ImageButton mPrevTrackBtn;
  @Bind(R.id.btnNextTrack) public ImageButton mNextTrackBtn;
  @Bind(R.id.btnReplay) public ImageButton mReplayBtn;
  @Bind(R.id.ltMusicButtons) public View mMusicButtons;

  @Bind(R.id.txtHour) public TextView mHourView;
  @Bind(R.id.txtMinute) public TextView mMinuteView;
  @Bind(R.id.txtTimeDivider) public TextView mTimeDividerView;
  @Bind(R.id.txtAmPm) public TextView mAmPmView;
  @Bind(R.id.txtAlarmRange) public TextView mAlarmRangeView;
  @Bind(R.id.txtLeftToSleep) public TextView mLeftToSleepView;
  @Bind(R.id.btnStop) public HoldButton mHoldBtn;

  @Bind(R.id.rootView) public InterceptRelativeLayout mRootView;

  /**
   * Set once the battery snackbar has been dismissed; together with volumeWarningShown it decides
   * whether checkWarnings does anything, and both are written to the instance state.
   */
  private boolean batteryWarningShown;
  private boolean volumeWarningShown;
  /**
   * Non-null from the moment the volume snackbar is made until the volume is fixed or onStop drops
   * it; showVolumeAlert checks it so a second alert is never built.
   */
  private Snackbar volumeAlert;
  /**
   * Non-null exactly while registered, so the register and unregister helpers can be called
   * repeatedly without double registration.
   */
  private VolumeObserver volumeObserver;
  private AudioManager audioManager;
  private PowerReceiver powerReceiver;

  private SleepController controller;
  /**
   * Last known charging state: it picks which screen-on timeout acquireWakeLock uses and lets
   * PowerReceiver ignore broadcasts that don't change it.
   */
  private boolean charging;
  private MusicPlayer player;

  /**
   * Kept apart from handler so that clearing the screen timeout does not cancel the warning check
   * or snackbar dismissal, and cancelChecks does not cancel the screen timeout.
   */
  private Handler wakeHandler = new Handler();
  private Handler handler = new Handler();

  /**
   * Runs both from onPause and when the screen timeout fires; because it also unregisters the
   * power receiver, a screen released by timeout is not re-armed by plugging in until the next
   * onResume.
   */
  private void releaseWakeLock() {
    timber.log.Timber.d("releaseScreenWakeLock");
    Activity activity = getActivity();
    if (activity != null) {
      activity.getWindow().clearFlags(
              WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                      | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
      );
    }

    // put off scheduled runnable
    wakeHandler.removeCallbacksAndMessages(null);
    // unregister power receiver
    unregisterPowerReceiver();
  }

  /**
   * Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent,
   * without subscribing to future ones.
   */
  private boolean isPluggedIn() {
    Intent intent = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    return isChargingIntent(intent);
  }

  private void checkWarnings() {

    // Nothing to do once both warnings are settled, for example after recreation with both flags
    // restored.
    if (batteryWarningShown && volumeWarningShown) {
      return;
    }

    // The check runs 500 ms later on handler, so cancelChecks can remove it. Battery takes
    // priority; when it shows, the volume alert is reached from that snackbar's dismissal
    // callback, not from here.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!batteryWarningShown && isBatteryLow()) {
          showLowBatteryAlert();
        } else if (!volumeWarningShown && isVolumeLow()) {
          showVolumeAlert();
        }
      }
    }, 500);
  }

  /**
   * Removes every runnable on handler, which covers both the pending warning check and a pending
   * snackbar auto-dismiss.
   */
  private void cancelChecks() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    unregisterVolumeObserver();
  }

  private void showLowBatteryAlert() {

    // show battery alert only once, volume after that
    if (batteryWarningShown) {
      return;
    }

    final View view = getView();
    if (view != null) {
      Snackbar snackbar = Snackbar.make(view, R.string.msg_low_battery, Snackbar.LENGTH_INDEFINITE)
              .setAction(R.string.dismiss_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // the action only dismisses the snackbar
                }
              })
              .setCallback(new Snackbar.Callback() {
                // Fires for any dismissal, whether action tap, swipe or the 7-second auto-dismiss.
                // It marks the battery warning done, then either chains to the volume alert or
                // marks the volume warning done too, so a later checkWarnings returns at once.
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                  // keep screen awake
                  controller.keepAwake();
                  batteryWarningShown = true;
                  if (isVolumeLow()) {
                    showVolumeAlert();
                  } else {
                    volumeWarningShown = true;
                  }
                }
              });

      snackbar.show();
      // The indefinite snackbar gets a 7000 ms lifetime from a runnable on handler, which
      // cancelChecks removes if the view is destroyed first.
      dismissAfterDelay(snackbar);
      AlarmReset.sendAlertEvent("Power Alert");
    }
  }

  /**
   * Unlike the battery alert, this one has no auto-dismiss and does not set volumeWarningShown. It
   * stays until the observer sees an adequate volume or onStop gives up on it.
   */
  private void showVolumeAlert() {
    if (volumeWarningShown || volumeAlert != null) {
      return;
    }

    final View view = getView();
    if (view != null) {
      volumeAlert = Snackbar.make(view, R.string.msg_low_volume, Snackbar.LENGTH_INDEFINITE)
              .setAction(R.string.increase_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // keep screen awake
                  controller.keepAwake();
                  raiseVolume();
                }
              });

      // A Snackbar dismisses itself after running its own action listener. Replacing the listener
      // on the action view lets a tap open the volume panel while the alert stays up. The null
      // check covers a layout without that id.
      View action = volumeAlert.getView().findViewById(R.id.snackbar_action);
      if (action != null) {
        action.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // keep screen awake
            controller.keepAwake();

            raiseVolume();
          }
        });
      }

      volumeAlert.show();
      // Any change under Settings.System, including descendants, triggers onVolumeSettingChanged,
      // which re-reads the alarm stream level instead of relying on what changed.
      registerVolumeObserver();
      AlarmReset.sendAlertEvent("Volume Alert");
    }
  }

  /**
   * Truncates level divided by scale to a whole percent and compares it with 60. Level 59 of scale
   * 100 gives 59, which is low; 119 of 200 gives 59.5, which truncates to 59 and is also low. It
   * returns false when there is no intent or the status is charging.
   */
  private boolean isBatteryLow() {
    Intent intent = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    if (intent == null) {
      return false;
    }

    // ignore low battery if charging
    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
      return false;
    }

    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    int batteryPct = (int) ((float) level / scale * 100.0f);
    return batteryPct < 60;
  }

  /**
   * The alarm stream below 15 percent counts as low, both for showing the alert and for dismissing
   * it in onVolumeSettingChanged.
   */
  private boolean isVolumeLow() {
    return VolumeUtils.getVolumePercent(audioManager, AudioManager.STREAM_ALARM) < 15;
  }

  /**
   * Shows the system volume panel for the alarm stream
   */
  private void raiseVolume() {
    // ADJUST_SAME with FLAG_SHOW_UI leaves the level unchanged and only brings up the system
    // volume panel, so the user picks the new level.
    AudioManager audio = (AudioManager) getActivity().getSystemService(Activity.AUDIO_SERVICE);
    audio.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
  }


  private void registerVolumeObserver() {
    if (volumeObserver == null) {
      // The handler is created on the calling main thread, so onChange and the snackbar dismissal
      // it may trigger run there.
      volumeObserver = new VolumeObserver(new Handler());
      getActivity().getContentResolver().registerContentObserver(
              Settings.System.CONTENT_URI, true, volumeObserver);
    }
  }

  private void unregisterVolumeObserver() {
    if (volumeObserver != null) {
      getActivity().getContentResolver().unregisterContentObserver(volumeObserver);
      volumeObserver = null;
    }
  }

  /**
   * Does nothing while the volume is still low, and keeps observing. Once it reaches 15 percent or
   * more, it dismisses the alert if it is still visible or queued, and marks the warning done so
   * it never returns. It then stops observing.
   */
  private void onVolumeSettingChanged() {
    if (!isVolumeLow()) {
      if (volumeAlert != null && volumeAlert.isShownOrQueued()) {
        volumeAlert.dismiss();
      }
      volumeAlert = null;
      volumeWarningShown = true;
      unregisterVolumeObserver();

      AlarmReset.sendAlertEvent("Volume Alert Fixed");
    }
  }

  /**
   * Keeps the screen awake on user interaction
   */
  private View.OnTouchListener createTouchListener() {
    return new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Only down and up call keepAwake, so each tap counts as interaction while the move events
        // of a drag are ignored.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
          controller.keepAwake();
        }
        return false;
      }
    };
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

  /**
   * Decides which stream the hardware volume keys adjust; the activity is only touched when the
   * stream actually differs.
   */
  private void setVolumeControlStream(int streamType) {
    Activity activity = getActivity();
    if (activity.getVolumeControlStream() != streamType) {
      activity.setVolumeControlStream(streamType);
    }
  }

  private void dismissAfterDelay(final Snackbar snackbar) {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        snackbar.dismiss();
      }
    }, 7000);
  }

  /**
   * The single-argument setTextAppearance exists from API 23; older versions need the Context
   * overload.
   */
  private void setTextStyle(TextView view, int style) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      view.setTextAppearance(style);
    } else {
      view.setTextAppearance(getActivity(), style);
    }
  }

  /**
   * Forced calls hide the line when there is no track. Track-change callbacks pass force false, so
   * a null track there leaves the previous text in place.
   */
  private void showTrack(SoundItem track, boolean force) {
    if (track != null) {
      showTrackText(track.getTitle(), track.getArtist(), force);
    } else if (force) {
      mTrackView.setText(null);
      mTrackView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Joins the non-empty parts with " - ": title "Rain" and artist "Waves" give "Rain - Waves", and
   * an artist alone gives "Waves". Both null hides the line only when forced, while two empty
   * strings show it with empty text.
   */
  private void showTrackText(String title, String artist, boolean force) {
    if (title != null || artist != null) {
      StringBuilder builder = new StringBuilder();
      if (!TextUtils.isEmpty(title)) {
        builder.append(title);
      }
      if (!TextUtils.isEmpty(artist)) {
        if (builder.length() != 0) {
          builder.append(" - ");
        }
        builder.append(artist);
      }
      mTrackView.setVisibility(View.VISIBLE);
      mTrackView.setText(builder);
    } else if (force) {
      mTrackView.setVisibility(View.INVISIBLE);
      mTrackView.setText(null);
    }
  }

  /**
   * Only BATTERY_STATUS_CHARGING counts; any other status, including full, is treated as not
   * charging.
   */
  private boolean isChargingIntent(@Nullable Intent intent) {
    return intent != null && intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;
  }

  private void setStatusBarColor(int colorRes) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      int color = ResourcesCompat.getColor(getResources(), colorRes, null);
      getActivity().getWindow().setStatusBarColor(color);
    }
  }

  /**
   * Fullscreen here is SYSTEM_UI_FLAG_LOW_PROFILE, which dims the system bars instead of hiding
   * them. The listener is reattached afterwards even if it was not attached before.
   */
  private void setFullscreen(boolean fullscreen) {
    View decorView = getActivity().getWindow().getDecorView();
    if (decorView != null) {
      // don't react to our own visibility change
      unregisterUiVisibilityListener();
      if (fullscreen) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
      } else {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      }
      registerUiVisibilityListener();
    }
  }

  private boolean isKeyguardSecure() {
    return ((KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
  }

  /**
   * Does nothing without a player. A sound end time in the future shows the music controls and
   * routes the volume keys to the media stream. A positive past end time with a replayable player
   * shows replay and the title and artist saved in SleepSoundSettings. Any other case hides replay
   * and the track line and routes the keys to the system stream.
   */
  private void updatePlaybackControls() {
    if (player != null) {
      long soundEndTime = getAlarm().getSoundEndTime();
      if (soundEndTime > System.currentTimeMillis()) {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMusicButtons.setVisibility(View.VISIBLE);
        mReplayBtn.setVisibility(View.INVISIBLE);
        SoundItem track = player.getCurrentTrack();
        if (track != null) {
          showTrack(track, true);
        }
      } else {
        setVolumeControlStream(AudioManager.STREAM_SYSTEM);
        mMusicButtons.setVisibility(View.INVISIBLE);
        if (soundEndTime > 0L && player.canReplay()) {
          mReplayBtn.setVisibility(View.VISIBLE);
          showTrackText(SleepSoundSettings.getTitle(), SleepSoundSettings.getArtist(), true);
        } else {
          mReplayBtn.setVisibility(View.INVISIBLE);
          showTrack(null, true);
        }
      }
    }
  }

  private void updateRangeText() {
    mAlarmRangeView.setText(TimeFormatter.formatAlarmRange(getAlarm().getAlarmTime()));
  }

  private void updateClockText() {
    TimeFormatter.showTime(System.currentTimeMillis(), mHourView, mMinuteView, mAmPmView);
  }

  /**
   * Time until the wake window opens. With the alarm at 07:00, now 23:00 and a 30-minute window,
   * it gives 8 h minus 30 min, which is 7 h 30 min. A result of zero or less leaves the last text
   * in place instead of clearing it.
   */
  private void updateTimeLeft() {
    long timeLeft = getAlarm().getAlarmTime() - System.currentTimeMillis()
            - AppSettings.getWakeWindowMinutes() * 60000L;
    if (timeLeft > 0L) {
      String text = getString(R.string.left_to_sleep_pattern, TimeFormatter.formatDuration(timeLeft));
      mLeftToSleepView.setText(text);
    }
  }

  private void registerPowerReceiver() {
    if (powerReceiver == null) {
      // Only plug and unplug events are received; the starting state comes from isPluggedIn in
      // onResume.
      IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
      filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
      powerReceiver = new PowerReceiver();
      getActivity().registerReceiver(powerReceiver, filter);
    }
  }

  private void unregisterPowerReceiver() {
    if (powerReceiver != null) {
      getActivity().unregisterReceiver(powerReceiver);
      powerReceiver = null;
    }
  }

  /**
   * Converts the configured minutes to milliseconds, so 10 minutes gives 600000. A timeout of zero
   * or less keeps the flags on until the fragment pauses.
   */
  private void acquireWakeLock() {
    timber.log.Timber.d("acquireScreenWakeLock");
    int timeout = (int) ((charging
            ? AppSettings.getScreenOnMinutesCharging()
            : AppSettings.getScreenOnMinutesOnBattery()) * 60000L);
    getActivity().getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
    );
    registerPowerReceiver();

    // Each call cancels the previous timeout, so a charging change from PowerReceiver starts a
    // fresh countdown with the new duration.
    wakeHandler.removeCallbacksAndMessages(null);
    // release the screen after the configured timeout
    if (timeout > 0) {
      wakeHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          releaseWakeLock();
        }
      }, timeout);
    }
  }

  private class PowerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      boolean currentCharging = false;
      if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
        currentCharging = true;
      } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
        currentCharging = false;
      }

      timber.log.Timber.d("onReceive : %b", currentCharging);

      // The screen is re-armed only when the state really flips, so a repeated broadcast does not
      // restart the countdown.
      if (currentCharging != charging) {
        charging = currentCharging;
        acquireWakeLock();
      }
    }
  }

  /**
   * Forwards every settings change to onVolumeSettingChanged on the handler it was built with.
   */
  private class VolumeObserver extends ContentObserver {
    public VolumeObserver(Handler handler) {
      super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      onVolumeSettingChanged();
    }
  }

  /////////////////////////////////////////////////////////////////////////

  @Override
  public void onPlaybackStateChanged(PlaybackInfo.PlaybackState state) {
    // Preparing falls through to Playing. In both Playing and Paused, repeat mode 1 keeps previous
    // and next gone; Stopped hides all three buttons.
    boolean repeat = player != null && player.getRepeatMode() == 1;
    switch (state) {
      case Preparing:
      case Playing:
        mPlayPauseBtn.setVisibility(View.VISIBLE);
        if (repeat) {
          mPrevTrackBtn.setVisibility(View.GONE);
          mNextTrackBtn.setVisibility(View.GONE);
        } else {
          mPrevTrackBtn.setVisibility(View.VISIBLE);
          mNextTrackBtn.setVisibility(View.VISIBLE);
        }
        // Image level 0 is used while preparing or playing, and level 1 while paused.
        mPlayPauseBtn.setImageLevel(0);
        break;
      case Paused:
        mPlayPauseBtn.setVisibility(View.VISIBLE);
        if (repeat) {
          mPrevTrackBtn.setVisibility(View.GONE);
          mNextTrackBtn.setVisibility(View.GONE);
        } else {
          mPrevTrackBtn.setVisibility(View.VISIBLE);
          mNextTrackBtn.setVisibility(View.VISIBLE);
        }
        mPlayPauseBtn.setImageLevel(1);
        break;
      case Stopped:
        mPlayPauseBtn.setVisibility(View.GONE);
        mPrevTrackBtn.setVisibility(View.GONE);
        mNextTrackBtn.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void onTrackChanged(SoundItem track) {
    showTrack(track, false);
  }

  /**
   * Called through SleepController.ControllerListener. Both branches restyle the same text views,
   * the hold button, background, status bar and icons, and only night mode forces brightness to
   * 1.0f; day mode restores it.
   */
  @Override
  public void setNightMode(boolean night) {
    if (night) {

      setTextStyle(mHourView, R.style.TextAppearance_Alarm_Time1_Night);
      setTextStyle(mMinuteView, R.style.TextAppearance_Alarm_Time1_Night);
      setTextStyle(mAmPmView, R.style.TextAppearance_Alarm_Body1_Night);
      setTextStyle(mTimeDividerView, R.style.TextAppearance_Alarm_Time1_Night);
      setTextStyle(mTitleView, R.style.TextAppearance_Alarm_Body1_Night);
      setTextStyle(mAlarmRangeView, R.style.TextAppearance_Alarm_Body_Secondary_Night);
      setTextStyle(mLeftToSleepView, R.style.TextAppearance_Alarm_Body_Secondary_Night);
      setTextStyle(mHoldBtn, R.style.TextAppearance_Alarm_HoldButton_Night);
      setTextStyle(mTrackView, R.style.TextAppearance_Alarm_Body2_Night);
      mHoldBtn.setBgColor(R.color.textColorNight);
      mHoldBtn.setBorderWidth(R.dimen.btn_stroke_width_night);
      mHoldBtn.invalidate();
      getView().setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.black, null));
      setStatusBarColor(android.R.color.black);

      mReplayBtn.setImageResource(R.drawable.ic_replay_night);
      mPrevTrackBtn.setImageResource(R.drawable.ic_skip_previous_night);
      mNextTrackBtn.setImageResource(R.drawable.ic_skip_next_night);
      mPlayPauseBtn.setImageResource(R.drawable.bg_play_pause_btn_night);

      setFullscreen(true);
      ScreenBrightness.setBrightness(getActivity(), 1.0f);

    } else {

      setTextStyle(mHourView, R.style.TextAppearance_Alarm_Time1);
      setTextStyle(mMinuteView, R.style.TextAppearance_Alarm_Time1);
      setTextStyle(mAmPmView, R.style.TextAppearance_Alarm_Body1);
      setTextStyle(mTimeDividerView, R.style.TextAppearance_Alarm_Time1);
      setTextStyle(mTitleView, R.style.TextAppearance_Alarm_Body1);
      setTextStyle(mAlarmRangeView, R.style.TextAppearance_Alarm_Body_Secondary);
      setTextStyle(mLeftToSleepView, R.style.TextAppearance_Alarm_Body_Secondary);
      setTextStyle(mHoldBtn, R.style.TextAppearance_Alarm_HoldButton);
      setTextStyle(mTrackView, R.style.TextAppearance_Alarm_Body2);
      mHoldBtn.setBgColor(R.color.secondAccent);
      mHoldBtn.setBorderWidth(R.dimen.btn_stroke_width);
      mHoldBtn.invalidate();
      getView().setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.bgMain, null));
      setStatusBarColor(R.color.bgMain);

      mReplayBtn.setImageResource(R.drawable.ic_replay);
      mPrevTrackBtn.setImageResource(R.drawable.ic_skip_previous);
      mNextTrackBtn.setImageResource(R.drawable.ic_skip_next);
      mPlayPauseBtn.setImageResource(R.drawable.bg_play_pause_btn);

      setFullscreen(false);

      ScreenBrightness.restoreBrightness(getActivity());
    }
  }

  @Override
  protected void updatePlayback() {
    updatePlaybackControls();
  }

  @Override
  protected void updateClock() {
    updateTimeLeft();
    updateClockText();
  }

  /**
   * The listener is removed before the reference is dropped; afterwards the click handlers and
   * updatePlaybackControls do nothing.
   */
  @Override
  protected void onDetachPlayer() {
    player.removeListener(this);
    player = null;
  }

  @Override
  protected void onAttachPlayer() {
    player = getPlayerHolder().getPlayer();
    player.addListener(this);
    // These two calls make the player send its current state and track to the listener just added,
    // so the controls match it straight away.
    player.notifyStateChanged();
    player.notifyTrackChanged();
    updatePlaybackControls();
  }


  /////////////////////////////////////////////////////////////////////////

  @Override
  public boolean onBackPressed() {
    // keep awake after back press
    controller.keepAwake();
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The flags are restored before onViewCreated runs checkWarnings, so a recreated screen does
    // not repeat warnings that were already settled.
    if (savedInstanceState != null) {
      volumeWarningShown = savedInstanceState.getBoolean("volume_warning_shown");
      batteryWarningShown = savedInstanceState.getBoolean("battery_warning_shown");
    }
    audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sleep, container, false);
    ButterKnife.bind(this, view);

    mHoldBtn.setCallback(this);
    updateRangeText();
    updatePlayback();
    startUpdates();

    // create controller
    controller = new SleepController(savedInstanceState, this);
    mRootView.setOnInterceptTouchListener(createTouchListener());

    return view;
  }

  /**
   * Clock updates stop and the views are unbound first, then pending checks, any pending
   * auto-dismiss and the volume observer are cleared before the controller is destroyed.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    stopUpdates();
    ButterKnife.unbind(this);
    cancelChecks();

    // destroy controller
    controller.destroy();
  }

  /**
   * No-op without a player; the analytics event is sent only when a player took the action.
   */
  @OnClick(R.id.btnNextTrack) @Keep
  public void onNextTrackClicked() {
    if (player != null) {
      player.next();
      AlarmReset.sendControlEvent("Next");
    }
  }

  /**
   * Mirrors onResume: the screen flags, timeout, power receiver and visibility listener set up
   * there are all removed here.
   */
  @Override
  public void onPause() {
    super.onPause();

    // we should unregister power receiver
    releaseWakeLock();
    // we should unregister ui visibility listener always
    unregisterUiVisibilityListener();

    // restore screen brightness
    ScreenBrightness.restoreBrightness(getActivity());

    controller.pause();
  }

  @OnClick(R.id.btnPlayPause) @Keep
  public void onPlayClicked() {
    if (player != null) {
      // Any state other than Paused, including Stopped or Preparing, leads to pause.
      if (player.getState() == PlaybackInfo.PlaybackState.Paused) {
        player.play();
        AlarmReset.sendControlEvent("Play");
      } else {
        player.pause();
        AlarmReset.sendControlEvent("Pause");
      }
    }
  }

  @OnClick(R.id.btnPrevTrack) @Keep
  public void onPrevTrackClicked() {
    if (player != null) {
      player.previous();
      AlarmReset.sendControlEvent("Previous");
    }
  }

  /**
   * Works without an attached player: the timer restart goes through SleepService with the alarm's
   * id.
   */
  @OnClick(R.id.btnReplay) @Keep
  public void onReplayClicked() {
    SleepService.restartTimer(getAlarm().getId());
    AlarmReset.sendControlEvent("Replay");
  }

  /**
   * charging is read just before acquireWakeLock, because it selects which screen-on timeout
   * applies.
   */
  @Override
  public void onResume() {
    super.onResume();

    updateTimeLeft();
    updateClockText();
    updateRangeText();

    // we should register power receiver always;
    charging = isPluggedIn();
    acquireWakeLock();
    // we should register ui visibility listener always;
    registerUiVisibilityListener();

    controller.resume();
  }

  /**
   * Keys match those read back in onCreate; the controller adds its own state to the same bundle.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("battery_warning_shown", batteryWarningShown);
    outState.putBoolean("volume_warning_shown", volumeWarningShown);
    controller.saveState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Once the screen stops behind a secure keyguard, a volume warning that is not yet settled is
    // abandoned for good: it is marked done, observing stops and the alert is removed. The battery
    // warning is not touched.
    if (!volumeWarningShown && isKeyguardSecure()) {
      volumeWarningShown = true;
      unregisterVolumeObserver();
      if (volumeAlert != null) {
        volumeAlert.dismiss();
        volumeAlert = null;
      }
    }
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    // Requires exactly SYSTEM_UI_FLAG_VISIBLE, so keepAwake runs only when every system UI flag is
    // cleared while in night mode.
    if (visibility == View.SYSTEM_UI_FLAG_VISIBLE && controller.isNightMode()) {
      // system bars are shown again, keep awake
      controller.keepAwake();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs on every view creation; the restored flags make it return at once when both warnings
    // are already settled.
    checkWarnings();
  }

}
