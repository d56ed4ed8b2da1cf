package com.brivirel.gm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.LocalHosts;
import com.brivirel.sos.SosManager;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A sandbox of its own: the platform start (PlatformsSdk.init) runs once a sandbox, so only the sandbox's
 * first App gets the remote config that the offer chooser reads from App.get().
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.main.sandbox"})
public class DeepLinkTest {

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /** A later start: the first start's onboarding offer is behind. */
    @Before
    public void onboardingDone() {
        new GeneralPrefs(RuntimeEnvironment.getApplication()).resetNeedShowOnboarding();
    }

    @Test
    public void subscribeLinkOpensTheMainScreenAndThenTheDeeplinkOfferForAFreeUser() throws Exception {
        // The subscription screens are ready once the platform start has the remote config.
        MainScreenTest.waitFor(SosManager.INSTANCE::isInitialized);
        MainActivity subscribe = MainScreenTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("smartalarmfree://subscribe")));
        assertTrue(MainScreenTest.content(subscribe) instanceof AlarmsFragment);
        Intent[] offer = new Intent[1];
        MainScreenTest.waitFor(() -> (offer[0] = MainScreenTest.offerStarted(subscribe)) != null);
        assertTrue("no offer opened", offer[0] != null);
        assertEquals("Deeplink", offer[0].getStringExtra("source"));
    }
}
