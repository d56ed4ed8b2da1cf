/*
 * Checks when InterHelper agrees to load or show an interstitial. It agrees for a free user with
 * ads on, and refuses once ads are turned off, for a premium user, and while another activity is
 * on screen. The last test checks that OptimizerInitModule.showCached reports a failure at once
 * when no interstitial is cached. setUp starts the ads stack, and each test builds its manager
 * before taking the screen from Ads.screen; tearDown ends that screen.
 */
package com.brivirel.gm.ad;

import android.app.Application;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.ads.Ads;
import com.brivirel.ads.OptimizerInitModule;
import com.brivirel.ads.Sessions;
import com.brivirel.ads.advertiser.interhelper.InterHelper;
import com.brivirel.android.interstitial.InterstitialListener;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.inapp.InAppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The test runs with a plain Application instead of the manifest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.brivirel.gm.ad.sandbox")
public class InterstitialTest {

    private final InAppPrefs inAppPrefs = new InAppPrefs(RuntimeEnvironment.getApplication());
    private ActivityController<AppCompatActivity> screen;

    @Before
    public void setUp() {
        Ads.start();
    }

    @After
    public void tearDown() {
        Sessions.end(screen);
    }

    /** The app's ad manager, started before any screen as the app starts it. */
    private AdManager adManager() {
        AdManager adManager = new AdManagerImpl(RuntimeEnvironment.getApplication(), new InterManagerImpl(), inAppPrefs,
                new GeneralPrefs(RuntimeEnvironment.getApplication()));
        adManager.init();
        return adManager;
    }

    @Test
    public void anInterLoadsForShowForAFreeUserAndNotOnceAdsAreBoughtOff() {
        AdManager adManager = adManager();
        screen = Ads.screen();

        // With ads on and no premium, loading and showing is accepted.
        assertTrue(InterHelper.INSTANCE.loadAndShowInterstitial(screen.get()));

        // Turning ads off on the same manager must make both showing and caching refuse.
        adManager.setEnableAd(false);
        assertFalse(InterHelper.INSTANCE.loadAndShowInterstitial(screen.get()));
        assertFalse(InterHelper.INSTANCE.loadInterToCache(screen.get()));
    }

    @Test
    public void premiumUserGetsNoInterFromTheStart() {
        // Premium is set before the manager is built, so it applies from the start.
        inAppPrefs.setPremium(true);
        adManager();
        screen = Ads.screen();

        assertFalse(InterHelper.INSTANCE.loadAndShowInterstitial(screen.get()));
    }

    @Test
    public void noInterWhileAnAdIsOnScreen() {
        adManager();
        screen = Ads.screen();
        // A second activity is set up on top of the app screen, and while it is there the
        // load-and-show request must be refused; it is destroyed afterwards.
        ActivityController<Activity> adScreen = Robolectric.buildActivity(Activity.class).setup();

        assertFalse(InterHelper.INSTANCE.loadAndShowInterstitial(screen.get()));
        adScreen.pause().stop().destroy();
    }

    @Test
    public void cachedInterAskedByAm4FailsAtOnceWhenNoneIsReady() {
        adManager();
        screen = Ads.screen();
        List<Throwable> failures = new ArrayList<>();

        // No extra parameters are passed, and the listener only records failures.
        new OptimizerInitModule().showCached(Collections.emptyMap(), new InterstitialListener() {
            @Override
            public void onInterstitialLoaded() {
            }

            @Override
            public void onInterstitialShown() {
            }

            @Override
            public void onInterstitialClicked() {
            }

            @Override
            public void onInterstitialDismissed() {
            }

            @Override
            public void onInterstitialFailed(Throwable cause) {
                failures.add(cause);
            }
        });

        // The check runs immediately without idling any looper, so the single failure must be
        // reported before showCached returns.
        assertEquals(1, failures.size());
    }
}
