/*
 * Firebase messaging entry point that passes each received message to
 * AppMessages4PushService.handle and each new token to defineToken, which saves it as a user
 * property.
 */
package com.brivirel.am4.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

internal class Am4FirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        AppMessages4PushService.handle(message)
    }

    override fun onNewToken(token: String) {
        AppMessages4PushService.defineToken(token)
    }

}
