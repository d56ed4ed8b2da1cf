package com.brivirel.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.appopen.AppOpenConfigHolder;
import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfig;
import com.ads.config.optimizer.OptimizerConfigImpl;
import com.ads.config.rewarded.RewardedConfig;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.ads.advertiser.TrackerAdjustConfig;
import com.brivirel.ads.analytics.PlatformsAnalyticsImpl;
import com.brivirel.ads.bidding.AmazonBidding;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.consent.Consent;
import com.brivirel.consent.ConsentException;
import com.brivirel.consent.ConsentListener;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Set;

/**
 * Entry point of the ad module: holds the ad config, starts the mediation SDK and the network wrappers once, and
 * tells the ad classes when the start-up has finished.
 */
public final class Optimizer {

    private static final String TAG = "Optimizer";

    private static volatile Optimizer sInstance;

    private final Context mContext;
    private final OptimizerConfigImpl mConfig;
    private final Set<Class<? extends Activity>> mAppActivities;
    private final AmazonBidding mAmazonBidding = new AmazonBidding();
    private final BehaviorSubject<Boolean> mInitialized = BehaviorSubject.createDefault(false);
    private OptimizerStub mNetworks;

    private Optimizer(Context context, String settingsUrl, String assetPath, Set<Class<? extends Activity>> appActivities) {
        mContext = context;
        mAppActivities = appActivities;
        mConfig = new OptimizerConfigImpl(context, SessionTracker.getInstance(), settingsUrl, assetPath);
    }

    /**
     * Starts the ad module once; later calls are ignored.
     *
     * @param settingsUrl where the advertiser config is fetched on each session start; empty to use the asset only
     * @param assetPath   the advertiser config shipped in the assets
     * @param enabled     false keeps the ad SDKs unstarted, so no ad is ever loaded
     */
    public static void initialize(@NonNull Context context,
                                  @Nullable String settingsUrl,
                                  @NonNull String assetPath,
                                  @NonNull TrackerAdjustConfig trackerConfig,
                                  @NonNull Set<Class<? extends Activity>> appActivities,
                                  boolean isDebug,
                                  boolean enabled) {
        Optimizer optimizer;
        synchronized (Optimizer.class) {
            if (sInstance != null) {
                OptimizerLog.w(TAG, "Optimizer is already initialized");
                return;
            }
            if (isDebug) {
                OptimizerLog.setLogLevel(5);
            }
            AnalyticsTracker.init(trackerConfig, new PlatformsAnalyticsImpl());
            optimizer = new Optimizer(context.getApplicationContext(), settingsUrl == null ? "" : settingsUrl,
                    assetPath, appActivities);
            sInstance = optimizer;
        }
        optimizer.start(enabled);
    }

    @NonNull
    public static Optimizer getInstance() {
        Optimizer optimizer = sInstance;
        if (optimizer == null) {
            throw new IllegalStateException("Optimizer is not initialized: call Optimizer.initialize first");
        }
        return optimizer;
    }

    /**
     * The context itself when it is an activity, else the activity on screen, or null when the app is in background.
     */
    @Nullable
    public static Activity extractActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return SessionTracker.getInstance().getForegroundActivity();
    }

    private void start(boolean enabled) {
        GlobalConfig globalConfig = mConfig.getGlobalConfig();
        mAmazonBidding.init(globalConfig);
        if (!enabled) {
            OptimizerLog.i(TAG, "Advertiser is disabled: ad networks are not started");
            return;
        }
        mNetworks = OptimizerStub.getInstance(mContext);
        mNetworks.init(mConfig, () -> mInitialized.onNext(true), mAppActivities);
        mNetworks.applyConfig(globalConfig);
        globalConfig.asObservable()
                .filter(event -> event == ConfigHolder.EVENT_UPDATED)
                .subscribe(event -> mNetworks.applyConfig(globalConfig));
        Consent.INSTANCE.addConsentListenerWithoutLifecycle(new ConsentListener() {
            @Override
            public void onInitialized() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onConsentChanged() {
                mNetworks.updateNetworksConsentStatus();
            }

            @Override
            public void onError(@NonNull ConsentException exception) {
            }
        });
    }

    public void enableTestAds() {
        mAmazonBidding.enableTestAds();
        if (mNetworks != null) {
            mNetworks.enableTestAds();
        }
    }

    public boolean isInitializationFinished() {
        return Boolean.TRUE.equals(mInitialized.getValue());
    }

    /**
     * Emits true once, as soon as the mediation SDK has started (at once when it already has).
     */
    public Observable<Boolean> getInitializationStateObservable() {
        return mInitialized.filter(initialized -> initialized).take(1);
    }

    /**
     * True while the activity on screen is not one of the app's own, i.e. an ad's.
     */
    public boolean isAdvertActivityOnForeground() {
        Activity activity = SessionTracker.getInstance().getForegroundActivity();
        return activity != null
                && !mAppActivities.contains(activity.getClass())
                && !activity.getClass().getName().startsWith(mContext.getPackageName());
    }

    @NonNull
    public AmazonBidding getAmazonBidding() {
        return mAmazonBidding;
    }

    @NonNull
    public AppOpenConfigHolder getAppOpenConfig() {
        return mConfig.getAppOpenConfig();
    }

    @NonNull
    public BannerConfig getBannerConfig() {
        return mConfig.getBannerConfig();
    }

    @NonNull
    public GlobalConfig getGlobalConfig() {
        return mConfig.getGlobalConfig();
    }

    @NonNull
    public InterConfig getInterConfig() {
        return mConfig.getInterConfig();
    }

    @NonNull
    public RewardedConfig getRewardedConfig() {
        return mConfig.getRewardedConfig();
    }
}
