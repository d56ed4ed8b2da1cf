/*
 * Starts the advertiser module through Ads.start and checks that the AppLovin SDK uses MAX
 * mediation and that the global config asks for consent. The banner key becomes served-banner only
 * after the first session ends, when the config from the test resource server is taken.
 */
package com.brivirel.ads;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.brivirel.ads.sandbox")
public class StartupTest {

    @Test
    public void advertiserModuleStartsMaxAndTakesTheServerConfigOnTheFirstSession() {
        Ads.start();

        assertEquals("max", AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()).getMediationProvider());
        assertTrue(Optimizer.getInstance().getGlobalConfig().shouldShowConsent());

        Sessions.end(Ads.screen());

        assertEquals("served-banner", Optimizer.getInstance().getBannerConfig().getKey());
    }
}
