/*
 * Runs the alarm ring as a started service driven by "ring" and "stop" actions, which the nested
 * Launcher sends. Creation acquires a wake lock, enters the foreground and records the alarm
 * stream volume; destruction stops the player, restores that volume and releases the lock. A ring
 * loads the alarm by id, raises the alarm stream and hands the alarm to the injected RingPlayer. A
 * stop drops the player, and a later ring injects a new one.
 */
package com.brivirel.gm.ring.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brivirel.gm.app.App;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;
import com.brivirel.gm.util.Optional;

import javax.inject.Inject;

/**
 * Foreground service that plays the alarm ring and keeps the alarm stream volume raised while ringing.
 */

public class RingService extends Service {
    @Inject
    AlarmDao alarmDao;
    @Inject
    NotificationHelper notificationHelper;
    @Inject
    RingPlayer player;
    @Inject
    WakeLockHelper wakeLockHelper;

    private Alarm alarm;
    /**
     * A value of -1 means no volume was saved, so restoreStreamVolume leaves the stream alone.
     */
    int savedVolume = -1;

    private void raiseStreamVolume() {
        // Only the system alarm stream is set to full. The alarm's own volume is then applied by
        // RingPlayer as player gain within that stream, and volume 0 leaves the stream unchanged.
        if (alarm != null && alarm.getVolume() > 0) {
            final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        injectDependencies();
        wakeLockHelper.acquire();
        notificationHelper.startForeground(this, NotificationHelper.ServiceType.Ring);
        saveStreamVolume();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
        }
        restoreStreamVolume();
        notificationHelper.stopForeground(this, NotificationHelper.ServiceType.Ring);
        wakeLockHelper.release();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A null intent or missing action stops the service without entering the foreground.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        final String action = intent.getAction();
        if (action == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Every accepted command, even an unknown action, enters the foreground with id 1006 and
        // leaves it, removing that notification, before returning.
        startForeground(1006, notificationHelper.createNotificationDefault());
        switch (action) {
            case "ring":
                handleRing(intent, startId);
                break;
            case "stop":
                handleStop(intent, startId);
                break;
            default:
                stopSelf();
        }
        stopForeground(true);
        return START_NOT_STICKY;
    }

    private void handleRing(final Intent intent, final int startId) {
        final long alarmId = intent.getLongExtra("alarmId", 0L);
        // A repeated ring for the alarm already playing is ignored, so the sound and vibration are
        // not restarted.
        if (alarm != null && alarm.getAlarmId() == alarmId && player != null && player.isRinging()) {
            return;
        }
        // After a stop request the player is null; a new one is injected while the held wake lock
        // and notification helper are kept.
        if (player == null) {
            final WakeLockHelper heldWakeLock = wakeLockHelper;
            final NotificationHelper heldNotificationHelper = notificationHelper;
            // Injection overwrites all four fields. Restoring the two held ones means onDestroy
            // releases the same instance whose acquire ran in onCreate.
            injectDependencies();
            wakeLockHelper = heldWakeLock;
            notificationHelper = heldNotificationHelper;
        }

        player.stop();
        // This blocks until the DAO emits. An empty Optional ends the service through
        // stopSelf(startId), which takes effect only if no newer command has arrived.
        final Optional<Alarm> optionalAlarm = alarmDao.get(alarmId).blockingFirst();
        alarm = optionalAlarm.getValue();
        if (alarm == null) {
            stopSelf(startId);
            return;
        }
        notificationHelper.refreshNotification();
        raiseStreamVolume();
        player.prepare(alarm);
        player.ring();
    }

    private void handleStop(final Intent intent, final int startId) {
        if (player != null) {
            player.stop();
            // Clearing the player is what makes the next ring inject a new one.
            player = null;
        }
        notificationHelper.stopForeground(this, NotificationHelper.ServiceType.Ring);
        stopSelf(startId);
    }

    private void injectDependencies() {
        App.Companion.getDiComponent().inject(this);
    }

    private void restoreStreamVolume() {
        if (savedVolume < 0) {
            return;
        }
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The level is saved once in onCreate, so several rings within one service lifetime all
        // restore the level from before the first.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedVolume, 0);
    }

    private void saveStreamVolume() {
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
    }

    public static class Launcher implements RingLauncher {
        private Context context;
        private AppLauncher appLauncher;
        private NotificationHelper notificationHelper;

        public Launcher(Context context, AppLauncher appLauncher, NotificationHelper notificationHelper) {
            this.context = context;
            this.appLauncher = appLauncher;
            this.notificationHelper = notificationHelper;
        }

        @Override
        public void play(Alarm alarm) {
            final Intent intent = new Intent(context, RingService.class);
            intent.setAction("ring");
            intent.putExtra("alarmId", alarm.getAlarmId());
            ContextCompat.startForegroundService(context, intent);

            // When the app is visible, it is launched with argument 3 instead of posting the alarm
            // notification.
            if (appLauncher.isAppVisible()) {
                appLauncher.launch(3);
            } else {
                notificationHelper.showAlarmNotification(alarm);
            }
        }

        @Override
        public void stop() {
            final Intent intent = new Intent(context, RingService.class);
            intent.setAction("stop");
            ContextCompat.startForegroundService(context, intent);
            notificationHelper.cancelAlarmNotification();
        }
    }
}
