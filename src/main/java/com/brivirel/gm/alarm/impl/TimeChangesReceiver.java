/*
 * Responds to a broadcast by refreshing the parts that depend on time. It keeps the CPU awake
 * briefly and injects its fields from the app component. It then refreshes the alarm service
 * launcher, re-initialises the time formatter and starts ReminderService as a foreground service
 * with its refresh intent.
 */
package com.brivirel.gm.alarm.impl;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.brivirel.gm.app.App;
import com.brivirel.gm.reminder.impl.ReminderService;
import com.brivirel.gm.util.TimeFormatter;

import javax.inject.Inject;

public class TimeChangesReceiver extends WakefulBroadcastReceiver {

  @Inject
  AlarmServiceLauncher alarmServiceLauncher;
  @Inject
  TimeFormatter timeFormatter;

  @Override
  public void onReceive(Context context, Intent intent) {
    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "time changes receiver");
    // The timeout overload releases the wake lock by itself after 1000 ms, so no release call is
    // needed.
    wl.acquire(1000L);

    // Both fields stay null until this injection runs, so it must come before the two calls below.
    App.Companion.getDiComponent().inject(this);
    alarmServiceLauncher.refreshFromWakefulReceiver();
    timeFormatter.reInit();

    ContextCompat.startForegroundService(context, ReminderService.intentForRefreshing());
  }
}
