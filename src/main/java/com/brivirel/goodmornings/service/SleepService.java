/*
 * Drives one alarm's night as a state machine: NEW to SLEEPING, then ALARM_RANGE, RINGING and
 * SNOOZE, and finally COMPLETED or REJECTED. Static helpers send action strings through
 * startService. onStartCommand maps each string to a command constant and a handler, which checks
 * the tracked alarm and its state and then either calls transitionTo or stops the service.
 * transitionTo saves the new state in Realm and reconfigures every collaborator (state manager,
 * scheduler, window helper, sleep monitor, sleep timer, tracker and sound player) for that state.
 * The Realm opened in onCreate and the alarm field are shared by all handlers until onDestroy,
 * which schedules a restart if the night is still in progress.
 */
package com.brivirel.goodmornings.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.text.format.DateUtils;

import com.brivirel.goodmornings.activity.RingingActivity;
import com.brivirel.goodmornings.analytics.Analytics;
import com.brivirel.goodmornings.analytics.alarm.AlarmEditor;
import com.brivirel.goodmornings.app.App;
import com.brivirel.goodmornings.audio.MusicPlayer;
import com.brivirel.goodmornings.audio.PlaybackInfo;
import com.brivirel.goodmornings.audio.source.MusicSource;
import com.brivirel.goodmornings.audio.source.SilentSource;
import com.brivirel.goodmornings.audio.source.SoundSource;
import com.brivirel.goodmornings.event.SleepEvent;
import com.brivirel.goodmornings.model.Alarm;
import com.brivirel.goodmornings.model.AlarmState;
import com.brivirel.goodmornings.model.SoundType;
import com.brivirel.goodmornings.tracking.AlarmScheduler;
import com.brivirel.goodmornings.tracking.AlarmTracker;
import com.brivirel.goodmornings.tracking.LateAlarmHandler;
import com.brivirel.goodmornings.tracking.SleepMonitor;
import com.brivirel.goodmornings.tracking.SleepTimer;
import com.brivirel.goodmornings.tracking.StateManager;
import com.brivirel.goodmornings.tracking.WindowHelper;
import com.brivirel.goodmornings.util.VolumeUtils;
import com.brivirel.goodmornings.util.prefs.AppSettings;
import com.brivirel.goodmornings.util.prefs.TrackingPrefs;

import io.realm.Realm;

public class SleepService extends Service implements AlarmScheduler.Listener {

   private static final int ACTION_SLEEP = 0;
   private static final int ACTION_FINISH_SLEEP_TIMER = 1;
   private static final int ACTION_STOP_SLEEP = 2;
   private static final int ACTION_ALARM_RANGE = 3;
   private static final int ACTION_WAKE_UP = 4;
   private static final int ACTION_SNOOZE = 5;
   private static final int ACTION_CHECK_STATE = 6;
   private static final int ACTION_RESTART_TIMER = 7;

   public static final String ACTION_FINISH_SLEEP_TIMER_EXTRA = "finish sleep timer";
   public static final String ACTION_SLEEP_ACTIONS_EXTRA = "sleep";
   public static final String ALARM_ID_EXTRA_NAME = "alarm_id";

   private Realm realm;
   private StateManager stateManager;
   /**
    * The alarm being tracked. It is null until a command loads one and is reset to null in
    * onDestroy. transitionTo dereferences it, so handlers check it before calling transitionTo.
    */
   private Alarm alarm;
   private IBinder binder;
   private WindowHelper windowHelper;
   private SleepMonitor sleepMonitor;
   /**
    * Created lazily by startPlayer and cleared by stopPlayer; a non-null value means playback is
    * set up.
    */
   private PlaybackInfo soundPlayer;
   private AlarmScheduler alarmScheduler;
   private AlarmTracker alarmTracker;
   private SleepTimer sleepTimer;
   /**
    * Set by a bound client. When true, entering RINGING skips launching RingingActivity, but every
    * other ringing step still runs.
    */
   private boolean silent;
   /**
    * Created lazily by getSensorHandler, so the binder and startPlayer share one instance.
    */
   private MusicPlayer sensorHandler;

   /**
    * Gives bound clients the shared MusicPlayer, creating it if needed, and lets them set the
    * silent flag on the service.
    */
   public class SleepBinder extends Binder {
      public MusicPlayer getService() {
         return getSensorHandler();
      }

      public void setSilent(boolean silent) {
         SleepService.this.silent = silent;
      }
   }

   public static void stopSleep() {
      final Intent intent = new Intent(App.getContext(), SleepService.class);
      intent.setAction("stop");
      App.getContext().startService(intent);
   }

