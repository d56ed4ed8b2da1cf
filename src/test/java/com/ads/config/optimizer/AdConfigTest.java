/*
 * Checks how OptimizerConfigImpl picks between its bundled asset config and a config fetched over
 * HTTP from a LocalServer that serves a temporary folder. Each test builds a config, runs sessions
 * through the process-wide SessionTracker, and reads the ad unit keys and global settings back. A
 * session triggers the fetch, and with the IO scheduler swapped for the trampoline the fetch is
 * done before session() returns. serve() rewrites the served file so that a later fetch sees new
 * content.
 */
package com.ads.config.optimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import com.ads.config.global.ReportableEvent;
import com.brivirel.ads.Sessions;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.server.LocalServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;
    private Path served;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Work scheduled on Schedulers.io() runs on the calling thread, so a fetch started by a
        // session is complete when the asserts run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        Sessions.attach();
        Files.createDirectories(folder.getRoot().toPath().resolve("ads"));
        Files.createFile(folder.getRoot().toPath().resolve("server.properties"));
        served = folder.getRoot().toPath().resolve("ads/config.json");
        // The first served config has one reportable event and a banner whose enabled flag is the
        // number 1, which the schema accepts.
        serve("{\"reportable_events\": [\"request\"], \"banner_config\": {\"enabled\": 1, \"phone_adunit\": \"server-banner\"}}");
        server = LocalServer.start(folder.getRoot().toPath(), 0);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Overwrites the served file in place; the change shows up only at the next fetch.
     */
    private void serve(String json) throws Exception {
        Files.write(served, json.getBytes(StandardCharsets.UTF_8));
    }

    private OptimizerConfigImpl newConfig() {
        // The URL and the asset path name the same relative file, so the asset's keys, such as
        // banner-phone, are the values before any fetch.
        return new OptimizerConfigImpl(app, SessionTracker.getInstance(), server.url() + "ads/config.json", "ads/config.json");
    }

    /** One session: an activity comes to the screen (101), then leaves it until the session ends (202). */
    private void session() {
        Sessions.end(Robolectric.buildActivity(Activity.class).setup());
    }

    @Test
    public void assetConfigServesAtOnceAndSessionStartFetchesTheServerConfig() {
        OptimizerConfigImpl config = newConfig();

        assertEquals("banner-phone", config.getBannerConfig().getKey());
        assertEquals("inter-cached-phone", config.getInterConfig().getCachedKey());
        assertEquals(5000, config.getInterConfig().getInterAwaitTime());
        assertEquals(3000, config.getInterConfig().getSessionsStartCachingDelay());
        assertEquals("rewarded-phone", config.getRewardedConfig().getKey());
        assertEquals("app-open-phone", config.getAppOpenConfig().getKey());

        // Ending the session fetches the server config, which replaces the asset values read
        // above.
        session();

        assertEquals("server-banner", config.getBannerConfig().getKey());
        assertEquals(java.util.Collections.singletonList(ReportableEvent.REQUEST), config.getGlobalConfig().getReportableEvents());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("opti_etag"));
    }

    @Test
    public void serverConfigIsFetchedOnceAnHourAndKeptForTheNextStart() throws Exception {
        OptimizerConfigImpl config = newConfig();
        session();
        // Changed on the server after the first fetch; the second session falls within the hour
        // and must not pick it up.
        serve("{\"banner_config\": {\"enabled\": 1, \"phone_adunit\": \"changed-banner\"}}");
        System.gc(); // the time of the last fetch outlives a collection between sessions

        session();
        assertEquals("server-banner", config.getBannerConfig().getKey());

        // Fetches at once, regardless of the hourly limit.
        config.reloadNetworkConfig(null);
        assertEquals("changed-banner", config.getBannerConfig().getKey());
        // A fresh instance on the same application starts from the config fetched last.
        assertEquals("changed-banner", newConfig().getBannerConfig().getKey());
    }

    @Test
    public void configThatBreaksTheSchemaIsNotApplied() throws Exception {
        // Here enabled is a string, so the fetched config fails the schema: the asset key stays
        // and nothing is stored under opti_cache.
        serve("{\"banner_config\": {\"enabled\": \"yes\", \"phone_adunit\": \"bad-banner\"}}");
        OptimizerConfigImpl config = newConfig();

        session();

        assertEquals("banner-phone", config.getBannerConfig().getKey());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("opti_cache"));
    }
}
