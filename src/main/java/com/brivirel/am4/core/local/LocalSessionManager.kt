/*
 * Keeps user properties and module properties in two preference stores and forwards session and
 * event work to SessionStorage, which holds sessions, versions and reporting state. Most members
 * are thin pass-throughs. update() is the one that gathers data: it collects device, app, OS,
 * locale, carrier, attribution, subscription, consent, Firebase and Amplitude values and writes
 * them as user properties in one editor block. startSession() calls update() before storage opens
 * a new session, so stored properties are refreshed at each session start. Module properties stay
 * apart from user properties, so allProperties never includes them.
 */
package com.brivirel.am4.core.local

import android.content.SharedPreferences
import android.os.Build

import com.brivirel.am4.core.UserPropertiesKeys
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.core.local.session.SessionStorage
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.push.FirebaseInfoService
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.Prefs
import com.brivirel.am4.util.io
import com.brivirel.am4.util.lowerCased
import com.brivirel.android.AppContext
import com.brivirel.android.analytics.DataCollectionConsent
import com.brivirel.android.event.prefs.BaseAnalyticsPrefs
import com.brivirel.bigfoot.permission.NotificationPermission
import com.brivirel.android.identifiers.SdksIdentifiersProvider
import com.brivirel.device.info.AnalyticsInfo
import com.brivirel.device.info.ApplicationInfo
import com.brivirel.device.info.DeviceInfo
import com.brivirel.device.info.OSInfo
import com.brivirel.device.info.UserInfo
import com.google.gson.JsonNull

import java.util.Date
import java.util.Locale

class LocalSessionManager {

    /**
     * Holds both collected and explicitly set user properties. allProperties and getProperty read
     * from here, and update() rewrites most keys on each run.
     */
    private val userPropertiesPrefs = Prefs("user_properties_storage")
    /**
     * Kept separate from user properties, so module values never show up in allProperties.
     */
    private val modulePropertiesPrefs = Prefs("module_properties_storage")
    private val sessionStorage = SessionStorage()

    /**
     * Resolved once at construction, so AppContext.app must already be set when this class is
     * created.
     */
    private val analyticsPrefs = BaseAnalyticsPrefs.get(AppContext.app)

    private val amplitudeIdentifiersProvider =
        SdksIdentifiersProvider

    // Null only when neither Amplitude nor the stored properties know an id.
    private fun resolveDeviceId(): String? {
        val submittedToAmplitudeId = amplitudeIdentifiersProvider.amplitudeDeviceId
        val sessionManagerId = userPropertiesPrefs.get(UserPropertiesKeys.amplitudeDeviceId)
        return if (submittedToAmplitudeId != null || sessionManagerId != null) {
            // Amplitude's id takes precedence. When only the stored property exists,
            // JsonNull.INSTANCE.toString() is returned in its place, not the stored value.
            submittedToAmplitudeId ?: JsonNull.INSTANCE.toString()
        } else {
            null
        }
    }

    private fun resolveUserId(): String? {
        val submittedToAmplitudeId = amplitudeIdentifiersProvider.amplitudeUserId
        val sessionManagerId = userPropertiesPrefs.get(UserPropertiesKeys.amplitudeUserId)
        return if (submittedToAmplitudeId != null || sessionManagerId != null) {
            // Same rule as the device id: Amplitude first, JsonNull.INSTANCE.toString() when only a stored id
            // exists, and null when neither does.
            submittedToAmplitudeId ?: JsonNull.INSTANCE.toString()
        } else {
            null
        }
    }

    /**
     * Skipping null leaves any value already stored under the key in place rather than clearing
     * it. A source that becomes unavailable therefore keeps its last written value.
     */
    private fun SharedPreferences.Editor.putIfNotNull(key: String, value: String?) {
        if (value != null) {
            putString(key, value)
        }
    }

    /**
     * Writes the given entries into user property storage through io { } and logs only their
     * count, not their contents.
     */
    suspend fun addMissedProperties(properties: Map<String, String>) {
        Am4Log.d("Adding missed user properties: Size = ${properties.size}")
        io { userPropertiesPrefs.setAll(properties) }
    }

