/*
 * Sets a BaseFragment's ad manager and banner helper from two providers. The static setters write
 * the protected fields directly, which works because this class shares the fragment's package.
 * Injectors for subclasses in other packages call these setters instead.
 */
package com.brivirel.gm.common.fragment.core;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector {

    private final Provider adManagerProvider;

    private final Provider bannerHelperProvider;

    public BaseFragment_MembersInjector(
            Provider adManagerProvider,
            Provider bannerHelperProvider) {
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
    }

    public static MembersInjector create(Provider adManagerProvider, Provider bannerHelperProvider) {
        return new BaseFragment_MembersInjector(adManagerProvider, bannerHelperProvider);
    }

    /**
     * Pulls one value from each provider and assigns the fields, which must happen before
     * BaseFragment.onViewCreated reads adManager.
     */
    public void injectMembers(BaseFragment instance) {
        injectAdManager(instance, (AdManager) adManagerProvider.get());
        injectBannerHelper(instance, (BannerHelper) bannerHelperProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((BaseFragment) instance);
    }

    public static void injectAdManager(BaseFragment instance, AdManager adManager) {
        instance.adManager = adManager;
    }

    public static void injectBannerHelper(BaseFragment instance, BannerHelper bannerHelper) {
        instance.bannerHelper = bannerHelper;
    }
}
