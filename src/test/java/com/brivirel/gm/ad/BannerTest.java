/*
 * Checks the banner container that BannerHelperImpl manages under an AdManagerImpl. setUp starts
 * the ads stack and takes a screen from Ads.screen, and tearDown ends it with Sessions.end. Each
 * test builds and initializes its own manager, then calls onCreate, onStart and showBanner in that
 * order. After a config change or an ad switch, the main looper is idled so that work posted to
 * the main thread runs before the assertions.
 */
package com.brivirel.gm.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.config.banner.BannerConfigHolder;
import com.ads.config.banner.BannerConfigImpl;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mobileads.OptimizedBannerView;
import com.brivirel.ads.Ads;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.Sessions;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.goodmornings.R;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private ActivityController<AppCompatActivity> screen;
    private AppCompatActivity activity;
    private InAppPrefs inAppPrefs;

    @Before
    public void setUp() {
        Ads.start();
        // The same prefs object is passed to every manager built here, so a setPremium call made
        // before adManager() is seen by that manager.
        inAppPrefs = new InAppPrefs(RuntimeEnvironment.getApplication());
        screen = Ads.screen();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        Sessions.end(screen);
    }

    /**
     * Each call builds and initializes a new manager, so premium state must be set before calling
     * it.
     */
    private AdManager adManager() {
        AdManager adManager = new AdManagerImpl(RuntimeEnvironment.getApplication(), new InterManagerImpl(), inAppPrefs,
                new GeneralPrefs(RuntimeEnvironment.getApplication()));
        adManager.init();
        return adManager;
    }

    /**
     * The calls follow the activity order: onCreate attaches the helper to the activity, onStart
     * runs, and only then is the banner requested.
     */
    private BannerHelper bannerOnScreen(AdManager adManager) {
        BannerHelper helper = new BannerHelperImpl(adManager);
        helper.onCreate(activity);
        helper.onStart();
        helper.showBanner();
        return helper;
    }

    private ViewGroup bannerArea() {
        // The screen from Ads.screen must have a view with this id; all checks look at this
        // container.
        return activity.findViewById(R.id.bannerContainer);
    }

    @Test
    public void bannerAreaShowsAMaxBannerWhileAdsAreOn() {
        bannerOnScreen(adManager());

        assertEquals(View.VISIBLE, bannerArea().getVisibility());
        // The first child is expected to be an OptimizedBannerView whose ad unit is the
        // optimizer's current banner key, with a MaxAdView inside it.
        OptimizedBannerView banner = (OptimizedBannerView) bannerArea().getChildAt(0);
        assertEquals(Optimizer.getInstance().getBannerConfig().getKey(), banner.getAdUnit());
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void aConfigChangeFromTheLoaderThreadRebuildsTheShownBannerOnTheMainThread() throws InterruptedException {
        bannerOnScreen(adManager());
        OptimizedBannerView banner = (OptimizedBannerView) bannerArea().getChildAt(0);
        View shown = banner.getChildAt(0);
        // Runs pending main-thread work first, so any later replacement of the shown view comes
        // from the config change.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The config loader sets what it fetched on its io thread; here only the tablet unit changes.
        BannerConfigHolder config = (BannerConfigHolder) Optimizer.getInstance().getBannerConfig();
        // The config is parsed with the holder's own deserializer, so it goes through the same
        // path as a config that was fetched.
        BannerConfigImpl changed = new GsonBuilder().registerTypeAdapter(BannerConfigImpl.class, config.getDeserializer())
                .create().fromJson("{\"enabled\": 1, \"phone_adunit\": \"served-banner\", \"tablet_adunit\": \"tablet-2\"}",
                        BannerConfigImpl.class);
        // setConfig is called off the main thread, and join makes sure it has returned before the
        // main looper runs what it posted.
        Thread loader = new Thread(() -> config.setConfig(changed));
        loader.start();
        loader.join();
        ShadowLooper.idleMainLooper();

        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
        // A different MaxAdView instance shows that the banner was rebuilt, not kept.
        assertNotSame(shown, banner.getChildAt(0));
    }

    @Test
    public void premiumKeepsTheBannerAreaHidden() {
        // Premium is set before the manager is built, so the manager sees it from the start.
        inAppPrefs.setPremium(true);

        bannerOnScreen(adManager());

        assertEquals(View.GONE, bannerArea().getVisibility());
        assertEquals(0, bannerArea().getChildCount());
    }

    @Test
    public void turningAdsOffOnScreenTakesTheBannerAwayAndBackOnRestoresIt() {
        AdManager adManager = adManager();
        BannerHelper helper = bannerOnScreen(adManager);

        // Turning ads off must hide the container and remove its child; turning them back on must
        // restore exactly one child.
        adManager.setEnableAd(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, bannerArea().getVisibility());
        assertEquals(0, bannerArea().getChildCount());

        adManager.setEnableAd(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bannerArea().getVisibility());
        assertEquals(1, bannerArea().getChildCount());
        // onStop closes the helper's lifecycle before teardown.
        helper.onStop();
    }

    @Test
    public void aBannerTheScreenHidStaysHiddenWhenAdsComeBackOn() {
        AdManager adManager = adManager();
        BannerHelper helper = bannerOnScreen(adManager);
        // The screen hides the banner itself before the toggle, and re-enabling ads must not
        // override that choice.
        helper.hideBanner();

        adManager.setEnableAd(false);
        ShadowLooper.idleMainLooper();
        adManager.setEnableAd(true);
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, bannerArea().getVisibility());
        helper.onStop();
    }
}
