package com.brivirel.gm.sos

import android.os.Looper
import com.brivirel.gm.app.App
import com.brivirel.gm.sos.itranslate.ItranslateOfferActivity
import com.brivirel.server.LocalServer
import com.brivirel.sos.Sos
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Paths

/**
 * The offer router as the app starts it: once the Houston config is ready, a spot opens the offer
 * screen that the config names for it (the default config names the itranslate screen).
 *
 * The app runs in a sandbox of its own (an instrumented package that holds no class gives it one), so no
 * singleton that another test started is reused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, instrumentedPackages = ["com.brivirel.gm.sos.sandbox"])
class OfferRouterTest {

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun pointHosts() {
            server = LocalServer.start(Paths.get("stubs/server"), 0)
            server.pointHosts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun aSpotOpensTheOfferScreenThatTheConfigNames() {
        val app = RuntimeEnvironment.getApplication() as App
        val deadline = System.currentTimeMillis() + 10_000
        while (app.sosInit.value != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(app.sosInit.value == true)

        Sos.show("Settings")
        var started = shadowOf(app).nextStartedActivity
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }

        assertEquals(ItranslateOfferActivity::class.java.name, started!!.component!!.className)
        assertEquals("itranslate", started.getStringExtra(OfferScreenVariant.ARG_SCREEN_ID))
        assertEquals("Settings", started.getStringExtra("source"))
    }
}
