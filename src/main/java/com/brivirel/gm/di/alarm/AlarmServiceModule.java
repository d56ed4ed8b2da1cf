/*
 * Builds the alarm service's core objects through static methods that take every collaborator as a
 * parameter, so the caller supplies the whole dependency graph. An AlarmMaster built here is one
 * of AlarmController's inputs, so any graph that needs a controller needs a master first. Neither
 * method keeps state, so each call returns a new instance.
 */
package com.brivirel.gm.di.alarm;

import android.content.Context;
import android.os.PowerManager;

import com.brivirel.gm.alarm.adapter.AlarmController;
import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.alarm.impl.AlarmNotifier;
import com.brivirel.gm.alarm.impl.AlarmSignalManager;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.ring.impl.RingLauncher;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;

public class AlarmServiceModule {

    /**
     * Takes eight collaborators and hands them to the constructor in the same order; the
     * RingLauncher arrives under the name alarmServiceLauncher and becomes the controller's third
     * argument.
     */
    static AlarmController createAlarmController(Context context, AlarmMaster alarmMaster, RingLauncher alarmServiceLauncher,
                                                 TimeProvider timeProvider, AlarmNotifier alarmNotifier,
                                                 AlarmSignalManager signalManager, SleepTimerController sleepTimerController, RingingObserver ringingObserver) {
        return new AlarmController(context, alarmMaster, alarmServiceLauncher, timeProvider,
                alarmNotifier, signalManager, sleepTimerController, ringingObserver);
    }

    static AlarmMaster createAlarmMaster(TimeProvider timeProvider, AlarmDao alarmDao, AlarmStatusStorage statusStorage) {
        return new AlarmMaster(timeProvider, alarmDao, statusStorage);
    }

    static WakeLockHelper createWakeLockHelper(Context context) {
        // A partial wake lock keeps the CPU running while the screen may turn off; the tag string
        // labels the lock for the platform's wake-lock tracking.
        return new WakeLockHelper(context, "Alarm lock", PowerManager.PARTIAL_WAKE_LOCK);
    }
}
