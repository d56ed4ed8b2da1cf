/*
 * Schedules and cancels the alarm as an Android alarm clock. registerAlarmSignal builds a
 * PendingIntent that starts AlarmService with action "ring" and the marshalled AlarmStatus, plus
 * one that opens MainActivity, and passes both with the alarm time to AlarmManagerCompat.
 * cancelAlarmSignal rebuilds the service PendingIntent with the same request code, component and
 * action but no extras. Android matches PendingIntents without comparing extras, so the rebuilt
 * one refers to the registered one.
 */
package com.brivirel.gm.alarm.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.util.AlarmManagerCompat;
import com.brivirel.gm.util.ParcelableUtil;

public class AlarmSignalManagerImpl implements AlarmSignalManager {

  private Context context;

  public AlarmSignalManagerImpl(Context context) {
    this.context = context;
  }

  @Override
  public void registerAlarmSignal(AlarmStatus alarmStatus) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // alarmStatus must be non-null here, because its alarm time is read below.
    final PendingIntent pendingIntent = createRingPendingIntent(alarmStatus);
    AlarmManagerCompat.setAlarmClock(
        alarmManager, pendingIntent, createMainActivityPendingIntent(), alarmStatus.getAlarmTime());
  }

  @Override
  public void cancelAlarmSignal() {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    final PendingIntent pendingIntent = createRingPendingIntent(null);
    // The PendingIntent is cancelled so it can no longer be sent, and AlarmManager also drops the
    // alarm registered with a matching intent.
    pendingIntent.cancel();
    alarmManager.cancel(pendingIntent);
  }

  private PendingIntent createRingPendingIntent(@Nullable AlarmStatus alarmStatus) {
    final Intent intent = new Intent(context, AlarmService.class);
    intent.setAction("ring");
    if (alarmStatus != null) {
      // FLAG_UPDATE_CURRENT below replaces the extras of an existing matching PendingIntent, so a
      // new registration replaces the stored status.
      intent.putExtra("com.brivirel.gm.alarmStatus", ParcelableUtil.marshall(alarmStatus));
    }

    // getForegroundService exists only from API 26 (O). Older versions fall back to a plain
    // service PendingIntent.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return PendingIntent.getForegroundService(
          context, 7003, intent, PendingIntent.FLAG_UPDATE_CURRENT
              | PendingIntent.FLAG_IMMUTABLE);
    }
    return PendingIntent.getService(
        context, 7003, intent, PendingIntent.FLAG_UPDATE_CURRENT
            | PendingIntent.FLAG_IMMUTABLE);
  }

  private PendingIntent createMainActivityPendingIntent() {
    final Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("action", 7);
    return PendingIntent.getActivity(
        context, 7004, intent, PendingIntent.FLAG_UPDATE_CURRENT
            | PendingIntent.FLAG_IMMUTABLE);
  }
}
