/*
 * Stores incoming analytics events locally and periodically pushes session data through the
 * session tracker. Each event passes the local filter in save, and a user-property event flags the
 * next tick to do a full session update instead of an events-only one. start installs the filter
 * and launches an IO coroutine that calls refreshSession on every ticker tick, and stop cancels
 * the ticker. Until start supplies a filter, every event is saved and reported.
 */
package com.brivirel.am4.core

import com.brivirel.am4.SessionManager
import com.brivirel.am4.configuration.AnalyticsEventsFilter
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

internal class AmEventsTracker(
    private val local: LocalSessionManager,
    private val tracker: AmSessionTracker
) {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var ticker: ReceiveChannel<Unit>? = null
    @Volatile
    private var started = false
    private var filter: AnalyticsEventsFilter? = null

    /**
     * Set by save for a user-property event and cleared after the next tick has done a full
     * session update.
     */
    private var forceSessionUpdate = false

    private val eventsBatchInterval: Long
        get() = SessionManager.config.eventsBatchSendingInterval

    /**
     * With no filter yet, every event counts as eligible.
     */
    private fun passesRemoteFilter(event: EventEntity): Boolean {
        return filter?.isEligibleRemotely(event) ?: true
    }

    /**
     * Runs once per tick, so a user-property event saved between ticks causes exactly one full
     * update; otherwise only events are sent.
     */
    private suspend fun refreshSession() {
        if (forceSessionUpdate) {
            Am4Log.d("Force session info updating")
            tracker.updateSession()
            forceSessionUpdate = false
        } else {
            tracker.updateEvents()
        }
    }

    /**
     * Reads the current session's unreported events from the local store and returns them without
     * those the remote filter rejects.
     */
    fun events(): List<EventEntity> {
        val events = local.getNotReportedEventsInSession()
        if (events.isEmpty()) return emptyList()

        Am4Log.d("Not reported events collected: size = ${events.size}")

        val filteredEvents = events.filter { event -> passesRemoteFilter(event) }
        Am4Log.d("Not reported events filtered: size = ${filteredEvents.size}")

        return filteredEvents
    }

    /**
     * Applies the same unreported and remote-filter rules to an already loaded session.
     */
    fun events(session: VersionedFullSessionEntity): List<EventEntity> {
        return session.events.filter { event -> !event.isReported && passesRemoteFilter(event) }
    }

    /**
     * Returns false, without saving, when the local filter rejects the event.
     */
    fun save(event: AmEvent): Boolean {
        filter?.let {
            if (!it.isEligibleLocally(event)) return false
        }
        Am4Log.d("Event local saving: $event")
        local.saveEvent(event)

        // A user property event forces a full session update on the next tick
        if (event.type === AmEventType.USER_PROPERTY) {
            forceSessionUpdate = true
        }
        return true
    }

    fun start(filter: AnalyticsEventsFilter) {
        // Repeated calls are ignored, so the first filter stays in place.
        if (started) return // already started
        started = true
        this.filter = filter
        // Example: a configured value of 30 gives 30000 ms, used as both the initial delay and the
        // period, so the first tick comes one full interval after start.
        val interval = TimeUnit.SECONDS.toMillis(eventsBatchInterval)
        ticker = ticker(interval, interval)
        scope.launch {
            ticker?.consumeEach {
                refreshSession()
            }
        }
    }

    fun stop() {
        // Cancelling the ticker ends the consumeEach loop, and resetting started lets a later
        // start create a new ticker with a new filter.
        if (!started) return // already stopped
        ticker?.cancel()
        ticker = null
        started = false
    }

}
