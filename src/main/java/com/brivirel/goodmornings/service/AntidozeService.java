/*
 * Keeps the CPU running through a partial wake lock for as long as this service exists, and keeps
 * the service in the foreground with a notification built around a PendingIntent to SleepActivity.
 * onCreate acquires the lock and onDestroy releases it if it is still held. Each start command
 * rebuilds and reposts the same notification. Binding is not supported: onBind returns null.
 */
package com.brivirel.goodmornings.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.activity.SleepActivity;
import com.brivirel.goodmornings.app.App;
import com.brivirel.goodmornings.util.NotificationHelper;

public class AntidozeService extends Service {

   private PowerManager.WakeLock wakeLock;

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
      // A partial lock lets the screen turn off while the CPU keeps running. It is acquired
      // without a timeout, so it is released only in onDestroy.
      wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "antidoze");
      wakeLock.acquire();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      // The isHeld check avoids calling release on a lock that is no longer held, which would
      // throw.
      if (wakeLock != null && wakeLock.isHeld()) {
         wakeLock.release();
      }
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {

      final Intent startIntent = new Intent(App.getContext(), SleepActivity.class);
      startIntent.putExtra("start_from", 3);
      // FLAG_UPDATE_CURRENT with the fixed request code 10012 makes repeated starts reuse one
      // PendingIntent and refresh its extras instead of creating new ones.
      final PendingIntent pendingIntent = PendingIntent.getActivity(this, 10012, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
      builder.c(Notification.PRIORITY_MIN)
            .a(getString(R.string.notif_antidoze_content_title))
            .b(getString(R.string.notif_antidoze_content_text))
            .a(pendingIntent)
            .a(R.drawable.ic_notif_go_to_sleep_small)
            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notif_go_to_sleep_large));
      final Notification notiication = builder.a();
      NotificationHelper.prepare(notiication);
      // The fixed id 10667 makes repeated starts replace the notification rather than add another.
      // START_STICKY asks the system to recreate the service after it is killed, and onCreate then
      // takes the wake lock again.
      startForeground(10667, notiication);
      return Service.START_STICKY;
   }
}
