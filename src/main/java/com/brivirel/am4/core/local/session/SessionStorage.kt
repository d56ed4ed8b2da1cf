package com.brivirel.am4.core.local.session

import com.brivirel.am4.core.local.db.DatabaseManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.core.local.toLocalType
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.format
import com.brivirel.android.AppContext
import com.brivirel.device.info.ApplicationInfo
import java.util.Date
import java.util.UUID

/**
 * Stores session and event history in local database
 */
class SessionStorage {

    private val databaseManager = DatabaseManager(AppContext.app)

    var currentSessionId: String? = null

    /**
     * Read on every access. Each getter here that uses it with !! throws when it is null.
     */
    private val appVersion: String? get() = ApplicationInfo.appVersion

    /**
     * Current session
     */
    val currentSession: UserSessionEntity?
        get() = currentSessionId?.let { sessionId ->
            databaseManager.sessionDao.getSession(sessionId)
        }

    /**
     * Current session launch number
     */
    val session: Int get() = databaseManager.sessionDao.sessionsCount() + 1

    /**
     * Current session in version launch number
     */
    val sessionInVersion: Int get() = databaseManager.sessionDao.sessionsCountInVersion(appVersion!!) + 1

    /**
     * First app version
     */
    val firstVersion: VersionEntity? get() = databaseManager.versionDao.firstVersion()

    /**
     * Current version launch date
     */
    val currentAppVersionLaunchDate: Date
        get() = databaseManager.versionDao.getVersion(appVersion!!)!!.date

    /**
     * All events of [type] in current session
     *
     * @param type event type
     */
    fun eventsByTypeInSession(type: AmEventType, sinceDate: Date? = null): List<EventEntity> {
        val eventType = type.toLocalType()
        return sinceDate?.let {
            databaseManager.eventDao.getEventsByTypeInSession(eventType.type, currentSessionId!!, sinceDate)
        } ?: databaseManager.eventDao.getEventsByTypeInSession(eventType.type, currentSessionId!!)
    }

    /**
     * Events of [type] in current version
     *
     * @param type event type
     */
    fun eventsByTypeInVersion(type: AmEventType, sinceDate: Date? = null): List<EventEntity> {
        val sessions = databaseManager.versionDao.getFullVersion(appVersion!!).sessions
        val eventType = type.toLocalType()
        return sessions
            .map {
                it.events.filter {
                    // The comparison is strict, so an event dated exactly at sinceDate is
                    // excluded.
                    it.type == eventType && (sinceDate == null || it.date > sinceDate)
                }
            }
            .flatten()
    }

    /**
     * Events of [type] since [sinceDate]
     */
    fun eventsByType(type: AmEventType, sinceDate: Date? = null): List<EventEntity> {
        return sinceDate?.let {
            databaseManager.eventDao.getEventsByType(type.toLocalType().type, sinceDate)
        } ?: databaseManager.eventDao.getEventsByType(type.toLocalType().type)
    }

    /**
     * Save event entity in storage
     *
     * @return saved event
     */
    fun saveEvent(event: AmEvent): EventEntity {
        val id = UUID.randomUUID().toString()
        val localType = event.type.toLocalType()
        // Nothing is inserted when no session is active; the caller gets the exception.
        val sessionId = currentSessionId ?: run {
            Am4Log.e("Trying to save event $event, type=${localType.type} in not initialized session")
            throw IllegalStateException("Attempts to save event in not initialized session")
        }
        // New events start as not reported, so notReportedEventsInSession returns them until they
        // are submitted.
        val eventEntity =
            EventEntity(
                id,
                localType,
                now(),
                false,
                sessionId,
                event.rawData()
            )
        databaseManager.eventDao.insert(eventEntity)
        return eventEntity
    }

