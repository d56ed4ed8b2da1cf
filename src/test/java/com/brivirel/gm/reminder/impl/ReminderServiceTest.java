/*
 * Drives the reminder service and the push-messaging service directly, and checks their effects
 * through Robolectric's AlarmManager and NotificationManager shadows. The reminder test sets a
 * reminder time in Settings and runs the refresh intent. It checks the scheduled exact alarm, then
 * replays that alarm's saved intent through the same service to post the notification. A reminder
 * that is turned off is checked by refreshing again and expecting no scheduled alarm. A push
 * bundle is turned into a notification by the messaging service.
 */
package com.brivirel.gm.reminder.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.brivirel.gm.app.App;
import com.brivirel.gm.service.MyFirebaseMessagingService;
import com.brivirel.goodmornings.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * The bedtime reminder: scheduled at the time set in Settings, posted when it fires. A push
 * message's notification is posted the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReminderServiceTest {

    private Application app;
    private AlarmManager alarmManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Allows exact alarms in the shadow, so scheduling one is permitted on platform levels
        // that restrict it.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarmManager = app.getSystemService(AlarmManager.class);
    }

    /**
     * Builds and creates the service, then passes the intent to handleIntent directly instead of
     * going through onStartCommand.
     */
    private void run(Intent intent) {
        Robolectric.buildService(ReminderService.class, intent).create().get().handleIntent(intent);
    }

    @Test
    public void theReminderIsSetForItsTimeAndPostsItsNotificationWhenItFires() {
        // Sets a time two hours ahead with seconds and milliseconds zeroed, because the setting
        // only holds minutes of the day. For example, 21:37:12 becomes 23:37:00 and is stored as
        // 23*60+37 = 1417. Past 22:00 the calendar rolls to the next day, and the expected trigger
        // rolls with it.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR_OF_DAY, 2);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        App.get().getSettings().setReminderActive(true);
        App.get().getSettings().setReminderTime(time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE));

        run(ReminderService.intentForRefreshing());

        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.type);
        // Exact equality pins the trigger to that minute.
        assertEquals(time.getTimeInMillis(), scheduled.triggerAtTime);

        // The pending intent's saved intent is what the alarm would deliver, so running it acts as
        // the alarm firing.
        run(shadowOf(scheduled.operation).getSavedIntent());

        Notification reminder = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1004);
        assertEquals(app.getString(R.string.notif_reminder_title), shadowOf(reminder).getContentTitle());
    }

    @Test
    public void aPushMessageWithANotificationPostsItsBody() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Sleep well");

        // The message is built from a raw data bundle and handed to a created service's
        // onMessageReceived, without any real push delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));

        Notification push = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1005);
        assertEquals("Sleep well", shadowOf(push).getContentText());
    }

    @Test
    public void aReminderTurnedOffIsCancelled() {
        // The first refresh schedules an alarm, so the second refresh has one to cancel.
        App.get().getSettings().setReminderActive(true);
        run(ReminderService.intentForRefreshing());
        App.get().getSettings().setReminderActive(false);

        run(ReminderService.intentForRefreshing());

        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
    }
}
