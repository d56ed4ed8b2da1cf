package com.brivirel.android.event.db

import com.brivirel.bigfoot.model.events.AppEvent
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StateManagerTest {

    @Test
    fun eventsOfOneNameAreCountedTogetherWithTheirLatestDataAndAnswerCountRequests() {
        val manager = StateManager.getInstance()
        manager.init(RuntimeEnvironment.getApplication())
        manager.observeIsInitialized().filter { it }.blockingFirst()

        manager.registerEvent(AppEvent("Alarm Set").apply { data.putString("time", "7:00") })
        manager.registerEvent(AppEvent("Alarm Set").apply { data.putString("time", "8:00") })

        val info = manager.getAppEvent("Alarm Set").blockingGet().get()
        assertEquals(2, info.count)
        assertEquals(listOf("8:00"), info.data.map { it.value })
        // The count runs where it is subscribed, so off the main thread as the database wants.
        fun check(query: String) = manager.checkEvent(StateManagerRequest(query)).subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(check("SELECT COUNT(*) FROM app_events WHERE count >= 2"))
        assertFalse(check("SELECT COUNT(*) FROM app_events WHERE count >= 3"))
    }
}
