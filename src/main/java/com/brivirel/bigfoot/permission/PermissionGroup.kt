/*
 * Defines the string names of the permission groups and translates both ways between a group and
 * Android manifest permission names. getPermissions expands a group into an array of permissions,
 * and getPermissionGroup maps one permission back to the groups whose arrays list it. Several
 * groups share permissions, so one permission can resolve to as many as five groups. Names missing
 * from a table fall back to an empty array or to a list holding only UNKNOWN.
 */
package com.brivirel.bigfoot.permission

import android.Manifest

object PermissionGroup {

    /**
     * These values are matched by exact string in both tables and in Permission equality, so
     * editing a value changes which branch or object matches.
     */
    const val CALENDAR = "Calendar"

    const val CAMERA = "Camera"

    const val CONTACTS = "Contacts"

    const val LOCATION = "Location"

    const val MICROPHONE = "Microphone"

    const val PHONE = "Phone"

    const val SENSORS = "Sensors"

    const val STORAGE = "Storage"

    /**
     * SMS is absent from getAll but still resolves in both tables.
     */
    const val SMS = "Sms"

    const val DEFAULT_SMS = "Default Sms Handler"

    const val DEFAULT_PHONE_HANDLER = "Default Phone Handler"

    const val DEFAULT_ASSISTANT_HANDLER = "Default Assistant Handler"

    const val DEFAULT_CALLER_ID = "Default Caller Id"

    const val MEDIA = "Media"

    const val NOTIFICATIONS = "Notifications"

    /**
     * Neither table lists UNKNOWN as a group, so getPermissions returns an empty array for it.
     */
    const val UNKNOWN = "Unknown"

    /**
     * Builds a new array on each call, so one caller's changes never reach another caller.
     */
    fun getAll(): Array<String> = arrayOf(
        CALENDAR,
        CAMERA,
        CONTACTS,
        LOCATION,
        MICROPHONE,
        PHONE,
        SENSORS,
        DEFAULT_SMS,
        DEFAULT_PHONE_HANDLER,
        DEFAULT_ASSISTANT_HANDLER,
        DEFAULT_CALLER_ID,
        STORAGE,
        NOTIFICATIONS,
        MEDIA
    )

