/*
 * Builds and holds the app's object graph. The constructor runs initialize, which wires a fixed
 * chain of providers from the modules; most are wrapped in DoubleCheck, so the first get() creates
 * an instance and every later get() returns that same one. The inject methods then copy values
 * from these providers into the App, services, receivers and the logger. AlarmServiceComponentImpl
 * and MainActivityComponentImpl are child components, and the activity one creates a small
 * component per screen. The children read this class's provider fields directly, so anything
 * cached here is shared by every service and screen. An instance can only come from
 * Builder.build(), which requires an AppModule.
 */
package com.brivirel.gm.di.app;

import android.app.Application;
import android.content.Context;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.alarm.adapter.AlarmController;
import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.alarm.domain.AlarmMaster_Factory;
import com.brivirel.gm.alarm.impl.AlarmNotificationActionsReceiver;
import com.brivirel.gm.alarm.impl.AlarmNotificationActionsReceiver_MembersInjector;
import com.brivirel.gm.alarm.impl.AlarmService;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.AlarmService_MembersInjector;
import com.brivirel.gm.alarm.impl.TimeChangesReceiver;
import com.brivirel.gm.alarm.impl.TimeChangesReceiver_MembersInjector;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarms.adapter.AlarmsContract;
import com.brivirel.gm.alarms.adapter.AlarmsPresenter;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.alarms.impl.AlarmsFragment_MembersInjector;
import com.brivirel.gm.alarms.impl.AlarmsScreenViewHelper;
import com.brivirel.gm.alarmscreen.adapter.EditAlarmContract;
import com.brivirel.gm.alarmscreen.domain.ComputeNextAlarmTimeUseCase_Factory;
import com.brivirel.gm.alarmscreen.domain.GetSnoozedAlarmsUseCase_Factory;
import com.brivirel.gm.alarmscreen.impl.AlarmTimeDialogFragment;
import com.brivirel.gm.alarmscreen.impl.AlarmTimeDialogFragment_MembersInjector;
import com.brivirel.gm.alarmscreen.impl.AlarmVolumeDialogFragment;
import com.brivirel.gm.alarmscreen.impl.AlarmVolumeDialogFragment_MembersInjector;
import com.brivirel.gm.alarmscreen.impl.BuiltInSoundFragment;
import com.brivirel.gm.alarmscreen.impl.BuiltInSoundFragment_MembersInjector;
import com.brivirel.gm.alarmscreen.impl.DaysDialogFragment;
import com.brivirel.gm.alarmscreen.impl.DaysDialogFragment_MembersInjector;
import com.brivirel.gm.alarmscreen.impl.DaysSummaryHelper;
import com.brivirel.gm.alarmscreen.impl.EditAlarmFragment;
import com.brivirel.gm.alarmscreen.impl.EditAlarmFragment_MembersInjector;
import com.brivirel.gm.alarmscreen.impl.UserSoundFragment;
import com.brivirel.gm.alarmscreen.impl.UserSoundFragment_MembersInjector;
import com.brivirel.gm.alarmscreen.impl.WakeUpSoundPagerFragment;
import com.brivirel.gm.alarmscreen.impl.WakeUpSoundPagerFragment_MembersInjector;
import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionMapper;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.app.App;
import com.brivirel.gm.app.App_MembersInjector;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.AppSessionObserver;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.common.ScreenLockManager;
import com.brivirel.gm.common.SystemVolumeManager;
import com.brivirel.gm.common.activity.core.BaseActivity_MembersInjector;
import com.brivirel.gm.common.activity.core.BaseAdActivity_MembersInjector;
import com.brivirel.gm.common.fragment.GmHelpFragment;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepNoteDao;
import com.brivirel.gm.data.adapter.dao.SleepPointDao;
import com.brivirel.gm.data.adapter.dao.SnoreDao;
import com.brivirel.gm.di.activity.MainActivityComponent;
import com.brivirel.gm.di.activity.MainActivityModule;
import com.brivirel.gm.di.activity.MainActivityModule_ProvideBannerManagerFactory;
import com.brivirel.gm.di.activity.MainActivityModule_ProvideNavigatorFactory;
import com.brivirel.gm.di.activity.MainActivityModule_ProvidePresenterFactory;
import com.brivirel.gm.di.activity.MainActivityModule_ProvideScreenLockManager$app_releaseFactory;
import com.brivirel.gm.di.activity.MainActivityModule_ProvideScreenResultManagerFactory;
import com.brivirel.gm.di.activity.MainActivityModule_ProvideWakeLockHelper$app_releaseFactory;
import com.brivirel.gm.di.alarm.AlarmServiceComponent;
import com.brivirel.gm.di.alarm.AlarmServiceModule;
import com.brivirel.gm.di.alarm.AlarmServiceModule_ProvideAlarmControllerFactory;
import com.brivirel.gm.di.alarm.AlarmServiceModule_ProvideAlarmMasterFactory;
import com.brivirel.gm.di.alarm.AlarmServiceModule_ProvideWakeLockHelperFactory;
import com.brivirel.gm.di.alarms.AlarmsScreenComponent;
import com.brivirel.gm.di.alarms.AlarmsScreenModule;
import com.brivirel.gm.di.alarms.AlarmsScreenModule_ProvideAlarmsPresenter$app_releaseFactory;
import com.brivirel.gm.di.alarms.EditAlarmScreenComponent;
import com.brivirel.gm.di.alarms.EditAlarmScreenModule;
import com.brivirel.gm.di.alarms.EditAlarmScreenModule_ProvideAlarmSelectionMapperFactory;
import com.brivirel.gm.di.alarms.EditAlarmScreenModule_ProvidePresenterFactory;
import com.brivirel.gm.di.autolock.AutoLockComponent;
import com.brivirel.gm.di.autolock.AutoLockModule;
import com.brivirel.gm.di.autolock.AutoLockModule_ProvideAutoLockPresenter$app_releaseFactory;
import com.brivirel.gm.di.createsleep.CreateSleepComponent;
import com.brivirel.gm.di.createsleep.CreateSleepModule;
import com.brivirel.gm.di.createsleep.CreateSleepModule_ProvideCreateSleepPresenter$app_releaseFactory;
import com.brivirel.gm.di.devicemusic.DeviceMusicComponent;
import com.brivirel.gm.di.devicemusic.DeviceMusicModule;
import com.brivirel.gm.di.devicemusic.DeviceMusicModule_ProvideDeviceMusicPresenter$app_releaseFactory;
import com.brivirel.gm.di.keeprecordings.KeepRecordingsComponent;
import com.brivirel.gm.di.keeprecordings.KeepRecordingsModule;
import com.brivirel.gm.di.keeprecordings.KeepRecordingsModule_ProvideKeepRecordingsPresenter$app_releaseFactory;
import com.brivirel.gm.di.playlist.PlaylistComponent;
import com.brivirel.gm.di.playlist.PlaylistModule;
import com.brivirel.gm.di.playlist.PlaylistModule_ProvidePlaylistPresenter$app_releaseFactory;
import com.brivirel.gm.di.reminder.RemindersComponent;
import com.brivirel.gm.di.reminder.RemindersModule;
import com.brivirel.gm.di.reminder.RemindersModule_ProvideRemindersPresenter$app_releaseFactory;
import com.brivirel.gm.di.ring.RingScreenComponent;
import com.brivirel.gm.di.ring.RingScreenModule;
import com.brivirel.gm.di.ring.RingScreenModule_ProvidePresenter$app_releaseFactory;
import com.brivirel.gm.di.settings.SettingsComponent;
import com.brivirel.gm.di.settings.SettingsModule;
import com.brivirel.gm.di.settings.SettingsModule_ProvideSettingsPresenter$app_releaseFactory;
import com.brivirel.gm.di.sleepanalysistype.SleepAnalysisTypeComponent;
import com.brivirel.gm.di.sleepanalysistype.SleepAnalysisTypeModule;
import com.brivirel.gm.di.sleepgoal.SleepGoalComponent;
import com.brivirel.gm.di.sleepgoal.SleepGoalModule;
import com.brivirel.gm.di.sleepgoal.SleepGoalModule_ProvideSleepGoalPresenter$app_releaseFactory;
import com.brivirel.gm.di.sleepnotes.SleepNotesComponent;
import com.brivirel.gm.di.sleepnotes.SleepNotesModule;
import com.brivirel.gm.di.sleepnotes.SleepNotesModule_ProvideSleepNotesPresenter$app_releaseFactory;
import com.brivirel.gm.di.sleepnotes.SleepNotesSettingsComponent;
import com.brivirel.gm.di.sleepnotes.SleepNotesSettingsModule;
import com.brivirel.gm.di.sleepnotes.SleepNotesSettingsModule_ProvideSleepNotesSettingsPresenter$app_releaseFactory;
import com.brivirel.gm.di.sleeptimersettings.SleepTimerSettingsComponent;
import com.brivirel.gm.di.sleeptimersettings.SleepTimerSettingsModule;
import com.brivirel.gm.di.sleeptimersettings.SleepTimerSettingsModule_ProvideSleepTimerSettingsPresenter$app_releaseFactory;
import com.brivirel.gm.di.sleeptracker.SleepTrackerScreenComponent;
import com.brivirel.gm.di.sleeptracker.SleepTrackerScreenModule;
import com.brivirel.gm.di.sleeptracker.SleepTrackerScreenModule_ProvideSleepTrackerPresenterFactory;
import com.brivirel.gm.di.statistic.DetailedStatsComponent;
import com.brivirel.gm.di.statistic.DetailedStatsModule;
import com.brivirel.gm.di.statistic.DetailedStatsModule_ProvideWeeksStatsPresenter$app_releaseFactory;
import com.brivirel.gm.di.statistic.EmptyStatsComponent;
import com.brivirel.gm.di.statistic.EmptyStatsModule;
import com.brivirel.gm.di.statistic.NightSoundsComponent;
import com.brivirel.gm.di.statistic.NightSoundsModule;
import com.brivirel.gm.di.statistic.NightSoundsModule_ProvideNightSoundsPresenter$app_releaseFactory;
import com.brivirel.gm.di.statistic.NightSoundsModule_ProvideSnorePlayer$app_releaseFactory;
import com.brivirel.gm.di.statistic.SleepResultComponent;
import com.brivirel.gm.di.statistic.SleepResultModule;
import com.brivirel.gm.di.statistic.WeeksStatsComponent;
import com.brivirel.gm.di.statistic.WeeksStatsScreenModule;
import com.brivirel.gm.di.statistic.WeeksStatsScreenModule_ProvideWeeksStatsPresenter$app_releaseFactory;
import com.brivirel.gm.di.trends.TrendsComponent;
import com.brivirel.gm.di.trends.TrendsModule;
import com.brivirel.gm.di.trends.TrendsModule_ProvideAllTrendsPresenter$app_releaseFactory;
import com.brivirel.gm.di.wakeuprange.WakeUpRangeComponent;
import com.brivirel.gm.di.wakeuprange.WakeUpRangeModule;
import com.brivirel.gm.di.wakeuprange.WakeUpRangeModule_ProvideWakeUpRangePresenter$app_releaseFactory;
import com.brivirel.gm.di.worker.DaggerAwareWorkerFactory;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.main.adapter.MainContract;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.main.impl.MainActivity_MembersInjector;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.reminder.domain.ReminderServiceLauncher;
import com.brivirel.gm.reminder.impl.ReminderService;
import com.brivirel.gm.reminder.impl.ReminderService_MembersInjector;
import com.brivirel.gm.ring.adapter.RingContract;
import com.brivirel.gm.ring.impl.RingPlayer;
import com.brivirel.gm.ring.impl.RingService;
import com.brivirel.gm.ring.impl.RingService_MembersInjector;
import com.brivirel.gm.ring.impl.RingingFragment;
import com.brivirel.gm.ring.impl.RingingFragment_MembersInjector;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.service.MyFirebaseMessagingService;
import com.brivirel.gm.service.MyFirebaseMessagingService_MembersInjector;
import com.brivirel.gm.settings.adapter.AutoLockContract;
import com.brivirel.gm.settings.adapter.AutoLockPresenter;
import com.brivirel.gm.settings.adapter.CreateSleepContract;
import com.brivirel.gm.settings.adapter.CreateSleepPresenter;
import com.brivirel.gm.settings.adapter.DeviceMusicContract;
import com.brivirel.gm.settings.adapter.DeviceMusicPresenter;
import com.brivirel.gm.settings.adapter.KeepRecordingsContract;
import com.brivirel.gm.settings.adapter.KeepRecordingsPresenter;
import com.brivirel.gm.settings.adapter.PlaylistContract;
import com.brivirel.gm.settings.adapter.PlaylistPresenter;
import com.brivirel.gm.settings.adapter.RemindersContract;
import com.brivirel.gm.settings.adapter.RemindersPresenter;
import com.brivirel.gm.settings.adapter.SettingsContract;
import com.brivirel.gm.settings.adapter.SettingsPresenter;
import com.brivirel.gm.settings.adapter.SleepGoalContract;
import com.brivirel.gm.settings.adapter.SleepGoalPresenter;
import com.brivirel.gm.settings.adapter.SleepNotesSettingsContract;
import com.brivirel.gm.settings.adapter.SleepTimerSettingsContract;
import com.brivirel.gm.settings.adapter.SleepTimerSettingsPresenter;
import com.brivirel.gm.settings.adapter.WakeUpRangeContract;
import com.brivirel.gm.settings.adapter.WakeUpRangePresenter;
import com.brivirel.gm.settings.domain.CalculateSnoresFilesSizeUseCase_Factory;
import com.brivirel.gm.settings.domain.RemoveSnoreFilesUseCase_Factory;
import com.brivirel.gm.settings.domain.RemoveSnoreFilesWorker;
import com.brivirel.gm.settings.domain.RemoveSnoreFilesWorker_Factory_Factory;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.settings.impl.dialog.WakeUpDialogFragment;
import com.brivirel.gm.settings.impl.dialog.WakeUpDialogFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.AutoLockFragment;
import com.brivirel.gm.settings.impl.fragment.AutoLockFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.CreateSleepFragment;
import com.brivirel.gm.settings.impl.fragment.CreateSleepFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.DeviceMusicFragment;
import com.brivirel.gm.settings.impl.fragment.DeviceMusicFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.KeepRecordingsFragment;
import com.brivirel.gm.settings.impl.fragment.KeepRecordingsFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.PlaylistFragment;
import com.brivirel.gm.settings.impl.fragment.PlaylistFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.RemindersFragment;
import com.brivirel.gm.settings.impl.fragment.RemindersFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.SettingsFragment;
import com.brivirel.gm.settings.impl.fragment.SettingsFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.SleepAnalysisTypeFragment;
import com.brivirel.gm.settings.impl.fragment.SleepGoalFragment;
import com.brivirel.gm.settings.impl.fragment.SleepGoalFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.SleepNotesSettingsFragment;
import com.brivirel.gm.settings.impl.fragment.SleepNotesSettingsFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.SleepTimerSettingsFragment;
import com.brivirel.gm.settings.impl.fragment.SleepTimerSettingsFragment_MembersInjector;
import com.brivirel.gm.settings.impl.fragment.WakeUpRangeFragment;
import com.brivirel.gm.settings.impl.fragment.WakeUpRangeFragment_MembersInjector;
import com.brivirel.gm.sleep.adapter.SleepController;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.domain.SleepMaster;
import com.brivirel.gm.sleep.impl.SleepConfig;
import com.brivirel.gm.sleep.impl.SleepSignalManager;
import com.brivirel.gm.sleep.impl.sensor.SensorDataProcessor;
import com.brivirel.gm.sleep.impl.sensor.SleepAnalyzer;
import com.brivirel.gm.sleep.impl.sensor.accelerometer.Accelerometer;
import com.brivirel.gm.sleep.impl.sensor.microphone.SnoreRecorder;
import com.brivirel.gm.sleep.impl.sensor.tracker.SleepTracker;
import com.brivirel.gm.sleep.impl.service.AntiKiller;
import com.brivirel.gm.sleep.impl.service.AntidozeService;
import com.brivirel.gm.sleep.impl.service.AntidozeService_MembersInjector;
import com.brivirel.gm.sleep.impl.service.SleepService;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;
import com.brivirel.gm.sleep.impl.service.SleepService_MembersInjector;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;
import com.brivirel.gm.sleepnotes.adapter.SleepNotesContract;
import com.brivirel.gm.sleepnotes.domain.AddNoteToSleepUseCase_Factory;
import com.brivirel.gm.sleepnotes.domain.AddSleepNoteUseCase_Factory;
import com.brivirel.gm.sleepnotes.domain.GetSleepAndSleepNotesRelationUseCase_Factory;
import com.brivirel.gm.sleepnotes.domain.GetSleepNotesUseCase_Factory;
import com.brivirel.gm.sleepnotes.domain.RemoveNoteFromSleepUseCase_Factory;
import com.brivirel.gm.sleepnotes.domain.RemoveSleepNoteUseCase_Factory;
import com.brivirel.gm.sleepnotes.domain.UpdateSleepNotesOrdering_Factory;
import com.brivirel.gm.sleepnotes.impl.SleepNotesFragment;
import com.brivirel.gm.sleepnotes.impl.SleepNotesFragment_MembersInjector;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;
import com.brivirel.gm.sleeptimer.impl.MusicPlayer_Factory;
import com.brivirel.gm.sleeptimer.impl.SleepTimerService;
import com.brivirel.gm.sleeptimer.impl.SleepTimerService_MembersInjector;
import com.brivirel.gm.statistic.adapter.DetailedStatsContract;
import com.brivirel.gm.statistic.adapter.DetailedStatsPresenter;
import com.brivirel.gm.statistic.adapter.NightSoundsContract;
import com.brivirel.gm.statistic.adapter.NightSoundsPresenter;
import com.brivirel.gm.statistic.adapter.WeeksStatsContract;
import com.brivirel.gm.statistic.adapter.WeeksStatsPresenter;
import com.brivirel.gm.statistic.domain.DeleteAllSleepSnoresUseCase;
import com.brivirel.gm.statistic.domain.DeleteAllSleepSnoresUseCase_Factory;
import com.brivirel.gm.statistic.domain.DeleteSleepUseCase_Factory;
import com.brivirel.gm.statistic.domain.DeleteSnoreUseCase_Factory;
import com.brivirel.gm.statistic.domain.GetSleepUseCase;
import com.brivirel.gm.statistic.domain.GetSnoresUseCase_Factory;
import com.brivirel.gm.statistic.impl.fragment.DetailedStatsFragment;
import com.brivirel.gm.statistic.impl.fragment.DetailedStatsFragment_MembersInjector;
import com.brivirel.gm.statistic.impl.fragment.EmptyStatsFragment;
import com.brivirel.gm.statistic.impl.fragment.EmptyStatsFragment_MembersInjector;
import com.brivirel.gm.statistic.impl.fragment.NightSoundsFragment;
import com.brivirel.gm.statistic.impl.fragment.NightSoundsFragment_MembersInjector;
import com.brivirel.gm.statistic.impl.fragment.SleepResultFragment;
import com.brivirel.gm.statistic.impl.fragment.SleepResultFragment_MembersInjector;
import com.brivirel.gm.statistic.impl.fragment.WeeksStatsFragment;
import com.brivirel.gm.statistic.impl.fragment.WeeksStatsFragment_MembersInjector;
import com.brivirel.gm.trackingscreen.adapter.SleepTrackerContract;
import com.brivirel.gm.trackingscreen.adapter.SleepTrackerPresenter;
import com.brivirel.gm.trackingscreen.domain.RemoveTemporaryTracksUseCase_Factory;
import com.brivirel.gm.trackingscreen.domain.SaveTemporaryTracksUseCase_Factory;
import com.brivirel.gm.trackingscreen.impl.LiteModeManager_Factory;
import com.brivirel.gm.trackingscreen.impl.PlayerViewHelper;
import com.brivirel.gm.trackingscreen.impl.PlayerViewHelper_Factory;
import com.brivirel.gm.trackingscreen.impl.PlayerViewHelper_MembersInjector;
import com.brivirel.gm.trackingscreen.impl.SleepTrackerFragment;
import com.brivirel.gm.trackingscreen.impl.SleepTrackerFragment_MembersInjector;
import com.brivirel.gm.trackingscreen.impl.SleepTrackerScreenViewHelper;
import com.brivirel.gm.trackingscreen.impl.SleepTrackerScreenViewHelper_Factory;
import com.brivirel.gm.trackingscreen.impl.SleepTrackerScreenViewHelper_MembersInjector;
import com.brivirel.gm.trends.adapter.TrendsContract;
import com.brivirel.gm.trends.adapter.TrendsPresenter;
import com.brivirel.gm.trends.domain.CalculateTrendsUseCase_Factory;
import com.brivirel.gm.trends.domain.GetAvgQualityBySleepNotesUseCase_Factory;
import com.brivirel.gm.trends.impl.fragment.TrendsFragment;
import com.brivirel.gm.trends.impl.fragment.TrendsFragment_MembersInjector;
import com.brivirel.gm.util.MagicFields;
import com.brivirel.gm.util.PermissionUtil;
import com.brivirel.gm.util.ScreenResultManager;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.gm.util.log.L;
import com.brivirel.gm.util.log.L_MembersInjector;
import com.brivirel.gm.util.log.Logger;
import com.brivirel.gm.weather.impl.WeatherWorker;
import com.brivirel.gm.weather.impl.WeatherWorker_Factory_Factory;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Every field is assigned once, inside initialize, before the constructor returns. No shown code
 * reassigns them, so the inner component classes can read them at any later time and always see
 * the same provider objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The Provider fields are raw, with no type argument, so get() returns Object and each use site
   * casts the result to the type it needs. A binding of the wrong type would therefore fail with
   * ClassCastException at injection time, not at compile time.
   */
  private Provider timeFormatterProvider;

  /**
   * Caches the value from AppModule. Most Android-facing bindings take this provider, and the
   * helper methods below cast its value to Context or Application as each call requires.
   */
  private Provider applicationProvider;

  private Provider builtInSoundsProvider;

  /**
   * Settings is built from the application and the built-in sounds, so both of those providers
   * must be filled before it. The cached instance is then handed to the App, services, presenters
   * and fragments alike.
   */
  private Provider settingsProvider;

  private Provider timeProviderProvider;

  private Provider networkManagerProvider;

  private Provider serverConfigManagerProvider;

  /**
   * Built from the server config manager, which in turn needs the network manager and settings.
   * That makes it one of the deepest chains among the values injected into the App.
   */
  private Provider appSessionObserverProvider;

  private Provider interManagerProvider;

  private Provider inAppPrefsProvider;

  private Provider generalPrefsProvider;

  /**
   * The cached ad manager goes to the App, the sleep tracker and controller, several presenters,
   * and every screen fragment through its base class. All of them therefore share one ad manager
   * instance.
   */
  private Provider adManagerProvider;

  private Provider appLauncherProvider;

  /**
   * One Gson instance, shared by the snore mapper and the alarm status storage.
   */
  private Provider gsonProvider;

  private Provider snoreMapperProvider;

  private Provider snoreDaoProvider;

  /**
   * Stored as its concrete factory type and not wrapped in DoubleCheck, so this component caches
   * no worker factory instance of its own. It is one of the two values placed in the worker map
   * that App receives.
   */
  private RemoveSnoreFilesWorker_Factory_Factory removeSnoreFilesWorkerFactoryProvider;

  private Provider weatherMapperProvider;

  private Provider weatherDaoProvider;

  /**
   * Unscoped weather loader factory built on the network manager. Its only consumer here is the
   * weather worker factory.
   */
  private WeatherModule_ProvideWeatherLoaderFactory provideWeatherLoaderProvider;

  /**
   * The second entry of the worker map. It combines the application, the weather DAO, settings and
   * the weather loader provider.
   */
  private WeatherWorker_Factory_Factory weatherWorkerFactoryProvider;

  private Provider alarmMapperProvider;

  private Provider alarmDaoProvider;

  private Provider ringingObserverProvider;

  private Provider notificationHelperProvider;

  /**
   * Unscoped music player factory. The scoped sleep timer controller receives this provider rather
   * than a cached music player.
   */
  private MusicPlayer_Factory musicPlayerProvider;

  private Provider musicTrackMapperProvider;

  private Provider playlistDaoProvider;

  private Provider playlistSchedulerProvider;

  private Provider permissionUtilProvider;

  /**
   * Both sound-source factory providers, this one and the noise one below, are unscoped and exist
   * only to feed the sleep timer controller.
   */
  private SleepTimerModule_ProvideUserMusicSourceFactoryFactory userMusicSourceFactoryProvider;

  private SleepTimerModule_ProvideNoiseSourceFactoryFactory noiseSourceFactoryProvider;

  private Provider sleepTimerServiceLauncherProvider;

  /**
   * Scoped sleep timer controller. ReminderService, SleepTimerService, the alarm controller, the
   * sleep tracker and the sleep tracker presenter all receive this one instance.
   */
  private Provider sleepTimerControllerProvider;

  private Provider alarmStatusStorageProvider;

  /**
   * Built from the general prefs and shared app-wide. The sleep config is derived from it, so this
   * field must be filled before sleepConfigProvider.
   */
  private Provider sleepTrackingObserverProvider;

  private Provider alarmSignalManagerProvider;

  private Provider alarmServiceLauncherProvider;

  private Provider loggerProvider;

  private Provider smartSleepMapperProvider;

  /**
   * Wherever its value is read directly, it is cast to SleepDao, as in getSleepUseCase and
   * sleepMaster. The sleep use cases and the trends use cases also read sleep records through it.
   */
  private Provider smartAlarmDaoProvider;

  private Provider sleepPhaseMapperProvider;

  /**
   * Its value is cast to SleepCycleDao at each direct use. The sleep cycles use case, sleepMaster,
   * sleepAnalyzer and the create-sleep presenter all receive this same instance.
   */
  private Provider sleepPhaseDaoProvider;

  private Provider sleepConfigProvider;

  /**
   * Cast to SleepStatsCollector at every direct use, including receivers, MainActivity, the
   * detailed stats fragment and the sleep controller chain.
   */
  private Provider sleepAnalyticsHolderProvider;

  private Provider sleepPointMapperProvider;

  private Provider sleepPointDaoProvider;

  private Provider sleepTrackingSchedulerProvider;

  private Provider sleepSignalManagerProvider;

  private Provider sleepServiceLauncherProvider;

  /**
   * The sleep control scheduler is created from this executor's provider. SleepService receives
   * both the executor and that scheduler, each as a single cached instance.
   */
  private Provider sleepExecutorProvider;

  private Provider sleepSchedulerProvider;

  private Provider ringLauncherProvider;

  private Provider alarmNotifierProvider;

  /**
   * The use case fields from here on are unscoped factories that keep no instance of their own.
   * Each consumer that calls get() receives whatever the factory produces at that moment.
   */
  private UseCaseModule_ProvideGetAllAlarmsUseCaseFactory provideGetAllAlarmsUseCaseProvider;

  private UseCaseModule_ProvideUpdateAlarmUseCaseFactory provideUpdateAlarmUseCaseProvider;

  private UseCaseModule_ProvideCreateAlarmUseCaseFactory provideCreateAlarmUseCaseProvider;

  private UseCaseModule_ProvideGetAllCompletedSleepsUseCaseFactory
      provideGetAllCompletedSleepsUseCaseProvider;

  private UseCaseModule_ProvideAlarmActivationUseCaseFactory
      provideAlarmActivationUseCaseProvider;

  /**
   * Scoped AlarmMaster, used by the alarms screen presenter and fragment and by
   * computeNextAlarmTimeUseCase. AlarmServiceComponentImpl keeps a separate cache of its own built
   * from the same three inputs.
   */
  private Provider alarmMasterProvider;

  private ComputeNextAlarmTimeUseCase_Factory computeNextAlarmTimeUseCaseProvider;

  /**
   * Alarm toast helper factory. It is consumed by the main presenter, the alarms presenter and the
   * edit alarm presenter.
   */
  private UtilModule_ProvideAlarmToastHelperFactory provideAlarmToastHelperProvider;

  private Provider chargingObserverProvider;

  private UseCaseModule_ProvideGetLastSleepUseCaseFactory provideGetLastSleepUseCaseProvider;

  private Provider sleepAndSleepNoteRelationMapperProvider;

  private Provider sleepAndSleepNotesRelationDaoProvider;

  private Provider sleepNoteMapperProvider;

  private Provider sleepNoteDaoProvider;

  /**
   * Reached through a Lazy in MainActivity and passed to the sleep notes presenter.
   * SleepResultFragment does not use it; it gets a GetSleepUseCase from the getSleepUseCase()
   * helper instead.
   */
  private UseCaseModule_ProvideGetSleepUseCaseFactory provideGetSleepUseCaseProvider;

  private Provider magicFieldsProvider;

  private Provider systemVolumeManagerProvider;

  private UseCaseModule_ProvideGetWeatherUseCaseFactory provideGetWeatherUseCaseProvider;

  private TimeModule_ProvideTimeObserverFactory provideTimeObserverProvider;

  /**
   * The only use case provider created with a module instance, builder.useCaseModule. That module
   * is why the builder keeps a UseCaseModule at all.
   */
  private UseCaseModule_ProvideGetAlarmStatusUseCaseFactory provideGetAlarmStatusUseCaseProvider;

  private UseCaseModule_ProvideGetAlarmUseCaseFactory provideGetAlarmUseCaseProvider;

  private UseCaseModule_ProvideGetPlaylistUseCaseFactory provideGetPlaylistUseCaseProvider;

  private Provider musicTrackParcelableMapperProvider;

  private UseCaseModule_ProvideDeleteAlarmUseCaseFactory provideDeleteAlarmUseCaseProvider;

  private UseCaseModule_ProvideGetSleepListUseCaseFactory provideGetSleepListUseCaseProvider;

  private UseCaseModule_ProvideGetSleepCyclesUserCaseFactory provideGetSleepCyclesUseCaseProvider;

  /**
   * Factory form of the delete-all-snores use case, used by DeleteSleepUseCase and the night
   * sounds presenter. sleepMaster gets one built with new by deleteAllSleepSnoresUseCase()
   * instead.
   */
  private DeleteAllSleepSnoresUseCase_Factory deleteAllSleepSnoresUseCaseProvider;

  /**
   * Unscoped launcher factory used by the reminders presenter. MainActivity instead gets a
   * launcher from reminderServiceLauncher().
   */
  private AppModule_ProvideReminderServiceLauncherFactory provideReminderServiceLauncherProvider;

  private UseCaseModule_ProvideReorderPlaylistUseCaseFactory provideReorderPlaylistUseCaseProvider;

  private UseCaseModule_ProvideDeleteMusicTrackUseCaseFactory provideDeleteMusicTrackUseCaseProvider;

  private UseCaseModule_ProvideAddNewTracksUseCaseFactory provideAddNewTracksUseCaseProvider;

  /**
   * Private, so Builder.build() is the only way in. By the time this runs, build() has ensured
   * appModule is set and useCaseModule is non-null, and initialize reads both.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. The statements are in dependency order: each create() call
   * receives whatever provider objects sit in the fields at that moment. Moving an assignment
   * below a line that passes that field on would hand null to the factory in its place.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Needs no inputs, so it can come first. The notification helper and many fragments use it
    // later.
    this.timeFormatterProvider =
        DoubleCheck.provider(TimeModule_ProvideTimeFormatterFactory.create());
    // Reads builder.appModule, which build() has already checked is not null. This cached
    // application value is the root of most of the graph.
    this.applicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.builtInSoundsProvider =
        DoubleCheck.provider(AppModule_ProvideBuiltInSoundsFactory.create());
    // Both inputs were assigned on the two preceding statements, which is why settings comes
    // third.
    this.settingsProvider =
        DoubleCheck.provider(
            PrefsModule_ProvideSettingsFactory.create(applicationProvider, builtInSoundsProvider));
    this.timeProviderProvider =
        DoubleCheck.provider(TimeModule_ProvideTimeProviderFactory.create(applicationProvider));
    this.networkManagerProvider =
        DoubleCheck.provider(UtilModule_ProvideNetworkManagerFactory.create(applicationProvider));
    // Needs the application, network manager and settings, all filled above.
    // appSessionObserverProvider, on the next statement, in turn depends on it.
    this.serverConfigManagerProvider =
        DoubleCheck.provider(
            UtilModule_ProvideServerConfigManagerFactory.create(
                applicationProvider, networkManagerProvider, settingsProvider));
    this.appSessionObserverProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppSessionObserverFactory.create(serverConfigManagerProvider));
    this.interManagerProvider =
        DoubleCheck.provider(AdModule_ProvideInterManagerFactory.create());
    this.inAppPrefsProvider =
        DoubleCheck.provider(PrefsModule_ProvideInAppPrefsFactory.create(applicationProvider));
    this.generalPrefsProvider =
        DoubleCheck.provider(PrefsModule_ProvideCommonPrefsFactory.create(applicationProvider));
    // Combines four earlier providers: application, inter manager, in-app prefs and general prefs.
    // All four must be assigned before this line.
    this.adManagerProvider =
        DoubleCheck.provider(
            AdModule_ProvideAdManagerFactory.create(
                applicationProvider, interManagerProvider, inAppPrefsProvider, generalPrefsProvider));
    this.appLauncherProvider =
        DoubleCheck.provider(UtilModule_ProvideAppLauncherFactory.create(applicationProvider));
    this.gsonProvider = DoubleCheck.provider(UtilModule_ProvideGsonFactory.create());
    // Gson, then snore mapper, then snore DAO must stay in this order. The snore DAO feeds the
    // snore-files worker, the sleep tracker and several snore use cases.
    this.snoreMapperProvider =
        DoubleCheck.provider(DataModule_ProvideSnoreMapperFactory.create(gsonProvider));
    this.snoreDaoProvider =
        DoubleCheck.provider(DataModule_ProvideSnoreDaoFactory.create(snoreMapperProvider));
    // Not wrapped in DoubleCheck. It receives four provider objects, all of which must already be
    // assigned above.
    this.removeSnoreFilesWorkerFactoryProvider =
        RemoveSnoreFilesWorker_Factory_Factory.create(
            applicationProvider, snoreDaoProvider, settingsProvider, timeProviderProvider);
    this.weatherMapperProvider =
        DoubleCheck.provider(DataModule_ProvideWeatherMapperFactory.create());
    this.weatherDaoProvider =
        DoubleCheck.provider(DataModule_ProvideWeatherDaoFactory.create(weatherMapperProvider));
    this.provideWeatherLoaderProvider =
        WeatherModule_ProvideWeatherLoaderFactory.create(networkManagerProvider);
    // Takes the weather DAO and loader provider just created, along with the application and
    // settings. Together with the snore-files worker factory, it completes the worker map.
    this.weatherWorkerFactoryProvider =
        WeatherWorker_Factory_Factory.create(
            applicationProvider,
            weatherDaoProvider,
            settingsProvider,
            provideWeatherLoaderProvider);
    this.alarmMapperProvider =
        DoubleCheck.provider(DataModule_ProvideAlarmMapperFactory.create());
    // The alarm DAO is shared by the alarm use cases, AlarmMaster, RingService and the
    // snoozed-alarms use case.
    this.alarmDaoProvider =
        DoubleCheck.provider(DataModule_ProvideAlarmDaoFactory.create(alarmMapperProvider));
    // Has no inputs. The single ringing observer reaches the notification helper, the alarm
    // controller, the sleep controller, MainActivity and the main and ring presenters.
    this.ringingObserverProvider =
        DoubleCheck.provider(AlarmModule_ProvideRingingObserverFactory.create());
    // Needs the time formatter and the ringing observer, so it must follow both of them.
    this.notificationHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationHelperFactory.create(
                applicationProvider, timeFormatterProvider, ringingObserverProvider));
    this.musicPlayerProvider = MusicPlayer_Factory.create(applicationProvider, timeProviderProvider);
    this.musicTrackMapperProvider =
        DoubleCheck.provider(DataModule_ProvideMusicTrackMapperFactory.create());
    this.playlistDaoProvider =
        DoubleCheck.provider(DataModule_ProvidePlaylistDaoFactory.create(musicTrackMapperProvider));
    this.playlistSchedulerProvider =
        DoubleCheck.provider(ThreadModule_ProvidePlaylistSchedulerFactory.create());
    this.permissionUtilProvider =
        DoubleCheck.provider(UtilModule_ProvidePermissionUtilFactory.create(applicationProvider));
    // A fresh main scheduler factory is created inline here, not stored in a field. The same
    // pattern recurs wherever the main or IO scheduler is needed.
    this.userMusicSourceFactoryProvider =
        SleepTimerModule_ProvideUserMusicSourceFactoryFactory.create(
            playlistDaoProvider,
            ThreadModule_ProvideMainSchedulerFactory.create(),
            playlistSchedulerProvider,
            permissionUtilProvider);
    this.noiseSourceFactoryProvider =
        SleepTimerModule_ProvideNoiseSourceFactoryFactory.create(
            builtInSoundsProvider, settingsProvider);
    this.sleepTimerServiceLauncherProvider =
        DoubleCheck.provider(SleepTimerModule_ProvideSleepTimerServiceLauncherFactory.create(applicationProvider));
    // The sleep timer controller takes seven inputs, including the unscoped music player and the
    // two source factories. Because it is wrapped in DoubleCheck, only its first get() actually
    // builds it.
    this.sleepTimerControllerProvider =
        DoubleCheck.provider(
            SleepTimerModule_ProvideSleepTimerControllerFactory.create(
                musicPlayerProvider,
                settingsProvider,
                userMusicSourceFactoryProvider,
                noiseSourceFactoryProvider,
                timeProviderProvider,
                sleepTimerServiceLauncherProvider,
                ThreadModule_ProvideMainSchedulerFactory.create()));
    // Built from the application and the shared Gson. The reminder service, AlarmMaster, the alarm
    // status use case and the sleep controller all read this storage.
    this.alarmStatusStorageProvider =
        DoubleCheck.provider(DataModule_ProvideAlarmStatusStorageFactory.create(applicationProvider, gsonProvider));
    this.sleepTrackingObserverProvider =
        DoubleCheck.provider(SleepModule_ProvideSleepTrackingObserverFactory.create(generalPrefsProvider));
    this.alarmSignalManagerProvider =
        DoubleCheck.provider(AlarmModule_ProvideAlarmSignalManagerFactory.create(applicationProvider));
    // The alarm service launcher depends on the alarm signal manager assigned on the statement
    // just above.
    this.alarmServiceLauncherProvider =
        DoubleCheck.provider(
            AlarmModule_ProvideAlarmServiceLauncherFactory.create(
                applicationProvider, timeProviderProvider, alarmSignalManagerProvider));
    this.loggerProvider = DoubleCheck.provider(UtilModule_ProvideLoggerFactory.create());
    this.smartSleepMapperProvider =
        DoubleCheck.provider(DataModule_ProvideSmartSleepMapperFactory.create());
    this.smartAlarmDaoProvider =
        DoubleCheck.provider(
            DataModule_ProvideSmartAlarmDaoFactory.create(smartSleepMapperProvider));
    this.sleepPhaseMapperProvider =
        DoubleCheck.provider(DataModule_ProvideSleepPhaseMapperFactory.create());
    this.sleepPhaseDaoProvider =
        DoubleCheck.provider(DataModule_ProvideSleepPhaseDaoFactory.create(sleepPhaseMapperProvider));
    // Depends on sleepTrackingObserverProvider. The alarms fragment, the sleep tracker,
    // sleepMaster and the quality-by-notes use case receive the cached config.
    this.sleepConfigProvider =
        DoubleCheck.provider(UtilModule_ProvideSleepConfigFactory.create(sleepTrackingObserverProvider));
    this.sleepAnalyticsHolderProvider =
        DoubleCheck.provider(AppModule_ProvideSleepAnalyticsHolderFactory.create());
    this.sleepPointMapperProvider =
        DoubleCheck.provider(DataModule_ProvideSleepPointMapperFactory.create());
    this.sleepPointDaoProvider =
        DoubleCheck.provider(DataModule_ProvideSleepPointDaoFactory.create(sleepPointMapperProvider));
    this.sleepTrackingSchedulerProvider =
        DoubleCheck.provider(ThreadModule_ProvideSleepTrackingSchedulerFactory.create());
    this.sleepSignalManagerProvider =
        DoubleCheck.provider(SleepModule_ProvideSleepSignalManagerFactory.create(applicationProvider));
    this.sleepServiceLauncherProvider =
        DoubleCheck.provider(SleepModule_ProvideSleepServiceLauncherFactory.create(applicationProvider));
    this.sleepExecutorProvider =
        DoubleCheck.provider(ThreadModule_ProvideSleepExecutorFactory.create());
    // Built from the executor provider on the preceding statement, so the order of these two
    // statements matters.
    this.sleepSchedulerProvider =
        DoubleCheck.provider(ThreadModule_ProvideSleepControlSchedulerFactory.create(sleepExecutorProvider));
    // The ring launcher combines the application, the app launcher and the notification helper.
    this.ringLauncherProvider =
        DoubleCheck.provider(
            AppModule_ProvideRingLauncherFactory.create(
                applicationProvider, appLauncherProvider, notificationHelperProvider));
    this.alarmNotifierProvider =
        DoubleCheck.provider(AlarmModule_ProvideAlarmNotifierFactory.create(notificationHelperProvider));
    this.provideGetAllAlarmsUseCaseProvider =
        UseCaseModule_ProvideGetAllAlarmsUseCaseFactory.create(alarmDaoProvider);
    this.provideUpdateAlarmUseCaseProvider =
        UseCaseModule_ProvideUpdateAlarmUseCaseFactory.create(alarmDaoProvider);
    this.provideCreateAlarmUseCaseProvider =
        UseCaseModule_ProvideCreateAlarmUseCaseFactory.create(alarmDaoProvider);
    // Reads sleeps through the provider that holds the SleepDao, plus the time provider. The main,
    // weeks and trends presenters use it.
    this.provideGetAllCompletedSleepsUseCaseProvider =
        UseCaseModule_ProvideGetAllCompletedSleepsUseCaseFactory.create(smartAlarmDaoProvider, timeProviderProvider);
    this.provideAlarmActivationUseCaseProvider =
        UseCaseModule_ProvideAlarmActivationUseCaseFactory.create(alarmDaoProvider);
    // Wrapped in DoubleCheck, so the alarms screen and computeNextAlarmTimeUseCase see the same
    // AlarmMaster object.
    this.alarmMasterProvider =
        DoubleCheck.provider(
            AlarmMaster_Factory.create(
                timeProviderProvider, alarmDaoProvider, alarmStatusStorageProvider));
    this.computeNextAlarmTimeUseCaseProvider =
        ComputeNextAlarmTimeUseCase_Factory.create(alarmMasterProvider);
    // The toast helper depends on the next-alarm-time use case from the preceding statement, plus
    // the IO and main scheduler factories created inline.
    this.provideAlarmToastHelperProvider =
        UtilModule_ProvideAlarmToastHelperFactory.create(
            applicationProvider,
            computeNextAlarmTimeUseCaseProvider,
            ThreadModule_ProvideIOSchedulerFactory.create(),
            ThreadModule_ProvideMainSchedulerFactory.create(),
            timeProviderProvider);
    this.chargingObserverProvider =
        DoubleCheck.provider(UtilModule_ProvideChargingObserverFactory.create(applicationProvider));
    this.provideGetLastSleepUseCaseProvider =
        UseCaseModule_ProvideGetLastSleepUseCaseFactory.create(smartAlarmDaoProvider);
    this.sleepAndSleepNoteRelationMapperProvider = DoubleCheck.provider(DataModule_ProvideSleepAndSleepNoteRelationMapperFactory.create());
    // The relation DAO and, two statements later, the note DAO are each built on their own mapper.
    // Both must exist before the get-sleep and sleep-list use cases below.
    this.sleepAndSleepNotesRelationDaoProvider =
        DoubleCheck.provider(
            DataModule_ProvideSleepAndSleepNotesRelationDaoFactory.create(sleepAndSleepNoteRelationMapperProvider));
    this.sleepNoteMapperProvider = DoubleCheck.provider(DataModule_ProvideSleepNoteMapperFactory.create());
    this.sleepNoteDaoProvider =
        DoubleCheck.provider(DataModule_ProvideSleepNoteDaoFactory.create(sleepNoteMapperProvider));
    // Takes the same three DAOs, in the same order, as the helper getSleepUseCase(). The
    // difference is that this factory is passed on as a provider, while the helper builds one
    // directly.
    this.provideGetSleepUseCaseProvider =
        UseCaseModule_ProvideGetSleepUseCaseFactory.create(
            smartAlarmDaoProvider, sleepAndSleepNotesRelationDaoProvider, sleepNoteDaoProvider);
    this.magicFieldsProvider = DoubleCheck.provider(UtilModule_ProvideMagicFieldsFactory.create());
    this.systemVolumeManagerProvider =
        DoubleCheck.provider(UtilModule_ProvideSystemVolumeManagerFactory.create(applicationProvider));
    this.provideGetWeatherUseCaseProvider =
        UseCaseModule_ProvideGetWeatherUseCaseFactory.create(weatherDaoProvider, timeProviderProvider);
    this.provideTimeObserverProvider =
        TimeModule_ProvideTimeObserverFactory.create(timeProviderProvider);
    // build() substitutes a new UseCaseModule when none was supplied, so this argument is never
    // null.
    this.provideGetAlarmStatusUseCaseProvider =
        UseCaseModule_ProvideGetAlarmStatusUseCaseFactory.create(builder.useCaseModule, alarmStatusStorageProvider);
    this.provideGetAlarmUseCaseProvider =
        UseCaseModule_ProvideGetAlarmUseCaseFactory.create(alarmDaoProvider);
    this.provideGetPlaylistUseCaseProvider =
        UseCaseModule_ProvideGetPlaylistUseCaseFactory.create(playlistDaoProvider);
    this.musicTrackParcelableMapperProvider =
        DoubleCheck.provider(DataModule_ProvideMusicTrackParcelableMapperFactory.create());
    this.provideDeleteAlarmUseCaseProvider =
        UseCaseModule_ProvideDeleteAlarmUseCaseFactory.create(alarmDaoProvider);
    // Takes the same three DAO providers as the get-sleep use case, in the same order.
    this.provideGetSleepListUseCaseProvider =
        UseCaseModule_ProvideGetSleepListUseCaseFactory.create(
            smartAlarmDaoProvider, sleepAndSleepNotesRelationDaoProvider, sleepNoteDaoProvider);
    this.provideGetSleepCyclesUseCaseProvider =
        UseCaseModule_ProvideGetSleepCyclesUserCaseFactory.create(sleepPhaseDaoProvider);
    // Combines the snore DAO with the application. DetailedStats and NightSounds both build on
    // this factory.
    this.deleteAllSleepSnoresUseCaseProvider =
        DeleteAllSleepSnoresUseCase_Factory.create(snoreDaoProvider, applicationProvider);
    this.provideReminderServiceLauncherProvider = AppModule_ProvideReminderServiceLauncherFactory.create(applicationProvider);
    // These three playlist use cases each take only the playlist DAO. They are shared by the sleep
    // timer settings, playlist and device music presenters.
    this.provideReorderPlaylistUseCaseProvider =
        UseCaseModule_ProvideReorderPlaylistUseCaseFactory.create(playlistDaoProvider);
    this.provideDeleteMusicTrackUseCaseProvider =
        UseCaseModule_ProvideDeleteMusicTrackUseCaseFactory.create(playlistDaoProvider);
    this.provideAddNewTracksUseCaseProvider =
        UseCaseModule_ProvideAddNewTracksUseCaseFactory.create(playlistDaoProvider);
  }

  /**
   * Each call returns a new child component with its own DoubleCheck caches. Two calls therefore
   * produce two independent alarm controllers and wake lock helpers.
   */
  @Override
  public AlarmServiceComponent plusAlarmComponent(AlarmServiceModule alarmServiceModule) {
    return new AlarmServiceComponentImpl(alarmServiceModule);
  }

  /**
   * Each activity component created here keeps its own presenter, banner helper, screen lock
   * manager and screen result manager.
   */
  @Override
  public MainActivityComponent plusMainActivityComponent(MainActivityModule mainActivityModule) {
    return new MainActivityComponentImpl(mainActivityModule);
  }

  /**
   * Entry point for objects that the system instantiates. Like the other inject methods, it copies
   * current provider values into the instance: scoped values are the shared ones, while
   * helper-built values are new on every call.
   */
  @Override
  public void inject(AlarmNotificationActionsReceiver receiver) {
    injectAlarmNotificationActionsReceiver(receiver);
  }

  @Override
  public void inject(TimeChangesReceiver receiver) {
    injectTimeChangesReceiver(receiver);
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(ReminderService service) {
    injectReminderService(service);
  }

  @Override
  public void inject(RingService service) {
    injectRingService(service);
  }

  @Override
  public void inject(SleepService service) {
    injectSleepService(service);
  }

  /**
   * Sets only the notification helper, calling the members injector directly rather than through a
   * private helper.
   */
  @Override
  public void inject(AntidozeService service) {
    AntidozeService_MembersInjector.injectNotificationHelper(service, (NotificationHelper) notificationHelperProvider.get());
  }

  @Override
  public void inject(SleepTimerService service) {
    injectSleepTimerService(service);
  }

  /**
   * Like the antidoze service, this service receives only the cached notification helper.
   */
  @Override
  public void inject(MyFirebaseMessagingService service) {
    MyFirebaseMessagingService_MembersInjector.injectNotificationHelper(service, (NotificationHelper) notificationHelperProvider.get());
  }

  @Override
  public void inject(L l) {
    injectL(l);
  }

  /**
   * Returns the same instance it was given, so a caller could chain on it. The four values are set
   * in the order the members injector expects.
   */
  private AlarmNotificationActionsReceiver injectAlarmNotificationActionsReceiver(
      AlarmNotificationActionsReceiver instance) {
    AlarmNotificationActionsReceiver_MembersInjector.injectSleepTrackingObserver(
        instance, (SleepTrackingObserver) sleepTrackingObserverProvider.get());
    AlarmNotificationActionsReceiver_MembersInjector.injectSleepServiceLauncher(
        instance, (SleepServiceLauncher) sleepServiceLauncherProvider.get());
    AlarmNotificationActionsReceiver_MembersInjector.injectAlarmServiceLauncher(
        instance, (AlarmServiceLauncher) alarmServiceLauncherProvider.get());
    // The stats collector comes from sleepAnalyticsHolderProvider, cast to SleepStatsCollector.
    AlarmNotificationActionsReceiver_MembersInjector.injectSleepStatsCollector(
        instance, (SleepStatsCollector) sleepAnalyticsHolderProvider.get());
    return instance;
  }

  private TimeChangesReceiver injectTimeChangesReceiver(TimeChangesReceiver instance) {
    TimeChangesReceiver_MembersInjector.injectAlarmServiceLauncher(
        instance, (AlarmServiceLauncher) alarmServiceLauncherProvider.get());
    TimeChangesReceiver_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
    return instance;
  }

  /**
   * Called for the App. Each get() here may be the first one, so this call is where settings, the
   * ad manager and the other cached values are constructed if nothing asked for them earlier.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
    App_MembersInjector.injectSettings(instance, (Settings) settingsProvider.get());
    App_MembersInjector.injectBuiltInSounds(instance, (BuiltInSounds) builtInSoundsProvider.get());
    App_MembersInjector.injectTimeProvider(instance, (TimeProvider) timeProviderProvider.get());
    App_MembersInjector.injectAppSessionObserver(instance, (AppSessionObserver) appSessionObserverProvider.get());
    App_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
    App_MembersInjector.injectAppLauncher(instance, (AppLauncher) appLauncherProvider.get());
    App_MembersInjector.injectInAppPrefs(instance, (InAppPrefs) inAppPrefsProvider.get());
    App_MembersInjector.injectGeneralPrefs(instance, (GeneralPrefs) generalPrefsProvider.get());
    // A fresh worker factory is built around the worker map on every call. Only this method calls
    // daggerAwareWorkerFactory.
    App_MembersInjector.injectDaggerAwareWorkerFactory(instance, daggerAwareWorkerFactory());
    return instance;
  }

  private L injectL(L instance) {
    // The cached logger is the only value this logging class receives.
    L_MembersInjector.injectInnerLogger(instance, (Logger) loggerProvider.get());
    return instance;
  }

  /**
   * The sleep timer controller set here is the same cached instance that SleepTimerService and the
   * alarm controller hold.
   */
  private ReminderService injectReminderService(ReminderService instance) {
    ReminderService_MembersInjector.injectSettings(instance, (Settings) settingsProvider.get());
    ReminderService_MembersInjector.injectAlarmStatusStorage(instance, (AlarmStatusStorage) alarmStatusStorageProvider.get());
    ReminderService_MembersInjector.injectSleepTrackingObserver(instance, (SleepTrackingObserver) sleepTrackingObserverProvider.get());
    ReminderService_MembersInjector.injectSleepTimerController(instance, (SleepTimerController) sleepTimerControllerProvider.get());
    ReminderService_MembersInjector.injectTimeProvider(instance, (TimeProvider) timeProviderProvider.get());
    ReminderService_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) notificationHelperProvider.get());
    return instance;
  }

  /**
   * The player and wake lock helper come from helper methods and are new for each injection. The
   * alarm DAO and notification helper are the shared cached ones.
   */
  private RingService injectRingService(RingService instance) {
    RingService_MembersInjector.injectPlayer(instance, ringPlayer());
    RingService_MembersInjector.injectAlarmDao(instance, (AlarmDao) alarmDaoProvider.get());
    RingService_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) notificationHelperProvider.get());
    RingService_MembersInjector.injectWakeLockHelper(instance, ringWakeLockHelper());
    return instance;
  }

  /**
   * sleepController() builds its whole tree anew on each call: sleepMaster, sleepTracker with its
   * sensors, and sleepAnalyzer. Only the scoped parts inside it are shared with the rest of the
   * app.
   */
  private SleepService injectSleepService(SleepService instance) {
    SleepService_MembersInjector.injectSleepController(instance, sleepController());
    SleepService_MembersInjector.injectAntiKiller(instance, antiKiller());
    SleepService_MembersInjector.injectWakeLockHelper(instance, sleepWakeLockHelper());
    SleepService_MembersInjector.injectExecutor(instance, (Executor) sleepExecutorProvider.get());
    SleepService_MembersInjector.injectSleepScheduler(instance, (Scheduler) sleepSchedulerProvider.get());
    SleepService_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) notificationHelperProvider.get());
    SleepService_MembersInjector.injectTimeProvider(instance, (TimeProvider) timeProviderProvider.get());
    SleepService_MembersInjector.injectGeneralPrefs(instance, (GeneralPrefs) generalPrefsProvider.get());
    return instance;
  }

  /**
   * Its wake lock helper comes from the sleep timer module's method. That differs from the methods
   * behind the ring and sleep wake lock helpers.
   */
  private SleepTimerService injectSleepTimerService(SleepTimerService instance) {
    SleepTimerService_MembersInjector.injectWakeLockHelper(instance, sleepTimerWakeLockHelper());
    SleepTimerService_MembersInjector.injectSleepTimerController(instance, (SleepTimerController) sleepTimerControllerProvider.get());
    SleepTimerService_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) notificationHelperProvider.get());
    return instance;
  }

  private DaggerAwareWorkerFactory daggerAwareWorkerFactory() {
    return new DaggerAwareWorkerFactory(mapOfClassOfAndProviderOfWorkerFactoryOf());
  }

  /**
   * Keys WeatherWorker.class and RemoveSnoreFilesWorker.class to their factories. Guava's
   * ImmutableMap.of rejects null keys or values and duplicate keys, so both factory fields must
   * already be set, and initialize sets them before any injection.
   */
  private Map mapOfClassOfAndProviderOfWorkerFactoryOf() {
    return ImmutableMap.of(
        RemoveSnoreFilesWorker.class, removeSnoreFilesWorkerFactoryProvider,
        WeatherWorker.class, weatherWorkerFactoryProvider);
  }

  /**
   * Not cached: each call goes back to the module's static method with the current application
   * value. sleepTracker() is the only caller.
   */
  private Accelerometer accelerometer() {
    return SleepModule_ProvideAccelerometerFactory.proxyProvideAccelerometer((Context) applicationProvider.get());
  }

  /**
   * Called for each SleepService injection, so every injected service gets the result of a new
   * module call.
   */
  private AntiKiller antiKiller() {
    return SleepModule_ProvideAntiKillerFactory.proxyProvideAntiKiller((Context) applicationProvider.get());
  }

  /**
   * MainActivity and EditAlarmFragment injections each call this, and each gets the result of a
   * separate module call.
   */
  private DaysSummaryHelper daysSummaryHelper() {
    return UtilModule_ProvideDaysSummaryHelperFactory.proxyProvideDaysSummaryHelper((Context) applicationProvider.get(), (TimeProvider) timeProviderProvider.get());
  }

  /**
   * Built directly with new from the snore DAO and application, not through
   * deleteAllSleepSnoresUseCaseProvider. Its result goes into sleepMaster().
   */
  private DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase() {
    return new DeleteAllSleepSnoresUseCase((SnoreDao) snoreDaoProvider.get(), (Application) applicationProvider.get());
  }

  /**
   * The casts show that smartAlarmDaoProvider holds the SleepDao and the relation provider the
   * relation DAO. The result is used only for SleepResultFragment injection.
   */
  private GetSleepUseCase getSleepUseCase() {
    return UseCaseModule_ProvideGetSleepUseCaseFactory.proxyProvideGetSleepUseCase((SleepDao) smartAlarmDaoProvider.get(), (SleepAndSleepNotesRelationDao) sleepAndSleepNotesRelationDaoProvider.get(), (SleepNoteDao) sleepNoteDaoProvider.get());
  }

  /**
   * The ring, sleep timer and sleep wake lock helpers come from three different module methods.
   * None of them is cached here, so each injection gets its own.
   */
  private WakeLockHelper ringWakeLockHelper() {
    return UtilModule_ProvideRingWakeLockHelperFactory.proxyProvideRingWakeLockHelper((Context) applicationProvider.get());
  }

  private WakeLockHelper sleepTimerWakeLockHelper() {
    return SleepTimerModule_ProvideWakeLockHelperFactory.proxyProvideWakeLockHelper((Context) applicationProvider.get());
  }

  private WakeLockHelper sleepWakeLockHelper() {
    return SleepModule_ProvideWakeLockHelperFactory.proxyProvideWakeLockHelper((Context) applicationProvider.get());
  }

  /**
   * Used only by MainActivity injection; the reminders presenter gets its launcher through
   * provideReminderServiceLauncherProvider.
   */
  private ReminderServiceLauncher reminderServiceLauncher() {
    return AppModule_ProvideReminderServiceLauncherFactory.proxyProvideReminderServiceLauncher((Context) applicationProvider.get());
  }

  /**
   * Combines the application with the shared built-in sounds for RingService.
   */
  private RingPlayer ringPlayer() {
    return AlarmModule_ProvideRingPlayerFactory.proxyProvideRingPlayer((Context) applicationProvider.get(), (BuiltInSounds) builtInSoundsProvider.get());
  }

  /**
   * Created anew for each sleepAnalyzer() call from the time provider and permission util.
   */
  private SensorDataProcessor sensorDataProcessor() {
    return SleepModule_ProvideSensorDataProcessorFactory.proxyProvideSensorDataProcessor((TimeProvider) timeProviderProvider.get(), (PermissionUtil) permissionUtilProvider.get());
  }

  /**
   * Within one sleep controller, the analyzer uses the same sleep point DAO and tracking scheduler
   * as sleepTracker(), because both read the same cached providers.
   */
  private SleepAnalyzer sleepAnalyzer() {
    return SleepModule_ProvideSleepAnalyzerFactory.proxyProvideSleepAnalyzer((SleepPointDao) sleepPointDaoProvider.get(), (SleepCycleDao) sleepPhaseDaoProvider.get(), sensorDataProcessor(), (Scheduler) sleepTrackingSchedulerProvider.get());
  }

  /**
   * Passes seventeen arguments. Java evaluates them left to right, so sleepMaster() is built
   * first, then sleepTracker(), then sleepAnalyzer(). The IO scheduler is requested through the
   * proxy method directly, and all remaining arguments are cached values.
   */
  private SleepController sleepController() {
    return SleepModule_ProvideSleepControllerFactory.proxyProvideSleepController(sleepMaster(), (TimeProvider) timeProviderProvider.get(), sleepTracker(), sleepAnalyzer(), (AlarmStatusStorage) alarmStatusStorageProvider.get(), (Settings) settingsProvider.get(), (SleepSignalManager) sleepSignalManagerProvider.get(), (AlarmServiceLauncher) alarmServiceLauncherProvider.get(), (SleepServiceLauncher) sleepServiceLauncherProvider.get(), (AppLauncher) appLauncherProvider.get(), (SleepTrackingObserver) sleepTrackingObserverProvider.get(), (RingingObserver) ringingObserverProvider.get(), (Scheduler) sleepSchedulerProvider.get(), ThreadModule_ProvideIOSchedulerFactory.proxyProvideIOScheduler(), (GeneralPrefs) generalPrefsProvider.get(), (SleepStatsCollector) sleepAnalyticsHolderProvider.get(), (AdManager) adManagerProvider.get());
  }

  /**
   * Seven inputs. The delete-all-snores use case is the only one built fresh; the time provider,
   * settings, both DAOs, config and stats collector are shared.
   */
  private SleepMaster sleepMaster() {
    return SleepModule_ProvideSleepMasterFactory.proxyProvideSleepMaster((TimeProvider) timeProviderProvider.get(), (Settings) settingsProvider.get(), (SleepDao) smartAlarmDaoProvider.get(), (SleepCycleDao) sleepPhaseDaoProvider.get(), deleteAllSleepSnoresUseCase(), (SleepConfig) sleepConfigProvider.get(), (SleepStatsCollector) sleepAnalyticsHolderProvider.get());
  }

  /**
   * Thirteen inputs. The accelerometer, microphone and snore recorder are created for this tracker
   * alone, while the sleep timer controller and ad manager are the app-wide instances.
   */
  private SleepTracker sleepTracker() {
    return SleepModule_ProvideSleepTrackerFactory.proxyProvideSleepTracker(accelerometer(), SleepModule_ProvideMicrophoneFactory.proxyProvideMicrophone(), snoreRecorder(), (Settings) settingsProvider.get(), (TimeProvider) timeProviderProvider.get(), (SleepPointDao) sleepPointDaoProvider.get(), (SnoreDao) snoreDaoProvider.get(), (Scheduler) sleepTrackingSchedulerProvider.get(), (SleepConfig) sleepConfigProvider.get(), (AdManager) adManagerProvider.get(), (PermissionUtil) permissionUtilProvider.get(), (SleepStatsCollector) sleepAnalyticsHolderProvider.get(), (SleepTimerController) sleepTimerControllerProvider.get());
  }

  /**
   * Takes the application and time provider. It is built fresh for each sleepTracker() call.
   */
  private SnoreRecorder snoreRecorder() {
    return SleepModule_ProvideSnoreRecorderFactory.proxyProvideSnoreRecorder((Context) applicationProvider.get(), (TimeProvider) timeProviderProvider.get());
  }

  /**
   * Collects modules before build(). Only AppModule and UseCaseModule are kept, since they are the
   * only module instances that initialize reads.
   */
  public static final class Builder {
    /**
     * Required: build() throws if it is still null.
     */
    private AppModule appModule;

    /**
     * Optional: build() fills in a new UseCaseModule when this is unset.
     */
    private UseCaseModule useCaseModule;

    /**
     * Private, so builders are obtained through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks the argument for null, throwing NullPointerException on null, and returns this
     * builder without storing the module. The other deprecated setters below do the same.
     */
    @Deprecated
    public Builder adModule(AdModule adModule) {
      Preconditions.checkNotNull(adModule);
      return this;
    }

    @Deprecated
    public Builder alarmModule(AlarmModule alarmModule) {
      Preconditions.checkNotNull(alarmModule);
      return this;
    }

    /**
     * Throws NullPointerException on null. A later call replaces the module set by an earlier one.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call creates a new component with caches independent of any other. If appModule is
     * missing, it throws IllegalStateException with a message naming AppModule's canonical class
     * name.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Substitutes a default instance when none was given, so initialize can pass
      // builder.useCaseModule without a null check.
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      return new DaggerAppComponent(this);
    }

    @Deprecated
    public Builder dataModule(DataModule dataModule) {
      Preconditions.checkNotNull(dataModule);
      return this;
    }

    @Deprecated
    public Builder prefsModule(PrefsModule prefsModule) {
      Preconditions.checkNotNull(prefsModule);
      return this;
    }

    @Deprecated
    public Builder sleepModule(SleepModule sleepModule) {
      Preconditions.checkNotNull(sleepModule);
      return this;
    }

    @Deprecated
    public Builder sleepTimerModule(SleepTimerModule sleepTimerModule) {
      Preconditions.checkNotNull(sleepTimerModule);
      return this;
    }

    @Deprecated
    public Builder threadModule(ThreadModule threadModule) {
      Preconditions.checkNotNull(threadModule);
      return this;
    }

    @Deprecated
    public Builder timeModule(TimeModule timeModule) {
      Preconditions.checkNotNull(timeModule);
      return this;
    }

    /**
     * Optional; when it is not called, build() creates a UseCaseModule itself.
     */
    public Builder useCaseModule(UseCaseModule useCaseModule) {
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    @Deprecated
    public Builder utilModule(UtilModule utilModule) {
      Preconditions.checkNotNull(utilModule);
      return this;
    }

    @Deprecated
    public Builder weatherModule(WeatherModule weatherModule) {
      Preconditions.checkNotNull(weatherModule);
      return this;
    }
  }

  /**
   * Child component for AlarmService. It is an inner class, so DaggerAppComponent.this reaches the
   * parent's providers, while its own three fields are cached only for this child instance.
   */
  private final class AlarmServiceComponentImpl implements AlarmServiceComponent {
    /**
     * Distinct from the parent field of the same name; its DoubleCheck cache belongs to this
     * child.
     */
    private Provider alarmMasterProvider;

    private Provider alarmControllerProvider;

    private Provider wakeLockHelperProvider;

    private AlarmServiceComponentImpl(AlarmServiceModule alarmServiceModule) {
      initialize(alarmServiceModule);
    }

    private void initialize(final AlarmServiceModule alarmServiceModule) {
      // Built from the same three parent providers as the parent's AlarmMaster, but through a
      // different factory and a separate cache.
      this.alarmMasterProvider =
          DoubleCheck.provider(
              AlarmServiceModule_ProvideAlarmMasterFactory.create(
                  DaggerAppComponent.this.timeProviderProvider,
                  DaggerAppComponent.this.alarmDaoProvider,
                  DaggerAppComponent.this.alarmStatusStorageProvider));
      // Takes this child's AlarmMaster plus seven parent providers. The ringing observer, sleep
      // timer controller and alarm signal manager it receives are the app-wide instances.
      this.alarmControllerProvider =
          DoubleCheck.provider(
              AlarmServiceModule_ProvideAlarmControllerFactory.create(
                  DaggerAppComponent.this.applicationProvider,
                  alarmMasterProvider,
                  DaggerAppComponent.this.ringLauncherProvider,
                  DaggerAppComponent.this.timeProviderProvider,
                  DaggerAppComponent.this.alarmNotifierProvider,
                  DaggerAppComponent.this.alarmSignalManagerProvider,
                  DaggerAppComponent.this.sleepTimerControllerProvider,
                  DaggerAppComponent.this.ringingObserverProvider));
      // Wrapped in DoubleCheck, so repeated injections through the same child share one wake lock
      // helper.
      this.wakeLockHelperProvider =
          DoubleCheck.provider(
              AlarmServiceModule_ProvideWakeLockHelperFactory.create(
                  DaggerAppComponent.this.applicationProvider));
    }

    private AlarmService injectAlarmService(AlarmService instance) {
      AlarmService_MembersInjector.injectAlarmController(instance, (AlarmController) alarmControllerProvider.get());
      AlarmService_MembersInjector.injectWakeLockHelper(instance, (WakeLockHelper) wakeLockHelperProvider.get());
      // notificationHelperProvider is not declared in this class, so this resolves to the parent's
      // field and yields the app-wide helper.
      AlarmService_MembersInjector.injectNotificationHelper(instance, (NotificationHelper) notificationHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(AlarmService service) {
      injectAlarmService(service);
    }
  }

  /**
   * One instance per plusMainActivityComponent call. It caches the banner helper, main presenter,
   * screen lock manager and screen result manager, and creates per-screen children that read both
   * its fields and the top-level ones.
   */
  private final class MainActivityComponentImpl implements MainActivityComponent {
    /**
     * Kept because screen fragments get their navigator by calling proxyProvideNavigator with this
     * module at injection time.
     */
    private MainActivityModule mainActivityModule;
    /**
     * Cached for this activity component. MainActivity and every screen fragment's base class
     * receive this banner helper.
     */
    private Provider bannerManagerProvider;
    private GetSnoozedAlarmsUseCase_Factory getSnoozedAlarmsUseCaseProvider;
    private Provider presenterProvider;
    private MainActivityModule_ProvideWakeLockHelper$app_releaseFactory provideWakeLockHelperProvider;
    private Provider screenLockManagerProvider;
    private Provider screenResultManagerProvider;
    /**
     * Unscoped: presenters receive this provider, while fragments call the proxy method directly.
     */
    private MainActivityModule_ProvideNavigatorFactory provideNavigatorProvider;

    private MainActivityComponentImpl(MainActivityModule mainActivityModule) {
      initialize(mainActivityModule);
    }

    private void initialize(MainActivityModule mainActivityModule) {
      // Fails with NullPointerException for a null module before any factory receives it.
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      this.bannerManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideBannerManagerFactory.create(this.mainActivityModule, DaggerAppComponent.this.adManagerProvider));
      // Created before the presenter on the next statement, which takes it as its fifth input.
      this.getSnoozedAlarmsUseCaseProvider = GetSnoozedAlarmsUseCase_Factory.create(DaggerAppComponent.this.alarmDaoProvider);
      // The main presenter takes fourteen inputs: this module, eleven parent providers, the
      // snoozed-alarms factory and the toast helper. It is cached once per activity component.
      this.presenterProvider = DoubleCheck.provider(MainActivityModule_ProvidePresenterFactory.create(this.mainActivityModule, DaggerAppComponent.this.provideGetAllAlarmsUseCaseProvider, DaggerAppComponent.this.provideUpdateAlarmUseCaseProvider, DaggerAppComponent.this.provideCreateAlarmUseCaseProvider, getSnoozedAlarmsUseCaseProvider, DaggerAppComponent.this.provideGetAllCompletedSleepsUseCaseProvider, DaggerAppComponent.this.provideAlarmActivationUseCaseProvider, DaggerAppComponent.this.sleepTrackingObserverProvider, DaggerAppComponent.this.ringingObserverProvider, DaggerAppComponent.this.alarmServiceLauncherProvider, DaggerAppComponent.this.timeProviderProvider, DaggerAppComponent.this.builtInSoundsProvider, DaggerAppComponent.this.settingsProvider, DaggerAppComponent.this.provideAlarmToastHelperProvider));
      // Unscoped wake lock helper. Its only consumer is the screen lock manager on the next
      // statement, so it must be assigned first.
      this.provideWakeLockHelperProvider = MainActivityModule_ProvideWakeLockHelper$app_releaseFactory.create(this.mainActivityModule, DaggerAppComponent.this.applicationProvider);
      // Cached per activity component, so MainActivity and RingingFragment injected here share one
      // screen lock manager.
      this.screenLockManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideScreenLockManager$app_releaseFactory.create(this.mainActivityModule, DaggerAppComponent.this.chargingObserverProvider, DaggerAppComponent.this.timeProviderProvider, DaggerAppComponent.this.settingsProvider, ThreadModule_ProvideMainSchedulerFactory.create(), provideWakeLockHelperProvider));
      // The same instance reaches WakeUpSoundPagerFragment and the edit alarm presenter created
      // from this activity component.
      this.screenResultManagerProvider = DoubleCheck.provider(MainActivityModule_ProvideScreenResultManagerFactory.create(this.mainActivityModule));
      this.provideNavigatorProvider = MainActivityModule_ProvideNavigatorFactory.create(this.mainActivityModule);
    }

    private AlarmTimeDialogFragment injectAlarmTimeDialogFragment(AlarmTimeDialogFragment instance) {
      AlarmTimeDialogFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
      return instance;
    }

    private AlarmVolumeDialogFragment injectAlarmVolumeDialogFragment(
        AlarmVolumeDialogFragment instance) {
      AlarmVolumeDialogFragment_MembersInjector.injectVolumeManager(instance, (SystemVolumeManager) systemVolumeManagerProvider.get());
      return instance;
    }

    /**
     * For fragments with a base class, the base fields (ad manager and banner helper) are set
     * before the subclass's own fields.
     */
    private BuiltInSoundFragment injectBuiltInSoundFragment(BuiltInSoundFragment instance) {
      BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
      BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
      BuiltInSoundFragment_MembersInjector.injectBuiltInSounds(instance, (BuiltInSounds) builtInSoundsProvider.get());
      return instance;
    }

    private DaysDialogFragment injectDaysDialogFragment(DaysDialogFragment instance) {
      DaysDialogFragment_MembersInjector.injectTimeProvider(instance, (TimeProvider) timeProviderProvider.get());
      return instance;
    }

    /**
     * This help fragment receives only the two base-class values.
     */
    private GmHelpFragment injectGmHelpFragment(GmHelpFragment instance) {
      BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
      BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
      return instance;
    }

    /**
     * Sets the BaseAdActivity fields, then BaseActivity, then MainActivity's own, nineteen values
     * in all. The days summary helper and reminder launcher are built fresh for this call, and the
     * rest are cached.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseAdActivity_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
      BaseAdActivity_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
      BaseActivity_MembersInjector.injectAppLauncher(instance, (AppLauncher) appLauncherProvider.get());
      MainActivity_MembersInjector.injectPresenter(instance, (MainContract.Presenter) presenterProvider.get());
      MainActivity_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
      MainActivity_MembersInjector.injectDaysSummaryHelper(instance, daysSummaryHelper());
      MainActivity_MembersInjector.injectAlarmServiceLauncher(instance, (AlarmServiceLauncher) alarmServiceLauncherProvider.get());
      MainActivity_MembersInjector.injectRingingObserver(instance, (RingingObserver) ringingObserverProvider.get());
      MainActivity_MembersInjector.injectReminderServiceLauncher(instance, reminderServiceLauncher());
      MainActivity_MembersInjector.injectScreenLockManager(instance, (ScreenLockManager) screenLockManagerProvider.get());
      MainActivity_MembersInjector.injectGeneralPrefs(instance, (GeneralPrefs) generalPrefsProvider.get());
      MainActivity_MembersInjector.injectInAppPrefs(instance, (InAppPrefs) inAppPrefsProvider.get());
      MainActivity_MembersInjector.injectSleepTrackingObserver(instance, (SleepTrackingObserver) sleepTrackingObserverProvider.get());
      MainActivity_MembersInjector.injectTimeProvider(instance, (TimeProvider) timeProviderProvider.get());
      // DoubleCheck.lazy defers building the use case until the activity first calls get() on the
      // Lazy. Later calls to get() on that Lazy return the same instance.
      MainActivity_MembersInjector.injectGetLastSleepUseCaseLazy(instance, DoubleCheck.lazy(provideGetLastSleepUseCaseProvider));
      MainActivity_MembersInjector.injectGetSleepUseCaseLazy(instance, DoubleCheck.lazy(provideGetSleepUseCaseProvider));
      MainActivity_MembersInjector.injectSleepServiceLauncher(instance, (SleepServiceLauncher) sleepServiceLauncherProvider.get());
      MainActivity_MembersInjector.injectMagicFields(instance, (MagicFields) magicFieldsProvider.get());
      MainActivity_MembersInjector.injectSleepStatsCollector(instance, (SleepStatsCollector) sleepAnalyticsHolderProvider.get());
      return instance;
    }

    private UserSoundFragment injectUserSoundFragment(UserSoundFragment instance) {
      BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
      BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
      UserSoundFragment_MembersInjector.injectPermissionUtil(instance, (PermissionUtil) permissionUtilProvider.get());
      return instance;
    }

    private WakeUpDialogFragment injectWakeUpDialogFragment(WakeUpDialogFragment instance) {
      WakeUpDialogFragment_MembersInjector.injectSettings(instance, (Settings) settingsProvider.get());
      return instance;
    }

    private WakeUpSoundPagerFragment injectWakeUpSoundPagerFragment(
        WakeUpSoundPagerFragment instance) {
      BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
      BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
      WakeUpSoundPagerFragment_MembersInjector.injectScreenResultManager(instance, (ScreenResultManager) screenResultManagerProvider.get());
      return instance;
    }

    /**
     * Each inject override delegates to the matching private helper, which fills the fields.
     */
    @Override
    public void inject(AlarmTimeDialogFragment fragment) {
      injectAlarmTimeDialogFragment(fragment);
    }

    @Override
    public void inject(AlarmVolumeDialogFragment fragment) {
      injectAlarmVolumeDialogFragment(fragment);
    }

    @Override
    public void inject(BuiltInSoundFragment fragment) {
      injectBuiltInSoundFragment(fragment);
    }

    @Override
    public void inject(DaysDialogFragment fragment) {
      injectDaysDialogFragment(fragment);
    }

    @Override
    public void inject(UserSoundFragment fragment) {
      injectUserSoundFragment(fragment);
    }

    @Override
    public void inject(WakeUpSoundPagerFragment fragment) {
      injectWakeUpSoundPagerFragment(fragment);
    }

    @Override
    public void inject(GmHelpFragment fragment) {
      injectGmHelpFragment(fragment);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(WakeUpDialogFragment fragment) {
      injectWakeUpDialogFragment(fragment);
    }

    /**
     * Each plus method builds a new screen component tied to this activity component. A screen
     * given a new component gets a new presenter, while activity-wide values stay shared.
     */
    @Override
    public AlarmsScreenComponent plusAlarmsScreenComponent(AlarmsScreenModule alarmsScreenModule) {
      return new AlarmsScreenComponentImpl(alarmsScreenModule);
    }

    @Override
    public AutoLockComponent plusAutoLockComponent(AutoLockModule autoLockModule) {
      return new AutoLockComponentImpl(autoLockModule);
    }

    @Override
    public CreateSleepComponent plusCreateSleepComponent(CreateSleepModule createSleepModule) {
      return new CreateSleepComponentImpl(createSleepModule);
    }

    @Override
    public DetailedStatsComponent plusDetailedStatsComponent(DetailedStatsModule detailedStatsModule) {
      return new DetailedStatsComponentImpl(detailedStatsModule);
    }

    @Override
    public DeviceMusicComponent plusDeviceMusicComponent(DeviceMusicModule deviceMusicModule) {
      return new DeviceMusicComponentImpl(deviceMusicModule);
    }

    @Override
    public EditAlarmScreenComponent plusEditAlarmComponent(EditAlarmScreenModule editAlarmScreenModule) {
      return new EditAlarmScreenComponentImpl(editAlarmScreenModule);
    }

    @Override
    public EmptyStatsComponent plusEmptyStatsComponent(EmptyStatsModule emptyStatsModule) {
      return new EmptyStatsComponentImpl(emptyStatsModule);
    }

    @Override
    public KeepRecordingsComponent plusKeepRecordingsComponent(KeepRecordingsModule keepRecordingsModule) {
      return new KeepRecordingsComponentImpl(keepRecordingsModule);
    }

    @Override
    public NightSoundsComponent plusNightSoundsComponent(NightSoundsModule nightSoundsModule) {
      return new NightSoundsComponentImpl(nightSoundsModule);
    }

    @Override
    public PlaylistComponent plusPlaylistComponent(PlaylistModule playlistModule) {
      return new PlaylistComponentImpl(playlistModule);
    }

    @Override
    public RemindersComponent plusRemindersComponent(RemindersModule remindersModule) {
      return new RemindersComponentImpl(remindersModule);
    }

    @Override
    public RingScreenComponent plusRingScreenComponent(RingScreenModule ringScreenModule) {
      return new RingScreenComponentImpl(ringScreenModule);
    }

    @Override
    public SettingsComponent plusSettingsComponent(SettingsModule settingsModule) {
      return new SettingsComponentImpl(settingsModule);
    }

    @Override
    public SleepAnalysisTypeComponent plusSleepAnalysisTypeComponent(SleepAnalysisTypeModule sleepAnalysisTypeModule) {
      return new SleepAnalysisTypeComponentImpl(sleepAnalysisTypeModule);
    }

    @Override
    public SleepGoalComponent plusSleepGoalComponent(SleepGoalModule sleepGoalModule) {
      return new SleepGoalComponentImpl(sleepGoalModule);
    }

    @Override
    public SleepNotesComponent plusSleepNotesComponent(SleepNotesModule sleepNotesModule) {
      return new SleepNotesComponentImpl(sleepNotesModule);
    }

    @Override
    public SleepNotesSettingsComponent plusSleepNotesSettingsComponent(SleepNotesSettingsModule sleepNotesSettingsModule) {
      return new SleepNotesSettingsComponentImpl(sleepNotesSettingsModule);
    }

    @Override
    public SleepResultComponent plusSleepResultComponent(SleepResultModule sleepResultModule) {
      return new SleepResultComponentImpl(sleepResultModule);
    }

    @Override
    public SleepTimerSettingsComponent plusSleepTimerSettingsComponent(SleepTimerSettingsModule sleepTimerSettingsModule) {
      return new SleepTimerSettingsComponentImpl(sleepTimerSettingsModule);
    }

    @Override
    public SleepTrackerScreenComponent plusSleepTrackerScreenComponent(SleepTrackerScreenModule sleepTrackerScreenModule) {
      return new SleepTrackerScreenComponentImpl(sleepTrackerScreenModule);
    }

    @Override
    public TrendsComponent plusTrendsTabComponent(TrendsModule trendsModule) {
      return new TrendsComponentImpl(trendsModule);
    }

    @Override
    public WakeUpRangeComponent plusWakeUpRangeComponent(WakeUpRangeModule wakeUpRangeModule) {
      return new WakeUpRangeComponentImpl(wakeUpRangeModule);
    }

    @Override
    public WeeksStatsComponent plusWeeksStatsScreenComponent(WeeksStatsScreenModule weeksStatsScreenModule) {
      return new WeeksStatsComponentImpl(weeksStatsScreenModule);
    }

    /**
     * Alarms screen component; its presenter is cached for the lifetime of this component.
     */
    private final class AlarmsScreenComponentImpl implements AlarmsScreenComponent {
      private AlarmsScreenModule alarmsScreenModule;

      private RemoveTemporaryTracksUseCase_Factory removeTemporaryTracksUseCaseProvider;

      private Provider alarmsPresenterProvider;

      private AlarmsScreenComponentImpl(AlarmsScreenModule alarmsScreenModule) {
        initialize(alarmsScreenModule);
      }

      private void initialize(AlarmsScreenModule alarmsScreenModule) {
        this.alarmsScreenModule = Preconditions.checkNotNull(alarmsScreenModule);
        // Local to this screen. The sleep tracker screen creates its own factory of the same kind.
        this.removeTemporaryTracksUseCaseProvider = RemoveTemporaryTracksUseCase_Factory.create(DaggerAppComponent.this.playlistDaoProvider);
        // Eighteen inputs; all but the module, the temporary-tracks factory and the inline main
        // scheduler factory come from the top-level component. alarmMasterProvider here is the
        // top-level one, not the alarm service child's.
        this.alarmsPresenterProvider = DoubleCheck.provider(AlarmsScreenModule_ProvideAlarmsPresenter$app_releaseFactory.create(this.alarmsScreenModule, DaggerAppComponent.this.provideGetWeatherUseCaseProvider, DaggerAppComponent.this.provideGetAllAlarmsUseCaseProvider, DaggerAppComponent.this.provideAlarmActivationUseCaseProvider, DaggerAppComponent.this.provideUpdateAlarmUseCaseProvider, removeTemporaryTracksUseCaseProvider, DaggerAppComponent.this.alarmServiceLauncherProvider, DaggerAppComponent.this.sleepServiceLauncherProvider, DaggerAppComponent.this.provideTimeObserverProvider, DaggerAppComponent.this.timeProviderProvider, DaggerAppComponent.this.alarmMasterProvider, DaggerAppComponent.this.settingsProvider, ThreadModule_ProvideMainSchedulerFactory.create(), DaggerAppComponent.this.permissionUtilProvider, DaggerAppComponent.this.sleepAnalyticsHolderProvider, DaggerAppComponent.this.generalPrefsProvider, DaggerAppComponent.this.provideAlarmToastHelperProvider, DaggerAppComponent.this.applicationProvider));
      }

      private AlarmsFragment injectAlarmsFragment(AlarmsFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        AlarmsFragment_MembersInjector.injectPresenter(instance, (AlarmsContract.Presenter) alarmsPresenterProvider.get());
        // The navigator is obtained through the module's proxy method at injection time, not
        // through provideNavigatorProvider.
        AlarmsFragment_MembersInjector.injectNavigator(instance, MainActivityModule_ProvideNavigatorFactory.proxyProvideNavigator(mainActivityModule));
        AlarmsFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        AlarmsFragment_MembersInjector.injectSettings(instance, (Settings) settingsProvider.get());
        AlarmsFragment_MembersInjector.injectAlarmMaster(instance, (AlarmMaster) alarmMasterProvider.get());
        AlarmsFragment_MembersInjector.injectTimeProvider(instance, (TimeProvider) timeProviderProvider.get());
        // A new view helper is constructed for each injection.
        AlarmsFragment_MembersInjector.injectAlarmsViewHelper(instance, new AlarmsScreenViewHelper());
        AlarmsFragment_MembersInjector.injectPermissionUtil(instance, (PermissionUtil) permissionUtilProvider.get());
        AlarmsFragment_MembersInjector.injectSleepConfig(instance, (SleepConfig) sleepConfigProvider.get());
        return instance;
      }

      /**
       * Sets nothing; the presenter this component hands out is the one built by
       * alarmsPresenterProvider.
       */
      @Override
      public void inject(AlarmsPresenter presenter) {
      }

      @Override
      public void inject(AlarmsFragment fragment) {
        injectAlarmsFragment(fragment);
      }
    }

    /**
     * Sleep tracker screen component. Its presenter takes the largest set of inputs among the
     * screen components.
     */
    private final class SleepTrackerScreenComponentImpl implements SleepTrackerScreenComponent {
      private SleepTrackerScreenModule sleepTrackerScreenModule;

      private RemoveTemporaryTracksUseCase_Factory removeTemporaryTracksUseCaseProvider;

      private SaveTemporaryTracksUseCase_Factory saveTemporaryTracksUseCaseProvider;

      private LiteModeManager_Factory liteModeManagerProvider;

      private Provider sleepTrackerPresenterProvider;

      private SleepTrackerScreenComponentImpl(SleepTrackerScreenModule sleepTrackerScreenModule) {
        initialize(sleepTrackerScreenModule);
      }

      /**
       * Creates the view helper through its factory and then member-injects it, so each call
       * yields a new, fully set-up helper.
       */
      private PlayerViewHelper playerViewHelper() {
        return injectPlayerViewHelper(PlayerViewHelper_Factory.newPlayerViewHelper());
      }

      private SleepTrackerScreenViewHelper sleepTrackerScreenViewHelper() {
        return injectSleepTrackerScreenViewHelper(SleepTrackerScreenViewHelper_Factory.newSleepTrackerScreenViewHelper());
      }

      private void initialize(SleepTrackerScreenModule sleepTrackerScreenModule) {
        this.sleepTrackerScreenModule = Preconditions.checkNotNull(sleepTrackerScreenModule);
        this.removeTemporaryTracksUseCaseProvider = RemoveTemporaryTracksUseCase_Factory.create(DaggerAppComponent.this.playlistDaoProvider);
        this.saveTemporaryTracksUseCaseProvider = SaveTemporaryTracksUseCase_Factory.create(DaggerAppComponent.this.playlistDaoProvider);
        this.liteModeManagerProvider = LiteModeManager_Factory.create(DaggerAppComponent.this.timeProviderProvider);
        // Twenty-three inputs, including the activity's navigator provider, the two
        // temporary-track use cases and the lite mode manager factory created just above.
        this.sleepTrackerPresenterProvider = DoubleCheck.provider(SleepTrackerScreenModule_ProvideSleepTrackerPresenterFactory.create(this.sleepTrackerScreenModule, DaggerAppComponent.this.provideGetWeatherUseCaseProvider, DaggerAppComponent.this.provideGetAlarmStatusUseCaseProvider, DaggerAppComponent.this.provideGetAlarmUseCaseProvider, removeTemporaryTracksUseCaseProvider, saveTemporaryTracksUseCaseProvider, DaggerAppComponent.this.sleepTrackingObserverProvider, DaggerAppComponent.this.sleepTimerControllerProvider, DaggerAppComponent.this.sleepServiceLauncherProvider, DaggerAppComponent.this.provideTimeObserverProvider, ThreadModule_ProvideMainSchedulerFactory.create(), DaggerAppComponent.this.settingsProvider, DaggerAppComponent.this.permissionUtilProvider, liteModeManagerProvider, DaggerAppComponent.this.sleepAnalyticsHolderProvider, DaggerAppComponent.this.timeFormatterProvider, DaggerAppComponent.this.builtInSoundsProvider, DaggerAppComponent.this.provideGetPlaylistUseCaseProvider, provideNavigatorProvider, DaggerAppComponent.this.adManagerProvider, DaggerAppComponent.this.musicTrackParcelableMapperProvider, DaggerAppComponent.this.inAppPrefsProvider, DaggerAppComponent.this.applicationProvider));
      }

      /**
       * Sets the volume manager, time formatter and settings on the helper produced by
       * playerViewHelper().
       */
      private PlayerViewHelper injectPlayerViewHelper(PlayerViewHelper instance) {
        PlayerViewHelper_MembersInjector.injectVolumeManager(instance, (SystemVolumeManager) systemVolumeManagerProvider.get());
        PlayerViewHelper_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        PlayerViewHelper_MembersInjector.injectSettings(instance, (Settings) settingsProvider.get());
        return instance;
      }

      private SleepTrackerFragment injectSleepTrackerFragment(SleepTrackerFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        SleepTrackerFragment_MembersInjector.injectPresenter(instance, (SleepTrackerContract.Presenter) sleepTrackerPresenterProvider.get());
        SleepTrackerFragment_MembersInjector.injectTimeProvider(instance, (TimeProvider) timeProviderProvider.get());
        SleepTrackerFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        // Both view helpers are built fresh for each fragment injection.
        SleepTrackerFragment_MembersInjector.injectSleepTrackerViewHelper(instance, sleepTrackerScreenViewHelper());
        SleepTrackerFragment_MembersInjector.injectPlayerViewHelper(instance, playerViewHelper());
        return instance;
      }

      private SleepTrackerScreenViewHelper injectSleepTrackerScreenViewHelper(
          SleepTrackerScreenViewHelper instance) {
        SleepTrackerScreenViewHelper_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        SleepTrackerScreenViewHelper_MembersInjector.injectSettings(instance, (Settings) settingsProvider.get());
        return instance;
      }

      @Override
      public void inject(SleepTrackerPresenter presenter) {
      }

      @Override
      public void inject(SleepTrackerFragment fragment) {
        injectSleepTrackerFragment(fragment);
      }
    }

    /**
     * Edit alarm screen component. Its presenter takes the activity's screenResultManagerProvider,
     * so it shares one ScreenResultManager with WakeUpSoundPagerFragment injected from the same
     * activity component.
     */
    private final class EditAlarmScreenComponentImpl implements EditAlarmScreenComponent {
      private Provider editAlarmPresenterProvider;

      private Provider alarmSelectionMapperProvider;

      private EditAlarmScreenComponentImpl(EditAlarmScreenModule editAlarmScreenModule) {
        initialize(editAlarmScreenModule);
      }

      private void initialize(EditAlarmScreenModule editAlarmScreenModule) {
        // Eleven providers, with no module argument. The get, create, update and delete alarm use
        // cases all come from the top-level alarm DAO.
        this.editAlarmPresenterProvider = DoubleCheck.provider(EditAlarmScreenModule_ProvidePresenterFactory.create(DaggerAppComponent.this.provideGetAlarmUseCaseProvider, DaggerAppComponent.this.provideCreateAlarmUseCaseProvider, DaggerAppComponent.this.provideUpdateAlarmUseCaseProvider, DaggerAppComponent.this.provideDeleteAlarmUseCaseProvider, screenResultManagerProvider, DaggerAppComponent.this.timeProviderProvider, DaggerAppComponent.this.builtInSoundsProvider, DaggerAppComponent.this.settingsProvider, DaggerAppComponent.this.alarmServiceLauncherProvider, DaggerAppComponent.this.adManagerProvider, DaggerAppComponent.this.provideAlarmToastHelperProvider));
        // Cached per edit screen component; it takes no inputs.
        this.alarmSelectionMapperProvider = DoubleCheck.provider(EditAlarmScreenModule_ProvideAlarmSelectionMapperFactory.create());
      }

      private EditAlarmFragment injectEditAlarmFragment(EditAlarmFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        EditAlarmFragment_MembersInjector.injectPresenter(instance, (EditAlarmContract.Presenter) editAlarmPresenterProvider.get());
        EditAlarmFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        EditAlarmFragment_MembersInjector.injectNavigator(instance, MainActivityModule_ProvideNavigatorFactory.proxyProvideNavigator(mainActivityModule));
        // Gets a days summary helper built separately from MainActivity's.
        EditAlarmFragment_MembersInjector.injectDaysSummaryHelper(instance, daysSummaryHelper());
        EditAlarmFragment_MembersInjector.injectAlarmSelectionMapper(instance, (AlarmSelectionMapper) alarmSelectionMapperProvider.get());
        return instance;
      }

      @Override
      public void inject(EditAlarmFragment fragment) {
        injectEditAlarmFragment(fragment);
      }
    }

    /**
     * Ring screen component; its presenter is cached per component.
     */
    private final class RingScreenComponentImpl implements RingScreenComponent {
      private RingScreenModule ringScreenModule;

      private Provider ringPresenterProvider;

      private RingScreenComponentImpl(RingScreenModule ringScreenModule) {
        initialize(ringScreenModule);
      }

      private void initialize(RingScreenModule ringScreenModule) {
        this.ringScreenModule = Preconditions.checkNotNull(ringScreenModule);
        // Fifteen inputs, including both the main and IO scheduler factories created inline, and
        // the shared ringing and sleep tracking observers.
        this.ringPresenterProvider = DoubleCheck.provider(RingScreenModule_ProvidePresenter$app_releaseFactory.create(this.ringScreenModule, DaggerAppComponent.this.timeProviderProvider, DaggerAppComponent.this.alarmServiceLauncherProvider, DaggerAppComponent.this.provideTimeObserverProvider, DaggerAppComponent.this.sleepServiceLauncherProvider, DaggerAppComponent.this.sleepTrackingObserverProvider, DaggerAppComponent.this.ringingObserverProvider, ThreadModule_ProvideMainSchedulerFactory.create(), ThreadModule_ProvideIOSchedulerFactory.create(), DaggerAppComponent.this.adManagerProvider, DaggerAppComponent.this.magicFieldsProvider, DaggerAppComponent.this.provideGetAlarmUseCaseProvider, DaggerAppComponent.this.provideGetWeatherUseCaseProvider, DaggerAppComponent.this.sleepAnalyticsHolderProvider, DaggerAppComponent.this.settingsProvider));
      }

      private RingingFragment injectRingingFragment(RingingFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        RingingFragment_MembersInjector.injectPresenter(instance, (RingContract.Presenter) ringPresenterProvider.get());
        RingingFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        RingingFragment_MembersInjector.injectTimeProvider(instance, (TimeProvider) timeProviderProvider.get());
        RingingFragment_MembersInjector.injectNavigator(instance, MainActivityModule_ProvideNavigatorFactory.proxyProvideNavigator(mainActivityModule));
        // The same screen lock manager the activity holds, since both read
        // screenLockManagerProvider of this activity component.
        RingingFragment_MembersInjector.injectScreenLockManager(instance, (ScreenLockManager) screenLockManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(RingingFragment fragment) {
        injectRingingFragment(fragment);
      }
    }

    /**
     * Has no fields; injection reads only from the enclosing components.
     */
    private final class SleepResultComponentImpl implements SleepResultComponent {
      private SleepResultComponentImpl(SleepResultModule sleepResultModule) {
      }

      private SleepResultFragment injectSleepResultFragment(SleepResultFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        // getSleepUseCase() builds a new use case on each injection.
        SleepResultFragment_MembersInjector.injectGetSleepUseCase(instance, getSleepUseCase());
        SleepResultFragment_MembersInjector.injectNavigator(instance, MainActivityModule_ProvideNavigatorFactory.proxyProvideNavigator(mainActivityModule));
        return instance;
      }

      @Override
      public void inject(SleepResultFragment fragment) {
        injectSleepResultFragment(fragment);
      }
    }

    /**
     * Detailed stats component. Its delete-sleep use case reuses the top-level delete-all-snores
     * factory.
     */
    private final class DetailedStatsComponentImpl implements DetailedStatsComponent {
      private DetailedStatsModule detailedStatsModule;

      private GetSnoresUseCase_Factory getSnoresUseCaseProvider;

      private DeleteSleepUseCase_Factory deleteSleepUseCaseProvider;

      private Provider detailedStatsPresenterProvider;

      private DetailedStatsComponentImpl(DetailedStatsModule detailedStatsModule) {
        initialize(detailedStatsModule);
      }

      private void initialize(DetailedStatsModule detailedStatsModule) {
        this.detailedStatsModule = Preconditions.checkNotNull(detailedStatsModule);
        this.getSnoresUseCaseProvider = GetSnoresUseCase_Factory.create(DaggerAppComponent.this.snoreDaoProvider);
        // Deleting a sleep involves the sleep DAO, the sleep cycle DAO and the delete-all-snores
        // factory.
        this.deleteSleepUseCaseProvider = DeleteSleepUseCase_Factory.create(DaggerAppComponent.this.smartAlarmDaoProvider, DaggerAppComponent.this.sleepPhaseDaoProvider, DaggerAppComponent.this.deleteAllSleepSnoresUseCaseProvider);
        // Nine inputs, including the activity's navigator provider and the top-level sleep list
        // and cycle use cases.
        this.detailedStatsPresenterProvider = DoubleCheck.provider(DetailedStatsModule_ProvideWeeksStatsPresenter$app_releaseFactory.create(this.detailedStatsModule, DaggerAppComponent.this.provideGetSleepListUseCaseProvider, DaggerAppComponent.this.provideGetSleepCyclesUseCaseProvider, getSnoresUseCaseProvider, deleteSleepUseCaseProvider, ThreadModule_ProvideMainSchedulerFactory.create(), provideNavigatorProvider, DaggerAppComponent.this.inAppPrefsProvider, DaggerAppComponent.this.permissionUtilProvider));
      }

      private DetailedStatsFragment injectDetailedStatsFragment(DetailedStatsFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        DetailedStatsFragment_MembersInjector.injectPresenter(instance, (DetailedStatsContract.Presenter) detailedStatsPresenterProvider.get());
        DetailedStatsFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        DetailedStatsFragment_MembersInjector.injectSleepStatsCollector(instance, (SleepStatsCollector) sleepAnalyticsHolderProvider.get());
        DetailedStatsFragment_MembersInjector.injectPermissionUtil(instance, (PermissionUtil) permissionUtilProvider.get());
        return instance;
      }

      @Override
      public void inject(DetailedStatsPresenter presenter) {
      }

      @Override
      public void inject(DetailedStatsFragment fragment) {
        injectDetailedStatsFragment(fragment);
      }
    }

    /**
     * Weeks stats component; its presenter needs only completed sleeps, navigation and two
     * schedulers.
     */
    private final class WeeksStatsComponentImpl implements WeeksStatsComponent {
      private WeeksStatsScreenModule weeksStatsScreenModule;

      private Provider weeksStatsPresenterProvider;

      private WeeksStatsComponentImpl(WeeksStatsScreenModule weeksStatsScreenModule) {
        initialize(weeksStatsScreenModule);
      }

      private void initialize(WeeksStatsScreenModule weeksStatsScreenModule) {
        this.weeksStatsScreenModule = Preconditions.checkNotNull(weeksStatsScreenModule);
        // Both the main and IO scheduler factories are created inline rather than stored.
        this.weeksStatsPresenterProvider = DoubleCheck.provider(WeeksStatsScreenModule_ProvideWeeksStatsPresenter$app_releaseFactory.create(this.weeksStatsScreenModule, DaggerAppComponent.this.provideGetAllCompletedSleepsUseCaseProvider, provideNavigatorProvider, ThreadModule_ProvideMainSchedulerFactory.create(), ThreadModule_ProvideIOSchedulerFactory.create()));
      }

      private WeeksStatsFragment injectWeeksStatsFragment(WeeksStatsFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        WeeksStatsFragment_MembersInjector.injectPresenter(instance, (WeeksStatsContract.Presenter) weeksStatsPresenterProvider.get());
        WeeksStatsFragment_MembersInjector.injectTimeProvider(instance, (TimeProvider) timeProviderProvider.get());
        WeeksStatsFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        WeeksStatsFragment_MembersInjector.injectNavigator(instance, MainActivityModule_ProvideNavigatorFactory.proxyProvideNavigator(mainActivityModule));
        return instance;
      }

      @Override
      public void inject(WeeksStatsPresenter presenter) {
      }

      @Override
      public void inject(WeeksStatsFragment fragment) {
        injectWeeksStatsFragment(fragment);
      }
    }

    /**
     * Night sounds component. The snore player and presenter are cached per component, so a new
     * component gets a new player.
     */
    private final class NightSoundsComponentImpl implements NightSoundsComponent {
      private NightSoundsModule nightSoundsModule;

      private GetSnoresUseCase_Factory getSnoresUseCaseProvider;

      private DeleteSnoreUseCase_Factory deleteSnoreUseCaseProvider;

      private Provider snorePlayerProvider;

      private Provider nightSoundsPresenterProvider;

      private NightSoundsComponentImpl(NightSoundsModule nightSoundsModule) {
        initialize(nightSoundsModule);
      }

      private void initialize(NightSoundsModule nightSoundsModule) {
        this.nightSoundsModule = Preconditions.checkNotNull(nightSoundsModule);
        this.getSnoresUseCaseProvider = GetSnoresUseCase_Factory.create(DaggerAppComponent.this.snoreDaoProvider);
        // Deleting a single snore needs the snore DAO and application. Deleting all of them goes
        // through the top-level factory instead.
        this.deleteSnoreUseCaseProvider = DeleteSnoreUseCase_Factory.create(DaggerAppComponent.this.snoreDaoProvider, DaggerAppComponent.this.applicationProvider);
        this.snorePlayerProvider = DoubleCheck.provider(NightSoundsModule_ProvideSnorePlayer$app_releaseFactory.create(this.nightSoundsModule, DaggerAppComponent.this.applicationProvider));
        this.nightSoundsPresenterProvider = DoubleCheck.provider(NightSoundsModule_ProvideNightSoundsPresenter$app_releaseFactory.create(this.nightSoundsModule, getSnoresUseCaseProvider, deleteSnoreUseCaseProvider, DaggerAppComponent.this.deleteAllSleepSnoresUseCaseProvider, snorePlayerProvider, ThreadModule_ProvideMainSchedulerFactory.create(), provideNavigatorProvider, DaggerAppComponent.this.inAppPrefsProvider));
      }

      private NightSoundsFragment injectNightSoundsFragment(NightSoundsFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        NightSoundsFragment_MembersInjector.injectPresenter(instance, (NightSoundsContract.Presenter) nightSoundsPresenterProvider.get());
        NightSoundsFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        return instance;
      }

      @Override
      public void inject(NightSoundsPresenter presenter) {
      }

      @Override
      public void inject(NightSoundsFragment fragment) {
        injectNightSoundsFragment(fragment);
      }
    }

    /**
     * Trends component; two use cases are local and the rest come from the top level.
     */
    private final class TrendsComponentImpl implements TrendsComponent {
      private TrendsModule trendsModule;

      private GetAvgQualityBySleepNotesUseCase_Factory getAvgQualityBySleepNotesUseCaseProvider;

      private CalculateTrendsUseCase_Factory calculateTrendsUseCaseProvider;

      private Provider trendsPresenterProvider;

      private TrendsComponentImpl(TrendsModule trendsModule) {
        initialize(trendsModule);
      }

      private void initialize(TrendsModule trendsModule) {
        this.trendsModule = Preconditions.checkNotNull(trendsModule);
        // Combines the sleep DAO, relation DAO, note DAO and sleep config.
        this.getAvgQualityBySleepNotesUseCaseProvider = GetAvgQualityBySleepNotesUseCase_Factory.create(DaggerAppComponent.this.smartAlarmDaoProvider, DaggerAppComponent.this.sleepAndSleepNotesRelationDaoProvider, DaggerAppComponent.this.sleepNoteDaoProvider, DaggerAppComponent.this.sleepConfigProvider);
        this.calculateTrendsUseCaseProvider = CalculateTrendsUseCase_Factory.create(DaggerAppComponent.this.smartAlarmDaoProvider, DaggerAppComponent.this.timeProviderProvider);
        // Nine inputs, including the last-sleep and completed-sleeps use cases that are also used
        // elsewhere.
        this.trendsPresenterProvider = DoubleCheck.provider(TrendsModule_ProvideAllTrendsPresenter$app_releaseFactory.create(this.trendsModule, provideNavigatorProvider, getAvgQualityBySleepNotesUseCaseProvider, DaggerAppComponent.this.provideGetAllCompletedSleepsUseCaseProvider, DaggerAppComponent.this.provideGetLastSleepUseCaseProvider, calculateTrendsUseCaseProvider, DaggerAppComponent.this.inAppPrefsProvider, DaggerAppComponent.this.generalPrefsProvider, DaggerAppComponent.this.timeProviderProvider));
      }

      private TrendsFragment injectTrendsFragment(TrendsFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        TrendsFragment_MembersInjector.injectPresenter(instance, (TrendsContract.Presenter) trendsPresenterProvider.get());
        TrendsFragment_MembersInjector.injectTimeProvider(instance, (TimeProvider) timeProviderProvider.get());
        TrendsFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        return instance;
      }

      @Override
      public void inject(TrendsPresenter presenter) {
      }

      @Override
      public void inject(TrendsFragment fragment) {
        injectTrendsFragment(fragment);
      }
    }

    /**
     * Settings component; it adds a snore-files size use case over the snore DAO and application.
     */
    private final class SettingsComponentImpl implements SettingsComponent {
      private SettingsModule settingsModule;

      private CalculateSnoresFilesSizeUseCase_Factory calculateSnoresFilesSizeUseCaseProvider;

      private Provider settingsPresenterProvider;

      private SettingsComponentImpl(SettingsModule settingsModule) {
        initialize(settingsModule);
      }

      private void initialize(SettingsModule settingsModule) {
        this.settingsModule = Preconditions.checkNotNull(settingsModule);
        this.calculateSnoresFilesSizeUseCaseProvider = CalculateSnoresFilesSizeUseCase_Factory.create(DaggerAppComponent.this.snoreDaoProvider, DaggerAppComponent.this.applicationProvider);
        // Nine inputs; the navigator is the activity component's provider.
        this.settingsPresenterProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsPresenter$app_releaseFactory.create(this.settingsModule, DaggerAppComponent.this.settingsProvider, DaggerAppComponent.this.builtInSoundsProvider, DaggerAppComponent.this.timeFormatterProvider, DaggerAppComponent.this.permissionUtilProvider, calculateSnoresFilesSizeUseCaseProvider, provideNavigatorProvider, DaggerAppComponent.this.inAppPrefsProvider, DaggerAppComponent.this.applicationProvider));
      }

      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        SettingsFragment_MembersInjector.injectPresenter(instance, (SettingsContract.Presenter) settingsPresenterProvider.get());
        SettingsFragment_MembersInjector.injectPermissionUtil(instance, (PermissionUtil) permissionUtilProvider.get());
        return instance;
      }

      @Override
      public void inject(SettingsPresenter presenter) {
      }

      @Override
      public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }
    }

    /**
     * Sleep goal component; its presenter depends only on settings and the time formatter.
     */
    private final class SleepGoalComponentImpl implements SleepGoalComponent {
      private SleepGoalModule sleepGoalModule;

      private Provider sleepGoalPresenterProvider;

      private SleepGoalComponentImpl(SleepGoalModule sleepGoalModule) {
        initialize(sleepGoalModule);
      }

      private void initialize(SleepGoalModule sleepGoalModule) {
        this.sleepGoalModule = Preconditions.checkNotNull(sleepGoalModule);
        this.sleepGoalPresenterProvider = DoubleCheck.provider(SleepGoalModule_ProvideSleepGoalPresenter$app_releaseFactory.create(this.sleepGoalModule, DaggerAppComponent.this.settingsProvider, DaggerAppComponent.this.timeFormatterProvider));
      }

      private SleepGoalFragment injectSleepGoalFragment(SleepGoalFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        SleepGoalFragment_MembersInjector.injectPresenter(instance, (SleepGoalContract.Presenter) sleepGoalPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(SleepGoalPresenter presenter) {
      }

      @Override
      public void inject(SleepGoalFragment fragment) {
        injectSleepGoalFragment(fragment);
      }
    }

    /**
     * Reminders component; its presenter uses the unscoped reminder launcher factory.
     */
    private final class RemindersComponentImpl implements RemindersComponent {
      private RemindersModule remindersModule;

      private Provider remindersPresenterProvider;

      private RemindersComponentImpl(RemindersModule remindersModule) {
        initialize(remindersModule);
      }

      private void initialize(RemindersModule remindersModule) {
        this.remindersModule = Preconditions.checkNotNull(remindersModule);
        this.remindersPresenterProvider = DoubleCheck.provider(RemindersModule_ProvideRemindersPresenter$app_releaseFactory.create(this.remindersModule, DaggerAppComponent.this.settingsProvider, DaggerAppComponent.this.provideReminderServiceLauncherProvider));
      }

      private RemindersFragment injectRemindersFragment(RemindersFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        RemindersFragment_MembersInjector.injectPresenter(instance, (RemindersContract.Presenter) remindersPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(RemindersPresenter presenter) {
      }

      @Override
      public void inject(RemindersFragment fragment) {
        injectRemindersFragment(fragment);
      }
    }

    /**
     * Wake-up range component; settings is the presenter's only dependency.
     */
    private final class WakeUpRangeComponentImpl implements WakeUpRangeComponent {
      private WakeUpRangeModule wakeUpRangeModule;

      private Provider wakeUpRangePresenterProvider;

      private WakeUpRangeComponentImpl(WakeUpRangeModule wakeUpRangeModule) {
        initialize(wakeUpRangeModule);
      }

      private void initialize(WakeUpRangeModule wakeUpRangeModule) {
        this.wakeUpRangeModule = Preconditions.checkNotNull(wakeUpRangeModule);
        this.wakeUpRangePresenterProvider = DoubleCheck.provider(WakeUpRangeModule_ProvideWakeUpRangePresenter$app_releaseFactory.create(this.wakeUpRangeModule, DaggerAppComponent.this.settingsProvider));
      }

      private WakeUpRangeFragment injectWakeUpRangeFragment(WakeUpRangeFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        WakeUpRangeFragment_MembersInjector.injectPresenter(instance, (WakeUpRangeContract.Presenter) wakeUpRangePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(WakeUpRangePresenter presenter) {
      }

      @Override
      public void inject(WakeUpRangeFragment fragment) {
        injectWakeUpRangeFragment(fragment);
      }
    }

    /**
     * Has no fields; its fragment receives only the base-class values.
     */
    private final class SleepAnalysisTypeComponentImpl implements SleepAnalysisTypeComponent {
      private SleepAnalysisTypeComponentImpl(SleepAnalysisTypeModule sleepAnalysisTypeModule) {
      }

      private SleepAnalysisTypeFragment injectSleepAnalysisTypeFragment(
          SleepAnalysisTypeFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(SleepAnalysisTypeFragment fragment) {
        injectSleepAnalysisTypeFragment(fragment);
      }
    }

    /**
     * Auto-lock component; the presenter combines settings, the time formatter and the
     * application.
     */
    private final class AutoLockComponentImpl implements AutoLockComponent {
      private AutoLockModule autoLockModule;

      private Provider autoLockPresenterProvider;

      private AutoLockComponentImpl(AutoLockModule autoLockModule) {
        initialize(autoLockModule);
      }

      private void initialize(AutoLockModule autoLockModule) {
        this.autoLockModule = Preconditions.checkNotNull(autoLockModule);
        this.autoLockPresenterProvider = DoubleCheck.provider(AutoLockModule_ProvideAutoLockPresenter$app_releaseFactory.create(this.autoLockModule, DaggerAppComponent.this.settingsProvider, DaggerAppComponent.this.timeFormatterProvider, DaggerAppComponent.this.applicationProvider));
      }

      private AutoLockFragment injectAutoLockFragment(AutoLockFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        AutoLockFragment_MembersInjector.injectPresenter(instance, (AutoLockContract.Presenter) autoLockPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(AutoLockPresenter presenter) {
      }

      @Override
      public void inject(AutoLockFragment fragment) {
        injectAutoLockFragment(fragment);
      }
    }

    /**
     * Sleep timer settings component. Its presenter gets the playlist use cases shared with the
     * playlist screen.
     */
    private final class SleepTimerSettingsComponentImpl implements SleepTimerSettingsComponent {
      private SleepTimerSettingsModule sleepTimerSettingsModule;

      private Provider sleepTimerSettingsPresenterProvider;

      private SleepTimerSettingsComponentImpl(SleepTimerSettingsModule sleepTimerSettingsModule) {
        initialize(sleepTimerSettingsModule);
      }

      private void initialize(SleepTimerSettingsModule sleepTimerSettingsModule) {
        this.sleepTimerSettingsModule = Preconditions.checkNotNull(sleepTimerSettingsModule);
        // Eleven inputs; the get, reorder and delete playlist use cases all come from the same
        // playlist DAO factories.
        this.sleepTimerSettingsPresenterProvider = DoubleCheck.provider(SleepTimerSettingsModule_ProvideSleepTimerSettingsPresenter$app_releaseFactory.create(this.sleepTimerSettingsModule, DaggerAppComponent.this.inAppPrefsProvider, DaggerAppComponent.this.settingsProvider, DaggerAppComponent.this.builtInSoundsProvider, DaggerAppComponent.this.timeFormatterProvider, provideNavigatorProvider, DaggerAppComponent.this.musicTrackParcelableMapperProvider, DaggerAppComponent.this.provideGetPlaylistUseCaseProvider, DaggerAppComponent.this.provideReorderPlaylistUseCaseProvider, DaggerAppComponent.this.provideDeleteMusicTrackUseCaseProvider, DaggerAppComponent.this.applicationProvider));
      }

      private SleepTimerSettingsFragment injectSleepTimerSettingsFragment(
          SleepTimerSettingsFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        SleepTimerSettingsFragment_MembersInjector.injectPresenter(instance, (SleepTimerSettingsContract.Presenter) sleepTimerSettingsPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(SleepTimerSettingsPresenter presenter) {
      }

      @Override
      public void inject(SleepTimerSettingsFragment fragment) {
        injectSleepTimerSettingsFragment(fragment);
      }
    }

    /**
     * Playlist component; it shares the playlist scheduler with the user music source factory at
     * the top level.
     */
    private final class PlaylistComponentImpl implements PlaylistComponent {
      private PlaylistModule playlistModule;

      private Provider playlistPresenterProvider;

      private PlaylistComponentImpl(PlaylistModule playlistModule) {
        initialize(playlistModule);
      }

      private void initialize(PlaylistModule playlistModule) {
        this.playlistModule = Preconditions.checkNotNull(playlistModule);
        this.playlistPresenterProvider = DoubleCheck.provider(PlaylistModule_ProvidePlaylistPresenter$app_releaseFactory.create(this.playlistModule, DaggerAppComponent.this.provideGetPlaylistUseCaseProvider, DaggerAppComponent.this.provideDeleteMusicTrackUseCaseProvider, ThreadModule_ProvideMainSchedulerFactory.create(), DaggerAppComponent.this.playlistSchedulerProvider, DaggerAppComponent.this.musicTrackParcelableMapperProvider, DaggerAppComponent.this.provideReorderPlaylistUseCaseProvider, provideNavigatorProvider));
      }

      private PlaylistFragment injectPlaylistFragment(PlaylistFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        PlaylistFragment_MembersInjector.injectPresenter(instance, (PlaylistContract.Presenter) playlistPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(PlaylistPresenter presenter) {
      }

      @Override
      public void inject(PlaylistFragment fragment) {
        injectPlaylistFragment(fragment);
      }
    }

    /**
     * Device music component; new tracks are added through the top-level add-new-tracks use case.
     */
    private final class DeviceMusicComponentImpl implements DeviceMusicComponent {
      private DeviceMusicModule deviceMusicModule;

      private Provider deviceMusicPresenterProvider;

      private DeviceMusicComponentImpl(DeviceMusicModule deviceMusicModule) {
        initialize(deviceMusicModule);
      }

      private void initialize(DeviceMusicModule deviceMusicModule) {
        this.deviceMusicModule = Preconditions.checkNotNull(deviceMusicModule);
        this.deviceMusicPresenterProvider = DoubleCheck.provider(DeviceMusicModule_ProvideDeviceMusicPresenter$app_releaseFactory.create(this.deviceMusicModule, DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.permissionUtilProvider, provideNavigatorProvider, ThreadModule_ProvideMainSchedulerFactory.create(), DaggerAppComponent.this.playlistSchedulerProvider, DaggerAppComponent.this.provideAddNewTracksUseCaseProvider));
      }

      private DeviceMusicFragment injectDeviceMusicFragment(DeviceMusicFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        DeviceMusicFragment_MembersInjector.injectPresenter(instance, (DeviceMusicContract.Presenter) deviceMusicPresenterProvider.get());
        DeviceMusicFragment_MembersInjector.injectPermissionUtil(instance, (PermissionUtil) permissionUtilProvider.get());
        return instance;
      }

      @Override
      public void inject(DeviceMusicPresenter presenter) {
      }

      @Override
      public void inject(DeviceMusicFragment fragment) {
        injectDeviceMusicFragment(fragment);
      }
    }

    /**
     * Keep recordings component; it has a local snore-files removal use case over the snore DAO
     * and application.
     */
    private final class KeepRecordingsComponentImpl implements KeepRecordingsComponent {
      private KeepRecordingsModule keepRecordingsModule;

      private RemoveSnoreFilesUseCase_Factory removeSnoreFilesUseCaseProvider;

      private Provider keepRecordingsPresenterProvider;

      private KeepRecordingsComponentImpl(KeepRecordingsModule keepRecordingsModule) {
        initialize(keepRecordingsModule);
      }

      private void initialize(KeepRecordingsModule keepRecordingsModule) {
        this.keepRecordingsModule = Preconditions.checkNotNull(keepRecordingsModule);
        this.removeSnoreFilesUseCaseProvider = RemoveSnoreFilesUseCase_Factory.create(DaggerAppComponent.this.snoreDaoProvider, DaggerAppComponent.this.applicationProvider);
        this.keepRecordingsPresenterProvider = DoubleCheck.provider(KeepRecordingsModule_ProvideKeepRecordingsPresenter$app_releaseFactory.create(this.keepRecordingsModule, DaggerAppComponent.this.settingsProvider, DaggerAppComponent.this.timeProviderProvider, removeSnoreFilesUseCaseProvider));
      }

      private KeepRecordingsFragment injectKeepRecordingsFragment(KeepRecordingsFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        KeepRecordingsFragment_MembersInjector.injectPresenter(instance, (KeepRecordingsContract.Presenter) keepRecordingsPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(KeepRecordingsPresenter presenter) {
      }

      @Override
      public void inject(KeepRecordingsFragment fragment) {
        injectKeepRecordingsFragment(fragment);
      }
    }

    /**
     * Has no fields; the navigator is obtained through the activity module's proxy method at
     * injection.
     */
    private final class EmptyStatsComponentImpl implements EmptyStatsComponent {
      private EmptyStatsComponentImpl(EmptyStatsModule emptyStatsModule) {
      }

      private EmptyStatsFragment injectEmptyStatsFragment(EmptyStatsFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        EmptyStatsFragment_MembersInjector.injectNavigator(instance, MainActivityModule_ProvideNavigatorFactory.proxyProvideNavigator(mainActivityModule));
        EmptyStatsFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        return instance;
      }

      @Override
      public void inject(EmptyStatsFragment fragment) {
        injectEmptyStatsFragment(fragment);
      }
    }

    /**
     * Sleep notes component. Its seven use case factories are new for this component but share the
     * top-level note and relation DAOs.
     */
    private final class SleepNotesComponentImpl implements SleepNotesComponent {
      private SleepNotesModule sleepNotesModule;

      private GetSleepNotesUseCase_Factory getSleepNotesUseCaseProvider;

      private AddSleepNoteUseCase_Factory addSleepNoteUseCaseProvider;

      private UpdateSleepNotesOrdering_Factory updateSleepNotesOrderingProvider;

      private AddNoteToSleepUseCase_Factory addNoteToSleepUseCaseProvider;

      private RemoveNoteFromSleepUseCase_Factory removeNoteFromSleepUseCaseProvider;

      private GetSleepAndSleepNotesRelationUseCase_Factory getSleepAndSleepNotesRelationUseCaseProvider;

      private RemoveSleepNoteUseCase_Factory removeSleepNoteUseCaseProvider;

      private Provider sleepNotesPresenterProvider;

      private SleepNotesComponentImpl(SleepNotesModule sleepNotesModule) {
        initialize(sleepNotesModule);
      }

      private void initialize(SleepNotesModule sleepNotesModule) {
        this.sleepNotesModule = Preconditions.checkNotNull(sleepNotesModule);
        this.getSleepNotesUseCaseProvider = GetSleepNotesUseCase_Factory.create(DaggerAppComponent.this.sleepNoteDaoProvider);
        this.addSleepNoteUseCaseProvider = AddSleepNoteUseCase_Factory.create(DaggerAppComponent.this.sleepNoteDaoProvider);
        this.updateSleepNotesOrderingProvider = UpdateSleepNotesOrdering_Factory.create(DaggerAppComponent.this.sleepNoteDaoProvider);
        this.addNoteToSleepUseCaseProvider = AddNoteToSleepUseCase_Factory.create(DaggerAppComponent.this.sleepAndSleepNotesRelationDaoProvider);
        this.removeNoteFromSleepUseCaseProvider = RemoveNoteFromSleepUseCase_Factory.create(DaggerAppComponent.this.sleepAndSleepNotesRelationDaoProvider);
        this.getSleepAndSleepNotesRelationUseCaseProvider = GetSleepAndSleepNotesRelationUseCase_Factory.create(DaggerAppComponent.this.sleepAndSleepNotesRelationDaoProvider);
        this.removeSleepNoteUseCaseProvider = RemoveSleepNoteUseCase_Factory.create(DaggerAppComponent.this.sleepNoteDaoProvider);
        // Twelve inputs, including the top-level get-sleep use case and both scheduler factories
        // created inline.
        this.sleepNotesPresenterProvider = DoubleCheck.provider(SleepNotesModule_ProvideSleepNotesPresenter$app_releaseFactory.create(this.sleepNotesModule, getSleepNotesUseCaseProvider, addSleepNoteUseCaseProvider, updateSleepNotesOrderingProvider, DaggerAppComponent.this.provideGetSleepUseCaseProvider, addNoteToSleepUseCaseProvider, removeNoteFromSleepUseCaseProvider, getSleepAndSleepNotesRelationUseCaseProvider, removeSleepNoteUseCaseProvider, ThreadModule_ProvideMainSchedulerFactory.create(), ThreadModule_ProvideIOSchedulerFactory.create(), DaggerAppComponent.this.applicationProvider));
      }

      private SleepNotesFragment injectSleepNotesFragment(SleepNotesFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        SleepNotesFragment_MembersInjector.injectPresenter(instance, (SleepNotesContract.Presenter) sleepNotesPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(SleepNotesFragment fragment) {
        injectSleepNotesFragment(fragment);
      }
    }

    /**
     * Sleep notes settings component. It has four of the note use cases, all on the note DAO, and
     * none on the relation DAO.
     */
    private final class SleepNotesSettingsComponentImpl implements SleepNotesSettingsComponent {
      private SleepNotesSettingsModule sleepNotesSettingsModule;

      private GetSleepNotesUseCase_Factory getSleepNotesUseCaseProvider;

      private AddSleepNoteUseCase_Factory addSleepNoteUseCaseProvider;

      private UpdateSleepNotesOrdering_Factory updateSleepNotesOrderingProvider;

      private RemoveSleepNoteUseCase_Factory removeSleepNoteUseCaseProvider;

      private Provider sleepNotesSettingsPresenterProvider;

      private SleepNotesSettingsComponentImpl(
          SleepNotesSettingsModule sleepNotesSettingsModule) {
        initialize(sleepNotesSettingsModule);
      }

      private void initialize(SleepNotesSettingsModule sleepNotesSettingsModule) {
        this.sleepNotesSettingsModule = Preconditions.checkNotNull(sleepNotesSettingsModule);
        this.getSleepNotesUseCaseProvider = GetSleepNotesUseCase_Factory.create(DaggerAppComponent.this.sleepNoteDaoProvider);
        this.addSleepNoteUseCaseProvider = AddSleepNoteUseCase_Factory.create(DaggerAppComponent.this.sleepNoteDaoProvider);
        this.updateSleepNotesOrderingProvider = UpdateSleepNotesOrdering_Factory.create(DaggerAppComponent.this.sleepNoteDaoProvider);
        this.removeSleepNoteUseCaseProvider = RemoveSleepNoteUseCase_Factory.create(DaggerAppComponent.this.sleepNoteDaoProvider);
        this.sleepNotesSettingsPresenterProvider = DoubleCheck.provider(SleepNotesSettingsModule_ProvideSleepNotesSettingsPresenter$app_releaseFactory.create(this.sleepNotesSettingsModule, getSleepNotesUseCaseProvider, addSleepNoteUseCaseProvider, updateSleepNotesOrderingProvider, removeSleepNoteUseCaseProvider, ThreadModule_ProvideMainSchedulerFactory.create(), ThreadModule_ProvideIOSchedulerFactory.create(), DaggerAppComponent.this.applicationProvider));
      }

      private SleepNotesSettingsFragment injectSleepNotesSettingsFragment(
          SleepNotesSettingsFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        SleepNotesSettingsFragment_MembersInjector.injectPresenter(instance, (SleepNotesSettingsContract.Presenter) sleepNotesSettingsPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(SleepNotesSettingsFragment fragment) {
        injectSleepNotesSettingsFragment(fragment);
      }
    }

    /**
     * Create sleep component. Its presenter receives the sleep and sleep cycle DAO providers
     * directly rather than use cases.
     */
    private final class CreateSleepComponentImpl implements CreateSleepComponent {
      private CreateSleepModule createSleepModule;

      private Provider createSleepPresenterProvider;

      private CreateSleepComponentImpl(CreateSleepModule createSleepModule) {
        initialize(createSleepModule);
      }

      private void initialize(CreateSleepModule createSleepModule) {
        this.createSleepModule = Preconditions.checkNotNull(createSleepModule);
        this.createSleepPresenterProvider = DoubleCheck.provider(CreateSleepModule_ProvideCreateSleepPresenter$app_releaseFactory.create(this.createSleepModule, DaggerAppComponent.this.smartAlarmDaoProvider, DaggerAppComponent.this.sleepPhaseDaoProvider, provideNavigatorProvider));
      }

      private CreateSleepFragment injectCreateSleepFragment(CreateSleepFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerManagerProvider.get());
        CreateSleepFragment_MembersInjector.injectPresenter(instance, (CreateSleepContract.Presenter) createSleepPresenterProvider.get());
        CreateSleepFragment_MembersInjector.injectTimeFormatter(instance, (TimeFormatter) timeFormatterProvider.get());
        return instance;
      }

      @Override
      public void inject(CreateSleepPresenter presenter) {
      }

      @Override
      public void inject(CreateSleepFragment fragment) {
        injectCreateSleepFragment(fragment);
      }
    }
  }
}
