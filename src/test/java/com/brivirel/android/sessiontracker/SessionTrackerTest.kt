/*
 * Drives the process-wide SessionTracker with Robolectric activities and a main looper advanced by
 * hand. One test watches the states an activity's start and end produce, along with the stored
 * session count. The other checks that a typed activity flow skips activities of other classes.
 * Both leave no activity alive and the looper past the session's end, so the test that runs second
 * can start a new session.
 */
package com.brivirel.android.sessiontracker

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SessionTrackerTest {

    @Test
    fun activityStartsASessionThatEndsAfterTheTimeoutAndIsCounted() {
        val tracker = SessionTracker.getInstance()
        // One tracker per process: a test that ran before may have started it with its own application.
        val app = RuntimeEnvironment.getApplication()
        // A tracker that is already initialized is only registered with this test's fresh
        // application; otherwise init is called with it.
        if (tracker.isInitialized) app.registerActivityLifecycleCallbacks(tracker) else tracker.init(app)
        val countBefore = sessionCount(tracker)
        val states = tracker.asObservable().test()

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        controller.pause().stop().destroy()
        // After 1000 ms of looper time the states seen are 101 and 200 only. A further 1500 ms
        // reaches 202.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(listOf(101, 200), states.values().distinct())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(202, states.values().last())
        // The count is read on a worker and delivered on the main looper; a test before may have counted sessions.
        assertEquals(countBefore + 1, sessionCount(tracker))
    }

    @Test
    fun anActivityFlowPassesOnlyActivitiesOfItsType() {
        val tracker = SessionTracker.getInstance()
        val app = RuntimeEnvironment.getApplication()
        if (tracker.isInitialized) app.registerActivityLifecycleCallbacks(tracker) else tracker.init(app)
        // Dispatchers.Unconfined runs the collector at once up to its first suspension, so it is
        // already listening when the activities below are created.
        val first = GlobalScope.async(Dispatchers.Unconfined) { tracker.asActivityFlow<AppCompatActivity>().first().second }

        val plain = Robolectric.buildActivity(Activity::class.java).setup()
        val shown = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The plain Activity, created first, is passed over, and the flow's first pair holds the
        // AppCompatActivity.
        assertSame(shown.get(), runBlocking { withTimeout(5000) { first.await() } })
        // The session ends, as the other case wants to start one.
        plain.pause().stop().destroy()
        shown.pause().stop().destroy()
        // 2500 ms matches the 1000 + 1500 the other test needs to see the session end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
    }

    private fun sessionCount(tracker: SessionTracker): Int {
        val sessions = tracker.stats().currentSession().test()
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        // Polls for up to 10 s of wall time, draining the main looper each round. single() then
        // requires exactly one emitted count.
        while (sessions.valueCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return sessions.values().single()
    }
}
