package com.brivirel.am4.configuration

import com.brivirel.am4.push.notification.NotificationFactory

/**
 * Supplies the NotificationFactory the SDK uses for its notifications.
 */
interface Am4NotificationExtenderApi {

    /**
     * Returns the notification factory to use.
     *
     * @see NotificationFactory
     */
    fun notificationFactory(): NotificationFactory
}
