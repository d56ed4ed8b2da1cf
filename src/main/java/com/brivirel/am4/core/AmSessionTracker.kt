/*
 * Keeps a local record of user sessions and analytics events and mirrors it to a remote server
 * through a Retrofit service. Starting, updating and stopping each change the local store first.
 * Each then builds a SessionRequest holding the current session, its events, all stored properties
 * and any earlier sessions not yet reported, and sends it only when the network is available.
 * Sessions and events are marked as reported only after a successful response, so offline or
 * failed calls leave them in place for the next request. Stop and update calls run inside
 * contextQueue and log their exceptions, while startSession catches nothing.
 */
package com.brivirel.am4.core

import com.brivirel.am4.SessionManager
import com.brivirel.am4.configuration.AnalyticsEventsFilter
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.core.local.toRemote
import com.brivirel.am4.core.remote.Am4RemoteService
import com.brivirel.am4.core.remote.ApiKeyInterceptor
import com.brivirel.am4.core.remote.EncryptionInterceptor
import com.brivirel.am4.core.remote.addInterceptors
import com.brivirel.am4.core.remote.dematerialize
import com.brivirel.am4.core.remote.provideGson
import com.brivirel.am4.core.remote.provideLoggingInterceptor
import com.brivirel.am4.core.remote.provideOkHttpClient
import com.brivirel.am4.core.remote.provideRetrofit
import com.brivirel.am4.core.remote.request.SessionRequest
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.contextQueue
import com.brivirel.am4.util.default
import com.brivirel.am4.util.io
import com.brivirel.android.AppContext
import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.brivirel.bigfoot.util.Parameters
import com.brivirel.device.info.ConnectionManager
import okhttp3.OkHttpClient
import java.util.Date
import java.util.concurrent.TimeUnit

class AmSessionTracker {

    /**
     * Shared store read by every request builder; the same instance is handed to the events
     * tracker, so both work on one set of sessions and events.
     */
    val local = LocalSessionManager()

    /**
     * Built on first use with this tracker and the shared local store.
     */
    private val eventsTracker by lazy {
        AmEventsTracker(local, this@AmSessionTracker)
    }

