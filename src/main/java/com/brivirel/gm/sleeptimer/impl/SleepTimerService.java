/*
 * Android service that holds a wake lock and shows a foreground notification while a sleep timer
 * runs. Launcher sends start or stop intents through startForegroundService, and onStartCommand
 * routes them to the two handlers. The isSleepTimerRunning flag, shared by those handlers and
 * onDestroy, decides whether the controller still needs stopping when the service ends.
 * Dependencies are injected in onCreate before the wake lock is taken.
 */
package com.brivirel.gm.sleeptimer.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brivirel.gm.app.App;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerServiceLauncher;
import com.brivirel.gm.util.log.L;

import javax.inject.Inject;

public class SleepTimerService extends Service {

    @Inject SleepTimerController sleepTimerController;
    @Inject NotificationHelper notificationHelper;
    @Inject WakeLockHelper wakeLockHelper;

    /**
     * True between a start intent and a stop intent; lets onDestroy tell an orderly stop apart
     * from teardown while the timer is still active.
     */
    private boolean isSleepTimerRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        L.d("%s : onCreate", getClass().getSimpleName());
        // Injection must come first, because wakeLockHelper is null until the component fills it
        // in.
        App.Companion.getDiComponent().inject(this);
        // The lock is held for the whole service lifetime and released only in onDestroy.
        wakeLockHelper.acquire();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d("%s : onDestroy", getClass().getSimpleName());
        wakeLockHelper.release();
        notificationHelper.stopForeground(this, NotificationHelper.ServiceType.SleepTimer);

        // The controller is stopped here only when the service ends without a stop intent; the
        // stop path has already cleared the flag, so the controller is not stopped twice.
        if (isSleepTimerRunning) {
            isSleepTimerRunning = false;
            sleepTimerController.stop();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.d("%s : onStartCommand", getClass().getSimpleName());

        if (intent == null || intent.getAction() == null) {
            // A null intent or one without an action is ignored; START_NOT_STICKY tells the system
            // not to recreate the service after it is killed.
            return START_NOT_STICKY;
        }

        // Any action other than start and stop falls through with no effect.
        switch (intent.getAction()) {
            case "start":
                startSleepTimer(intent, startId);
                break;
            case "stop":
                stopSleepTimer(intent, startId);
                break;
        }
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients control the service only through start intents.
        return null;
    }

    private void startSleepTimer(Intent intent, int startId) {
        isSleepTimerRunning = true;
        notificationHelper.startForeground(this, NotificationHelper.ServiceType.SleepTimer);
    }

    private void stopSleepTimer(Intent intent, int startId) {
        isSleepTimerRunning = false;
        // Stop intents also arrive through startForegroundService, which requires the service to
        // call startForeground, so it enters the foreground briefly before leaving it.
        notificationHelper.startForeground(this, NotificationHelper.ServiceType.SleepTimer);
        notificationHelper.stopForeground(this, NotificationHelper.ServiceType.SleepTimer);
        // Passing startId stops the service only if no newer start request has arrived since then.
        stopSelf(startId);
    }

    public static class Launcher implements SleepTimerServiceLauncher {

        @Inject public Launcher(Context context) {
            this.context = context;
        }

        /**
         * Also filled by field injection, so the factory can overwrite the constructor value with
         * another Context from the same provider.
         */
        @Inject Context context;

        @Override
        public void start() {
            Intent intent = new Intent(context, SleepTimerService.class);
            intent.setAction("start");
            // Both actions go through startForegroundService, so the service must call
            // startForeground promptly for either one.
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public void stop() {
            Intent intent = new Intent(context, SleepTimerService.class);
            intent.setAction("stop");
            ContextCompat.startForegroundService(context, intent);
        }
    }
}
