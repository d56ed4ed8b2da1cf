/*
 * Sets the notificationHelper field on a MyFirebaseMessagingService that already exists, instead
 * of building the service. The provider is stored once, and each injectMembers call fetches one
 * helper from it and passes that helper to the static setter.
 */
package com.brivirel.gm.service;

import com.brivirel.gm.notification.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
    private final Provider<NotificationHelper> notificationHelperProvider;

    public MyFirebaseMessagingService_MembersInjector(Provider<NotificationHelper> notificationHelperProvider) {
        this.notificationHelperProvider = notificationHelperProvider;
    }

    public static MembersInjector<MyFirebaseMessagingService> create(Provider<NotificationHelper> notificationHelperProvider) {
        return new MyFirebaseMessagingService_MembersInjector(notificationHelperProvider);
    }

    @Override
    public void injectMembers(MyFirebaseMessagingService instance) {
        injectNotificationHelper(instance, notificationHelperProvider.get());
    }

    public static void injectNotificationHelper(MyFirebaseMessagingService instance, NotificationHelper notificationHelper) {
        // This is a plain field write, so the field must stay non-private and this class must stay
        // in the same package. Until this runs, the service's field holds null.
        instance.notificationHelper = notificationHelper;
    }
}
