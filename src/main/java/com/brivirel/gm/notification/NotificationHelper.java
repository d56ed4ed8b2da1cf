/*
 * Builds, posts and cancels the app's notifications: an ongoing status notification under id 1004
 * that also serves as the foreground-service notification, a ringing-alarm notification under id
 * 1009, push messages under id 1005, and reminders. The status notification is rebuilt from shared
 * state: serviceStates records which ServiceType is running, and nextAlarm/nextAlarmStatus hold
 * the upcoming alarm. Any change to that state goes through refreshNotification or
 * startForeground/stopForeground. These write the state first and then rebuild, so the posted view
 * always matches the new state. On Android O and later the constructor registers the channels each
 * builder refers to.
 */
package com.brivirel.gm.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.brivirel.gm.alarm.impl.AlarmNotificationActionsReceiver;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.ring.impl.RingingStatus;
import com.brivirel.gm.util.NotificationIconHack;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.gm.util.log.L;
import com.brivirel.goodmornings.R;

import java.util.EnumMap;
import java.util.Map;

@SuppressWarnings("Convert2MethodRef")
public class NotificationHelper {

  /**
   * Channel ids are passed to NotificationCompat.Builder and must match the channels registered in
   * the constructor.
   */
  public static final String CHANNEL_SLEEPZY_ALARM = "channel.sleepzy.alarmnew";
  public static final String CHANNEL_SLEEPZY_PUSH = "channel.sleepzy.push";
  public static final String CHANNEL_SLEEPZY_REMINDER = "channel.sleepzy.reminder";

  public static final String CHANNEL_GM = "channel.good.morning";

  /**
   * Kinds of foreground service that can hold the status notification; each has its own on/off
   * flag and status row.
   */
  public enum ServiceType {
    Sleep,
    SleepTimer,
    Ring
  }

  @NonNull
  private final Context context;

  private final NotificationManager notificationManager;

  @NonNull
  private final TimeFormatter timeFormatter;

  @NonNull
  private final RingingObserver ringingObserver;

  @NonNull
  private final HuaweiNotificationHack huaweiHack = new HuaweiNotificationHack();

  /**
   * Raw EnumMap from ServiceType to Boolean; a missing key counts as inactive.
   */
  @NonNull
  private final Map serviceStates = new EnumMap(ServiceType.class);

  /**
   * A non-null nextAlarm keeps the status notification visible even when no service is active.
   */
  private Alarm nextAlarm;
  private AlarmStatus nextAlarmStatus;