    /**
     * [OkHttpClient] used for creating the remote service
     */
    private val httpClient: OkHttpClient by lazy {
        // Config values are passed as lambdas rather than values, so the interceptors can read the
        // current API key, encryption flag and secret key instead of values captured when the
        // client is built.
        provideOkHttpClient {
            addInterceptors(
                provideLoggingInterceptor(),
                BrivirelHeaderInterceptor(AppContext.app),
                ApiKeyInterceptor { SessionManager.config.apiKey },
                EncryptionInterceptor(
                    { SessionManager.config.encryptionEnabled },
                    { SessionManager.config.secretKey }
                )
            )
            connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
            // Connections time out after 10 seconds and reads after 11 seconds.
            connectTimeout(10_000, TimeUnit.MILLISECONDS)
            readTimeout(11_000, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Lazy, so the server URL is read from config on the first remote call rather than when the
     * tracker is constructed.
     */
    private val remoteService: Am4RemoteService by lazy {
        provideRetrofit(SessionManager.config.serverUrl, provideGson(), httpClient)
            .create(Am4RemoteService::class.java)
    }

    /**
     * Used by both start and update; the end date is passed as null, and it throws if no local
     * session exists yet.
     */
    private fun buildStartRequest(
        events: List<EventEntity>
    ): SessionRequest {
        val currentSession = local.currentSession
        if (currentSession == null) {
            Am4Log.d("No current session found yet")
            throw IllegalStateException("Trying to start session remote before initialization")
        }
        val notReportedRequests = buildNotReportedRequests(currentSession)
        val properties = local.allProperties
        return SessionRequest(
            currentSession.toRemote(
                events.toRemote(),
                null,
                local.versionStartTime,
            ),
            Parameters(properties),
            notReportedRequests
        )
    }

    /**
     * Requires that the session was already stopped locally, since the request carries its end
     * date; it throws otherwise.
     */
    private fun buildStopRequest(): SessionRequest {
        val currentSession = local.currentSession
        if (currentSession == null) {
            Am4Log.d("No current session found yet for stopping request")
            throw IllegalStateException("Trying to stop session remote before initialization")
        }
        val notReportedRequests = buildNotReportedRequests(currentSession)
        val properties = local.allProperties
        val endDate = currentSession.endDate
        if (endDate == null) {
            Am4Log.d("Current session should be stopped locally first")
            throw IllegalStateException("Trying to stop session remote before stopping it locally")
        }
        return SessionRequest(
            currentSession.toRemote(
                eventsTracker.events().toRemote(),
                endDate,
                local.versionStartTime,
            ),
            Parameters(properties),
            notReportedRequests
        )
    }

    /**
     * The current session is filtered out so it is not sent twice in one request; an unreported
     * session with no end date is closed at the current time, e.g. a crashed session with endDate
     * null is sent with Date() as its end.
     */
    private fun buildNotReportedRequests(
        currentSession: UserSessionEntity
    ) = local.notReportedSessions
        .filter { it.session.id != currentSession.id }
        .map {
            it.session.toRemote(
                collectEvents(it).toRemote(),
                it.session.endDate ?: Date(),
                local.versionStartTime,
            )
        }

    private fun collectEvents(versionedSession: VersionedFullSessionEntity): List<EventEntity> {
        return eventsTracker.events(versionedSession)
    }

    /**
     * The events tracker and the local session are stopped before the request is built, because
     * buildStopRequest throws unless the session has an end date.
     */
    private suspend fun stopInternal() {
        try {
            eventsTracker.stop()
            // stop current session locally and send stop session request to the server
            local.stopSession()
            val request = buildStopRequest()

            // Returning here or after an error response keeps the sessions unreported, so a later
            // request resends them.
            if (!ConnectionManager.isNetworkAvailable()) {
                Am4Log.w("No network connection - unable to stop remote session")
                return
            }
            val response = io { remoteService.finishSession(request) }
            if (!response.isSuccessful) {
                Am4Log.e("Session finish error: ${response.code()}")
                return
            }
            Am4Log.d("Sessions successfully stopped remotely - local synchronization started")
            io {
                local.stopAllNotReportedSessions()
                local.submitSessionStopping()
            }
        } catch (e: Exception) {
            // Every exception, including the IllegalStateException from the builder, is logged and
            // swallowed.
            Am4Log.e("Stop session error", e)
        }
    }

    private suspend fun sendUpdates(batch: List<EventEntity>) {
        try {
            // Local session state is updated before the request is built, so the request reflects
            // it.
            io { local.update() }

            val request = default { buildStartRequest(batch) }

            if (!ConnectionManager.isNetworkAvailable()) {
                Am4Log.w("No network connection - unable to update remote session")
                return
            }
            val response = io { remoteService.updateSession(request) }
            if (!response.isSuccessful) {
                Am4Log.e("Session update error: ${response.code()}")
                return
            }
            // Events are marked reported by id only for this batch, and only after a successful
            // response.
            io {
                // stop not reported sessions if response was successful
                local.stopAllNotReportedSessions()
                // mark events are reported if response was successful
                local.submitNotReportedEvents(batch.map { it.id })
            }
        } catch (e: Exception) {
            Am4Log.e("Updating session error", e)
        }
    }

    /**
     * Returns whatever the events tracker reports for saving the event.
     */
    fun event(event: AmEvent): Boolean {
        return eventsTracker.save(event)
    }

    /**
     * Ends the session only locally; nothing is sent to the server.
     */
    fun mayStop() {
        local.stopSession()
    }

    fun startEventsBatching(filter: AnalyticsEventsFilter) {
        eventsTracker.start(filter)
    }

    /**
     * The new local session must exist before the request is built, or buildStartRequest throws.
     */
    suspend fun startSession() {
        local.startSession()
        val events = eventsTracker.events()
        val request = default { buildStartRequest(events) }

        if (!ConnectionManager.isNetworkAvailable()) {
            Am4Log.w("No network connection - unable to start remote session")
            return
        }
        val response = io { remoteService.startSession(request).dematerialize() }
        // Server property values are stored as strings via toString, and a null property map adds
        // nothing.
        io { local.addMissedProperties(response.properties?.mapValues { it.value.toString() } ?: emptyMap()) }
        Am4Log.d("Sessions successfully started remotely - local synchronization of not reported sessions started")
        io { local.stopAllNotReportedSessions() }
    }

    suspend fun stopSession() = contextQueue { stopInternal() }

    /**
     * An empty event list sends nothing.
     */
    suspend fun updateEvents() {
        contextQueue {
            val events = eventsTracker.events()
            if (events.isEmpty()) {
                return@contextQueue
            }
            sendUpdates(events)
        }
    }

    /**
     * Unlike updateEvents, this sends a request even when there are no events, so session and
     * property changes still reach the server.
     */
    suspend fun updateSession() {
        contextQueue {
            val events = eventsTracker.events()
            sendUpdates(events)
        }
    }

    companion object
}
