/*
 * Gives access to each ad section's config and to two logging hooks. App-open is returned as its
 * holder class rather than an interface, so callers also reach setConfig and the deserializer.
 * Optimizer's config getters read from an OptimizerConfigImpl.
 */
package com.ads.config.optimizer;

import androidx.annotation.NonNull;

import com.ads.config.appopen.AppOpenConfigHolder;
import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfig;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.rewarded.RewardedConfig;

/**
 * The ad config tree: one config per ad format plus the global one.
 */
public interface OptimizerConfig {
    @NonNull
    AppOpenConfigHolder getAppOpenConfig();

    @NonNull
    BannerConfig getBannerConfig();

    @NonNull
    GlobalConfig getGlobalConfig();

    @NonNull
    InterConfig getInterConfig();

    @NonNull
    NativeConfig getNativeConfig();

    @NonNull
    RewardedConfig getRewardedConfig();

    void logActiveConfig();

    void logCachedConfig();
}
