/*
 * Records one app session's events in local storage and uploads them in batches. start opens the
 * session and stores the given events; event runs the type's processor, applies context and
 * property changes, then stores the event. stop stores the final events, closes the session and
 * forces a report. report builds one payload from the pending sessions and events and, on success,
 * marks the events reported; a mutex keeps reports from overlapping.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.DeviceIdProvider
import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.local.db.session.UserSessionEntity
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.ChangeContextEvent
import com.brivirel.bigfoot.model.events.ChangePropertyEvent
import com.brivirel.bigfoot.remote.BigFootRemoteService
import com.brivirel.bigfoot.remote.addInterceptors
import com.brivirel.bigfoot.remote.provideGson
import com.brivirel.bigfoot.remote.provideLoggingInterceptor
import com.brivirel.bigfoot.remote.provideOkHttpClient
import com.brivirel.bigfoot.remote.provideRetrofit
import com.brivirel.bigfoot.remote.request.ApplicationData
import com.brivirel.bigfoot.remote.request.DeviceData
import com.brivirel.bigfoot.remote.request.Payload
import com.brivirel.bigfoot.remote.request.PayloadEvent
import com.brivirel.bigfoot.remote.request.PayloadSession
import com.brivirel.bigfoot.remote.request.PayloadSessionShort
import com.brivirel.bigfoot.remote.request.Source
import com.brivirel.bigfoot.remote.response.error
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.DateUtils
import com.brivirel.bigfoot.util.Parameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.util.Date

/**
 * One app session as BigFoot sees it: keeps its events and sends them to the submit URL in
 * batches, every reporting interval and when the session stops.
 */
class BigFootSession internal constructor() {

    private val storage = SessionStorage()
    private val reporter = BigFootReporter(this)
    /**
     * IO dispatcher for network and storage work; the supervisor job keeps one failed launch from
     * cancelling later reports in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Serializes report calls, so a non-forced and a forced report cannot read and send the same
     * pending events at once.
     */
    private val reportLock = Mutex()
    /**
     * Only attribution and auth events have a side-effect processor, and both share this session's
     * storage.
     */
    private val processors: Map<BigFootEventType, SideEffectProcessor> = mapOf(
        BigFootEventType.ATTRIBUTION to AttributionProcessor(storage),
        BigFootEventType.AUTH to AuthProcessor(storage)
    )

    /**
     * Built on the first report, reading the submit URL from the config at that moment; later
     * config changes do not rebuild it.
     */
    private val remoteService by lazy {
        val client = provideOkHttpClient { it.addInterceptors(provideLoggingInterceptor()) }
        provideRetrofit(BigFootSessionManager.config.submitUrl, provideGson(), client)
            .create(BigFootRemoteService::class.java)
    }

    internal fun start(events: List<BigFootEvent>) {
        storage.startSession()
        events.forEach { event(it) }
        reporter.start()
    }

    internal fun mayStop() {
        // Not forced, so it sends only when at least a full batch is pending; e.g. 7 pending
        // events with a batch size of 10 send nothing.
        scope.launch { report(false) }
    }

    internal fun stop(events: List<BigFootEvent>) {
        // The final events are stored before the session is finished, then a forced report sends
        // whatever is pending, even fewer than a batch.
        events.forEach { event(it) }
        storage.finishSession()
        reporter.stop()
        scope.launch { report(true) }
    }

    internal fun event(event: BigFootEvent) {
        // Types without a processor skip this step; the event is stored either way.
        processors[event.type]?.process(event)
        when (event) {
            is ChangeContextEvent -> storage.setContext(event.key, event.value)
            is ChangePropertyEvent -> storage.setProperty(mapOf(event.key to event.value))
        }
        storage.addEvent(event)
    }

    /**
     * Sends the pending events, at most a batch of the configured size. Nothing is sent while
     * muted, nor without events unless the config asks for it. Sent events are dropped; failed
     * ones wait for the next report.
     *
     * @param force also send a batch smaller than the configured batch size
     */
    suspend fun report(force: Boolean) = reportLock.withLock {
        val config = BigFootSessionManager.config
        if (BigFootSessionManager.muted) return@withLock
        // At most eventsBatchMaxSize events are taken; any more stay pending for a later report.
        val events = storage.pendingEvents(config.eventsBatchMaxSize)
        if (events.isEmpty() && !config.sendPayloadWithoutEvents) return@withLock
        // With no events and sendPayloadWithoutEvents set, a forced report still sends a payload
        // without events, while a non-forced one goes on only if eventsBatchSize is zero or less.
        if (!force && events.size < config.eventsBatchSize) return@withLock
        val sessions = storage.pendingSessions()
        val shortSessions = sessions.associate { it.id to it.toShort() }
        val payload = Payload(
            requestDate = format(Date()),
            deviceId = DeviceIdProvider.provide(),
            appSku = config.appSku,
            source = Source(SOURCE_NAME, SDK_VERSION, "production"),
            applicationData = ApplicationData(),
            deviceData = DeviceData(),
            sessions = sessions.map { session ->
                PayloadSession(
                    id = session.id,
                    startDate = format(session.startDate),
                    timeSpent = session.timeSpent(),
                    sessionNumber = session.number,
                    context = Parameters(session.context),
                    properties = Parameters(JSONObject(storage.properties()).toString()),
                    firstSession = null,
                    lastSession = null
                )
            },
            events = events.mapNotNull { event ->
                val session = shortSessions[event.sessionId] ?: return@mapNotNull null
                // Built only for events whose session is among the pending sessions; others are
                // left out of the payload, yet on success markReported still receives the whole
                // events list.
                PayloadEvent(
                    id = event.id,
                    date = format(event.date),
                    type = event.type.type,
                    name = event.name,
                    source = event.source,
                    params = Parameters(event.params),
                    session = session,
                    series = emptyList()
                )
            },
            series = emptyList()
        )
        try {
            val response = remoteService.report(payload)
            // Only a successful response marks events reported; an error status or a thrown
            // exception leaves them pending for the next report.
            if (response.isSuccessful) {
                storage.markReported(events)
            } else {
                BigFootLog.e("report failed with ${response.code()}: ${response.error()}")
            }
        } catch (e: Exception) {
            BigFootLog.e("report failed", e)
        }
    }

    /**
     * Seconds from start to end, or to now while the session is open; e.g. start and end 90500 ms
     * apart give 90.5.
     */
    private fun UserSessionEntity.timeSpent(): Float =
        ((endDate ?: Date()).time - startDate.time) / 1000f

    private fun UserSessionEntity.toShort() = PayloadSessionShort(id, format(startDate), timeSpent())

    private fun format(date: Date): String = DateUtils.format(date)

    private companion object {
        const val SOURCE_NAME = "com.brivirel.bigfoot"
        const val SDK_VERSION = "2.68.4"
    }
}
