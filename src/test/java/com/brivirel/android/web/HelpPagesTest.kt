/*
 * Starts the platform SDK against the stub server, then waits for the help content to be
 * downloaded into cacheDir/web-content. After that it adds a HelpFragment and checks that
 * HelpManager.helpWebView loaded the cached index.html through a file URL. Robolectric keeps the
 * main looper paused, so waitFor runs it between polls, letting posted work go ahead while the
 * test thread waits.
 */
package com.brivirel.android.web

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.init.TestInfrastructureProvider
import com.brivirel.android.web.help.HelpFragment
import com.brivirel.android.web.help.HelpManager
import com.brivirel.server.LocalServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Paths

/**
 * The help pages of the started platform, in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.brivirel.android.web.sandbox"])
class HelpPagesTest {

    /**
     * Polls up to 500 times at 20 ms each, about ten seconds, idling the main looper before each
     * sleep. On timeout it simply returns, so the assertion that follows reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        var waits = 0
        while (!condition() && waits++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSessionDownloadsTheHelpPageThatTheHelpScreenThenShows() {
        val server = LocalServer.start(Paths.get("stubs/server"), 0)
        server.pointHosts()
        try {
            val app = RuntimeEnvironment.getApplication()
            PlatformsSdk.init(app, null, TestInfrastructureProvider())
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val content = File(app.cacheDir, "web-content")
            // The whole tree is walked because index.html may be in any subfolder of web-content.
            waitFor { content.walk().any { it.name == "index.html" } }

            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, HelpFragment.Builder().build())
                .commitNow()
            // helpWebView is read only after commitNow, once the fragment has been attached
            // synchronously.
            val webView = shadowOf(HelpManager.helpWebView)
            waitFor { webView.lastLoadedUrl?.endsWith("/index.html") == true }

            val shown = webView.lastLoadedUrl
            assertTrue("shown: $shown", shown.startsWith("file:///") && shown.contains("/web-content/"))
        } finally {
            server.stop()
        }
    }
}