    /**
     * The three queries differ only in scope: all stored events, the current session's events, or
     * the current app version's events. Each passes sinceDate through to storage unchanged.
     */
    fun events(type: AmEventType, sinceDate: Date? = null): List<EventEntity> =
            sessionStorage.eventsByType(type, sinceDate)

    fun eventsInSession(type: AmEventType, sinceDate: Date? = null): List<EventEntity> =
            sessionStorage.eventsByTypeInSession(type, sinceDate)

    fun eventsInVersion(type: AmEventType, sinceDate: Date? = null): List<EventEntity> =
            sessionStorage.eventsByTypeInVersion(type, sinceDate)

    /**
     * Calls all() on each access rather than caching the map.
     */
    val allProperties: Map<String, String> get() = userPropertiesPrefs.all()

    val currentSession: UserSessionEntity? get() = sessionStorage.currentSession

    val currentSessionId: String? get() = sessionStorage.currentSessionId

    val firstVersion: VersionEntity? get() = sessionStorage.firstVersion

    fun getModuleProperty(key: String): String? = modulePropertiesPrefs.get(key)

    fun getNotReportedEventsInSession(): List<EventEntity> =
        sessionStorage.notReportedEventsInSession

    val notReportedSessions: List<VersionedFullSessionEntity>
        get() = sessionStorage.notReportedSessions

    fun getProperty(key: String): String? = userPropertiesPrefs.get(key)

    val versionStartTime: Date get() = sessionStorage.currentAppVersionLaunchDate

    fun saveEvent(event: AmEvent): EventEntity = sessionStorage.saveEvent(event)

    fun setModuleProperty(key: String, value: String) {
        modulePropertiesPrefs.set(key, value)
    }

    fun setProperty(key: String, value: String) {
        Am4Log.d("User property [$key] defined")
        userPropertiesPrefs.set(key, value)
    }

    /**
     * update() runs before storage opens the session, so values such as the push token and
     * permission state are refreshed first. An exception from update() stops the session from
     * starting.
     */
    suspend fun startSession() {
        update()
        sessionStorage.startSession()
    }

    fun stopAllNotReportedSessions() {
        sessionStorage.stopAllNotReportedSessions()
    }

    fun stopSession() {
        sessionStorage.stopSession()
    }

    fun submitNotReportedEvents() {
        sessionStorage.submitNotReportedEvents()
    }

    fun submitNotReportedEvents(ids: List<String>) {
        sessionStorage.submitNotReportedEvents(ids)
    }

    fun submitSessionStopping() {
        sessionStorage.submitSessionStopping()
    }

