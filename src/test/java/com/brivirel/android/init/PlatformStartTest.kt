package com.brivirel.android.init

import android.os.Looper
import com.brivirel.android.PlatformsSdk
import com.brivirel.server.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Paths

/**
 * The platform start as the app makes it, in a sandbox of its own (an instrumented package that holds
 * no class gives it one), so
 * no singleton that another test started is reused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.brivirel.android.init.sandbox"])
class PlatformStartTest {

    @Test
    fun startsTheBundledModulesInOrderServesAppKeysAndAttributesTheTrack() {
        val server = LocalServer.start(Paths.get("stubs/server"), 0)
        server.pointHosts()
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
        } finally {
            server.stop()
        }
    }
}
