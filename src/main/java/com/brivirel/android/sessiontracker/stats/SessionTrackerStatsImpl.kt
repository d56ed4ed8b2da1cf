/*
 * Stores session events in a Room database, derives the current session number and the day count
 * since the first session from them, and hands stored triggers that match these values to
 * registered consumers. putSessionEvent writes an event and, for event 101, calls
 * requestCheckEvents, which starts at most one checkEvents job at a time while sessionState is
 * 101. checkEvents handles triggers read with the session value first and then triggers read with
 * the day value, sharing one set of groups between both passes. registerTriggers replaces the
 * stored triggers with the given list. A legacy session count saved by migrate is added to every
 * session number.
 */
package com.brivirel.android.sessiontracker.stats

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.room.Room
import com.brivirel.android.sessiontracker.trigger.SessionTrigger
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao
import com.brivirel.android.sessiontracker.trigger.SessionTriggerModel
import com.brivirel.android.sessiontracker.trigger.TriggerRequest
import com.brivirel.android.sessiontracker.util.TimeManager
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * sessionState holds the last event written by putSessionEvent. uiDispatcher runs consumer
 * callbacks and ioDispatcher runs every database and preference job launched here.
 */
class SessionTrackerStatsImpl(
    private val context: Context,
    private var sessionState: Int,
    private val dbFactory: DbFactory,
    private val uiDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : SessionTrackerStats {

    object Constants {
        const val SESSION_TRACKER_STATS_PREFS = "session_tracker_stats"
        /**
         * The presence of this key marks migration as done, and its value becomes
         * legacySessionOffset.
         */
        const val LEGACY_SESSION_COUNT = "legacySessionCount"
    }

    interface DbFactory {
        fun createInstance(context: Context): SessionStatsDB
    }

    class DefaultDbFactory : DbFactory {

        override fun createInstance(context: Context): SessionStatsDB {
            // Room rejects queries on the main thread by default, so every use of this database
            // here runs inside an IO job or an io-scheduled Single.
            return Room
                .databaseBuilder(context, SessionStatsDB::class.java, "session_tracker_stat.db")
                .build()
        }

    }

    /**
     * Lets registerTriggers be called more than once.
     */
    private var unsafeRegistrationAllowed = false
    private var triggersRegistered = false
    /**
     * Read and replaced only inside synchronized(this) in requestCheckEvents.
     */
    private var checkEventsJob: Job? = null
    /**
     * Built lazily, on the first database use.
     */
    private val database by lazy { dbFactory.createInstance(context) }
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            Constants.SESSION_TRACKER_STATS_PREFS,
            Context.MODE_PRIVATE
        )
    }
    /**
     * Copy-on-write lets dispatchTrigger iterate on an IO thread while consumers are added or
     * removed on other threads, with no ConcurrentModificationException.
     */
    private val triggerConsumers = CopyOnWriteArrayList<SessionTrackerStats.SessionTriggerConsumer>()

    /**
     * Reading this during construction forces the lazy prefs immediately; the value is 0 until a
     * migration stores a count.
     */
    private var legacySessionOffset: Int = prefs.getInt(Constants.LEGACY_SESSION_COUNT, 0)

    constructor(
        context: Context,
        sessionState: Int
    ) : this(
        context,
        sessionState,
        DefaultDbFactory(),
        Dispatchers.Main,
        Dispatchers.IO
    )

    override fun allowUnsafeTriggerRegistration() {
        unsafeRegistrationAllowed = true
    }

    override fun currentSession(): Single<Int> {
        // The result is the stored session number plus legacySessionOffset, so 3 stored sessions
        // with an offset of 10 give 13.
        return Single.create<Int> { emitCurrentSession(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun daysFromBeginning(): Single<Int> {
        // The end date is taken when this method is called, not when the Single is subscribed.
        return observeDaysFromDate(TimeManager.getInstance().date())
    }

    override fun migrate(callback: SessionTrackerStats.MigrationCallback, force: Boolean) {
        runMigration(callback, force)
    }

    fun putSessionEvent(date: Date = TimeManager.getInstance().date(), sessionEvent: Int): Job {
        return GlobalScope.launch(ioDispatcher) {
            database.sessionEventDao()
                .insert(SessionEvent(date = date, sessionEvent = sessionEvent))
            // sessionState is updated only after the insert, so a check started by event 101 sees
            // that event in the database.
            sessionState = sessionEvent
            if (sessionEvent == 101) {
                requestCheckEvents()
            }
        }
    }

    override fun registerTriggerConsumer(consumer: SessionTrackerStats.SessionTriggerConsumer) {
        triggerConsumers.add(consumer)
    }

    override fun registerTriggers(triggers: List<TriggerRequest>) {
        registerTriggers(*triggers.toTypedArray())
    }

    override fun registerTriggers(vararg triggers: TriggerRequest) {
        // The main-thread check comes first, so a call from another thread throws even if
        // registration is otherwise allowed.
        if (isOffMainThread()) throw IllegalStateException("Method have to be call from main thread. Check javadoc.")
        if (triggersRegistered && !unsafeRegistrationAllowed) throw IllegalStateException("registerTriggers method can be called only once. Check javadoc.")
        // The flag is set before the async sync starts, so a second call made before the first job
        // finishes is still rejected.
        triggersRegistered = true

        syncTriggers(*triggers)
    }

    override fun requestCheckEvents() {
        synchronized(this) {
            // The check and the assignment share one lock, so two concurrent requests cannot both
            // start a job. A new job starts only once the previous one is complete or cancelled.
            if (sessionState == 101 && checkEventsJob?.isActive != true) {
                checkEventsJob = checkEvents()
            }
        }
    }

    override fun unregisterTrigger(triggerTags: List<String>) {
        deleteTriggers(*triggerTags.toTypedArray())
    }

    override fun unregisterTrigger(vararg triggerTags: String) {
        deleteTriggers(*triggerTags)
    }

    override fun unregisterTriggerConsumer(consumer: SessionTrackerStats.SessionTriggerConsumer) {
        triggerConsumers.remove(consumer)
    }

    private fun runMigration(
        callback: SessionTrackerStats.MigrationCallback,
        force: Boolean
    ): Job {
        return GlobalScope.launch(ioDispatcher) {
            val isLegacyApp = prefs.contains(Constants.LEGACY_SESSION_COUNT)
            // Without force, a stored count is never overwritten. With force, the callback is
            // queried again and its count replaces the stored one.
            if (isLegacyApp && !force) return@launch

            val legacySessionCount = callback.getLegacySessionCount()
            prefs.edit().putInt(Constants.LEGACY_SESSION_COUNT, legacySessionCount).apply()
            // Written off the main thread with no lock, so a read racing with this update may
            // still see the old offset.
            legacySessionOffset = legacySessionCount
        }
    }

    private fun syncTriggers(vararg requests: TriggerRequest?): Job {
        return GlobalScope.launch(ioDispatcher) {
            val dao = database.triggerDao()
            val requestTagMap = mutableMapOf<String, TriggerRequest?>()
            val triggerTagMap = mutableMapOf<String, SessionTriggerModel>()

            // Build Map from request
            for (request in requests) {
                // If two requests share a tag, the later one wins in the map. A null request
                // throws inside the coroutine.
                requestTagMap.put(request!!.tag, request)
            }

            // Clear triggers that are not in the requested tags
            dao.deleteNotIn(requestTagMap.keys.toList())

            // Read all triggers that are in the requested tags
            dao.readTriggersByTag(requestTagMap.keys.toList()).map {
                triggerTagMap.put(it!!.tag, it)
            }

            // Compare trigger data from database with data from argument.
            // Apply update if necessary.
            // New trigger is created when tag is not present
            for (request in requests) {
                // Existing rows are updated in place, so their lastConsumedValue and consumedCount
                // carry over; unknown tags become new models.
                triggerTagMap[request!!.tag].let {
                    if (it == null) {
                        triggerTagMap.put(
                            request.tag, SessionTriggerModel(
                                request.tag,
                                request.group,
                                request.startOffset,
                                request.interval,
                                request.repeatCount,
                                request.repeatMode,
                                intervalUnit = request.intervalUnit
                            )
                        )
                    } else {
                        it.group = request.group
                        it.startOffset = request.startOffset
                        it.interval = request.interval
                        it.repeatCount = request.repeatCount
                        it.repeatMode = request.repeatMode
                        it.intervalUnit = request.intervalUnit
                    }
                }
            }

            // Insert all triggers.
            database.triggerDao().insert(triggerTagMap.map {
                it.value
            }.toList())
        }
    }

    private fun deleteTriggers(vararg tags: String): Job {
        return GlobalScope.launch(ioDispatcher) {
            database.triggerDao().delete(tags.toList())
        }
    }

    internal fun checkEvents(): Job {
        return GlobalScope.launch(ioDispatcher) {
            val set = mutableSetOf<String>()
            processSessionTriggers(set)
            processDayTriggers(set)
        }
    }

    // Requires call on IO thread
    private fun processDayTriggers(set: MutableSet<String>) {
        val dao = database.triggerDao()
        // blockingGet waits on this IO thread for the Single, even though the Single delivers its
        // result via the main thread.
        val value = daysFromBeginning()!!.blockingGet()
        val triggers =
            dao.readNonConsumedTriggers(value.toLong(), 2L)!!
        triggers.forEach {
            dispatchTrigger(set, dao, value.toLong(), it!!)
        }
    }

    // Requires call on IO thread
    private fun processSessionTriggers(set: MutableSet<String>) {
        val dao = database.triggerDao()
        val value = currentSession()!!.blockingGet()
        val triggers =
            dao.readNonConsumedTriggers(value.toLong(), 1L)!!
        triggers.forEach {
            dispatchTrigger(set, dao, value.toLong(), it!!)
        }
    }

    // Requires call on IO thread
    private fun dispatchTrigger(
        set: MutableSet<String>,
        dao: SessionTriggerDao,
        value: Long,
        trigger: SessionTriggerModel
    ) {
        // Only one trigger per group is dispatched in a single checkEvents run, across both the
        // session pass and the day pass.
        if (set.contains(trigger.group)) return

        val triggerEvent = SessionTrigger(trigger.tag, trigger.group, value)
        for (consumer in triggerConsumers) {
            // The first consumer that returns true consumes the trigger, and later consumers are
            // not asked. If none returns true, the row is left unchanged and can fire on a later
            // check.
            if (notifyConsumer(triggerEvent, consumer)) {
                trigger.lastConsumedValue = value
                trigger.consumedCount = trigger.consumedCount + 1
                dao.insert(trigger)
                set.add(trigger.group)
                break
            }
        }
    }

    private fun observeDaysFromDate(endDate: Date): Single<Int> {
        // The first-session day counts as day 1. If the first session was yesterday, daysBetween
        // returns 1 and the result is 2.
        return Single.create<Date> { emitFirstSessionDate(it) }
            .map { date -> daysBetween(date, endDate).toInt() + 1 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun emitFirstSessionDate(emitter: SingleEmitter<Date>) {
        val firstSessionDate = database.sessionEventDao().getFirstSessionDate()
        // With no recorded session, now is used, so the count is 1.
        emitter.onSuccess(firstSessionDate ?: TimeManager.getInstance().date())
    }

    private fun emitCurrentSession(emitter: SingleEmitter<Int>) {
        emitter.onSuccess(database.sessionEventDao().getCurrentSessionNumber() + legacySessionOffset)
    }

    private fun daysBetween(startDate: Date, endDate: Date): Long {
        val calendar = startOfDay(startDate)
        val end = startOfDay(endDate)
        var dayCount: Long = 0

        // Counting whole calendar steps from midnight to midnight makes a day with a
        // daylight-saving shift count as one day. If start is not before end, the result is 0.
        while (calendar.before(end)) {
            calendar.add(Calendar.DATE, 1)
            dayCount++
        }
        return dayCount
    }

    private fun startOfDay(date: Date): Calendar {
        // Each call gets a fresh calendar from TimeManager, so the two calendars in daysBetween do
        // not share state.
        val calendar = TimeManager.getInstance().calendar()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    private fun isOffMainThread(): Boolean {
        // Compares threads directly, so this works even on a thread that has no Looper.
        return Looper.getMainLooper().thread != Thread.currentThread()
    }

    // Blocks the calling thread until the consumer has handled the event on the UI dispatcher
    private fun notifyConsumer(
        event: SessionTrigger,
        consumer: SessionTrackerStats.SessionTriggerConsumer
    ): Boolean = runBlocking(uiDispatcher) {
        consumer.onTriggerEvent(event)
    }

}
