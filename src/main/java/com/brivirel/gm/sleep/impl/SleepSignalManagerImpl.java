/*
 * Schedules and cancels one wake-up alarm that starts SleepService with the alarmRange action.
 * Both operations build the same PendingIntent, so registering again replaces the earlier signal
 * and cancelling removes it.
 */
package com.brivirel.gm.sleep.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivirel.gm.sleep.impl.service.SleepService;
import com.brivirel.gm.util.AlarmManagerCompat;

public class SleepSignalManagerImpl implements SleepSignalManager {

    private Context context;

    public SleepSignalManagerImpl(Context context) {
        this.context = context;
    }

    /**
     * Request code 7002 and the action identify the signal, and extras play no part in
     * PendingIntent matching, so the intent without a sleepId that cancel builds still matches a
     * registered one. FLAG_UPDATE_CURRENT writes in the newest sleepId.
     */
    private PendingIntent createPendingIntent(long sleepId) {
        Intent intent = new Intent(context, SleepService.class);
        intent.setAction("alarmRange");
        if (sleepId > 0) {
            intent.putExtra("sleepId", sleepId);
        }
        // From Android O on, the service must be started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(
                    context, 7002, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getService(
                    context, 7002, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    @Override
    public void registerAlarmRangeSignal(long signalTime, long sleepId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads signalTime as wall-clock milliseconds and wakes the device when the
        // alarm fires.
        AlarmManagerCompat.setExact(alarmManager, AlarmManager.RTC_WAKEUP, signalTime,
                createPendingIntent(sleepId));
    }

    @Override
    public void cancelAlarmRangeSignal() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createPendingIntent(0));
    }
}
