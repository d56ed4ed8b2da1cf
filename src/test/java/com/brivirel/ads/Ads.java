package com.brivirel.ads;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.ads.advertiser.interhelper.InterHelper;
import com.brivirel.android.AppContext;
import com.brivirel.android.PlatformsSdk;
import com.brivirel.android.config.Config;
import com.brivirel.android.config.StagFactory;
import com.brivirel.android.init.DefaultPlatformsInfrastructureConfigProvider;
import com.brivirel.android.module.Module;
import com.brivirel.goodmornings.R;
import com.brivirel.server.LocalServer;
import com.google.gson.GsonBuilder;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the ad module the way the platform's init flow does (its module initializer with the platform config),
 * once for the test process, with its config server on loopback; and puts an app screen with the banner area on the
 * screen.
 */
public final class Ads {

    /** The advertiser section of the platforms config. */
    private static final String PLATFORM_CONFIG = "{\"premium_configuration\": \"free\", \"ads\": {"
            + "\"ad_click_adjust_token\": \"click\", \"ad_impression_adjust_token\": \"impression\","
            + " \"ilrd_adjust_token\": \"ilrd\"}}";

    private static LocalServer server;

    private Ads() {
    }

    /** The app's ad settings: its asset config, its screens, and the config server it is pointed at. */
    private static final class Provider extends DefaultPlatformsInfrastructureConfigProvider implements AdvertiserApi {
        @Override
        public boolean isAdvertiserEnabled() {
            return true;
        }

        @Override
        public String advertiserConfigUrl() {
            return server.url() + "ads/config.json";
        }

        @Override
        public String advertiserDefaultConfigAssetPath() {
            return "ads/config.json";
        }

        @Override
        public boolean useAssetConfigOnly() {
            return false;
        }

        @Override
        public Set<Class<? extends Activity>> provideAppActivities() {
            return Collections.singleton(AppCompatActivity.class);
        }

        @Override
        public boolean enableTestAds() {
            return false;
        }
    }

    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        Sessions.attach();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        if (server == null) {
            try {
                server = LocalServer.start(Paths.get("src/test/resources/ads-server"), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        PlatformsSdk.INSTANCE.setInfrastructureConfigProvider(new Provider());
        Config config = new GsonBuilder().registerTypeAdapterFactory(new StagFactory()).create()
                .fromJson(PLATFORM_CONFIG, Config.class);
        Module.Advertiser.getModuleInitializer().initModule(app, config);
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
