package com.brivirel.gm.sleep.impl.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;

import com.brivirel.gm.notification.NotificationHelper;

/**
 * Holds a partial wake lock for as long as the service lives.
 */

public class AntidozeService extends Service {

    NotificationHelper notificationHelper;
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off. It is acquired without a
        // timeout, so only onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "antidoze");
        wakeLock.acquire();
    }

    public static void startIfNeed(Context context) {
    }

    public static void stop(Context context) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after a kill, which acquires the lock
        // again in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing an unheld lock throws, so release runs only while held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
