/*
 * Implements AlarmNotifier by forwarding both calls to NotificationHelper, swapping the argument
 * order for showActiveAlarm.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.notification.NotificationHelper;

public class AlarmNotifierImpl implements AlarmNotifier {

    private NotificationHelper notificationHelper;

    public AlarmNotifierImpl(NotificationHelper notificationHelper) {
        this.notificationHelper = notificationHelper;
    }

    /**
     * Removes the next-alarm notification that showActiveAlarm posts.
     */
    @Override
    public void cancelActiveAlarm() {
        notificationHelper.cancelNextAlarmNotification();
    }

    @Override
    public void showActiveAlarm(AlarmStatus status, Alarm alarm) {
        notificationHelper.showNextAlarmNotification(alarm, status);
    }
}
