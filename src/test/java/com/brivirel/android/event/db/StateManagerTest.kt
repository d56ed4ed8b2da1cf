/*
 * Exercises the StateManager singleton's event store under Robolectric. Events registered under
 * one name are folded into a count with the latest data, and SQL count queries answer true or
 * false against that store. An event registered before init is still counted.
 */
package com.brivirel.android.event.db

import android.app.Application
import com.brivirel.bigfoot.model.events.AppEvent
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StateManagerTest {

    @Test
    fun eventsOfOneNameAreCountedTogetherWithTheirLatestDataAndAnswerCountRequests() {
        val manager = StateManager.getInstance()
        manager.init(RuntimeEnvironment.getApplication())
        // Blocks until the store reports itself initialized, so the reads below see a ready
        // database.
        manager.observeIsInitialized().filter { it }.blockingFirst()

        manager.registerEvent(AppEvent("Alarm Set").apply { data.putString("time", "7:00") })
        manager.registerEvent(AppEvent("Alarm Set").apply { data.putString("time", "8:00") })

        val info = manager.getAppEvent("Alarm Set").blockingGet().get()
        assertEquals(2, info.count)
        // Only the latest data survives: 8:00 replaces 7:00, while the count keeps both events.
        assertEquals(listOf("8:00"), info.data.map { it.value })
        // checkEvent counts on the io scheduler, off the main thread as the database wants.
        fun check(query: String) = manager.checkEvent(StateManagerRequest(query)).subscribeOn(Schedulers.io()).blockingGet()
        // One row has count ≥ 2, so the query's result is non-zero and checkEvent answers true. No
        // row reaches 3, so it answers false.
        assertTrue(check("SELECT COUNT(*) FROM app_events WHERE count >= 2"))
        assertFalse(check("SELECT COUNT(*) FROM app_events WHERE count >= 3"))
    }

    /** A sandbox of its own with a plain application, so the store is not started before the event. */
    @Test
    @Config(application = Application::class, instrumentedPackages = ["com.brivirel.android.event.db.sandbox"])
    fun anEventRegisteredBeforeTheStoreIsReadyIsKept() {
        val manager = StateManager.getInstance()
        // The event is registered while the store is still uninitialized, and the assertion below
        // shows it is counted once init completes.
        manager.registerEvent(AppEvent("Bedtime Set"))
        manager.init(RuntimeEnvironment.getApplication())
        manager.observeIsInitialized().filter { it }.blockingFirst()

        assertEquals(1, manager.getAppEvent("Bedtime Set").blockingGet().get().count)
    }
}
