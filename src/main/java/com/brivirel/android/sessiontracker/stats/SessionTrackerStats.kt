package com.brivirel.android.sessiontracker.stats

import androidx.annotation.MainThread
import com.brivirel.android.sessiontracker.trigger.SessionTrigger
import com.brivirel.android.sessiontracker.trigger.TriggerRequest
import io.reactivex.Single

/**
 * Session tracker's statistics.
 */
interface SessionTrackerStats {

    /**
     * Start migration of legacy session tracker's data.
     *
     * @param callback old data provider
     * @param force force migration
     */
    fun migrate(callback: MigrationCallback, force: Boolean = false)

    /**
     * Migration callback used to provide legacy data.
     */
    interface MigrationCallback {
        /**
         * @return number of sessions in legacy tracker
         */
        fun getLegacySessionCount(): Int
    }

    /**
     * Register triggers which will be updated and checked in tracker's database.
     *
     * @param triggers session trigger's registration objects
     */
    @MainThread
    fun registerTriggers(vararg triggers: TriggerRequest)

    /**
     * Register triggers which will be updated and checked in tracker's database.
     *
     * @param triggers session trigger's registration objects
     */
    @MainThread
    fun registerTriggers(triggers: List<TriggerRequest>)

    /**
     * Unregister triggers by tags(ids).
     *
     * @param triggerTags tags of triggers to unregister
     */
    fun unregisterTrigger(vararg triggerTags: String)

    /**
     * Unregister triggers by tags(ids).
     *
     * @param tags list of triggers tags to unregister
     */
    fun unregisterTrigger(tags: List<String>)

    /**
     * Register trigger consumer to consume completed triggers.
     *
     * @param consumer object that can consume triggers
     */
    fun registerTriggerConsumer(consumer: SessionTriggerConsumer)

    /**
     * Remove trigger consumer.
     *
     * @param consumer object to detach from tracker
     */
    fun unregisterTriggerConsumer(consumer: SessionTriggerConsumer)

    /**
     * Ask tracker's database for current session event count and days from first session.
     */
    fun requestCheckEvents()

    /**
     * Allows to register triggers without session number check.
     */
    fun allowUnsafeTriggerRegistration()

    /**
     * Get current app session number
     */
    fun currentSession(): Single<Int>

    /**
     * Get days count from first app session
     */
    fun daysFromBeginning(): Single<Int>

    /**
     * Session trigger consumer interface
     */
    interface SessionTriggerConsumer {
        /**
         * Called when a trigger is completed.
         */
        fun onTriggerEvent(trigger: SessionTrigger): Boolean
    }

}
