/*
 * Copies four dependencies into the package-visible fields of a RingService. The injector holds
 * one Provider per field. Each call to injectMembers asks every provider for a value and assigns
 * player, alarmDao, notificationHelper and wakeLockHelper in that order. The static inject methods
 * set one field at a time without an injector instance, so a caller that already holds a value can
 * fill a single dependency.
 */
package com.brivirel.gm.ring.impl;

import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RingService_MembersInjector implements MembersInjector<RingService> {
    private final Provider<RingPlayer> playerProvider;
    private final Provider<AlarmDao> alarmDaoProvider;
    private final Provider<NotificationHelper> notificationHelperProvider;
    private final Provider<WakeLockHelper> wakeLockHelperProvider;

    public RingService_MembersInjector(Provider<RingPlayer> playerProvider,
                                       Provider<AlarmDao> alarmDaoProvider,
                                       Provider<NotificationHelper> notificationHelperProvider,
                                       Provider<WakeLockHelper> wakeLockHelperProvider) {
        this.playerProvider = playerProvider;
        this.alarmDaoProvider = alarmDaoProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.wakeLockHelperProvider = wakeLockHelperProvider;
    }

    /**
     * Static factory with the same effect as the constructor; nothing is cached, so every call
     * returns a new injector around the given providers.
     */
    public static MembersInjector<RingService> create(Provider<RingPlayer> playerProvider,
                                                      Provider<AlarmDao> alarmDaoProvider,
                                                      Provider<NotificationHelper> notificationHelperProvider,
                                                      Provider<WakeLockHelper> wakeLockHelperProvider) {
        return new RingService_MembersInjector(
                playerProvider, alarmDaoProvider, notificationHelperProvider, wakeLockHelperProvider);
    }

    @Override
    public void injectMembers(RingService instance) {
        instance.player = playerProvider.get();
        instance.alarmDao = alarmDaoProvider.get();
        instance.notificationHelper = notificationHelperProvider.get();
        instance.wakeLockHelper = wakeLockHelperProvider.get();
    }

    public static void injectPlayer(RingService instance, RingPlayer player) {
        instance.player = player;
    }

    public static void injectAlarmDao(RingService instance, AlarmDao alarmDao) {
        instance.alarmDao = alarmDao;
    }

    public static void injectNotificationHelper(
            RingService instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    public static void injectWakeLockHelper(
            RingService instance, WakeLockHelper wakeLockHelper) {
        instance.wakeLockHelper = wakeLockHelper;
    }
}
