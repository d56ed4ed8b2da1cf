/*
 * Wraps alarm scheduling so exact alarms are set only when the system allows them.
 * canScheduleAlarm treats every release before Android 12 (API level S) as allowed and asks the
 * alarm manager otherwise. Both exact-alarm setters check it first and silently do nothing when it
 * is false, while setAlarmClock schedules without that check.
 */
package com.brivirel.gm.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class AlarmManagerCompat {

    public static boolean canScheduleAlarm(AlarmManager alarmManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        return alarmManager.canScheduleExactAlarms();
    }

    @SuppressLint("NewApi")
    public static void setExactAndAllowWhileIdle(Context context, PendingIntent pendingIntent, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        setExactAndAllowWhileIdle(alarmManager, pendingIntent, triggerAtMillis);
    }

    @SuppressLint("NewApi")
    public static void setExactAndAllowWhileIdle(AlarmManager alarmManager, PendingIntent pendingIntent, long triggerAtMillis) {
        if (canScheduleAlarm(alarmManager)) {
            // Uses wall-clock time with wake-up, so triggerAtMillis is in epoch milliseconds.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    @SuppressLint("NewApi")
    public static void setExact(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        if (canScheduleAlarm(alarmManager)) {
            alarmManager.setExact(type, triggerAtMillis, operation);
        }
    }

    public static void setAlarmClock(AlarmManager alarmManager, PendingIntent pendingIntent, PendingIntent showIntent, long triggerAtMillis) {
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(
                triggerAtMillis, showIntent), pendingIntent);
    }
}
