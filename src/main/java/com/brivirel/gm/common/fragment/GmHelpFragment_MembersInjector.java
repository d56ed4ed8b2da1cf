/*
 * Fills a GmHelpFragment's ad manager and banner helper from two providers, using
 * BaseFragment_MembersInjector's static setters because those protected fields cannot be written
 * from this package. Each injection calls get() once on every provider.
 */
package com.brivirel.gm.common.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GmHelpFragment_MembersInjector implements MembersInjector {

    private final Provider adManagerProvider;

    private final Provider bannerHelperProvider;

    public GmHelpFragment_MembersInjector(
            Provider adManagerProvider,
            Provider bannerHelperProvider) {
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
    }

    /**
     * Returns a new injector on every call, holding the given providers.
     */
    public static MembersInjector create(Provider adManagerProvider, Provider bannerHelperProvider) {
        return new GmHelpFragment_MembersInjector(adManagerProvider, bannerHelperProvider);
    }

    public void injectMembers(GmHelpFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, (BannerHelper) bannerHelperProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // Callers must pass a GmHelpFragment; any other object fails the cast with
        // ClassCastException.
        injectMembers((GmHelpFragment) instance);
    }
}