    /**
     * A null or unlisted name falls through to an empty array; NOTIFICATIONS and UNKNOWN are among
     * these.
     */
    fun getPermissions(permissionGroup: String?): Array<String> = when (permissionGroup) {
        CALENDAR -> arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
        CAMERA -> arrayOf(
            Manifest.permission.CAMERA
        )
        CONTACTS -> arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
        )
        // PermissionFactory hands this pair to AnyPermission, so granting either the fine or the
        // coarse permission is enough.
        LOCATION -> arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        MICROPHONE -> arrayOf(
            Manifest.permission.RECORD_AUDIO
        )
        PHONE -> arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ADD_VOICEMAIL,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS
        )
        SENSORS -> arrayOf(Manifest.permission.BODY_SENSORS)
        // DEFAULT_CALLER_ID is this set plus PROCESS_OUTGOING_CALLS and READ_CALL_LOG.
        // DEFAULT_ASSISTANT_HANDLER is this set plus READ_CALL_LOG.
        DEFAULT_SMS -> arrayOf(
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS
        )
        DEFAULT_PHONE_HANDLER -> arrayOf(
            Manifest.permission.SEND_SMS,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG
        )
        DEFAULT_CALLER_ID -> arrayOf(
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.READ_CALL_LOG
        )
        DEFAULT_ASSISTANT_HANDLER -> arrayOf(
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS,
            Manifest.permission.READ_CALL_LOG
        )
        STORAGE -> arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // This group holds only two entries, both also in DEFAULT_SMS.
        SMS -> arrayOf(
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_SMS
        )
        // These constants exist from API 33, so the module must compile against at least that SDK.
        MEDIA -> arrayOf(
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
        else -> arrayOf()
    }

    @JvmStatic
    fun getPermissionGroup(permission: String): List<String> = when (permission) {
        Manifest.permission.READ_CALENDAR -> listOf(CALENDAR)
        Manifest.permission.WRITE_CALENDAR -> listOf(CALENDAR)
        Manifest.permission.CAMERA -> listOf(CAMERA)
        Manifest.permission.READ_CONTACTS -> listOf(CONTACTS)
        Manifest.permission.WRITE_CONTACTS -> listOf(CONTACTS)
        Manifest.permission.GET_ACCOUNTS -> listOf(CONTACTS)
        // This mapping goes one way only, because the CONTACTS array in getPermissions does not
        // contain this permission.
        Manifest.permission.GET_ACCOUNTS_PRIVILEGED -> listOf(CONTACTS)
        // Each list names every group whose getPermissions array holds the permission. For
        // READ_CALL_LOG that is four groups.
        Manifest.permission.READ_CALL_LOG ->
            listOf(PHONE, DEFAULT_PHONE_HANDLER, DEFAULT_ASSISTANT_HANDLER, DEFAULT_CALLER_ID)
        Manifest.permission.WRITE_CALL_LOG ->
            listOf(PHONE, DEFAULT_PHONE_HANDLER)
        Manifest.permission.PROCESS_OUTGOING_CALLS ->
            listOf(PHONE, DEFAULT_PHONE_HANDLER, DEFAULT_CALLER_ID)
        Manifest.permission.READ_PHONE_STATE -> listOf(PHONE)
        Manifest.permission.CALL_PHONE -> listOf(PHONE)
        Manifest.permission.ADD_VOICEMAIL -> listOf(PHONE)
        Manifest.permission.USE_SIP -> listOf(PHONE)
        Manifest.permission.RECORD_AUDIO -> listOf(MICROPHONE)
        // SEND_SMS appears in five group arrays, the most of any permission.
        Manifest.permission.SEND_SMS -> listOf(
            SMS, DEFAULT_SMS, DEFAULT_PHONE_HANDLER,
            DEFAULT_ASSISTANT_HANDLER, DEFAULT_CALLER_ID
        )
        Manifest.permission.RECEIVE_SMS ->
            listOf(DEFAULT_SMS, DEFAULT_ASSISTANT_HANDLER, DEFAULT_CALLER_ID)
        Manifest.permission.READ_SMS -> listOf(SMS, DEFAULT_SMS, DEFAULT_ASSISTANT_HANDLER, DEFAULT_CALLER_ID)
        Manifest.permission.RECEIVE_MMS ->
            listOf(DEFAULT_SMS, DEFAULT_ASSISTANT_HANDLER, DEFAULT_CALLER_ID)
        Manifest.permission.RECEIVE_WAP_PUSH ->
            listOf(DEFAULT_SMS, DEFAULT_ASSISTANT_HANDLER, DEFAULT_CALLER_ID)
        Manifest.permission.READ_EXTERNAL_STORAGE -> listOf(STORAGE)
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> listOf(STORAGE)
        Manifest.permission.BODY_SENSORS -> listOf(SENSORS)
        Manifest.permission.ACCESS_FINE_LOCATION -> listOf(LOCATION)
        Manifest.permission.ACCESS_COARSE_LOCATION -> listOf(LOCATION)
        Manifest.permission.READ_MEDIA_AUDIO -> listOf(MEDIA)
        Manifest.permission.READ_MEDIA_IMAGES -> listOf(MEDIA)
        Manifest.permission.READ_MEDIA_VIDEO -> listOf(MEDIA)
        // This mapping also goes one way only: getPermissions(NOTIFICATIONS) returns an empty
        // array, and NotificationPermission checks the system switch instead.
        Manifest.permission.POST_NOTIFICATIONS -> listOf(NOTIFICATIONS)
        else -> listOf(UNKNOWN)
    }
}
