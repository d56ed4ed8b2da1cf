/*
 * Declares the activity-level graph for MainActivity. Its inject methods fill the activity itself
 * and the alarm, help and wake-up fragments and dialogs it hosts. Its plus methods each take one
 * screen's module and return a narrower component for that screen. The @PerActivity scope on this
 * interface is the same one that marks the presenter, screen lock manager, screen result manager
 * and banner helper providers in MainActivityModule. An instance of this component has to exist
 * before any of its inject or plus methods can be called.
 */
package com.brivirel.gm.di.activity

import com.brivirel.gm.alarmscreen.impl.AlarmTimeDialogFragment
import com.brivirel.gm.alarmscreen.impl.AlarmVolumeDialogFragment
import com.brivirel.gm.alarmscreen.impl.BuiltInSoundFragment
import com.brivirel.gm.alarmscreen.impl.DaysDialogFragment
import com.brivirel.gm.alarmscreen.impl.UserSoundFragment
import com.brivirel.gm.alarmscreen.impl.WakeUpSoundPagerFragment
import com.brivirel.gm.common.fragment.GmHelpFragment
import com.brivirel.gm.di.alarms.AlarmsScreenComponent
import com.brivirel.gm.di.alarms.AlarmsScreenModule
import com.brivirel.gm.di.alarms.EditAlarmScreenComponent
import com.brivirel.gm.di.alarms.EditAlarmScreenModule
import com.brivirel.gm.di.autolock.AutoLockComponent
import com.brivirel.gm.di.autolock.AutoLockModule
import com.brivirel.gm.di.createsleep.CreateSleepComponent
import com.brivirel.gm.di.createsleep.CreateSleepModule
import com.brivirel.gm.di.devicemusic.DeviceMusicComponent
import com.brivirel.gm.di.devicemusic.DeviceMusicModule
import com.brivirel.gm.di.keeprecordings.KeepRecordingsComponent
import com.brivirel.gm.di.keeprecordings.KeepRecordingsModule
import com.brivirel.gm.di.playlist.PlaylistComponent
import com.brivirel.gm.di.playlist.PlaylistModule
import com.brivirel.gm.di.reminder.RemindersComponent
import com.brivirel.gm.di.reminder.RemindersModule
import com.brivirel.gm.di.ring.RingScreenComponent
import com.brivirel.gm.di.ring.RingScreenModule
import com.brivirel.gm.di.scope.PerActivity
import com.brivirel.gm.di.settings.SettingsComponent
import com.brivirel.gm.di.settings.SettingsModule
import com.brivirel.gm.di.sleepanalysistype.SleepAnalysisTypeComponent
import com.brivirel.gm.di.sleepanalysistype.SleepAnalysisTypeModule
import com.brivirel.gm.di.sleepgoal.SleepGoalComponent
import com.brivirel.gm.di.sleepgoal.SleepGoalModule
import com.brivirel.gm.di.sleepnotes.SleepNotesComponent
import com.brivirel.gm.di.sleepnotes.SleepNotesModule
import com.brivirel.gm.di.sleepnotes.SleepNotesSettingsComponent
import com.brivirel.gm.di.sleepnotes.SleepNotesSettingsModule
import com.brivirel.gm.di.sleeptimersettings.SleepTimerSettingsComponent
import com.brivirel.gm.di.sleeptimersettings.SleepTimerSettingsModule
import com.brivirel.gm.di.sleeptracker.SleepTrackerScreenComponent
import com.brivirel.gm.di.sleeptracker.SleepTrackerScreenModule
import com.brivirel.gm.di.statistic.DetailedStatsComponent
import com.brivirel.gm.di.statistic.DetailedStatsModule
import com.brivirel.gm.di.statistic.EmptyStatsComponent
import com.brivirel.gm.di.statistic.EmptyStatsModule
import com.brivirel.gm.di.statistic.NightSoundsComponent
import com.brivirel.gm.di.statistic.NightSoundsModule
import com.brivirel.gm.di.statistic.SleepResultComponent
import com.brivirel.gm.di.statistic.SleepResultModule
import com.brivirel.gm.di.statistic.WeeksStatsComponent
import com.brivirel.gm.di.statistic.WeeksStatsScreenModule
import com.brivirel.gm.di.trends.TrendsComponent
import com.brivirel.gm.di.trends.TrendsModule
import com.brivirel.gm.di.wakeuprange.WakeUpRangeComponent
import com.brivirel.gm.di.wakeuprange.WakeUpRangeModule
import com.brivirel.gm.main.impl.MainActivity
import com.brivirel.gm.settings.impl.dialog.WakeUpDialogFragment

