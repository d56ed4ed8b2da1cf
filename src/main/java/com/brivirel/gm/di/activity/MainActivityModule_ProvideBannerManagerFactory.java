/*
 * Supplies a BannerHelper by asking MainActivityModule to build one from an AdManager. The
 * instance get() takes an AdManager from the held provider on every call, while the static proxy
 * takes an AdManager directly. Both paths turn a null result into a NullPointerException carrying
 * the shown message.
 */
package com.brivirel.gm.di.activity;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideBannerManagerFactory implements Provider {

    private final MainActivityModule module;

    /**
     * This is a raw Provider, so get() casts its value to AdManager, and any other type fails with
     * ClassCastException at that cast.
     */
    private final Provider adManagerProvider;

    public MainActivityModule_ProvideBannerManagerFactory(
        MainActivityModule module, Provider adManagerProvider) {

        this.module = module;
        this.adManagerProvider = adManagerProvider;
    }

    public static MainActivityModule_ProvideBannerManagerFactory create(
        MainActivityModule module, Provider adManagerProvider) {

        return new MainActivityModule_ProvideBannerManagerFactory(module, adManagerProvider);
    }

    public static BannerHelper proxyProvideBannerManager(
        MainActivityModule module, AdManager adManager) {

        return Preconditions.checkNotNull(module.provideBannerManager(adManager),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BannerHelper get() {
        return Preconditions.checkNotNull(
            module.provideBannerManager((AdManager) adManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
