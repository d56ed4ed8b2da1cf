/*
 * Sets the three injected fields of a SleepTimerService from providers: the wake lock helper, the
 * sleep timer controller and the notification helper. injectMembers must run before the service
 * uses any of them, since they stay null until then. The static inject methods let each field be
 * set on its own.
 */
package com.brivirel.gm.sleeptimer.impl;

import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepTimerService_MembersInjector implements MembersInjector {
    private final Provider notificationHelperProvider;
    private final Provider sleepTimerControllerProvider;
    private final Provider wakeLockHelperProvider;

    /**
     * Arguments are taken as wake lock helper, controller, then notification helper, which differs
     * from the field declaration order; create uses the same order.
     */
    public SleepTimerService_MembersInjector(Provider provider, Provider provider2, Provider provider3) {
        this.wakeLockHelperProvider = provider;
        this.sleepTimerControllerProvider = provider2;
        this.notificationHelperProvider = provider3;
    }

    public static MembersInjector create(Provider provider, Provider provider2, Provider provider3) {
        return new SleepTimerService_MembersInjector(provider, provider2, provider3);
    }

    public static void injectNotificationHelper(SleepTimerService sleepTimerService, NotificationHelper notificationHelper) {
        sleepTimerService.notificationHelper = notificationHelper;
    }

    public static void injectSleepTimerController(SleepTimerService sleepTimerService, SleepTimerController sleepTimerController) {
        sleepTimerService.sleepTimerController = sleepTimerController;
    }

    public static void injectWakeLockHelper(SleepTimerService sleepTimerService, WakeLockHelper wakeLockHelper) {
        sleepTimerService.wakeLockHelper = wakeLockHelper;
    }

    /**
     * Fields are set in constructor order, and each provider is asked once per call, so injecting
     * two services queries every provider twice.
     */
    public void injectMembers(SleepTimerService sleepTimerService) {
        injectWakeLockHelper(sleepTimerService, (WakeLockHelper) this.wakeLockHelperProvider.get());
        injectSleepTimerController(sleepTimerService, (SleepTimerController) this.sleepTimerControllerProvider.get());
        injectNotificationHelper(sleepTimerService, (NotificationHelper) this.notificationHelperProvider.get());
    }

    public void injectMembers(Object o) {
        // Casts to SleepTimerService, so passing any other type throws ClassCastException.
        injectMembers((SleepTimerService) o);
    }
}
