package com.brivirel.android.init

import android.app.Application
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.event.db.StateManager
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.server.LocalServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The platform start as the app makes it, in a sandbox of its own (an instrumented package that holds
 * no class gives it one), so
 * no singleton that another test started is reused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.brivirel.android.init.sandbox"])
class PlatformStartTest {

    @Test
    fun startsTheBundledModulesInOrderServesAppKeysAndAttributesTheTrack() {
        val server = LocalServer.start(Paths.get("stubs/server"), 0)
        server.pointHosts()
        // Work handed to the computation scheduler starts at once, so the orientation tracker hears the session below.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.from(Runnable::run) }
        try {
            val steps = PlatformsSdk.initFlowProcessSubject.test()

            PlatformsSdk.init(RuntimeEnvironment.getApplication(), null, TestInfrastructureProvider())

            // Each bundled module's before and after step, in the flow's order: session tracker, device
            // info, consent, analytics, BigFoot, AM4, ads, Adjust, transaction manager, web, then Houston for
            // the A/B test.
            val flowOrder = listOf(101L, 102L, 127L, 128L, 125L, 126L, 113L, 114L, 123L, 124L, 105L, 106L,
                107L, 108L, 111L, 112L, 115L, 116L, 121L, 122L, 109L, 110L)
            assertEquals(flowOrder.filter { it in steps.values() }, steps.values())
            assertTrue(steps.values().containsAll(listOf(101L, 102L, 123L, 124L, 105L, 106L, 121L, 122L, 109L, 110L)))
            assertEquals("local-forecast-key", PlatformsSdk.byKey("wl_feed_key"))

            // Houston distributes the app to its track and hands it to the attribution flow.
            val attribution = PlatformsSdk.attributionForwarder.attributionSubject.test()
            var waits = 0
            while (attribution.valueCount() == 0 && waits++ < 500) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("local-track", attribution.values().single().ldTrackId)

            // The analytics module's event store keeps the app's events that reach BigFoot, and its orientation
            // tracker reports the orientation a session holds for 30 s, once.
            val events = StateManager.getInstance()
            events.observeIsInitialized().filter { it }.timeout(10, TimeUnit.SECONDS).blockingFirst()
            BigFoot.logEvent(AppEvent("Alarm Set"))
            Robolectric.buildActivity(Activity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            assertEquals(1, events.getAppEvent("Alarm Set").blockingGet().get().count)
            val held = events.getAppEvent("Orientation").blockingGet().get()
            assertEquals("Portrait", held.data.single().value)
            assertEquals(1, held.count)
            // A rotation held for 30 s is reported once.
            RuntimeEnvironment.setQualifiers("+land")
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_CONFIGURATION_CHANGED))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            assertEquals(held.count + 1, events.getAppEvent("Orientation").blockingGet().get().count)
        } finally {
            RxJavaPlugins.reset()
            server.stop()
        }
    }
}