@PerActivity
interface MainActivityComponent {

    /**
     * Fills the activity's own dependencies; it is separate from the fragment overloads below,
     * which the activity's screens use.
     */
    fun inject(mainActivity: MainActivity)

    /**
     * inject is overloaded and resolves on the argument's static type. A reference held as a
     * general fragment base type matches none of these overloads and fails to compile, so callers
     * must pass the concrete class.
     */
    fun inject(builtInSoundFragment: BuiltInSoundFragment)

    fun inject(wakeUpSoundPagerFragment: WakeUpSoundPagerFragment)

    fun inject(userSoundFragment: UserSoundFragment)

    fun inject(daysDialogFragment: DaysDialogFragment)

    fun inject(alarmTimeDialogFragment: AlarmTimeDialogFragment)

    fun inject(alarmVolumeDialogFragment: AlarmVolumeDialogFragment)

    fun inject(helpFragment: GmHelpFragment)

    /**
     * The only target here from the settings package; the others are alarm-screen fragments, the
     * help fragment and the activity.
     */
    fun inject(wakeUpDialogFragment: WakeUpDialogFragment)

    /**
     * Each plus method takes the module holding that screen's own bindings and returns a child
     * component for it. Adding a new screen means adding a matching plus method here.
     */
    fun plusAlarmsScreenComponent(module: AlarmsScreenModule): AlarmsScreenComponent

    fun plusRingScreenComponent(module: RingScreenModule): RingScreenComponent

    fun plusDetailedStatsComponent(module: DetailedStatsModule): DetailedStatsComponent

    fun plusEmptyStatsComponent(module: EmptyStatsModule): EmptyStatsComponent

    fun plusSleepResultComponent(module: SleepResultModule): SleepResultComponent

    /**
     * The method name says TrendsTab, but it takes TrendsModule and returns TrendsComponent, so
     * search by type rather than by method name.
     */
    fun plusTrendsTabComponent(module: TrendsModule): TrendsComponent

    fun plusEditAlarmComponent(module: EditAlarmScreenModule): EditAlarmScreenComponent

    fun plusSleepTrackerScreenComponent(module: SleepTrackerScreenModule): SleepTrackerScreenComponent

    /**
     * Unlike its neighbours, the parameter is named autoLockModule, but it plays the same role as
     * module in the other plus methods.
     */
    fun plusAutoLockComponent(autoLockModule: AutoLockModule): AutoLockComponent

    fun plusDeviceMusicComponent(module: DeviceMusicModule): DeviceMusicComponent

    fun plusCreateSleepComponent(module: CreateSleepModule): CreateSleepComponent

    fun plusNightSoundsComponent(module: NightSoundsModule): NightSoundsComponent

    fun plusSettingsComponent(module: SettingsModule): SettingsComponent

    fun plusSleepNotesComponent(module: SleepNotesModule): SleepNotesComponent

    fun plusKeepRecordingsComponent(module: KeepRecordingsModule): KeepRecordingsComponent

    fun plusSleepNotesSettingsComponent(module: SleepNotesSettingsModule): SleepNotesSettingsComponent

    fun plusSleepAnalysisTypeComponent(module: SleepAnalysisTypeModule): SleepAnalysisTypeComponent

    fun plusWakeUpRangeComponent(module: WakeUpRangeModule): WakeUpRangeComponent

    /**
     * The module is WeeksStatsScreenModule, but the component returned is WeeksStatsComponent. The
     * names differ, so match them by type when wiring.
     */
    fun plusWeeksStatsScreenComponent(module: WeeksStatsScreenModule): WeeksStatsComponent

    fun plusPlaylistComponent(module: PlaylistModule): PlaylistComponent

    fun plusRemindersComponent(module: RemindersModule): RemindersComponent

    fun plusSleepGoalComponent(module: SleepGoalModule): SleepGoalComponent

    /**
     * Last of the child-component factories; each module argument is supplied by the caller.
     */
    fun plusSleepTimerSettingsComponent(module: SleepTimerSettingsModule): SleepTimerSettingsComponent
}
