/*
 * Keeps a daily reminder chain going. A "refresh" intent registers an exact RTC_WAKEUP alarm for
 * the configured minute of the day, or cancels it when the reminder setting is off. When that
 * alarm fires, it sends "remind" to this service. The service then posts a notification only if no
 * alarm, sleep tracking or sleep timer is active, and registers the next occurrence. Both paths
 * rebuild the same PendingIntent, so cancelling and re-registering act on the alarm already set.
 */
package com.brivirel.gm.reminder.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.service.SafeQuitIntentService;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.reminder.domain.ReminderServiceLauncher;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.adapter.SleepTrackingStatus;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;
import com.brivirel.gm.sleeptimer.domain.SleepTimerStatus;
import com.brivirel.gm.util.AlarmManagerCompat;
import com.brivirel.gm.util.log.L;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Schedules appearing notifications.
 */
public class ReminderService extends SafeQuitIntentService {
    @Inject
    Settings settings;
    @Inject
    AlarmStatusStorage alarmStatusStorage;
    @Inject
    SleepTrackingObserver sleepTrackingObserver;
    @Inject
    SleepTimerController sleepTimerController;
    @Inject
    TimeProvider timeProvider;
    @Inject
    NotificationHelper notificationHelper;

    public ReminderService() {
        super(ReminderService.class.getSimpleName());
    }

    /**
     * The setting is read as minutes after midnight, and today's calendar is set to that hour and
     * minute with zero seconds. The time is then moved forward a day at a time until it is not
     * before now. Example: 450 gives 07:30; at 08:00 today's 07:30 has passed, so tomorrow's 07:30
     * is returned. At exactly 07:30:00.000, today is kept because the check is strict.
     */
    private long computeNextReminderTime() {
        final int reminderTime = settings.getReminderTime();
        final long now = timeProvider.currentTimeMillis();

        Calendar calendar = timeProvider.getCalendar();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, reminderTime / 60);
        calendar.set(Calendar.MINUTE, reminderTime % 60);

        long millis = calendar.getTimeInMillis();
        while (millis < now)            {
            calendar.add(Calendar.DATE, 1);
            millis = calendar.getTimeInMillis();
        }
        return millis;
    }

    /**
     * The component, the "remind" action and request code 1000 identify this PendingIntent, so
     * every call matches the alarm already registered. From Android O it is a foreground-service
     * PendingIntent, which is why handleIntent enters the foreground first.
     */
    private PendingIntent createReminderPendingIntent() {
        Intent i = new Intent(App.Companion.get(), ReminderService.class);
        i.setAction("remind");

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? PendingIntent.getForegroundService(App.Companion.get(), 1000, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
            : PendingIntent.getService(App.Companion.get(), 1000, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void scheduleReminder() {
        PendingIntent pendingIntent = createReminderPendingIntent();

        final AlarmManager alarmManager = (AlarmManager) App.Companion.get().getSystemService(Context.ALARM_SERVICE);
        // Setting an alarm with the same PendingIntent replaces the earlier time, and cancelling
        // it removes the pending alarm.
        if (settings.isReminderActive()) {
            final long time = computeNextReminderTime();
            AlarmManagerCompat.setExact(alarmManager, AlarmManager.RTC_WAKEUP, time, pendingIntent);
            L.d("Reminder is registered: %d", time);
        } else {
            alarmManager.cancel(pendingIntent);
            L.d("Reminder is unregistered");
        }
    }

    /**
     * Each blockingFirst waits on the calling thread for its stream's first value. The checks
     * short-circuit, so later streams are not read once one condition fails.
     */
    private void notifyAndReschedule() {
        if (!((AlarmStatus) alarmStatusStorage.get().blockingFirst()).isActive()
                && !((SleepTrackingStatus) sleepTrackingObserver.listen().blockingFirst()).isTracking()
                && !((SleepTimerStatus) sleepTimerController.listenStatus().blockingFirst()).isActive()) {
            notificationHelper.createNotificationReminder();
        }
        // Rescheduling runs whether or not the notification was shown, so a skipped day does not
        // end the chain.
        scheduleReminder();
    }

    public static Intent intentForRefreshing() {
        final Intent intent = new Intent(App.Companion.get(), ReminderService.class);
        intent.setAction("refresh");
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Notification id 1008 is shown while the intent is handled; stopForeground(true) at the
        // end removes it.
        startForeground(1008, notificationHelper.createNotificationDefault());

        // A null intent or missing action falls back to "refresh"; an unknown action does nothing
        // besides the foreground toggle.
        String deepLink = intent != null ? intent.getAction() : null;
        if (deepLink == null) {
            deepLink = "refresh";
        }
        L.d("DeepLink : %s", deepLink);

        if (deepLink.equals("refresh")) {
            scheduleReminder();
        } else if (deepLink.equals("remind")) {
            notifyAndReschedule();
        }
        // Releases the wake lock when the intent came through
        // WakefulBroadcastReceiver.startWakefulService; otherwise the call has nothing to release.
        if (intent != null) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
        stopForeground(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.Companion.getDiComponent().inject(this);
    }

    public static class Launcher implements ReminderServiceLauncher {
        private final Handler handler = new Handler(Looper.getMainLooper());
        @Inject
        Context context;

        public Launcher(final Context context) {
            this.context = context;
        }

        private static void startRefreshService(final Context context) {
            ContextCompat.startForegroundService(context, ReminderService.intentForRefreshing());
        }

        @Override
        public void refresh(final Context context) {
            // Posting to the main looper makes the foreground-service start run on the main
            // thread, whatever thread calls refresh.
            handler.post(() -> startRefreshService(context));
        }
    }
}
