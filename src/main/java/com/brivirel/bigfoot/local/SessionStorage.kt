/*
 * Keeps sessions and events in memory until a report confirms them. startSession and finishSession
 * snapshot the context map as JSON into the session entity, addEvent files each event under the
 * current session's id, and markReported removes sent events and then any finished session left
 * with none. Every public method is synchronized on the instance, so all lists and maps change
 * under one lock.
 */
package com.brivirel.bigfoot.local

import android.content.Context
import com.brivirel.bigfoot.BigFootContext
import com.brivirel.bigfoot.local.db.session.EventEntity
import com.brivirel.bigfoot.local.db.session.EventType
import com.brivirel.bigfoot.local.db.session.UserSessionEntity
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.rawData
import org.json.JSONObject
import java.util.Date
import java.util.UUID

/**
 * The sessions and events not yet reported, with the context and user properties they carry. The
 * session count is kept across runs.
 */
internal class SessionStorage {

    /**
     * Lazy, so the preferences are first read when a session starts; BigFootContext must be
     * initialised by then.
     */
    private val prefs by lazy { BigFootContext.app.getSharedPreferences(PREFS, Context.MODE_PRIVATE) }
    private val properties = LinkedHashMap<String, Any?>()
    private val context = LinkedHashMap<String, String>()
    private val sessions = ArrayList<UserSessionEntity>()
    private val events = ArrayList<EventEntity>()

    var currentSession: UserSessionEntity? = null
        private set

    @Synchronized
    fun startSession(date: Date = Date()): UserSessionEntity {
        // Numbers start at 1: with nothing stored, the first session gets 0 + 1.
        val number = prefs.getInt(KEY_SESSION_NUMBER, 0) + 1
        prefs.edit().putInt(KEY_SESSION_NUMBER, number).apply()
        // The context is copied in as JSON text, so later setContext calls do not reach this
        // session until finishSession takes a new snapshot.
        return UserSessionEntity(UUID.randomUUID().toString(), date, null, number, false, JSONObject(context as Map<*, *>).toString())
            .also {
                currentSession = it
                sessions.add(it)
            }
    }

    @Synchronized
    fun finishSession(date: Date = Date()) {
        val session = currentSession ?: return
        val finished = session.copy(endDate = date, context = JSONObject(context as Map<*, *>).toString())
        // The running session is still in the list, because markReported only removes sessions
        // that have an end date.
        sessions[sessions.indexOf(session)] = finished
        currentSession = null
    }

    /**
     * Stores [event] under the current session; an event outside a session is dropped.
     */
    @Synchronized
    fun addEvent(event: BigFootEvent, date: Date = Date()) {
        val session = currentSession ?: return
        // The type is matched by its text against EventType, falling back to CUSTOM; parameters
        // are kept as JSON text.
        events.add(
            EventEntity(
                id = UUID.randomUUID().toString(),
                type = EventType.values().firstOrNull { it.type == event.type.type } ?: EventType.CUSTOM,
                date = date,
                name = event.name,
                source = event.eventSource,
                isReported = false,
                sessionId = session.id,
                params = event.rawData()
            )
        )
    }

    @Synchronized
    fun setContext(key: String, value: String) {
        context[key] = value
    }

    @Synchronized
    fun setProperty(values: Map<String, Any?>) {
        properties.putAll(values)
    }

    @Synchronized
    fun removeProperty(key: String) {
        properties.remove(key)
    }

    /**
     * Returns a copy, so callers can read it while properties keep changing.
     */
    @Synchronized
    fun properties(): Map<String, Any?> = LinkedHashMap(properties)

    /**
     * The oldest limit events in insertion order; they stay stored until markReported, and a
     * negative limit throws.
     */
    @Synchronized
    fun pendingEvents(limit: Int): List<EventEntity> = events.take(limit)

    @Synchronized
    fun pendingSessions(): List<UserSessionEntity> = ArrayList(sessions)

    /**
     * Drops what a report carried; a finished session goes once all its events are sent.
     */
    @Synchronized
    fun markReported(reportedEvents: List<EventEntity>) {
        events.removeAll(reportedEvents.toSet())
        // For example, a finished session with two events sent and one still pending stays until
        // that third event is reported.
        sessions.removeAll { session -> session.endDate != null && events.none { it.sessionId == session.id } }
    }

    companion object {
        private const val PREFS = "bigfoot_sessions"
        private const val KEY_SESSION_NUMBER = "session_number"
    }
}
