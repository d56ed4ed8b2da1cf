/*
 * Checks that AmazonBidding registers with Amazon only after a config fetched from a local server
 * names an app key. The test serves a config that holds only amazon_bidding_app_key, builds an
 * OptimizerConfigImpl on it, and hands its global config to AmazonBidding before any session.
 */
package com.brivirel.ads.bidding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ads.config.optimizer.OptimizerConfigImpl;
import com.amazon.device.ads.AdRegistration;
import com.brivirel.ads.Sessions;
import com.brivirel.android.AppContext;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.server.LocalServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AmazonBiddingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void amazonRegistersOnceTheConfigNamesItsAppKey() throws Exception {
        // Trampoline IO makes the session's fetch finish before the asserts; tearDown resets it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppContext.INSTANCE.init(RuntimeEnvironment.getApplication());
        Sessions.attach();
        Path root = folder.getRoot().toPath();
        Files.createFile(root.resolve("server.properties"));
        Files.createDirectories(root.resolve("ads"));
        Files.write(root.resolve("ads/config.json"),
                "{\"amazon_bidding_app_key\": \"local-amazon-app\"}".getBytes(StandardCharsets.UTF_8));
        LocalServer server = LocalServer.start(root, 0);
        OptimizerConfigImpl config = new OptimizerConfigImpl(RuntimeEnvironment.getApplication(),
                SessionTracker.getInstance(), server.url() + "ads/config.json", "ads/config.json");
        new AmazonBidding().init(config.getGlobalConfig());
        // No session has run yet, so nothing has been fetched and AdRegistration is not
        // initialized.
        assertFalse(AdRegistration.isInitialized());

        Sessions.end(Robolectric.buildActivity(Activity.class).setup());
        // The server can stop before the assert because the fetch already ran on this thread
        // during the session.
        server.stop();

        assertTrue(AdRegistration.isInitialized());
    }
}