    /**
     * The Firebase token and instance id are awaited before the editor block opens, so all writes
     * below happen in one process pass with no suspension in between.
     */
    suspend fun update() {
        Am4Log.d("Collecting user properties")
        val fcmToken = FirebaseInfoService.getFireBaseToken()
        val firebaseInstanceId = FirebaseInfoService.getFireBaseInstanceId()
        userPropertiesPrefs.process {
            putIfNotNull(UserPropertiesKeys.idfa, DeviceInfo.idfa)
            putIfNotNull(UserPropertiesKeys.idfv, DeviceInfo.idfv)
            // Stored as the inverse of the limit flag, so a limit-tracking value of true is
            // written as "false".
            putIfNotNull(
                UserPropertiesKeys.isAdvertisingTrackingEnabled,
                (!DeviceInfo.isLimitAdTrackingEnabled).toString()
            )
            putIfNotNull(UserPropertiesKeys.bundleId, ApplicationInfo.packageName)
            putIfNotNull(UserPropertiesKeys.appVersion, ApplicationInfo.appVersion?.toString())
            putIfNotNull(UserPropertiesKeys.deviceType, DeviceInfo.deviceType)
            putIfNotNull(UserPropertiesKeys.deviceName, DeviceInfo.deviceName)
            putIfNotNull(UserPropertiesKeys.deviceModel, Build.MODEL)
            putIfNotNull(UserPropertiesKeys.osName, OSInfo.osName)
            putIfNotNull(UserPropertiesKeys.osVersion, OSInfo.osVersion)
            putIfNotNull(UserPropertiesKeys.osBuild, OSInfo.apiLevel)
            putIfNotNull(UserPropertiesKeys.languageCode, UserInfo.language)
            // Uppercased with Locale.ENGLISH, so "us" becomes "US" on any device locale.
            putIfNotNull(UserPropertiesKeys.countryCode, UserInfo.country
                .uppercase(Locale.ENGLISH))
            putIfNotNull(UserPropertiesKeys.hardwareName, DeviceInfo.hardwareName)
            // The literal is written on every update, so the stored SDK version always follows
            // this line rather than an earlier stored value.
            putIfNotNull(UserPropertiesKeys.sdkVersion, "2.68.4")
            putIfNotNull(UserPropertiesKeys.timeZone, UserInfo.timezone)
            putIfNotNull(UserPropertiesKeys.timeZoneId, UserInfo.timezoneId)
            putIfNotNull(UserPropertiesKeys.localeId, Locale.getDefault().language)
            putIfNotNull(UserPropertiesKeys.carrierName, UserInfo.carrierName)
            putIfNotNull(UserPropertiesKeys.carrierIso, UserInfo.carrierIso)
            putIfNotNull(UserPropertiesKeys.adjustAdid, AnalyticsInfo.adjustId)
            putIfNotNull(UserPropertiesKeys.adjustTrackerToken, AnalyticsInfo.adjustTrackerToken)
            putIfNotNull(UserPropertiesKeys.adjustTrackerName, AnalyticsInfo.adjustTrackerName)
            putIfNotNull(UserPropertiesKeys.adjustNetwork, AnalyticsInfo.adjustNetwork)
            putIfNotNull(UserPropertiesKeys.adjustCampaign, AnalyticsInfo.adjustCampaign)
            putIfNotNull(UserPropertiesKeys.adjustAdgroup, AnalyticsInfo.adjustAdGroup)
            putIfNotNull(UserPropertiesKeys.adjustCreative, AnalyticsInfo.adjustCreative)
            putIfNotNull(UserPropertiesKeys.adjustClickLabel, AnalyticsInfo.adjustClickLabel)
            // Reads the current stored value and writes it back, so update() keeps a status set
            // elsewhere and falls back to "free" only when none is stored.
            putIfNotNull(UserPropertiesKeys.amClientSubscriptionStatus, userPropertiesPrefs.get(
                UserPropertiesKeys.amClientSubscriptionStatus) ?: "free")
            // Unlike the client status, this comes from the shared analytics preferences each
            // time, with "Free" as the default there.
            putIfNotNull(UserPropertiesKeys.subscriptionStatus, analyticsPrefs.subscriptionStatus(
                "Free").get())
            // Both consent keys keep their stored value and start at the lowercased NOT_DETERMINED
            // name when no value exists yet.
            putIfNotNull(
                UserPropertiesKeys.promotionalPushConsent,
                userPropertiesPrefs.get(UserPropertiesKeys.promotionalPushConsent) ?: DataCollectionConsent.NOT_DETERMINED.lowerCased())
            putIfNotNull(
                UserPropertiesKeys.promotionalEmailConsent,
                userPropertiesPrefs.get(UserPropertiesKeys.promotionalEmailConsent) ?: DataCollectionConsent.NOT_DETERMINED.lowerCased()
            )
            putIfNotNull(UserPropertiesKeys.fcmToken, fcmToken)
            putIfNotNull(UserPropertiesKeys.firebaseInstanceId, firebaseInstanceId)
            // When Amplitude has an id, that id is written. When only a stored id exists, the key
            // is overwritten with JsonNull.INSTANCE.toString(). When neither exists, putIfNotNull
            // leaves the key untouched.
            putIfNotNull(UserPropertiesKeys.amplitudeUserId, resolveUserId())
            putIfNotNull(UserPropertiesKeys.amplitudeDeviceId, resolveDeviceId())
            // Permission is checked on every update, so revoked notifications show up as "denied"
            // at the next update or session start.
            putIfNotNull(UserPropertiesKeys.pushPermissionState, if (NotificationPermission().isGranted(AppContext.app)) "granted" else "denied")
        }

        // Logs the count read back after the edit block.
        Am4Log.d("Collected user properties, size=${userPropertiesPrefs.all().size}")
    }

    companion object

}
