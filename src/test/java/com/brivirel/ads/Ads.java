package com.brivirel.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.ads.advertiser.TrackerAdjustConfig;
import com.brivirel.ads.advertiser.interhelper.InterHelper;
import com.brivirel.android.AppContext;
import com.brivirel.goodmornings.R;

import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the ad module once for the test process, as its init module does, with the asset config and no config URL;
 * and puts an app screen with the banner area on the screen.
 */
public final class Ads {

    private Ads() {
    }

    public static void start() {
        AppContext.INSTANCE.init(RuntimeEnvironment.getApplication());
        Sessions.attach();
        TrackerAdjustConfig adjust = new TrackerAdjustConfig.Builder()
                .impressionToken("impression").clickToken("click").ilrdToken("ilrd").build();
        Optimizer.initialize(RuntimeEnvironment.getApplication(), "", "ads/config.json", adjust,
                Collections.singleton(AppCompatActivity.class), false, true);
        // The interstitial state lives as long as the process: each test starts from a free user's.
        InterHelper.INSTANCE.setPremium(false);
        InterHelper.INSTANCE.resume();
    }

    /** An app screen, on the screen (the session starts), whose banner area is hidden until a banner is asked for. */
    public static ActivityController<AppCompatActivity> screen() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.SosTheme_Itranslate);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout bannerContainer = new FrameLayout(activity);
        bannerContainer.setId(R.id.bannerContainer);
        bannerContainer.setVisibility(View.GONE);
        activity.setContentView(bannerContainer);
        return controller;
    }
}
