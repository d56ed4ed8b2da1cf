/*
 * Feeds MAX callbacks into the ad module's interstitial and loaders and checks what reaches
 * BigFoot. setUp starts the module through Ads.start and puts an app screen up. It then registers
 * an interceptor that appends every logged event to the static LOGGED list, and clears that list
 * so only this test's events remain. servedAd builds the MaxAd passed to the callbacks as a
 * dynamic proxy. The second test asks for loads while no activity is alive. It expects those loads
 * to go out once the SDK reports it has started and a new screen appears.
 */
package com.applovin.mobileads;

import android.app.Application;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.appopen.AppOpenAdLoader;
import com.applovin.appopen.OptimizedAppOpenAds;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.rewarded.OptimizedRewardedVideos;
import com.applovin.rewarded.RewardedVideoLoader;
import com.brivirel.ads.Ads;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.Sessions;
import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.logger.BigFootEventInterceptor;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.series.Series;
import com.brivirel.testing.WaitForKt;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.applovin.mobileads.sandbox")
public class AdEventsTest {

    /**
     * Static, so the recorder writes to one list across tests; setUp clears it after registering.
     */
    private static final List<BigFootEvent> LOGGED = new ArrayList<>();
    private static final BigFootEventInterceptor RECORDER = LOGGED::add;

    private ActivityController<AppCompatActivity> screen;

    @Before
    public void setUp() {
        Ads.start();
        screen = Ads.screen();
        BigFoot.registerInterceptor(RECORDER);
        LOGGED.clear();
    }

    @After
    public void tearDown() {
        // Ends the screen the test holds last;
        // loadsAskedWhileNoScreenIsAliveStartWithTheNextScreen swaps in a second one.
        Sessions.end(screen);
    }

    /** An interstitial as MAX hands it to the callbacks. */
    private static MaxAd servedAd() {
        // Only the five getters below answer with values; every other MaxAd method returns null.
        return (MaxAd) Proxy.newProxyInstance(MaxAd.class.getClassLoader(), new Class<?>[]{MaxAd.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAdUnitId": return "inter-phone";
                        case "getNetworkName": return "local-network";
                        case "getNetworkPlacement": return "placement-1";
                        case "getFormat": return MaxAdFormat.INTERSTITIAL;
                        case "getRevenue": return 0.25;
                        default: return null;
                    }
                });
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (BigFootEvent event : LOGGED) {
            names.add(event.getName());
        }
        return names;
    }

    @Test
    public void interEventsAndRevenueReachBigFootAsTheConfigReportsThem() throws Exception {
        OptimizedInterstitial inter = new OptimizedInterstitial(screen.get(), "inter-phone");
        inter.setLocalExtras(Collections.singletonMap("spot", "Alarm Icon Pushed"));
        MaxAd ad = servedAd();

        // Five callbacks run, but only three events are expected: the request start and the hide
        // add nothing to LOGGED.
        inter.onAdRequestStarted("inter-phone");
        inter.onAdDisplayed(ad);
        inter.onAdRevenuePaid(ad);
        inter.onAdClicked(ad);
        inter.onAdHidden(ad);

        assertEquals(java.util.Arrays.asList("ad_impression", "ad_ilrd", "ad_click"), names());
        BigFootEvent impression = LOGGED.get(0);
        assertEquals("local-network", impression.data.getString("network"));
        // The local extras set above travel inside the impression as a JSON string under params.
        assertEquals("Alarm Icon Pushed", new JSONObject(impression.data.getString("params")).getString("spot"));
        JSONObject revenue = new JSONObject(LOGGED.get(1).data.getString("payload"));
        assertEquals(0.25, revenue.getDouble("revenue"), 0);
        assertEquals("local-network", revenue.getString("network_name"));
        // All three events must carry the impression's series id.
        String series = impression.data.getString(Series.KEY_SERIES_ID);
        for (BigFootEvent event : LOGGED) {
            assertEquals(series, event.data.getString(Series.KEY_SERIES_ID));
        }
    }

    @Test
    public void loadsAskedWhileNoScreenIsAliveStartWithTheNextScreen() throws Exception {
        List<String> requested = new ArrayList<>();
        OptimizedRewardedVideos.setRewardedVideoRequestListener(requested::add, "rewarded-phone", screen.get());
        OptimizedAppOpenAds.setAppOpenAdRequestListener(requested::add, "app-open-phone", screen.get());
        // With the only screen gone, the loads below are asked while no activity is alive.
        Sessions.end(screen);

        new RewardedVideoLoader("rewarded-phone").loadRewardedVideo();
        new AppOpenAdLoader("app-open-phone").loadAppOpenAd();
        // The mediation SDK reports itself started while no screen is alive, as its callback does.
        Field initialized = Optimizer.class.getDeclaredField("mInitialized");
        // The subject is private, so reflection is the only way for the test to emit true on it.
        initialized.setAccessible(true);
        ((BehaviorSubject<Boolean>) initialized.get(Optimizer.getInstance())).onNext(true);
        // A new screen appears, and the loads asked earlier go out now.
        screen = Ads.screen();

        // Polls until both listeners have been called, one per load.
        WaitForKt.waitFor(() -> requested.size() == 2);
    }
}
