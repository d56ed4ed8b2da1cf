package com.brivirel.gm.service;

import com.brivirel.gm.app.App;
import com.brivirel.gm.notification.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Assigned by MyFirebaseMessagingService_MembersInjector rather than a constructor, through the
     * app graph's inject call in onCreate, before any message is handled.
     */
    @Inject
    NotificationHelper notificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        App.Companion.getDiComponent().inject(this);
    }

    @Override
    public void onNewToken(String token) {
        Timber.tag("MyFirebaseMsgService").d("Refreshed token: " + token);

        storeToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.tag("MyFirebaseMsgService").d("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Timber.tag("MyFirebaseMsgService").d("Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Only a notification payload reaches the user. The body is passed on even when it is
            // null.
            String body = remoteMessage.getNotification().getBody();
            Timber.tag("MyFirebaseMsgService").d("Message Notification Body: " + body);
            showNotification(body);
        }
    }

    private void storeToken(String token) {

    }

    private void showNotification(String message) {

        notificationHelper.createNotificationFirebase(message);

    }
}
