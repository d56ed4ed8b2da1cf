/*
 * Injects dependencies into the fields of an already created trends fragment. Injection first
 * fills the inherited ad manager and banner helper through the base fragment injector, then sets
 * the presenter, time source and time formatter directly on the fragment. The static inject
 * methods let other generated code set a single field without an injector instance.
 */
package com.brivirel.gm.trends.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.trends.adapter.TrendsContract;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrendsFragment_MembersInjector implements MembersInjector<TrendsFragment> {
    private final Provider<AdManager> adManagerProvider;
    private final Provider<BannerHelper> bannerHelperProvider;
    private final Provider<TrendsContract.Presenter> presenterProvider;
    private final Provider<TimeFormatter> timeFormatterProvider;
    private final Provider<TimeProvider> timeProviderProvider;

    /**
     * Provider order here is ad manager, banner helper, presenter, time source, formatter; create
     * forwards its arguments in this same order.
     */
    public TrendsFragment_MembersInjector(Provider<AdManager> provider, Provider<BannerHelper> provider2, Provider<TrendsContract.Presenter> provider3, Provider<TimeProvider> provider4, Provider<TimeFormatter> provider5) {
        this.adManagerProvider = provider;
        this.bannerHelperProvider = provider2;
        this.presenterProvider = provider3;
        this.timeProviderProvider = provider4;
        this.timeFormatterProvider = provider5;
    }

    /**
     * Base-class fields are set before the fragment's own ones. Each call fetches a value from
     * every provider again, so injecting the same fragment twice can replace earlier instances,
     * depending on how the providers are bound.
     */
    public void injectMembers(TrendsFragment trendsFragment) {
        BaseFragment_MembersInjector.injectAdManager(trendsFragment, (AdManager) this.adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(trendsFragment, (BannerHelper) this.bannerHelperProvider.get());
        injectPresenter(trendsFragment, (TrendsContract.Presenter) this.presenterProvider.get());
        injectTimeProvider(trendsFragment, (TimeProvider) this.timeProviderProvider.get());
        injectTimeFormatter(trendsFragment, (TimeFormatter) this.timeFormatterProvider.get());
    }

    public static MembersInjector<TrendsFragment> create(Provider<AdManager> provider, Provider<BannerHelper> provider2, Provider<TrendsContract.Presenter> provider3, Provider<TimeProvider> provider4, Provider<TimeFormatter> provider5) {
        return new TrendsFragment_MembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Writes the field directly, so the field must stay visible to this package.
     */
    public static void injectPresenter(TrendsFragment trendsFragment, TrendsContract.Presenter presenter) {
        trendsFragment.presenter = presenter;
    }

    public static void injectTimeProvider(TrendsFragment trendsFragment, TimeProvider timeProvider) {
        trendsFragment.timeProvider = timeProvider;
    }

    public static void injectTimeFormatter(TrendsFragment trendsFragment, TimeFormatter timeFormatter) {
        trendsFragment.timeFormatter = timeFormatter;
    }
}
