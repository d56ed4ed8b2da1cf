/*
 * Static factories for the alarm and ringing objects, each call creating a new instance. Some
 * outputs feed others: provideAlarmServiceLauncher takes an AlarmSignalManager such as the one
 * provideAlarmSignalManager builds. The launcher it returns is the nested AlarmService.Launcher
 * class, handed out as the AlarmServiceLauncher type.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.alarm.impl.AlarmNotifier;
import com.brivirel.gm.alarm.impl.AlarmNotifierImpl;
import com.brivirel.gm.alarm.impl.AlarmService;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.AlarmSignalManager;
import com.brivirel.gm.alarm.impl.AlarmSignalManagerImpl;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.ring.impl.RingPlayer;
import com.brivirel.gm.ring.impl.RingingObserver;

public class AlarmModule {

    static AlarmSignalManager provideAlarmSignalManager(Context context) {
        return new AlarmSignalManagerImpl(context);
    }

    static AlarmNotifier provideAlarmNotifier(NotificationHelper helper) {
        return new AlarmNotifierImpl(helper);
    }

    /**
     * RingPlayer is returned as its concrete class, not behind an interface, and needs the
     * built-in sound set as well as a context.
     */
    static RingPlayer provideRingPlayer(Context context, BuiltInSounds builtInSounds) {
        return new RingPlayer(context, builtInSounds);
    }

    static RingingObserver provideRingingObserver() {
        return new RingingObserver();
    }

    static AlarmServiceLauncher provideAlarmServiceLauncher(Context context,
                                                     TimeProvider timeProvider,
                                                     AlarmSignalManager alarmSignalManager) {
        return new AlarmService.Launcher(context, timeProvider, alarmSignalManager);
    }
}