  public NotificationHelper(@NonNull Context context, @NonNull TimeFormatter timeFormatter,
                            @NonNull RingingObserver ringingObserver) {
    this.context = context;
    this.timeFormatter = timeFormatter;
    this.ringingObserver = ringingObserver;

    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Removes a channel under an older id before the current channels are created.
      notificationManager.deleteNotificationChannel("channel.sleepzy.alarm");

      // Sound is nulled on this channel and on the alarm channel, so notifications posted to them
      // play nothing through the channel.
      NotificationChannel goodMorning = new NotificationChannel(CHANNEL_GM, context.getString(R.string.channel_sleepzy), NotificationManager.IMPORTANCE_DEFAULT);
      goodMorning.setSound(null, null);
      goodMorning.setDescription(context.getString(R.string.channel_sleepzy_desc));
      notificationManager.createNotificationChannel(goodMorning);

      NotificationChannel push = new NotificationChannel(CHANNEL_SLEEPZY_PUSH, context.getString(R.string.channel_push), NotificationManager.IMPORTANCE_DEFAULT);
      notificationManager.createNotificationChannel(push);

      // High importance lets the ringing alarm notification show prominently.
      NotificationChannel alarm = new NotificationChannel(CHANNEL_SLEEPZY_ALARM, context.getString(R.string.channel_alarm), NotificationManager.IMPORTANCE_HIGH);
      alarm.setSound(null, null);
      alarm.setDescription(context.getString(R.string.channel_alarm_desc));
      notificationManager.createNotificationChannel(alarm);

      NotificationChannel reminder = new NotificationChannel(CHANNEL_SLEEPZY_REMINDER, context.getString(R.string.channel_reminder), NotificationManager.IMPORTANCE_DEFAULT);
      reminder.setDescription(context.getString(R.string.channel_reminder_desc));
      notificationManager.createNotificationChannel(reminder);
    }
  }

  public void cancelAlarmNotification() {
    // Same id as the notification posted by showAlarmNotification.
    notificationManager.cancel(1009);
  }

  /**
   * Clearing both fields and refreshing cancels the status notification unless a service is still
   * active.
   */
  public void cancelNextAlarmNotification() {
    logDebug("cancelNextAlarmNotification");
    nextAlarm = null;
    nextAlarmStatus = null;
    refreshNotification();
  }

  /**
   * Built and returned, not posted here; the caller decides how to show it.
   */
  public Notification createNotificationAntidoze() {
    Intent intent = new Intent(App.Companion.get(), MainActivity.class);
    intent.putExtra("action", 2);
    // Extras are not part of PendingIntent identity, so the distinct request code 7008 (7007 in
    // createNotificationDefault) keeps the two activity intents apart. Otherwise
    // FLAG_UPDATE_CURRENT would overwrite one's "action" extra with the other's.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 7008, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, CHANNEL_GM)
            .setPriority(Notification.PRIORITY_MIN)
            .setDefaults(0)
            .setVisibility(Notification.VISIBILITY_SECRET)
            .setContentTitle(context.getString(R.string.notif_antidoze_content_title))
            .setContentText(context.getString(R.string.notif_antidoze_content_text))
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_notif_go_to_sleep_small)
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notif_go_to_sleep_large));

    Notification notification = builder.build();
    NotificationIconHack.apply(notification);
    return notification;
  }

  public Notification createNotificationDefault() {
    Intent intent = new Intent(App.Companion.get(), MainActivity.class);
    intent.putExtra("action", 0);
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 7007, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, CHANNEL_GM)
            .setPriority(Notification.PRIORITY_MIN)
            .setDefaults(0)
            .setVisibility(Notification.VISIBILITY_SECRET) // hide on the locked screen
            .setContentTitle(context.getString(R.string.notif_content_title))
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_notification_sleepzy);

    Notification notification = builder.build();
    NotificationIconHack.apply(notification);
    return notification;
  }

  /**
   * Posts under a fixed id 1005, so each new push replaces the previous one. A null or empty
   * message becomes empty text.
   */
  public void createNotificationFirebase(String message) {
    final Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // FLAG_ONE_SHOT lets the tap intent fire only once.
    final PendingIntent pendingIntent = PendingIntent.getActivity(context, 7006, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_SLEEPZY_PUSH)
        .setSmallIcon(R.drawable.ic_notification_sleepzy)
        .setContentTitle(context.getString(R.string.notif_content_title))
        .setContentText(TextUtils.isEmpty(message) ? "" : message)
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
        .setContentIntent(pendingIntent);

    notificationManager.notify(1005, notificationBuilder.build());
  }

  public void createNotificationReminder() {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_SLEEPZY_REMINDER);

    builder
        .setContentTitle(context.getString(R.string.notif_reminder_title))
        .setContentText(context.getString(R.string.notif_reminder_text))
        .setDefaults(-1)
        .setContentIntent(createReminderIntent())
        .setAutoCancel(true)
        .setSmallIcon(R.drawable.ic_notif_common_small)
        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notif_common_large));

    Notification notification = builder.build();
    NotificationIconHack.apply(notification);
    notificationManager.notify(1004, notification);
  }

  /**
   * Single entry point that turns the current state into a posted or cancelled status
   * notification.
   */
  public void refreshNotification() {
    if (shouldShowNotification()) {
      postNotification(buildNotification());
    } else {
      cancelForegroundNotification();
    }
  }

  public void showAlarmNotification(@NonNull Alarm alarm) {
    Intent intent = new Intent(App.Companion.get(), MainActivity.class);
    intent.putExtra("action", 3);
    // All three PendingIntents use request code 7003 but stay distinct. The first is an activity
    // intent, and the two broadcasts differ by intent action, which is part of intent identity.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 7003, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    Intent snoozeActionIntent = new Intent(App.Companion.get(), AlarmNotificationActionsReceiver.class);
    snoozeActionIntent.setAction("snooze_action");
    snoozeActionIntent.putExtra("alarm_id", alarm.getAlarmId());

    PendingIntent snoozeIntent =
        PendingIntent.getBroadcast(context, 7003, snoozeActionIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    Intent stopActionIntent = new Intent(App.Companion.get(), AlarmNotificationActionsReceiver.class);
    stopActionIntent.setAction("stop_action");
    stopActionIntent.putExtra("alarm_id", alarm.getAlarmId());

    PendingIntent stopIntent =
        PendingIntent.getBroadcast(context, 7003, stopActionIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    int priority;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      priority = Notification.PRIORITY_MAX;
    } else {
      priority = Notification.PRIORITY_MAX;
    }

    // Ongoing keeps the notification from being swiped away, while auto-cancel still removes it on
    // tap. The same content intent doubles as the full-screen intent.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_SLEEPZY_ALARM)
        .setSmallIcon(R.drawable.ic_notification_sleepzy)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(timeFormatter.formatToHoursAndMinutes(alarm.getHour24(), alarm.getMinute()))
        .setPriority(priority)
        .setCategory(NotificationCompat.CATEGORY_ALARM)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .setOngoing(true)
        .setSound(null)
        .addAction(R.drawable.ic_notif_snooze, context.getString(R.string.notification_alarm_snooze), snoozeIntent)
        .addAction(R.drawable.ic_notif_stop_alarm, context.getString(R.string.notification_alarm_stop), stopIntent)
        .setFullScreenIntent(pendingIntent, true);

    Notification alarmNotification = builder.build();
    notificationManager.notify(1009, alarmNotification);
  }

  /**
   * Stores the upcoming alarm and its status, then rebuilds the status notification so the alarm
   * row shows the new time.
   */
  public void showNextAlarmNotification(Alarm alarm, AlarmStatus alarmStatus) {
    logDebug("showNextAlarmNotification");

    nextAlarm = alarm;
    nextAlarmStatus = alarmStatus;
    refreshNotification();
  }

  public void startForeground(@NonNull Service service, @NonNull ServiceType serviceType) {
    logDebug("startForeground");

    // Returns early if this service type is already marked active, so repeated calls post nothing
    // and do not call startForeground again.
    if (isServiceActive(serviceType)) {
      return;
    }
    // Marked active before building so the rebuilt view already shows this service as on.
    setServiceActive(serviceType, true);

    Notification notification = buildNotification();
    postNotification(notification);

    // Uses id 1004, the same id postNotification uses, so the foreground notification and the
    // status notification are one notification.
    service.startForeground(1004, notification);

    onForegroundChanged();
  }

  public void stopForeground(@NonNull Service service, @NonNull ServiceType serviceType) {
    logDebug("stopForeground");

    // Captured before the flag is cleared, to know whether this service was attached to the
    // notification.
    final boolean wasStopped = !isServiceActive(serviceType);
    setServiceActive(serviceType, false);

    // If another service or a next alarm still needs the notification, the service detaches
    // without removing it and the view is reposted with this service shown as off. For example,
    // with Sleep and SleepTimer both active, stopping Sleep keeps the notification and the
    // tracking row reads off.
    if (shouldShowNotification()) {
      if (!wasStopped) {
        service.stopForeground(false);
      }
      postNotification(buildNotification());
    } else {
      // Nothing left to show, so the notification is removed along with foreground state and
      // cancelled by id.
      service.stopForeground(true);
      notificationManager.cancel(1004);
    }

    onForegroundChanged();
  }

  private void cancelForegroundNotification() {
    notificationManager.cancel(1004);
  }

  /**
   * Fills the custom layout's status rows first and applies the Huawei text colors last. On
   * devices where that callback does not fire, the layout's own colors stay.
   */
  private Notification buildNotification() {
    RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification);
    updateAlarmStatus(remoteView);
    updateSleepStatus(remoteView);
    updateSleepTimerStatus(remoteView);
    applyHuaweiTextColors(remoteView);

    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, CHANNEL_GM)
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setOngoing(true)                           // do not remove on swipe
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setDefaults(0) // disable sound, vibro and lights
            .setContentIntent(createContentIntent())
            .setContent(remoteView)
            .setSmallIcon(R.drawable.ic_notification_sleepzy);

    return builder.build();
  }

  /**
   * Request code 7009 with action 1 keeps this tap intent separate from the other MainActivity
   * intents.
   */
  private PendingIntent createReminderIntent() {
    Intent intent = new Intent(App.Companion.get(), MainActivity.class);
    intent.putExtra("action", 1);
    return PendingIntent.getActivity(App.Companion.get(), 7009, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private PendingIntent createContentIntent() {
    // content action
    Intent contentIntent = new Intent(App.Companion.get(), MainActivity.class);

    // Ringing takes precedence (action 3, the same as the alarm notification). Next comes a
    // pending alarm with no active service (5), and anything else gives 4. For example, Sleep
    // active with a next alarm set gives 4.
    final int action;
    if (isServiceActive(ServiceType.Ring)) {
      action = 3;
    } else if (nextAlarm != null && !hasActiveService()) {
      action = 5;
    } else {
      action = 4;
    }
    contentIntent.putExtra("action", action);

    // One fixed request code with FLAG_UPDATE_CURRENT, so every rebuild replaces the extra on the
    // existing PendingIntent.
    return PendingIntent.getActivity(context, 1000, contentIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * True if any stored flag is Boolean true; null or false values are ignored.
   */
  private boolean hasActiveService() {
    for (Object o : serviceStates.entrySet()) {
      Object flag = ((Map.Entry) o).getValue();
      if (flag != null && (Boolean) flag) {
        return true;
      }
    }
    return false;
  }

  private boolean isServiceActive(ServiceType serviceType) {
    Boolean active = (Boolean) serviceStates.get(serviceType);
    // Unboxes safely: an absent entry reads as false.
    return active == null ? false : active;
  }

  /**
   * Prefixes messages with the class's simple name before passing them and the arguments to L.d.
   */
  private void logDebug(String msg, Object... args) {
    String tag = getClass().getSimpleName();
    L.d(tag + ": " + msg, args);
  }

  private void onForegroundChanged() {
    // when foreground status is changed
  }

  private void postNotification(Notification notification) {
    notificationManager.notify(1004, notification);
  }

  private void applyHuaweiTextColors(@NonNull RemoteViews remoteView) {
    // The callback runs inside apply, before it returns, so any colors are set on remoteView
    // before buildNotification uses it.
    huaweiHack.apply(context, (boolean darkText) -> applyTextColors(remoteView, darkText));
  }

  private void applyTextColors(@NonNull RemoteViews remoteView, boolean darkText) {
    final Resources resources = context.getResources();
    // darkText selects the dark color resources and otherwise the light ones; labels and statuses
    // have separate pairs.
    @ColorInt int labelColor =
        ResourcesCompat.getColor(resources, darkText ? R.color.notif_label_dark : R.color.notif_label_light, null);
    @ColorInt int statusColor =
        ResourcesCompat.getColor(resources, darkText ? R.color.notif_status_dark : R.color.notif_status_light, null);

    remoteView.setTextColor(R.id.txtAlarmLabel, labelColor);
    remoteView.setTextColor(R.id.txtTrackingLabel, labelColor);
    remoteView.setTextColor(R.id.txtSleepTimerLabel, labelColor);
    remoteView.setTextColor(R.id.txtAlarmStatus, statusColor);
    remoteView.setTextColor(R.id.txtTrackingStatus, statusColor);
    remoteView.setTextColor(R.id.txtSleepTimerStatus, statusColor);
  }

  /**
   * The status notification is needed while any service runs or an upcoming alarm is stored.
   */
  private boolean shouldShowNotification() {
    return hasActiveService() || nextAlarm != null;
  }

  private void setServiceActive(ServiceType serviceType, boolean active) {
    // EnumMap rejects null keys, so a null type is ignored rather than stored.
    if (serviceType == null) {
      return;
    }
    serviceStates.put(serviceType, active);
  }

  private void updateAlarmStatus(@NonNull RemoteViews remoteView) {
    String alarmStatusText = null;
    if (isServiceActive(ServiceType.Ring)) {
      // blockingFirst blocks the calling thread until the observer emits its first item.
      RingingStatus ringingStatus = (RingingStatus) ringingObserver.listen().blockingFirst();

      // Shows the last ring time only when it is positive. Otherwise the text stays null and the
      // alarm row keeps whatever text the layout already has.
      if (ringingStatus != null && ringingStatus.getAlarm() != null && ringingStatus.getAlarm().getLastRingTime() > 0) {
        alarmStatusText = timeFormatter.formatToHoursAndMinutes(ringingStatus.getAlarm().getLastRingTime());
      }
    } else {
      // With no stored status the row reads off; otherwise it shows the next alarm time.
      if (nextAlarmStatus == null) {
        alarmStatusText = context.getResources().getString(R.string.notif_status_off);
      } else {
        alarmStatusText = timeFormatter.formatToHoursAndMinutes(nextAlarmStatus.getAlarmTime());
      }
    }

    if (alarmStatusText != null) {
      remoteView.setTextViewText(R.id.txtAlarmStatus, alarmStatusText);
    }
  }

  private void updateSleepStatus(@NonNull RemoteViews remoteView) {
    // Shows on or off from the Sleep flag alone.
    String statusText = context.getString(isServiceActive(ServiceType.Sleep) ? R.string.notif_status_on : R.string.notif_status_off);
    remoteView.setTextViewText(R.id.txtTrackingStatus, statusText);
  }

  private void updateSleepTimerStatus(@NonNull RemoteViews remoteView) {
    // Shows on or off from the SleepTimer flag alone.
    String statusText = context.getString(isServiceActive(ServiceType.SleepTimer) ? R.string.notif_status_on : R.string.notif_status_off);
    remoteView.setTextViewText(R.id.txtSleepTimerStatus, statusText);
  }
}