   public static void startSleep(long alarmId) {
      Intent intent = new Intent(App.getContext(), SleepService.class);
      intent.setAction(ACTION_SLEEP_ACTIONS_EXTRA);
      intent.putExtra(ALARM_ID_EXTRA_NAME, alarmId);
      App.getContext().startService(intent);
   }

   public static boolean isRunning(Context context) {
      ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      // Integer.MAX_VALUE asks for every entry in the list, and the match is on the fully
      // qualified class name.
      for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
         if (SleepService.class.getName().equals(service.service.getClassName())) {
            return true;
         }
      }
      return false;
   }

   public static void checkState() {
      Intent intent = new Intent(App.getContext(), SleepService.class);
      intent.setAction("check state");
      App.getContext().startService(intent);
   }

   public static void snooze() {
      final Intent intent = new Intent(App.getContext(), SleepService.class);
      intent.setAction("snooze");
      App.getContext().startService(intent);
   }

   public static void restartTimer(long alarmId) {
      final Intent intent = new Intent(App.getContext(), SleepService.class);
      intent.setAction("restart_timer");
      intent.putExtra(ALARM_ID_EXTRA_NAME, alarmId);
      App.getContext().startService(intent);
   }

   /**
    * If a different alarm is already tracked, it is completed first, so only one alarm is ever
    * live. The requested alarm starts only from NEW. A missing id (the default -1) or an alarm in
    * another state stops the service, even when the old alarm was just completed.
    */
   private void handleSleep(Intent intent) {
      long alarmId = intent.getLongExtra(SleepService.ALARM_ID_EXTRA_NAME, -1);
      if (alarm != null && alarm.getId() != alarmId) {
         transitionTo(AlarmState.COMPLETED);
      }

      alarm = Alarm.findById(realm, alarmId);
      if (alarm != null && alarm.getState() == AlarmState.NEW) {
         transitionTo(AlarmState.SLEEPING);
      } else {
         stopSelf();
      }
   }

   /**
    * Re-entering the current state reruns its setup. For SLEEPING and ALARM_RANGE that calls
    * updateAlarmState, which turns the sound off once the sleep timer end has passed.
    */
   private void handleFinishSleepTimer() {
      if (alarm == null) {
         stopSelf();
      } else {
         AlarmState state = alarm.getState();
         if (state == AlarmState.SLEEPING || state == AlarmState.ALARM_RANGE) {
            transitionTo(state);
         }
      }
   }

   /**
    * With no alarm loaded, for example after the service was recreated, this loads the alarm by id
    * and rings if it is in SLEEPING, ALARM_RANGE or SNOOZE, and otherwise stops. With an alarm
    * loaded, only a matching id in one of those states rings; anything else is ignored and the
    * service keeps running.
    */
   private void handleWakeUp(Intent intent) {
      long alarmId = intent.getLongExtra(SleepService.ALARM_ID_EXTRA_NAME, 0);
      if (alarm == null) {
         alarm = Alarm.findById(realm, alarmId);
         AlarmState state = alarm != null ? alarm.getState() : null;
         if (state == AlarmState.SLEEPING || state == AlarmState.ALARM_RANGE || state == AlarmState.SNOOZE) {
            transitionTo(AlarmState.RINGING);
         } else {
            stopSelf();
         }
      } else if (alarm.getId() == alarmId) {
         AlarmState state = alarm.getState();
         if (state == AlarmState.SLEEPING || state == AlarmState.ALARM_RANGE || state == AlarmState.SNOOZE) {
            transitionTo(AlarmState.RINGING);
         }
      }
   }

   private void handleStop() {
      // A missing or already finished alarm posts InvalidState (only when alarm is non-null, per
      // postEvent) and stops. Otherwise the alarm is completed and finishTracking runs, which ends
      // with stopSelf.
      if (alarm == null || alarm.getState() == AlarmState.COMPLETED || alarm.getState() == AlarmState.REJECTED) {
         postEvent(SleepEvent.Outcome.InvalidState);
         stopSelf();
      } else {
         transitionTo(AlarmState.COMPLETED);
         finishTracking();
      }
   }

   private void handleCheckState() {
      if (alarm == null) {
         // Falls back to the last stored alarm, so a recreated service resumes the night from the
         // saved state.
         alarm = Alarm.findLast(realm);
      }

      if (alarm == null) {
         stopSelf();
      } else {
         AlarmState state = alarm.getState();
         // A null state, or one meaning not started or already finished, leaves nothing to resume.
         // Any other state is re-entered so its setup is applied again.
         if (state == null || state == AlarmState.COMPLETED || state == AlarmState.NEW || state == AlarmState.REJECTED) {
            stopSelf();
         } else {
            transitionTo(state);
         }
      }
   }

   private void handleSnooze() {
      if (alarm == null) {
         stopSelf();
      } else if (alarm.getState() == AlarmState.RINGING) {
         Alarm.countSnooze(realm, alarm);
         transitionTo(AlarmState.SNOOZE);
      }
   }

   private void handleRestartTimer() {
      if (alarm == null) {
         stopSelf();
      } else if (AppSettings.isSleepTrackingEnabled()) {
         AlarmState state = alarm.getState();
         if (state == AlarmState.SLEEPING || state == AlarmState.ALARM_RANGE) {
            // Example: with 15 restart minutes at 01:00, the snooze time becomes 01:15.
            // Re-entering the state then reapplies its setup. Nothing happens when sleep tracking
            // is disabled.
            Alarm.setSnoozeTime(realm, alarm, System.currentTimeMillis() + AppSettings.getRestartMinutes() * DateUtils.MINUTE_IN_MILLIS);
            transitionTo(state);
         }
      }
   }

   private void transitionTo(AlarmState newState) {
      // oldState is read before anything is written, so the RINGING case can tell whether it came
      // from a night state. Each case saves the state and then calls every collaborator, so
      // entering a state from any other one leaves the same setup. NEW and REJECTED have no case
      // and do nothing.
      AlarmState oldState = alarm.getState();
      switch (newState) {
         case SLEEPING:
            Alarm.setState(realm, alarm, AlarmState.SLEEPING);
            stateManager.setAlarmId(alarm.getId());
            // SLEEPING leaves nothing scheduled yet; the tracker is marked active and its alarm is
            // set for the alarm's own time.
            alarmScheduler.cancel();
            windowHelper.release();
            updateAlarmState();
            sleepMonitor.start(alarm);
            sleepTimer.start();
            alarmTracker.setActive(true, alarm);
            alarmTracker.setAlarm(true, alarm, alarm.getAlarmTime());
            TrackingPrefs.setTracking(true);
            break;
         case ALARM_RANGE:
            Alarm.setState(realm, alarm, AlarmState.ALARM_RANGE);
            stateManager.setAlarmId(alarm.getId());
            // Registers this service as AlarmScheduler's listener, so onRinging can move the alarm
            // to RINGING.
            alarmScheduler.schedule(this, alarm.getId());
            windowHelper.release();
            updateAlarmState();
            sleepMonitor.start(alarm);
            sleepTimer.start();
            alarmTracker.setActive(false, alarm);
            alarmTracker.setAlarm(true, alarm, alarm.getAlarmTime());
            TrackingPrefs.setTracking(true);
            break;
         case RINGING:
            // The wake time is recorded only on the first ring from a night state. Returning to
            // RINGING from SNOOZE keeps the first fire time and volume.
            if (oldState == AlarmState.SLEEPING || oldState == AlarmState.ALARM_RANGE) {
               recordWakeTime();
            }
            Alarm.setState(realm, alarm, AlarmState.RINGING);
            stateManager.setAlarmId(alarm.getId());
            alarmScheduler.cancel();
            windowHelper.hide();
            stopAlarmMonitoring();
            sleepMonitor.start(alarm);
            sleepTimer.start();
            alarmTracker.setActive(false, alarm);
            alarmTracker.setAlarm(false, alarm, 0);
            TrackingPrefs.setTracking(true);
            if (!silent) {
               RingingActivity.start(this, alarm.getId(), true);
            }
            break;
         case SNOOZE:
            Alarm.setState(realm, alarm, AlarmState.SNOOZE);
            stateManager.setAlarmId(alarm.getId());
            alarmScheduler.cancel();
            windowHelper.release();
            stopAlarmMonitoring();
            sleepMonitor.start(alarm);
            sleepTimer.start();
            alarmTracker.setActive(false, alarm);
            // The next ring is the ring time plus the snooze minutes; for example, a ring at 07:00
            // with 9 minutes gives 07:09.
            alarmTracker.setAlarm(true, alarm, alarm.getRingTime() + AppSettings.getSnoozeMinutes() * DateUtils.MINUTE_IN_MILLIS);
            TrackingPrefs.setTracking(true);
            break;
         case COMPLETED:
            Alarm.setState(realm, alarm, AlarmState.COMPLETED);
            // Within transitionTo, COMPLETED is the only state that stops the sleep monitor and
            // timer and turns tracking off; every other state starts them.
            stateManager.clear();
            alarmScheduler.cancel();
            windowHelper.release();
            stopAlarmMonitoring();
            sleepMonitor.stop();
            sleepTimer.stop();
            alarmTracker.setActive(false, alarm);
            alarmTracker.setAlarm(false, alarm, 0);
            TrackingPrefs.setTracking(false);
            break;
      }
   }

   // Sound plays only while the sleep timer is still running
   private void updateAlarmState() {
      if (alarm.getSleepTimerEnd() > System.currentTimeMillis()) {
         alarmTracker.setSoundOn(true, alarm);
         startPlayer();
      } else {
         alarmTracker.setSoundOn(false, alarm);
         stopPlayer();
      }
   }

   private void stopAlarmMonitoring() {
      alarmTracker.setSoundOn(false, alarm);
      stopPlayer();
   }

   /**
    * Builds the player once, from the settings at that moment: Music uses the selected track, and
    * any other type uses a silent source. With gradual volume, the fade ends at the sleep timer
    * end, unless that value is 0 or less. Later calls only resume play.
    */
   private void startPlayer() {
      if (soundPlayer == null) {
         SoundSource source = AppSettings.getSoundType() == SoundType.Music
               ? new MusicSource(realm, AppSettings.getSelectedTrack())
               : new SilentSource();
         soundPlayer = new PlaybackInfo(this, source, getSensorHandler());
         soundPlayer.setVolume(AppSettings.getVolume());
         final boolean isGradual = AppSettings.isGradualVolume();
         soundPlayer.setGradual(isGradual);
         if (isGradual) {
            final long alarmTime = alarm.getSleepTimerEnd();
            if (alarmTime > 0) {
               soundPlayer.setFadeEndTime(alarmTime);
            }
         }
         sensorHandler.setPlayback(soundPlayer);
      }
      soundPlayer.play();
   }

   private void stopPlayer() {
      if (soundPlayer != null) {
         soundPlayer.stop();
         soundPlayer = null;
         // Detaching the playback keeps the MusicPlayer from holding a stopped player.
         sensorHandler.setPlayback((PlaybackInfo) null);
      }
   }

   /**
    * Listener callback from the AlarmScheduler armed in ALARM_RANGE. It moves straight to RINGING
    * without checking the current state.
    */
   @Override
   public void onRinging() {
      transitionTo(AlarmState.RINGING);
   }

   @Override
   public IBinder onBind(Intent intent) {
      if (binder == null) {
         binder = new SleepBinder();
      }
      return binder;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      timber.log.Timber.d("SleepService is creating");

      // This Realm is used by every handler and passed to the collaborators, and it is closed in
      // onDestroy. Each collaborator is created once per service instance.
      realm = Realm.getDefaultInstance();
      stateManager = new StateManager(realm, this);
      alarmScheduler = new AlarmScheduler(realm);
      windowHelper = new WindowHelper(this);
      sleepMonitor = new SleepMonitor(this);
      alarmTracker = new AlarmTracker(this);
      sleepTimer = new SleepTimer(this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      stateManager.release();
      alarmScheduler.cancel();
      windowHelper.release();
      stopPlayer();
      sleepMonitor.stop();
      sleepTimer.stop();
      if (alarm != null) {
         alarmTracker.setSoundOn(false, alarm);
         alarmTracker.setActive(false, alarm);

         AlarmState state = alarm.getState();
         // If the service dies mid-night (in any state except NEW, COMPLETED or REJECTED), the
         // tracker is asked to restart it 2 seconds (2000 ms) later.
         if (state != null && state != AlarmState.NEW && state != AlarmState.COMPLETED && state != AlarmState.REJECTED) {
            alarmTracker.setRestart(true, 2 * DateUtils.SECOND_IN_MILLIS);
            timber.log.Timber.d("Restart is scheduled");
         }
      }
      realm.close();

      alarm = null;
      timber.log.Timber.d("SleepService is destroyed");
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {

      String action = null;
      // A sticky service that the system recreates receives a null intent. That case falls through
      // to handleCheckState, which recovers from the saved state.
      if (intent != null && intent.getAction() != null) {
         action = intent.getAction();
      }

      if (action != null) {
         timber.log.Timber.d("action : %s", action);

         int command;
         switch (action) {
            case ACTION_FINISH_SLEEP_TIMER_EXTRA:
               command = ACTION_FINISH_SLEEP_TIMER;
               break;
            case ACTION_SLEEP_ACTIONS_EXTRA:
               command = ACTION_SLEEP;
               break;
            case "alarm range":
               command = ACTION_ALARM_RANGE;
               break;
            case "wake up":
               command = ACTION_WAKE_UP;
               break;
            case "stop":
               command = ACTION_STOP_SLEEP;
               break;
            case "snooze":
               command = ACTION_SNOOZE;
               break;
            case "check state":
               command = ACTION_CHECK_STATE;
               break;
            case "restart_timer":
               command = ACTION_RESTART_TIMER;
               break;
            default:
               // Unknown action strings map to -1 and are ignored without stopping the service.
               command = -1;
               break;
         }
         switch (command) {
            case ACTION_SLEEP:
               handleSleep(intent);
               break;
            case ACTION_FINISH_SLEEP_TIMER:
               handleFinishSleepTimer();
               break;
            case ACTION_STOP_SLEEP:
               handleStop();
               break;
            case ACTION_ALARM_RANGE:
               handleAlarmRange(intent);
               break;
            case ACTION_WAKE_UP:
               handleWakeUp(intent);
               break;
            case ACTION_SNOOZE:
               handleSnooze();
               break;
            case ACTION_CHECK_STATE:
               handleCheckState();
               break;
            case ACTION_RESTART_TIMER:
               handleRestartTimer();
               break;
            default:
               break;
         }
      } else {
         timber.log.Timber.d("action : null");
         handleCheckState();
      }
      return START_STICKY;
   }

   //===========================================================================
   // Commands handlers
   //===========================================================================

   private void handleAlarmRange(Intent intent) {
      // A missing or finished alarm stops the service. Otherwise, only the tracked alarm's id
      // while in SLEEPING moves to ALARM_RANGE; any other id or state is ignored.
      if (alarm == null || alarm.getState() == AlarmState.COMPLETED || alarm.getState() == AlarmState.REJECTED) {
         stopSelf();
      } else {
         long alarmId = intent.getLongExtra(ALARM_ID_EXTRA_NAME, -1);
         if (alarm.getId() == alarmId && alarm.getState() == AlarmState.SLEEPING) {
            transitionTo(AlarmState.ALARM_RANGE);
         }
      }
   }

   //===========================================================================
   // Events
   //===========================================================================

   private void postEvent(SleepEvent.Outcome outcome) {
      // No event is posted without an alarm, because a SleepEvent carries the alarm id.
      if (alarm != null) {
         org.greenrobot.eventbus.EventBus.getDefault().c(new SleepEvent(alarm.getId(), outcome));
      }
   }

   public MusicPlayer getSensorHandler() {
      if (sensorHandler == null) {
         // soundPlayer may still be null here; startPlayer attaches the real playback later.
         sensorHandler = new MusicPlayer();
         sensorHandler.setPlayback(soundPlayer);
      }
      return sensorHandler;
   }

   public void recordWakeTime() {
      // The local named alarm shadows the field, so the field is reached through this. The ring
      // moment and the current alarm-stream volume are stored for that alarm's id.
      AlarmEditor alarm = AlarmEditor.open(this.alarm.getId());
      alarm.setFireTime(System.currentTimeMillis());
      alarm.setVolume(VolumeUtils.getVolume(this, AudioManager.STREAM_ALARM));
   }

   private boolean hasLocationPermission() {
      boolean hasPermission =
            (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
      return hasPermission;
   }

   private void finishTracking() {
      // The wake time is saved first. A late alarm is switched from COMPLETED to REJECTED and
      // reported as a short night. Otherwise the weather is refreshed if fine location is granted,
      // the alarm is accepted, and the analytics outcome depends on whether AlarmEditor marks the
      // alarm interrupted. Both paths end with stopSelf.
      Alarm.setWakeTime(realm, alarm, System.currentTimeMillis());

      LateAlarmHandler lateAlarmHandler = new LateAlarmHandler();
      if (LateAlarmHandler.isLate(alarm)) {
         Alarm.setState(realm, alarm, AlarmState.REJECTED);
         lateAlarmHandler.reject(alarm.getId());
         postEvent(SleepEvent.Outcome.Rejected);
         Analytics.logEvent("Tracking Finished", "Tracking outcome", "Short Night");
      } else {
         if (hasLocationPermission()) {
            WeatherService.refreshIfNeeded(this);
         }
         lateAlarmHandler.accept(alarm.getId());
         postEvent(SleepEvent.Outcome.Success);

         AlarmEditor alarmEditor = AlarmEditor.open(alarm.getId());
         if (alarmEditor.isInterrupted()) {
            Analytics.logEvent("Tracking Finished", "Tracking outcome",
                  "Interrupted, alarm fired");
         } else {
            String value = "Finished Successfully";
            Analytics.logEvent("Tracking Finished", "Tracking outcome", value);
         }
      }
      stopSelf();
   }
}
