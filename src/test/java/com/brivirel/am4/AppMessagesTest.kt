/*
 * Starts a local server on a temporary folder of stub files and drives the app-messages module
 * against it end to end. The first test boots the platform and fires one spot so that the
 * campaign's action sets a user property. It then backgrounds the activity and reads the
 * session-finish request the server recorded. The second test posts straight through the
 * encryption interceptor and compares the decoded answer with the file the server serves. Each
 * server is stopped in a finally block, so a failed assertion does not leave it running.
 */
package com.brivirel.am4

import android.app.Application
import android.app.Activity
import android.os.Looper
import com.brivirel.am4.core.remote.EncryptionInterceptor
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.init.TestInfrastructureProvider
import com.brivirel.server.LocalServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import java.util.Properties

/**
 * App messages in a session of the started platform, in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.brivirel.am4.sandbox"])
class AppMessagesTest {

    /**
     * JUnit gives each test a fresh directory and removes it afterwards, so one test's config or
     * answer file never reaches the other.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * One variant with probability 1 holds one campaign. Its action group fires once the spot
     * back_button_tapped has been hit at least once in the session, and its only action a1 sets
     * the user property welcomed to yes.
     */
    private val campaigns = """
        {"id": "cfg", "events": [], "black_list": {"local": [], "remote": []},
         "variants": [{"name": "A", "probability": 1, "campaigns": [{
           "id": "c1", "campaign_name": "Welcome",
           "importance": [{"value": "1", "rule": {"type": "any"}}],
           "targeting": [{"name": "all", "probability": 1, "rule": {"type": "any"}}],
           "action_groups": [{"id": "g1",
             "rule": {"type": "spot", "comparation": "greater_or_equal", "should_check_context": true,
                      "spots": ["back_button_tapped"], "value": 1, "relation": "session"},
             "variants": [{"name": "v1", "probability": 1, "actions": [
               {"id": "a1", "type": "user_property", "rule": {"type": "any"}, "key": "welcomed", "value": "yes"}]}]}]}]}]}
    """

    /**
     * Polls the condition up to 500 times, draining the main looper and sleeping 20 ms between
     * tries, so it waits about 10 s at most. On time-out it returns quietly, and the assertions
     * that follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        var waits = 0
        while (!condition() && waits++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSpotRunsItsCampaignsActionAndTheFinishedSessionReportsIt() {
        val root = folder.root.toPath()
        // The server is started on the temporary root, so the stub properties and the campaign
        // config must be written there first.
        Files.copy(Paths.get("stubs/server/server.properties"), root.resolve("server.properties"))
        Files.createDirectories(root.resolve("am4/static"))
        Files.writeString(root.resolve("am4/static/config.json"), campaigns)
        val server = LocalServer.start(root, 0)
        server.pointHosts()
        try {
            PlatformsSdk.init(RuntimeEnvironment.getApplication(), null, TestInfrastructureProvider())
            val activity = Robolectric.buildActivity(Activity::class.java).setup()
            // One activation meets greater_or_equal 1, so the action runs, and the wait ends once
            // the session holds welcomed.
            AppMessages4.activate("back_button_tapped")
            waitFor { SessionManager.session?.localSessionManager?.getProperty("welcomed") != null }

            // Pausing and stopping the activity, then advancing the main looper 3 s, leads the
            // session to finish and post to /am4/api/session/finish.
            activity.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            waitFor { server.received().any { it.path == "/am4/api/session/finish" } }

            val finish = server.received().firstOrNull { it.path == "/am4/api/session/finish" }
            assertNotNull("the session was not finished", finish)
            val request = JSONObject(finish!!.body)
            assertEquals("yes", request.getJSONObject("user_properties").getString("welcomed"))
            val events = request.getJSONObject("session").getJSONArray("events")
            // single() also asserts that the session recorded exactly one action event.
            val action = (0 until events.length()).map { events.getJSONObject(it) }
                .single { it.getString("event_type") == "action" }.getJSONObject("data")
            assertEquals("a1", action.getString("action_id"))
            assertEquals("c1", action.getString("campaign_id"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun theEncryptedAnswerOfTheSessionStartIsReadWhole() {
        val root = folder.root.toPath()
        Files.copy(Paths.get("stubs/server/server.properties"), root.resolve("server.properties"))
        Files.createDirectories(root.resolve("am4/api/session"))
        val answer = """{"user_properties": {"plan": "gold"}}"""
        Files.writeString(root.resolve("am4/api/session/start.json"), answer)
        // The secret key is read from the same properties file the server runs with.
        val key = Properties().apply { Files.newBufferedReader(root.resolve("server.properties")).use { load(it) } }
        val server = LocalServer.start(root, 0)
        try {
            val client = OkHttpClient.Builder()
                .addInterceptor(EncryptionInterceptor({ true }, { key.getProperty("am4.secret_key") })).build()
            val request = Request.Builder().url(server.url() + "am4/api/session/start").post("{}".toRequestBody()).build()
            // The decrypted body must equal the stored file character for character, so an answer
            // read only in part fails.
            assertEquals(answer, client.newCall(request).execute().body!!.string())
        } finally {
            server.stop()
        }
    }
}
