/*
 * Manages a reminder notification set for a chosen minute of the day on chosen weekdays.
 * IntentService handles each intent on a worker thread, one at a time. A "refresh" intent, or one
 * with no action, registers the exact alarm from the current settings or cancels it. A "remind"
 * intent comes from that alarm: it posts the notification unless the last alarm is still in
 * progress, then schedules the next trigger, so the reminder chains itself from one enabled day to
 * the next.
 */
package com.brivirel.goodmornings.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.activity.MainActivity;
import com.brivirel.goodmornings.app.App;
import com.brivirel.goodmornings.app.reminder.ReminderReceiver;
import com.brivirel.goodmornings.model.Alarm;
import com.brivirel.goodmornings.model.AlarmState;
import com.brivirel.goodmornings.util.AlarmHelper;
import com.brivirel.goodmornings.util.NotificationHelper;
import com.brivirel.goodmornings.util.prefs.AppSettings;

import timber.log.Timber;

import io.realm.Realm;

import java.util.Calendar;

public class ReminderService extends IntentService {

   public ReminderService() {
      super(ReminderService.class.getSimpleName());
   }

   public static Intent getRefreshIntent() {
      Intent intent = new Intent(App.getContext(), ReminderService.class);
      intent.setAction("refresh");
      return intent;
   }

   public static void startRefresh() {
      App.getContext().startService(ReminderService.getRefreshIntent());
   }

   private void scheduleAlarm() {
      // Both branches use this same PendingIntent (request code 1000, action "remind"). So cancel
      // removes exactly what setExact registered, and registering again replaces the earlier
      // trigger.
      final PendingIntent remindIntent = getRemindIntent();
      AlarmManager alarmManager = (AlarmManager) App.getContext().getSystemService(ALARM_SERVICE);

      if (AppSettings.isReminderEnabled()) {
         long triggerTiggerMillis = computeNextTriggerTime();
         AlarmHelper.setExact(alarmManager, AlarmManager.RTC_WAKEUP, triggerTiggerMillis, remindIntent);
         Timber.d("Reminder is registered: %d", triggerTiggerMillis);
      } else {
         alarmManager.cancel(remindIntent);
         Timber.d("Reminder is unregistered");
      }
   }

   private void showReminder() {
      boolean hasActiveAlarm = false;

      Realm realm = Realm.getDefaultInstance();
      Alarm alarm = Alarm.findLast(realm);
      // An alarm counts as active unless it is missing or in COMPLETED or REJECTED. While one is
      // active, no reminder notification is posted.
      if (alarm != null && alarm.getState() != AlarmState.COMPLETED && alarm.getState() != AlarmState.REJECTED) {
         hasActiveAlarm = true;
      }

      // The Realm is closed before the notification is built; only the boolean taken from the
      // alarm is used after this point.
      realm.close();

      if (!hasActiveAlarm) {
         final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

         builder.a(getString(R.string.notif_reminder_title))
               .b(getString(R.string.notif_reminder_text))
               .b(-1)
               .a(getMainActivityIntent())
               .a(true)
               .a(R.drawable.ic_notif_common_small)
               .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notif_common_large));
         final Notification notification = builder.a();
         NotificationHelper.prepare(notification);
         ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(555, notification);
      }

      // Scheduling again after every reminder keeps the chain going, because each exact alarm
      // fires once.
      scheduleAlarm();
   }

   private PendingIntent getRemindIntent() {
      Intent intent = new Intent(App.getContext(), ReminderService.class);
      intent.setAction("remind");
      return PendingIntent.getService(App.getContext(), 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
   }

   private PendingIntent getMainActivityIntent() {
      final Intent intent = new Intent(App.getContext(), MainActivity.class);
      intent.putExtra("start_from", 1);
      return PendingIntent.getActivity(App.getContext(), 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
   }

   /**
    * Example: 1350 minutes gives 22:30 today. If that time has passed, or today's flag is off, the
    * time moves forward one day at a time. daysOn is indexed by DAY_OF_WEEK minus 1, so index 0 is
    * Sunday and index 6 is Saturday; the array needs seven entries and at least one true value,
    * because the loop stops only on an enabled day.
    */
   private long computeNextTriggerTime() {
      int minutes = AppSettings.getReminderMinutes();
      boolean[] daysOn = AppSettings.getReminderDays();
      long currentTime = System.currentTimeMillis();

      Calendar alarmTime = Calendar.getInstance();
      alarmTime.set(Calendar.SECOND, 0);
      alarmTime.set(Calendar.MILLISECOND, 0);
      alarmTime.set(Calendar.HOUR_OF_DAY, minutes / 60);
      alarmTime.set(Calendar.MINUTE, minutes % 60);
      long result = alarmTime.getTimeInMillis();

      // move forward day by day until a future time on an enabled weekday is found
      while (result < currentTime || !daysOn[alarmTime.get(Calendar.DAY_OF_WEEK) - 1]) {
         alarmTime.add(Calendar.DATE, 1);
         result = alarmTime.getTimeInMillis();
      }

      return result;
   }

   @Override
   protected void onHandleIntent(Intent intent) {
      String action = intent.getAction();
      // A null action is treated as refresh, so a bare start intent still reschedules.
      if (action == null) {
         action = "refresh";
      }

      Timber.d("Action : %s", action);
      if (action.equals("refresh")) {
         scheduleAlarm();
      } else if (action.equals("remind")) {
         showReminder();
      }

      // Runs after every action, including unrecognized ones, so each wakeful start handed over by
      // ReminderReceiver is completed.
      ReminderReceiver.completeWakefulIntent(intent);
   }
}
