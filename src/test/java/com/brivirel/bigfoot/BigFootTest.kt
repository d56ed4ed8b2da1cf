/*
 * Runs BigFoot end to end against the stub server. The test calls init with the submit URL from a
 * system property, registers an interceptor, adds a logger with registry flavor TEST together with
 * a filter, and then drives one session through a test lifecycle flow. After STOPPED it polls the
 * server for the posted batch and checks the sku, the order of its own events, the custom event's
 * params and the single session. The interceptor records every event by name, while the logger
 * gets only what the TEST filter admits.
 */
package com.brivirel.bigfoot

import org.robolectric.annotation.Config
import android.app.Application
import com.brivirel.android.AppContext
import com.brivirel.android.config.DistributionType
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.configuration.BigFootConfig
import com.brivirel.bigfoot.configuration.BigFootLifecycle
import com.brivirel.bigfoot.logger.BigFootEventInterceptor
import com.brivirel.bigfoot.logger.registery.IEventRegisteryFilter
import com.brivirel.bigfoot.logger.registery.RegisteryAppEventLogger
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.CustomEvent
import com.brivirel.server.LocalServer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.brivirel.bigfoot.sandbox"])
class BigFootTest {

    /**
     * The state flow has no replay or buffer, so a value emitted before anyone collects it is
     * lost; the test therefore waits for a subscriber before emitting.
     */
    private class TestLifecycle : BigFootLifecycle {
        override val state = MutableSharedFlow<BigFootLifecycle.State>()
        override fun getLaunchOptions(): SessionTracker.SessionLaunchOptions? = null
    }

    /**
     * The flavor "TEST" matches the key passed to updateEventRegistery, which places this logger
     * under that filter.
     */
    private class FlavorLogger : RegisteryAppEventLogger() {
        val names = mutableListOf<String>()
        override fun provideRegisteryFlavor() = "TEST"
        override fun event(event: BigFootEvent) { names += event.name }
        override fun setProperty(key: String, value: Any) {}
    }

    @Test
    fun loggedEventsAreSentToTheSubmitUrlWhenTheSessionStops() {
        val server = LocalServer.start(Paths.get("stubs/server"), 0)
        server.pointHosts()
        try {
            val app = RuntimeEnvironment.getApplication()
            // AppContext.app is set before BigFoot.init.
            AppContext.app = app
            val lifecycle = TestLifecycle()
            val intercepted = CopyOnWriteArrayList<String>()
            val logger = FlavorLogger()
            BigFoot.init(BigFootConfig("sku", System.getProperty("brivirel.server.bigfoot")!!, DistributionType.GOOGLE), lifecycle, app)
            BigFoot.registerInterceptor(object : BigFootEventInterceptor {
                override fun intercept(appEvent: BigFootEvent) { intercepted += appEvent.name }
            })
            BigFoot.addLogger(logger)
            BigFoot.updateEventRegistery("TEST", object : IEventRegisteryFilter {
                override fun isAllowed(event: BigFootEvent) = event is CustomEvent
            })

            runBlocking {
                // This suspends until BigFoot has subscribed to the lifecycle flow, so STARTED is
                // not emitted into an empty flow.
                lifecycle.state.subscriptionCount.first { it > 0 }
                lifecycle.state.emit(BigFootLifecycle.State.STARTED)
                // Waits, with no time limit, until the session's start event reaches the
                // interceptor, so the next event is logged inside the running session.
                while ("start" !in intercepted) Thread.sleep(10)
                // In the payload this event appears with type custom and params.Source = "M".
                BigFoot.logEvent(AppEvent("TS").apply { data.putString("Source", "M") })
                // Becomes a change_context event named "screen", the third of the events the test
                // checks.
                BigFoot.setContext("screen", "alarms")
                lifecycle.state.emit(BigFootLifecycle.State.STOPPED)
            }

            // Waits at most ten seconds for the post that the STOPPED state triggers; if nothing
            // arrives, assertNotNull reports it.
            val deadline = System.currentTimeMillis() + 10_000
            while (server.received().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            val request = server.received().firstOrNull()
            assertNotNull("nothing was posted", request)
            assertEquals("POST", request!!.method)
            val payload = JSONObject(request.body)
            assertEquals("sku", payload.getString("app_sku"))
            val events = payload.getJSONArray("events")
            // The permission tracker logs the app's permission states as well.
            val own = (0 until events.length()).map { events.getJSONObject(it) }
                .filter { it.getString("type") in setOf("session", "custom", "change_context") }
            // The order must be start, TS, screen, finish, with the TS event and the context
            // change placed between the session's start and finish.
            assertEquals(listOf("start", "TS", "screen", "finish"), own.map { it.getString("name") })
            val ts = own[1]
            assertEquals("custom", ts.getString("type"))
            assertEquals("M", ts.getJSONObject("params").getString("Source"))
            assertEquals(1, payload.getJSONArray("sessions").length())
            assertTrue("TS" in intercepted)
            // The filter admits only CustomEvent, and the logger is expected to get TS but not the
            // session or context events.
            assertEquals(listOf("TS"), logger.names)
        } finally {
            server.stop()
        }
    }
}
