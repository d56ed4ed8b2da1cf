/*
 * Fills a BaseSelectionFragment's ad manager and banner helper from two providers. It goes through
 * BaseFragment_MembersInjector's static setters because those fields are protected and this class
 * is in another package.
 */
package com.brivirel.gm.common.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSelectionFragment_MembersInjector implements MembersInjector {

    private final Provider adManagerProvider;

    private final Provider bannerHelperProvider;

    public BaseSelectionFragment_MembersInjector(
            Provider adManagerProvider,
            Provider bannerHelperProvider) {
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
    }

    public static MembersInjector create(Provider adManagerProvider, Provider bannerHelperProvider) {
        return new BaseSelectionFragment_MembersInjector(adManagerProvider, bannerHelperProvider);
    }

    /**
     * Each call asks both providers once, so a provider that makes new objects gives every
     * injected fragment its own instances.
     */
    public void injectMembers(BaseSelectionFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerHelperProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // Any object that is not a BaseSelectionFragment fails this cast with ClassCastException.
        injectMembers((BaseSelectionFragment) instance);
    }
}
