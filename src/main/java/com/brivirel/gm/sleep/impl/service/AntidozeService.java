package com.brivirel.gm.sleep.impl.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brivirel.gm.app.App;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.util.Const;

/**
 * Foreground service that holds a partial wake lock for as long as it lives, so the CPU keeps
 * running through Doze while the screen is off.
 */

public class AntidozeService extends Service {

    NotificationHelper notificationHelper;
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        App.Companion.getDiComponent().inject(this);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off. It is acquired without a
        // timeout, so only onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "antidoze");
        wakeLock.acquire();
    }

    /**
     * Doze came with Android 6.0, so older systems need no extra wake lock.
     */
    public static void startIfNeed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.startForegroundService(context, new Intent(context, AntidozeService.class));
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, AntidozeService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start posts the same notification id, so a repeated or sticky start keeps one
        // notification.
        startForeground(Const.Notification.ANTIDOZE, notificationHelper.createNotificationAntidoze());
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
