/*
 * Builds and owns the root ad configuration, a set of per-format config holders that the getters
 * hand out. On creation it starts an asynchronous load from the stored copy or a bundled asset,
 * then listens to the session tracker and asks for a network load on each matching event. Every
 * load runs through one lazily created request object on an RxJava io thread, and failures are
 * only logged. The request fills the holders in place, so callers keep the same holder instances
 * while their contents change.
 */
package com.ads.config.optimizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ads.config.DeviceInfo;
import com.ads.config.appopen.AppOpenConfigHolder;
import com.ads.config.banner.BannerConfig;
import com.ads.config.banner.BannerConfigHolder;
import com.ads.config.global.GlobalConfig;
import com.ads.config.global.GlobalConfigHolder;
import com.ads.config.inter.InterConfig;
import com.ads.config.inter.InterConfigHolder;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.nativ.NativeConfigHolder;
import com.ads.config.rewarded.RewardedConfig;
import com.ads.config.rewarded.RewardedConfigHolder;
import com.brivirel.ads.OptimizerLog;
import com.brivirel.goodmornings.R;
import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * {@link OptimizerConfigImpl} is the root of Optimizer configuration tree.
 * <p>
 * It's a container of nested child configs.
 * {@link #OptimizerConfigImpl(Context, SessionTracker, String, String)} creates an instance of {@link OptimizerConfigImpl}
 * ready for use.
 */
public class OptimizerConfigImpl implements OptimizerConfig, DeviceInfo {

    private static final String TAG = "OptimizerConfig";

    private final Context mContext;

    /**
     * Package-private so the request can set parsed values into these holders and read their
     * deserializers; each holder gets this instance.
     */
    final GlobalConfigHolder mGlobalConfig;
    final BannerConfigHolder mBannerConfig;
    final NativeConfigHolder mNativeConfig;
    final InterConfigHolder mInterConfig;
    final RewardedConfigHolder mRewardedConfig;
    final AppOpenConfigHolder mAppOpenConfig;

    /**
     * Held for the life of this config: the request keeps the time of the last network result,
     * which the hourly rule reads.
     */
    private OptimizerConfigRequest mRequest;
    /**
     * Default network URL, used by the session-driven load and by a reload given an empty URL.
     */
    private String mUrl;
    /**
     * Asset path of the bundled config, used when no stored copy exists or the stored copy fails
     * to parse.
     */
    private String mAssetPath;

    /**
     * Constructor
     *
     * @param context {@link Context}
     */
    public OptimizerConfigImpl(@NonNull Context context,
                               @NonNull SessionTracker sessionTracker,
                               @NonNull String url,
                               @NonNull String assetPath) {
        mContext = context;
        mUrl = url;
        mAssetPath = assetPath;
        // The holders must exist before loading starts, because creating the request reads each
        // holder's deserializer to build its Gson instance.
        mGlobalConfig = new GlobalConfigHolder(this);
        mBannerConfig = new BannerConfigHolder(this);
        mNativeConfig = new NativeConfigHolder(this);
        mInterConfig = new InterConfigHolder(this);
        mRewardedConfig = new RewardedConfigHolder(this);
        mAppOpenConfig = new AppOpenConfigHolder(this);
        // Runs on an io thread, so the getters can be called before the cached or bundled values
        // have been set.
        loadCachedConfig();
        // reload from network when the tracker emits event 101
        sessionTracker.asObservable()
                .filter(event -> event.intValue() == 101)
                .doOnNext(event -> loadNetworkConfig())
                .subscribe();
    }

    // === LOADING CONFIGS ===

    @NonNull
    private synchronized OptimizerConfigRequest getRequest() {
        // Synchronized lazy creation gives every caller the same request, so the time of the last
        // network result is kept in one place.
        if (mRequest == null) {
            mRequest = new OptimizerConfigRequest(mContext, this);
        }
        return mRequest;
    }

    @SuppressLint("CheckResult")
    private void loadConfig(String from, Action action) {
        OptimizerLog.i(TAG, "[%s] - start loading", from);
        // Wraps the action in a Completable so that an exception or an Error becomes an error
        // signal instead of crashing the io thread; the caller gets no result, only log lines.
        Completable.create(emitter -> {
            try {
                action.run();
                emitter.onComplete();
            } catch (Error | Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> OptimizerLog.i(TAG, "[%s] - load successful", from),
                        e -> OptimizerLog.w(TAG, "[%s] - load fail: %s", from, e.getMessage())
                );
    }

    private void loadCachedConfig() {
        OptimizerConfigRequest request = getRequest();
        loadConfig("cache", () -> request.loadFromCache(mAssetPath));
    }

    @SuppressWarnings("resource")
    private void loadNetworkConfig() {
        OptimizerConfigRequest request = getRequest();
        // Skips the request when a network result arrived within the last hour; the first call in
        // a process always goes through.
        if (!request.needUpdate()) {
            OptimizerLog.i(TAG, "[network] - already loaded");
            return;
        }
        loadConfig("network", () -> request.load(mUrl));
    }

    // === OPTIMIZER CONFIG API ===

    @NonNull
    @Override
    public AppOpenConfigHolder getAppOpenConfig() {
        return mAppOpenConfig;
    }

    @NonNull
    @Override
    public BannerConfig getBannerConfig() {
        return mBannerConfig;
    }

    @NonNull
    @Override
    public GlobalConfig getGlobalConfig() {
        return mGlobalConfig;
    }

    @NonNull
    @Override
    public InterConfig getInterConfig() {
        return mInterConfig;
    }

    @NonNull
    @Override
    public NativeConfig getNativeConfig() {
        return mNativeConfig;
    }

    @NonNull
    @Override
    public RewardedConfig getRewardedConfig() {
        return mRewardedConfig;
    }

    @Override
    public boolean isTablet() {
        // Reads a boolean resource, so the answer follows the resource qualifiers of the current
        // device configuration.
        return mContext.getResources().getBoolean(R.bool.is_tablet);
    }

    @Override
    public void logActiveConfig() {
        getRequest().logActiveConfig();
    }

    @Override
    public void logCachedConfig() {
        getRequest().logCachedConfig();
    }

    public void reloadNetworkConfig(String customUrl) {
        // A null or empty custom URL falls back to the default, e.g. reloadNetworkConfig("") loads
        // from mUrl; unlike the session-driven load, this skips the one-hour check.
        String actualUrl = !TextUtils.isEmpty(customUrl) ? customUrl : mUrl;
        loadConfig("reload network", () -> {
            getRequest().load(actualUrl);
        });
    }
}