    /**
     * Save session start in storage.
     */
    fun startSession() {
        //generate new session first
        currentSessionId = UUID.randomUUID().toString()

        //second, add version to database if not added already
        val version = appVersion!!
        // The version row is inserted only once, so its date stays the first launch of this
        // version. currentAppVersionLaunchDate depends on that row existing.
        val currentVersion = databaseManager.versionDao.getVersion(version)
        if (currentVersion == null) {
            databaseManager.versionDao.insert(VersionEntity(version, Date()))
        }

        // session and sessionInVersion count stored rows, so they must be read before the insert
        // below. With 3 sessions stored, 2 of them in this version, the new row gets 4 and 3.
        val sessionStarting = UserSessionEntity(
            currentSessionId!!,
            Date(),
            null,
            session,
            sessionInVersion,
            false,
            version
        )

        databaseManager.sessionDao.insert(sessionStarting)
        Am4Log.d("New session added locally: $sessionStarting")
    }

    /**
     * Save current session stop time in storage
     */
    fun stopSession() {

        // Nothing happens when no session is active.
        val session = currentSession ?: return
        val sessionStopped = session.copy(endDate = Date())
        databaseManager.sessionDao.update(sessionStopped)
        Am4Log.d("Session ${session.id} stopped at ${sessionStopped.endDate!!.format()}")
    }

    /**
     * Mark not reported events of the current session as reported.
     */
    fun submitNotReportedEvents() {
        val events = notReportedEventsInSession
        val reportedEvents = events.map { it.copy(isReported = true) }
        databaseManager.eventDao.updateAll(reportedEvents)

        Am4Log.d("Not reported events submitted: size = ${reportedEvents.size}")
    }

    /**
     * Mark events with the given [ids] as reported.
     */
    fun submitNotReportedEvents(ids:List<String>){
        // The ids are not limited to the current session. Ids with no stored event are simply
        // skipped.
        val reportedEvents = databaseManager.eventDao.getEvents(ids)
            .map { it.copy(isReported = true) }
        databaseManager.eventDao.updateAll(reportedEvents)
        Am4Log.d("Not reported events submitted: size = ${reportedEvents.size}")
    }

    /**
     * Submit session and all not reported events inside it
     */
    fun submitSessionStopping() {
        // Throws if no session has been started or it was already submitted.
        val session = currentSession!!
        val sessionReported = session.copy(isReported = true)
        databaseManager.sessionDao.update(sessionReported)
        //submit all not reported
        val events = notReportedEventsInSession

        val reportedEvents = events.map { it.copy(isReported = true) }
        databaseManager.eventDao.updateAll(reportedEvents)
        // After this, saveEvent throws and notReportedEventsInSession is empty until startSession
        // runs again.
        this.currentSessionId = null
        Am4Log.d("Session ${session.id} stop submitted")
    }

    /**
     * Mark all sessions except current session as reported
     */
    fun stopAllNotReportedSessions() {
        // The current session is left out so it stays open and its events can still be recorded
        // and submitted later.
        val notReportedSessions = notReportedSessions.filter { it.session.id != currentSessionId }
        val reportedSessions =
            notReportedSessions.map { it.session.copy(isReported = true) }
        val reportedEvents = notReportedSessions.map {
            it.events.map { it.copy(isReported = true) }
        }
        // reportedEvents is parallel to reportedSessions: the events at index i belong to the
        // session at index i.
        databaseManager.sessionDao.updateFullSession(reportedSessions, reportedEvents)
        // Logs only when at least one session was marked.
        if (reportedSessions.size > 0) {
            Am4Log.d("Not reported sessions submitted: size=${reportedSessions.size}")
        }
    }

    /**
     * All not reported sessions
     */
    val notReportedSessions: List<VersionedFullSessionEntity>
        get() = databaseManager.sessionDao.getAllNotReportedFullSessions()


    /**
     * All not reported events in the current session
     */
    val notReportedEventsInSession: List<EventEntity>
        get() = currentSessionId?.let { databaseManager.eventDao.notReportedEvents(it) } ?: emptyList()

    private fun now(): Date = Date()
}
