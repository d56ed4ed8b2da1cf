/*
 * Runs alarm work in a foreground service. Each incoming intent is mapped by its action to one
 * AlarmController call, and refresh is the fallback for a missing intent, a missing action or an
 * unknown action. onCreate injects dependencies and takes a wake lock that onDestroy releases, so
 * the device stays awake while the service instance lives. The nested Launcher builds the intents
 * that start the service, and cancels the pending alarm signal before a refresh.
 */
package com.brivirel.gm.alarm.impl;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.brivirel.gm.alarm.adapter.AlarmController;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.service.SafeQuitIntentService;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.di.alarm.AlarmServiceComponent;
import com.brivirel.gm.di.alarm.AlarmServiceModule;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;
import com.brivirel.gm.util.ParcelableUtil;
import com.brivirel.gm.util.log.L;

public class AlarmService extends SafeQuitIntentService {

    public static final int REQUEST_CODE_RING = 7003;
    public static final String EXTRA_TIME = "com.brivirel.gm.time";
    public static final String EXTRA_ALARM_ID = "com.brivirel.gm.alarmId";
    public static final String EXTRA_ALARM_STATUS = "com.brivirel.gm.alarmStatus";

    public static final String ACTION_REFRESH = "refresh";
    public static final String ACTION_RING = "ring";
    public static final String ACTION_SNOOZE = "snooze";
    public static final String ACTION_STOP = "stop";
    public static final String ACTION_FORCE_RING = "forceRing";

    @Keep
    private AlarmServiceComponent diComponent;

    /**
     * These fields are assigned by diComponent.inject and stay null until onCreate has run
     * injectDependencies.
     */
    AlarmController alarmController;

    WakeLockHelper wakeLockHelper;
    NotificationHelper notificationHelper;

    public AlarmService() {
        super(AlarmService.class.getSimpleName());
    }

    private void handleForceRing(Intent intent) {
        final long alarmId = intent.getLongExtra(EXTRA_ALARM_ID, 0);
        alarmController.forceRing(alarmId);
    }

    private void handleRefresh(Intent intent) {
        // A null intent gives a ts of 0, which AlarmController.refresh turns into the current
        // time.
        long ts = intent != null ? intent.getLongExtra(EXTRA_TIME, 0L) : 0;
        alarmController.refresh(ts, 0);
    }

    private void handleRing(Intent intent) {
        final byte[] data = intent.getByteArrayExtra(EXTRA_ALARM_STATUS);
        // A ring intent without a serialized status cannot be checked against the stored one, so
        // it falls back to a refresh.
        if (data == null) {
            handleRefresh(intent);
            return;
        }
        // The status is rebuilt from bytes with AlarmStatus.CREATOR. AlarmMaster rejects it unless
        // it equals the stored status.
        final AlarmStatus nextAlarmStatus = ParcelableUtil.unmarshall(data, AlarmStatus.CREATOR);
        alarmController.ring(nextAlarmStatus);
    }

    private void handleSnooze(Intent intent) {
        // A missing id reads as 0.
        final long alarmId = intent.getLongExtra(EXTRA_ALARM_ID, 0);
        alarmController.snooze(alarmId);
    }

    private void handleStop(Intent intent) {
        final long alarmId = intent.getLongExtra(EXTRA_ALARM_ID, 0);
        alarmController.stop(alarmId);
    }

    private void injectDependencies() {
        diComponent = App.Companion.getDiComponent().plusAlarmComponent(new AlarmServiceModule());
        diComponent.inject(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        L.d("%s : onHandleIntent", getClass().getSimpleName());
        // The service is promoted to the foreground at the start of every intent, because the
        // Launcher starts it with startForegroundService.
        startForeground(1007, notificationHelper.createNotificationDefault());
        String action;
        if (intent == null) {
            action = ACTION_REFRESH;
        } else {
            action = intent.getAction();
            if (action == null) {
                action = ACTION_REFRESH;
            }
            // This releases the wake lock that WakefulBroadcastReceiver holds for this intent, if
            // there is one. The wake lock taken in onCreate keeps the device awake while the
            // action below runs.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
        L.d("AlarmService : %s", action);
        switch (action) {
            case ACTION_RING:
                handleRing(intent);
                break;
            case ACTION_REFRESH:
                handleRefresh(intent);
                break;
            case ACTION_SNOOZE:
                handleSnooze(intent);
                break;
            case ACTION_FORCE_RING:
                handleForceRing(intent);
                break;
            case ACTION_STOP:
                handleStop(intent);
                break;
            default:
                handleRefresh(intent);
        }
        // The foreground notification is removed after each intent has been handled.
        stopForeground(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.d("%s : onCreate", getClass().getSimpleName());
        // Injection must come before acquire, because wakeLockHelper is only set by injection.
        injectDependencies();
        wakeLockHelper.acquire();
    }

    @Override
    public void onDestroy() {
        L.d("%s : onDestroy : enter", getClass().getSimpleName());
        super.onDestroy();
        wakeLockHelper.release();
        L.d("%s : onDestroy : exit", getClass().getSimpleName());
    }

    /**
     * Starts AlarmService with one intent per request, always through startForegroundService,
     * which matches the startForeground call in handleIntent.
     */
    public static class Launcher implements AlarmServiceLauncher {

        private Context context;
        private TimeProvider timeProvider;
        private AlarmSignalManager alarmSignalManager;

        public Launcher(Context context, TimeProvider timeProvider, AlarmSignalManager alarmSignalManager) {
            this.context = context;
            this.timeProvider = timeProvider;
            this.alarmSignalManager = alarmSignalManager;
        }

        private Intent createRefreshIntent(Context context, long ts) {
            Intent alarmService = new Intent(context, AlarmService.class);
            alarmService.setAction(AlarmService.ACTION_REFRESH);
            alarmService.putExtra(AlarmService.EXTRA_TIME, ts);
            return alarmService;
        }

        @Override
        public void forceRing(long alarmId) {
            final Intent intent = new Intent(context, AlarmService.class);
            intent.setAction(ACTION_FORCE_RING);
            intent.putExtra(EXTRA_ALARM_ID, alarmId);
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public void refresh(long ts) {
            // A negative ts means now. A ts of 0 is passed through and also resolves to now in
            // AlarmController.refresh.
            if (ts < 0) {
                ts = timeProvider.currentTimeMillis();
            }
            // Cancelling here drops the old signal at once, before the service runs;
            // AlarmController.refresh cancels it again later.
            alarmSignalManager.cancelAlarmSignal();
            ContextCompat.startForegroundService(context, createRefreshIntent(context, ts));
        }

        @Override
        public void refreshFromWakefulReceiver() {
            // Behaves like refresh with the current time.
            final long ts = timeProvider.currentTimeMillis();
            alarmSignalManager.cancelAlarmSignal();
            ContextCompat.startForegroundService(context, createRefreshIntent(context, ts));
        }

        @Override
        public void snooze(long alarmId) {
            final Intent intent = new Intent(context, AlarmService.class);
            intent.setAction(ACTION_SNOOZE);
            intent.putExtra(EXTRA_ALARM_ID, alarmId);
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public void stop(long alarmId) {
            final Intent intent = new Intent(context, AlarmService.class);
            intent.setAction(ACTION_STOP);
            intent.putExtra(EXTRA_ALARM_ID, alarmId);
            ContextCompat.startForegroundService(context, intent);
        }
    }
}
