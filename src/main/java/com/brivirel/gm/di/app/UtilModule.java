/*
 * Groups static factory methods that each construct one helper with new from the arguments passed
 * in. Every call therefore yields a fresh object, and any single-instance reuse has to come from
 * whoever calls them. Most helpers need only an Android Context, but AppLauncher takes the
 * Application instead. Some inputs come from other methods here: createServerConfigManager accepts
 * a NetworkManager, which createNetworkManager can build. createAlarmToastHelper takes two RxJava
 * schedulers plus a next-alarm-time use case.
 */
package com.brivirel.gm.di.app;

import android.app.Application;
import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.domain.ComputeNextAlarmTimeUseCase;
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper;
import com.brivirel.gm.alarmscreen.impl.DaysSummaryHelper;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.ChargingManager;
import com.brivirel.gm.common.NetworkManager;
import com.brivirel.gm.common.ServerConfigManager;
import com.brivirel.gm.common.SystemVolumeManager;
import com.brivirel.gm.common.bus.EventBusWrapper;
import com.brivirel.gm.common.bus.EventBusWrapperImpl;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.impl.SleepConfig;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;
import com.brivirel.gm.util.MagicFields;
import com.brivirel.gm.util.PermissionUtil;
import com.brivirel.gm.util.log.Logger;
import com.brivirel.gm.util.log.LoggerImpl;
import com.google.gson.Gson;

public class UtilModule {

    static Logger createLogger() {
        return new LoggerImpl();
    }

    static EventBusWrapper createEventBusWrapper() {
        return new EventBusWrapperImpl();
    }

    static Gson createGson() {
        return new Gson();
    }

    static DaysSummaryHelper createDaysSummaryHelper(Context context, TimeProvider timeProvider) {
        return new DaysSummaryHelper(context, timeProvider);
    }

    static PermissionUtil createPermissionUtil(Context context) {
        return new PermissionUtil(context);
    }

    /**
     * The wake-lock helper gets a fixed tag string and a fixed second argument of 1. Callers
     * cannot change either through this method.
     */
    static WakeLockHelper createWakeLockHelper(Context context) {
        return new WakeLockHelper(context, "wake lock for ringing", 1);
    }

    static ChargingManager createChargingManager(Context context) {
        return new ChargingManager(context);
    }

    /**
     * ioScheduler and uiScheduler are forwarded to AlarmToastHelper in that same order, so
     * swapping them at the call site swaps them in the helper.
     */
    static AlarmToastHelper createAlarmToastHelper(Context context, ComputeNextAlarmTimeUseCase computeNextAlarmTimeUseCase, io.reactivex.Scheduler ioScheduler, io.reactivex.Scheduler uiScheduler, TimeProvider timeProvider) {
        return new AlarmToastHelper(context, computeNextAlarmTimeUseCase, ioScheduler, uiScheduler, timeProvider);
    }

    static AppLauncher createAppLauncher(Application application) {
        return new AppLauncher(application);
    }

    static NetworkManager createNetworkManager(Context context) {
        return new NetworkManager(context);
    }

    static MagicFields createMagicFields() {
        return new MagicFields();
    }

    /**
     * NetworkManager and Settings are taken as parameters rather than built here, so the caller
     * decides which instances the config manager shares.
     */
    static ServerConfigManager createServerConfigManager(Context context, NetworkManager networkManager,
                                                         Settings settings) {
        return new ServerConfigManager(context, networkManager, settings);
    }

    static SleepConfig createSleepConfig(SleepTrackingObserver sleepTrackingObserver) {
        return new SleepConfig(sleepTrackingObserver);
    }

    static SystemVolumeManager createSystemVolumeManager(Context context) {
        return new SystemVolumeManager(context);
    }
}
