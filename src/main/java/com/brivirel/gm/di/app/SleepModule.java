/*
 * Holds the construction recipes for the sleep-tracking objects: sensors, snore recorder, data
 * processor, analyzer, tracker, SleepMaster and the SleepController that takes most of them as
 * inputs. Nearly every method just calls one constructor with its arguments in the order given.
 * Two depend on audio-recording permission: createSleepTracker picks a microphone or accelerometer
 * tracker, and createSensorDataProcessor gets the permission as a boolean. The methods keep no
 * state, so whether an instance is shared is decided by the caller that scopes it.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepPointDao;
import com.brivirel.gm.data.adapter.dao.SnoreDao;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.adapter.SleepController;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.domain.SleepMaster;
import com.brivirel.gm.sleep.impl.SleepConfig;
import com.brivirel.gm.sleep.impl.SleepSignalManager;
import com.brivirel.gm.sleep.impl.SleepSignalManagerImpl;
import com.brivirel.gm.sleep.impl.sensor.SensorDataProcessor;
import com.brivirel.gm.sleep.impl.sensor.SensorDataProcessorImpl;
import com.brivirel.gm.sleep.impl.sensor.SleepAnalyzer;
import com.brivirel.gm.sleep.impl.sensor.SleepAnalyzerImpl;
import com.brivirel.gm.sleep.impl.sensor.accelerometer.Accelerometer;
import com.brivirel.gm.sleep.impl.sensor.accelerometer.AccelerometerImpl;
import com.brivirel.gm.sleep.impl.sensor.microphone.Microphone;
import com.brivirel.gm.sleep.impl.sensor.microphone.MicrophoneImpl;
import com.brivirel.gm.sleep.impl.sensor.microphone.SnoreRecorder;
import com.brivirel.gm.sleep.impl.sensor.microphone.SnoreRecorderImpl;
import com.brivirel.gm.sleep.impl.sensor.tracker.AccelerometerSleepTrackerImpl;
import com.brivirel.gm.sleep.impl.sensor.tracker.MicrophoneSleepTrackerImpl;
import com.brivirel.gm.sleep.impl.sensor.tracker.SleepTracker;
import com.brivirel.gm.sleep.impl.service.AntiKiller;
import com.brivirel.gm.sleep.impl.service.SleepService;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;
import com.brivirel.gm.statistic.domain.DeleteAllSleepSnoresUseCase;
import com.brivirel.gm.util.PermissionUtil;
import io.reactivex.Scheduler;

public class SleepModule {

    /**
     * Takes no Context or other inputs, which is why its factory can be a stateless singleton.
     */
    static Microphone createMicrophone() {
        return new MicrophoneImpl();
    }

    static SensorDataProcessor createSensorDataProcessor(
            TimeProvider timeProvider, PermissionUtil permissionUtil) {
        // Permission is read once here and passed as a plain boolean, so the processor keeps the
        // value seen at construction even if audio permission changes later.
        return new SensorDataProcessorImpl(timeProvider, permissionUtil.hasRecordAudio());
    }

    static SleepAnalyzer createSleepAnalyzer(SleepPointDao sleepPointDao,
                                             SleepCycleDao sleepCycleDao,
                                             SensorDataProcessor sensorDataProcessor,
                                             Scheduler scheduler) {
        // Arguments reach the constructor in the order received; nothing is checked here, so which
        // scheduler the analyzer runs on is decided by whoever supplies it.
        return new SleepAnalyzerImpl(sleepPointDao, sleepCycleDao, sensorDataProcessor, scheduler);
    }

    /**
     * The two Scheduler parameters share a type, so only position tells them apart:
     * schedulerWorker must precede schedulerUi, and a caller that swaps them still compiles.
     */
    static SleepController createSleepController(SleepMaster sleepMaster,
                                                 TimeProvider timeProvider,
                                                 SleepTracker sleepTracker,
                                                 SleepAnalyzer sleepAnalyzer,
                                                 AlarmStatusStorage alarmStatusStorage,
                                                 Settings settings,
                                                 SleepSignalManager sleepSignalManager,
                                                 AlarmServiceLauncher alarmServiceLauncher,
                                                 SleepServiceLauncher sleepServiceLauncher,
                                                 AppLauncher appLauncher,
                                                 SleepTrackingObserver sleepTrackingObserver,
                                                 RingingObserver ringingObserver,
                                                 Scheduler schedulerWorker,
                                                 Scheduler schedulerUi,
                                                 GeneralPrefs generalPrefs,
                                                 SleepStatsCollector sleepStatsCollector,
                                                 AdManager adManager) {
        return new SleepController(
                sleepMaster,
                timeProvider,
                sleepTracker,
                sleepAnalyzer,
                alarmStatusStorage,
                settings,
                sleepSignalManager,
                alarmServiceLauncher,
                sleepServiceLauncher,
                appLauncher,
                sleepTrackingObserver,
                ringingObserver,
                schedulerWorker,
                schedulerUi,
                generalPrefs,
                sleepStatsCollector,
                adManager);
    }

    /**
     * Hands SleepMaster the time source, settings, sleep and cycle DAOs, the snore-deleting use
     * case, SleepConfig and the stats collector, in the constructor's own order.
     */
    static SleepMaster createSleepMaster(TimeProvider timeProvider,
                                         Settings settings,
                                         SleepDao sleepDao,
                                         SleepCycleDao sleepCycleDao,
                                         DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase,
                                         SleepConfig config,
                                         SleepStatsCollector sleepStatsCollector) {
        return new SleepMaster(timeProvider, settings, sleepDao, sleepCycleDao, deleteAllSleepSnoresUseCase, config, sleepStatsCollector);
    }

    static SleepServiceLauncher createSleepServiceLauncher(Context context) {
        // Uses the Launcher nested in SleepService, bound to the given Context, as the
        // SleepServiceLauncher implementation.
        return new SleepService.Launcher(context);
    }

    static SleepSignalManager createSleepSignalManager(Context context) {
        return new SleepSignalManagerImpl(context);
    }

    /**
     * Every parameter is accepted up front even though each branch uses only a subset, so callers
     * must supply all of them regardless of permission.
     */
    static SleepTracker createSleepTracker(Accelerometer accelerometer,
                                           Microphone microphone,
                                           SnoreRecorder snoreRecorder,
                                           Settings settings,
                                           TimeProvider timeProvider,
                                           SleepPointDao sleepPointDao,
                                           SnoreDao snoreDao,
                                           Scheduler scheduler,
                                           SleepConfig sleepConfig,
                                           AdManager adManager,
                                           PermissionUtil permissionUtil,
                                           SleepStatsCollector sleepStatsCollector,
                                           SleepTimerController sleepTimerController) {
        // With record-audio permission the microphone tracker is built; it is the only branch that
        // uses microphone, snoreRecorder, snoreDao, settings and sleepTimerController.
        if (permissionUtil.hasRecordAudio()) {
            return new MicrophoneSleepTrackerImpl(
                    microphone,
                    snoreRecorder,
                    snoreDao,
                    settings,
                    sleepTimerController,
                    timeProvider,
                    sleepPointDao,
                    scheduler,
                    sleepConfig,
                    adManager,
                    sleepStatsCollector);
        } else {
            // Without permission the accelerometer tracker is used; since permission is checked
            // only at this call, the choice stays fixed for the life of the returned tracker.
            return new AccelerometerSleepTrackerImpl(accelerometer, timeProvider, sleepPointDao, scheduler, sleepConfig, adManager, sleepStatsCollector);
        }
    }


    static SnoreRecorder createSnoreRecorder(Context context, TimeProvider timeProvider) {
        // The snore recorder gets the same TimeProvider type the trackers use, plus a Context.
        return new SnoreRecorderImpl(context, timeProvider);
    }

    static Accelerometer createAccelerometer(Context context) {
        // The accelerometer needs a Context, unlike the microphone, which takes nothing.
        return new AccelerometerImpl(context);
    }

    static AntiKiller createAntiKiller(Context context) {
        // AntiKiller is built from the Context alone and shares no inputs with the trackers.
        return new AntiKiller(context);
    }

    static WakeLockHelper createWakeLockHelper(Context context) {
        return new WakeLockHelper(context, "wake lock for sleep", 1);
    }

    static SleepTrackingObserver createSleepTrackingObserver(GeneralPrefs generalPrefs) {
        // The observer depends only on GeneralPrefs, so it can be built before any sensor or
        // storage object.
        return new SleepTrackingObserver(generalPrefs);
    }
}
